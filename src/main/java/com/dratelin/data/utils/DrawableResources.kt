package com.dratelin.data.utils

import android.content.Context

/**
 * The id of the drawable of this name, or 0 when the app has none.
 */
fun String.toDrawableResource(context: Context): Int =
    context.resources.getIdentifier(this, "drawable", context.packageName)
