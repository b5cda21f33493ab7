/*
 * Moves the sheet's four string arguments into and out of a Bundle. toBundle and fromBundle use
 * the same key names, so a bundle built by one reads back unchanged through the other.
 */
package com.dratelin.attendance.advisor.attachmentbottomsheet

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs

/**
 * The arguments of AttendanceAttachmentBottomSheetFragment, kept in its Bundle under their names.
 */
data class AttendanceAttachmentBottomSheetFragmentArgs(
    val studentId: String,
    val sectionId: String,
    val date: String,
    val studentName: String
) : NavArgs {
    fun toBundle(): Bundle = bundleOf(
        "studentId" to studentId,
        "sectionId" to sectionId,
        "date" to date,
        "studentName" to studentName
    )

    companion object {
        /**
         * Throws IllegalArgumentException when an argument is missing.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): AttendanceAttachmentBottomSheetFragmentArgs {
            // getString gives null for a missing key or for a value stored as another type.
            // requireNotNull turns that null into an exception naming the key, for example:
            // Argument "date" is missing.
            fun argument(name: String) =
                requireNotNull(bundle.getString(name)) { "Argument \"$name\" is missing" }
            return AttendanceAttachmentBottomSheetFragmentArgs(
                argument("studentId"), argument("sectionId"), argument("date"), argument("studentName")
            )
        }
    }
}
