package com.dratelin.data.models.selection

import android.os.Parcelable

/**
 * An item that a list screen offers for selection; it travels in a Bundle.
 */
interface Selectable : Parcelable
