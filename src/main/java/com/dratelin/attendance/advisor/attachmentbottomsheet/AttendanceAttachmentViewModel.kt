/*
 * Builds and sends a request that marks one student as having left with permission, using the
 * student, section and date from the navigation arguments plus the time, reason, SMS flag and
 * optional file set by the setters. The setters only store values in private fields;
 * changeStatusForStudent reads them when the returned LiveData starts, turns them into multipart
 * form parts and sends them through the repository. Call setDate first, so the date parts carry a
 * real time.
 */
package com.dratelin.attendance.advisor.attachmentbottomsheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.user.AbsenceStatus
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.repositories.attendance.AttendanceRepository
import com.jaiselrahman.filepicker.model.MediaFile
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

class AttendanceAttachmentViewModel(
    private val arguments: AttendanceAttachmentBottomSheetFragmentArgs,
    private val attendanceRepository: AttendanceRepository
) : BaseViewModel() {

    private var attachmentFile: MediaFile? = null
    private var date : String? = null
    private var smsNotification = false
    private var reason = ""

    /**
     * The liveData block runs once it is observed and emits, in order, Loading(true), then Success
     * or Error, then Loading(false).
     */
    internal fun changeStatusForStudent(): LiveData<Resource> {
        return liveData {
            emit(Resource.Loading(true))
            val body = mutableListOf<MultipartBody.Part>()
            // Each value is turned into text with toString, so the SMS flag is sent as "true" or
            // "false" and a null date as "null".
            mapOf(
                "absences[0][type]" to AbsenceStatus.LEFT_WITH_PERMISSION.value,
                "type" to AbsenceStatus.LEFT_WITH_PERMISSION.value,
                "absences[0][excused]" to AbsenceStatus.LEFT_WITH_PERMISSION.value,
                "date" to date,
                "leave_date" to date,
                "notify_by_sms" to smsNotification,
                "student_user_id" to arguments.studentId,
                "section_id" to arguments.sectionId,
                "excused" to AbsenceStatus.LEFT_WITH_PERMISSION.value,
                "reason" to reason
            ).map { body.add(MultipartBody.Part.createFormData(it.key, it.value.toString())) }
            val file = attachmentFile
            // The file part is added only when a file was chosen and its path is not empty; an
            // unparseable MIME type gives a null media type.
            if (file != null && file.path.isNotEmpty()) {
                val f = File(file.path)
                body.add(MultipartBody.Part.createFormData("file",f.name, RequestBody.create(file.mimeType.toMediaTypeOrNull(), f)))
            }
            val resource = try {
                val response = attendanceRepository.setLeaveWithPermission(body)
                // Success is nullable, so null counts as failure, while a "No Results" message is
                // still accepted as success.
                if (response.success == true || response.message == "No Results") Resource.Success(response)
                else Resource.Error(NetworkException.Business(response.message, response.code))
            } catch (ex: Exception) {
                // Any thrown exception, such as a network failure, becomes an Error resource
                // instead of ending the LiveData block.
                Resource.Error(ex.getRequestException())
            }
            emit(resource)
            emit(Resource.Loading(false))
        }
    }

    fun setDate(hourOfDay: Int, minute: Int) {
        // The time is not zero-padded: hour 9 and minute 5 give "<date> 9:5".
        date = "${arguments.date} $hourOfDay:$minute"
    }

    fun getDate(): String {
        return arguments.date
    }

    fun getStudentId(): String {
        return arguments.studentId
    }

    fun setReason(reason: String) {
        this.reason = reason
    }

    fun setAttachment(attachmentFile: MediaFile?) {
        this.attachmentFile = attachmentFile
    }

    fun setSMSNotification(isChecked: Boolean) {
        this.smsNotification = isChecked
    }

    fun getSectionID(): String {
        return arguments.sectionId
    }

    fun getStudentName(): String {
        return arguments.studentName
    }
}
