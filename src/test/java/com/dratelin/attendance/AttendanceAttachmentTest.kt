/*
 * Robolectric tests for the attachment sheet. They drive it end to end against a local
 * SchoolApiServer on the configured base URL's port, and drive the ViewModel alone against a fake
 * AttendanceApi. The main looper is paused, so idleUntil alternates idling it with short sleeps
 * until the background network work is done. A test that starts a server stores it in server, and
 * the After method stops it.
 */
package com.dratelin.attendance

import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Environment
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.dratelin.attendance.advisor.attachmentbottomsheet.AttendanceAttachmentBottomSheetFragment
import com.dratelin.attendance.advisor.attachmentbottomsheet.AttendanceAttachmentBottomSheetFragmentArgs
import com.dratelin.attendance.advisor.attachmentbottomsheet.AttendanceAttachmentViewModel
import com.dratelin.data.models.BaseResponse
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.repositories.attendance.AttendanceApi
import com.dratelin.data.repositories.attendance.AttendanceRepository
import com.jaiselrahman.filepicker.activity.FilePickerActivity
import com.jaiselrahman.filepicker.model.MediaFile
import java.io.File
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MultipartBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import schoolapi.SchoolApiServer

@RunWith(RobolectricTestRunner::class)
class AttendanceAttachmentTest {
    /**
     * The fourth value is the name the first test expects the sheet to show. The date is the
     * prefix that the picked time is appended to in the sent date.
     */
    private val args = AttendanceAttachmentBottomSheetFragmentArgs("17", "3", "2026-12-15", "Sara Ali")
    /**
     * Takes the port from the same base URL that ApiClient uses, so the real Retrofit client
     * reaches the local server without any injection.
     */
    private val port = RuntimeEnvironment.getApplication()
        .getString(com.dratelin.data.R.string.school_api_base_url).toHttpUrl().port
    /**
     * Stays null in the test that starts no server, in which case stopServer does nothing.
     */
    private var server: SchoolApiServer? = null

    @After
    fun stopServer() {
        server?.stop()
    }

    /**
     * Polls for up to ten seconds. idle runs the posted main-thread work, and the sleep gives the
     * network threads time to progress. The final assert fails the test on timeout instead of
     * letting it hang.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    /**
     * The cast assumes each view the tests touch is a TextView subclass, as Button, CheckBox and
     * EditText are.
     */
    private fun AttendanceAttachmentBottomSheetFragment.view(id: Int): TextView = requireView().findViewById(id)!!

    /**
     * Arguments go in through toBundle, so fromBundle is exercised too. The single idle lets the
     * dialog create its view and run onViewCreated before any click.
     */
    private fun showSheet(): Pair<AppCompatActivity, AttendanceAttachmentBottomSheetFragment> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = AttendanceAttachmentBottomSheetFragment()
        sheet.arguments = args.toBundle()
        sheet.show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        return activity to sheet
    }

    @Test
    fun sendsTheFormWithItsAttachmentAndCloses() {
        server = SchoolApiServer.start(port)
        // Creates the file that the first picker row later yields; the assertions below expect its
        // name and text.
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        File(downloads, "note.pdf").writeText("doctor's note")
        val (activity, sheet) = showSheet()
        assertEquals("Sara Ali", sheet.view(R.id.text_view_student_name).text.toString())
        sheet.view(R.id.button_time).performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).run {
            // Sets 09:05; the positive button delivers the time to the listener, which calls
            // setDate(9, 5).
            updateTime(9, 5)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        sheet.view(R.id.edit_text_reason).text = "Doctor visit"
        // One click checks the box, so the expected notify_by_sms field is true.
        sheet.view(R.id.check_box_sms).performClick()
        sheet.view(R.id.button_attach).performClick()
        // The launcher started the picker from the host activity. The test runs the picker itself,
        // picks row 0, and passes the picker's result back through receiveResult, which reaches
        // pickFile's callback.
        val pick = shadowOf(activity).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(FilePickerActivity::class.java, pick.intent).setup().get()
        picker.listView.performItemClick(null, 0, 0)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        sheet.view(R.id.button_send).performClick()

        // Success dismisses the sheet, so waiting for it to detach waits for the whole request.
        idleUntil { !sheet.isAdded }
        val request = server!!.requests.single()
        // The hour and minute are expected unpadded, so 09:05 appears as 9:5 after the argument
        // date.
        val date = "2026-12-15 9:5"
        // The server should receive ten text fields. Type and excused each appear both plainly and
        // under absences[0], and the date appears as both date and leave_date.
        assertEquals(
            mapOf(
                "absences[0][type]" to "left_with_permission", "type" to "left_with_permission",
                "absences[0][excused]" to "left_with_permission", "excused" to "left_with_permission",
                "date" to date, "leave_date" to date, "notify_by_sms" to "true",
                "student_user_id" to "17", "section_id" to "3", "reason" to "Doctor visit"
            ),
            request.fields
        )
        assertEquals("note.pdf", request.fileName)
        assertEquals("doctor's note", String(request.fileBytes!!))
    }

    @Test
    fun showsTheServersErrorWhenNoTimeWasPicked() {
        server = SchoolApiServer.start(port)
        val (_, sheet) = showSheet()
        // No time was picked, yet the form is still sent. The server's rejection text should reach
        // the error view while the sheet stays open.
        sheet.view(R.id.button_send).performClick()
        val error = sheet.view(R.id.text_view_error)
        idleUntil { error.text.isNotEmpty() }
        assertEquals("date is invalid", error.text.toString())
        assertTrue(sheet.isAdded)
    }

    /**
     * Uses observeForever because a ViewModel on its own has no lifecycle owner. It collects every
     * state until the closing Loading(false) arrives.
     */
    private fun resources(viewModel: AttendanceAttachmentViewModel): List<Resource> {
        val resources = mutableListOf<Resource>()
        viewModel.changeStatusForStudent().observeForever { resources += it }
        idleUntil { Resource.Loading(false) in resources }
        return resources
    }

    @Test
    fun aServerThatIsDownGivesAnErrorThenStopsLoading() {
        // No server is started here, so the connection to the local port fails. The failure is
        // expected as NoConnection, between Loading(true) and Loading(false).
        val (_, sheet) = showSheet()
        val resources = resources(sheet.viewModel)
        assertEquals(Resource.Loading(true), resources[0])
        assertTrue((resources[1] as Resource.Error).exception is NetworkException.NoConnection)
        assertEquals(Resource.Loading(false), resources[2])
    }

    @Test
    fun noResultsCountsAsSuccessAndAnEmptyAttachmentIsLeftOut() {
        val sent = mutableListOf<MultipartBody.Part>()
        val api = object : AttendanceApi {
            // Answers success false with message No Results and code 404, which the ViewModel is
            // expected to treat as success.
            override suspend fun setLeaveWithPermission(parts: List<MultipartBody.Part>) =
                BaseResponse(false, "No Results", 404).also { sent += parts }
        }
        val viewModel = AttendanceAttachmentViewModel(args, AttendanceRepository(api))
        // An empty path is expected to leave the file part out, so only the ten text fields are
        // sent and none of them names a filename.
        viewModel.setAttachment(MediaFile("", "application/pdf"))
        assertTrue(resources(viewModel)[1] is Resource.Success)
        assertFalse(sent.any { it.headers!!["Content-Disposition"]!!.contains("filename") })
        assertEquals(10, sent.size)
    }
}
