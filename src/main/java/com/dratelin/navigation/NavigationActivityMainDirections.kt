/*
 * Builds the NavDirections for the main graph's global actions. Each companion function pairs an
 * action id with its arguments, and Action turns those pairs into the bundle that navigation hands
 * to the destination. The private constructor leaves the companion as the only way in.
 */
package com.dratelin.navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.dratelin.data.models.selection.Selectable
import java.util.Date

/**
 * The main navigation graph's global actions; each bundle holds every argument under its
 * parameter's name.
 */
class NavigationActivityMainDirections private constructor() {
    /**
     * Private, so directions come only from the functions below. The pairs are passed to bundleOf
     * once, in the constructor.
     */
    private class Action(override val actionId: Int, vararg arguments: Pair<String, Any?>) : NavDirections {
        /**
         * bundleOf chooses the put method by value type. Strings are stored as strings, Int and
         * Boolean as primitives, the Selectable array as a Parcelable array, and Date as
         * Serializable. A null is still stored under its key, so the key is present even when the
         * value is null.
         */
        override val arguments = bundleOf(*arguments)
    }

    companion object {
        /**
         * Takes the same arguments as listFragmentDirection; only the action id differs.
         */
        fun listBottomSheetFragmentDirection(
                key: String,
                title: String?,
                selectableList: Array<Selectable>,
                selectedId: String?
        ): NavDirections = Action(
                R.id.action_global_listBottomSheetFragment,
                "key" to key, "title" to title, "selectableList" to selectableList, "selectedId" to selectedId
        )

        fun listFragmentDirection(
                key: String,
                title: String?,
                selectableList: Array<Selectable>,
                selectedId: String?
        ): NavDirections = Action(
                R.id.action_global_listFragment,
                "key" to key, "title" to title, "selectableList" to selectableList, "selectedId" to selectedId
        )

        /**
         * A null selectedTime still stores the key with a null value, so the bundle always has
         * three entries.
         */
        fun timeActionDirection(key: String, title: String?, selectedTime: Date?): NavDirections = Action(
                R.id.action_global_timeBottomSheetFragment,
                "key" to key, "title" to title, "selectedTime" to selectedTime
        )

        /**
         * Both dates go in as Serializable values; either may be null, and the bundle still has
         * four entries.
         */
        fun dateActionDirection(key: String, title: String?, selectedDate: Date?, minimumDate: Date?): NavDirections =
                Action(
                        R.id.action_global_dateBottomSheetFragment,
                        "key" to key, "title" to title, "selectedDate" to selectedDate, "minimumDate" to minimumDate
                )

        /**
         * All seven keys are always present. For example, key "leave", image -1, cancelable false
         * and every text null gives seven entries, four of them null.
         */
        fun messageActionDirection(
                key: String,
                image: Int,
                title: String?,
                message: String?,
                buttonRightText: String?,
                buttonLeftText: String?,
                cancelable: Boolean
        ): NavDirections = Action(
                R.id.action_global_messageBottomSheetFragment,
                "key" to key, "image" to image, "title" to title, "message" to message,
                "buttonRightText" to buttonRightText, "buttonLeftText" to buttonLeftText, "cancelable" to cancelable
        )

        /**
         * Matches the message action minus its key argument, so the bundle always holds six
         * entries.
         */
        fun alertDialogActionDirection(
                image: Int,
                title: String?,
                message: String?,
                buttonRightText: String?,
                buttonLeftText: String?,
                cancelable: Boolean
        ): NavDirections = Action(
                R.id.action_global_alertDialogFragment,
                "image" to image, "title" to title, "message" to message,
                "buttonRightText" to buttonRightText, "buttonLeftText" to buttonLeftText, "cancelable" to cancelable
        )
    }
}
