/*
 * Supplies navigation directions to shared destinations: a list bottom sheet, a list, time and
 * date pickers, a message and an alert dialog. Each function passes its arguments unchanged to
 * NavigationActivityMainDirections and returns the resulting NavDirections. Default values let
 * callers leave out the optional arguments, which are then forwarded as those defaults.
 */
package com.dratelin.bustracking.guardian

import androidx.navigation.NavDirections
import com.dratelin.data.models.selection.Selectable
import com.dratelin.navigation.NavigationActivityMainDirections
import java.util.Date

/**
 * The private constructor leaves the companion functions as the only entry point.
 */
class GuardianMapActivityDirections private constructor() {
    companion object {
        /**
         * selectedId defaults to null, which is forwarded as is. The list and selection data go
         * straight to the target.
         */
        fun listBottomSheetFragmentDirection(
                key: String,
                title: String?,
                selectableList: Array<Selectable>,
                selectedId: String? = null
        ): NavDirections = NavigationActivityMainDirections
                .listBottomSheetFragmentDirection(
                        key, title, selectableList, selectedId
                )

        fun listFragmentDirection(
                key: String,
                title: String?,
                selectableList: Array<Selectable>,
                selectedId: String? = null
        ): NavDirections = NavigationActivityMainDirections
                .listFragmentDirection(
                        key, title, selectableList, selectedId
                )

        /**
         * selectedTime defaults to null and is forwarded as is.
         */
        fun timeActionDirection(
                key: String,
                title: String?,
                selectedTime: Date? = null
        ): NavDirections = NavigationActivityMainDirections
                .timeActionDirection(
                        key, title, selectedTime
                )

        /**
         * selectedDate and minimumDate both default to null and are forwarded in that order.
         */
        fun dateActionDirection(
                key: String,
                title: String?,
                selectedDate: Date? = null,
                minimumDate: Date? = null
        ): NavDirections = NavigationActivityMainDirections
                .dateActionDirection(
                        key, title, selectedDate, minimumDate
                )

        /**
         * The image defaults to -1 and cancelable defaults to false. The button texts are passed
         * right first, then left.
         */
        fun messageActionDirection(
                key: String,
                image: Int = -1,
                title: String? = null,
                message: String? = null,
                buttonRightText: String? = null,
                buttonLeftText: String? = null,
                cancelable: Boolean = false
        ): NavDirections = NavigationActivityMainDirections
                .messageActionDirection(
                        key, image, title, message, buttonRightText, buttonLeftText, cancelable
                )

        /**
         * Same arguments as messageActionDirection, except that it takes no key.
         */
        fun alertDialogActionDirection(
                image: Int = -1,
                title: String? = null,
                message: String? = null,
                buttonRightText: String? = null,
                buttonLeftText: String? = null,
                cancelable: Boolean = false
        ): NavDirections = NavigationActivityMainDirections
                .alertDialogActionDirection(
                        image, title, message, buttonRightText, buttonLeftText, cancelable
                )
    }
}
