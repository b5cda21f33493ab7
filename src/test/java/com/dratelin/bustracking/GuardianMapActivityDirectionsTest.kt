/*
 * Checks that GuardianMapActivityDirections gives each global action its id and a bundle holding
 * every argument, including defaulted ones stored as null.
 */
package com.dratelin.bustracking

import android.os.Parcel
import androidx.navigation.NavDirections
import com.dratelin.bustracking.guardian.GuardianMapActivityDirections
import com.dratelin.data.models.selection.Selectable
import com.dratelin.navigation.R
import java.util.Date
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GuardianMapActivityDirectionsTest {
    /**
     * A minimal Selectable that writes nothing; the test only compares array identity and
     * contents.
     */
    private object Grade : Selectable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = Unit
    }

    /**
     * Flattens directions into the action id followed by the argument values in alphabetical key
     * order. For example, buttonLeftText sorts before buttonRightText, so "No" comes before "Yes".
     */
    private fun NavDirections.all() = listOf(actionId) + arguments.keySet().sorted().map { arguments.get(it) }

    @Test
    fun eachDirectionCarriesItsActionAndEveryArgument() {
        val grades = arrayOf<Selectable>(Grade)
        val list = GuardianMapActivityDirections.listBottomSheetFragmentDirection("grade", "Grades", grades)
        // Lists compare arrays by identity, so the array is removed here and checked element by
        // element on the next line. The null is the defaulted selectedId, which sorts between key
        // and title.
        assertEquals(listOf(R.id.action_global_listBottomSheetFragment, "grade", null, "Grades"), list.all().minus(list.arguments.get("selectableList")))
        assertArrayEquals(grades, list.arguments.getParcelableArray("selectableList"))
        assertEquals(R.id.action_global_listFragment, GuardianMapActivityDirections.listFragmentDirection("grade", null, grades, "7").actionId)
        val day = Date(0)
        assertEquals(listOf(R.id.action_global_timeBottomSheetFragment, "time", null, "Time"), GuardianMapActivityDirections.timeActionDirection("time", "Time").all())
        // minimumDate sorts before selectedDate, so the given day comes first and the unset
        // selectedDate follows as null.
        assertEquals(listOf(R.id.action_global_dateBottomSheetFragment, "date", day, null, "Date"), GuardianMapActivityDirections.dateActionDirection("date", "Date", minimumDate = day).all())
        // Only the key is given, so the expected defaults are null texts, image -1 and cancelable
        // false. They appear in key order: buttonLeftText, buttonRightText, cancelable, image,
        // key, message, title.
        assertEquals(
            listOf(R.id.action_global_messageBottomSheetFragment, null, null, false, -1, "leave", null, null),
            GuardianMapActivityDirections.messageActionDirection("leave").all()
        )
        assertEquals(
            listOf(R.id.action_global_alertDialogFragment, "No", "Yes", true, 5, "Sure?", "Leave"),
            GuardianMapActivityDirections.alertDialogActionDirection(5, "Leave", "Sure?", "Yes", "No", true).all()
        )
    }
}
