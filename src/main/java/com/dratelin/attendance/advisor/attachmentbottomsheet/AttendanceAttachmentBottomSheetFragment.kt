/*
 * A bottom-sheet form whose inputs each write straight into AttendanceAttachmentViewModel; the
 * fragment keeps no form state of its own. The ViewModel is built lazily from the navigation
 * arguments and a repository over a Retrofit AttendanceApi. A file chosen in the picker reaches
 * the ViewModel through an activity result launcher. The send button observes the ViewModel's
 * LiveData, which drives the spinner, the error text and closing the sheet.
 */
package com.dratelin.attendance.advisor.attachmentbottomsheet

import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dratelin.attendance.R
import com.dratelin.data.network.ApiClient
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.repositories.attendance.AttendanceApi
import com.dratelin.data.repositories.attendance.AttendanceRepository
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaiselrahman.filepicker.activity.FilePickerActivity
import com.jaiselrahman.filepicker.model.MediaFile

/**
 * Asks leave with permission for one student: the advisor picks the time, types a reason, may
 * notify by SMS and attach a file, then sends. It closes once the server accepts the request.
 */
class AttendanceAttachmentBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Lazy, so requireArguments and requireContext run only on first use after attachment. The
     * factory runs only when this fragment's ViewModelStore has no stored instance; otherwise the
     * args and repository built here go unused and the stored ViewModel is returned.
     */
    internal val viewModel by lazy {
        val arguments = AttendanceAttachmentBottomSheetFragmentArgs.fromBundle(requireArguments())
        val repository = AttendanceRepository(
            ApiClient.retrofit(requireContext()).create(AttendanceApi::class.java)
        )
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                AttendanceAttachmentViewModel(arguments, repository) as T
        })[AttendanceAttachmentViewModel::class.java]
    }

    /**
     * Registered in a property initializer because result launchers must be registered before the
     * fragment reaches CREATED. When the picker returns no intent or no MEDIA_FILE extra, null is
     * passed to setAttachment.
     */
    private val pickFile = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.setAttachment(it.data?.getSerializableExtra(FilePickerActivity.MEDIA_FILE) as MediaFile?)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_attendance_attachment_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.child<TextView>(R.id.text_view_student_name).text = viewModel.getStudentName()
        view.child<TextView>(R.id.text_view_date).text = viewModel.getDate()
        view.child<View>(R.id.button_time).setOnClickListener {
            // The dialog opens at 00:00 in 24-hour mode on every click. Only a confirmed pick
            // calls setDate, so without one the ViewModel keeps the date it started with.
            TimePickerDialog(requireContext(), { _, hourOfDay, minute -> viewModel.setDate(hourOfDay, minute) }, 0, 0, true)
                .show()
        }
        // Each change replaces the stored reason with the whole current text, not just the edit.
        view.child<EditText>(R.id.edit_text_reason).doAfterTextChanged { viewModel.setReason(it.toString()) }
        view.child<CheckBox>(R.id.check_box_sms).setOnCheckedChangeListener { _, isChecked ->
            viewModel.setSMSNotification(isChecked)
        }
        view.child<View>(R.id.button_attach).setOnClickListener {
            pickFile.launch(Intent(requireContext(), FilePickerActivity::class.java))
        }
        val progressBar = view.child<ProgressBar>(R.id.progress_bar)
        val error = view.child<TextView>(R.id.text_view_error)
        view.child<View>(R.id.button_send).setOnClickListener {
            // Each click asks changeStatusForStudent for LiveData observed with the view's
            // lifecycle, so updates stop once the view is destroyed. Loading shows or hides the
            // spinner, Success dismisses the sheet, and Error shows the exception's message while
            // leaving the sheet open.
            viewModel.changeStatusForStudent().observe(viewLifecycleOwner) { resource ->
                when (resource) {
                    is Resource.Loading -> progressBar.isVisible = resource.isLoading
                    is Resource.Success -> dismiss()
                    is Resource.Error -> error.text = resource.exception.message
                }
            }
        }
    }
}

/**
 * Finds the id under this view and throws IllegalArgumentException when it is absent, so a layout
 * missing one of these views fails in onViewCreated rather than later on null.
 */
private fun <T : View> View.child(id: Int): T = ViewCompat.requireViewById(this, id)
