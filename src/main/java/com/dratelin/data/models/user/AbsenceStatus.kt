/*
 * One constant; its value string is its name in lowercase.
 */
package com.dratelin.data.models.user

/**
 * A student's absence status; value is what the school API takes.
 */
enum class AbsenceStatus(val value: String) {
    LEFT_WITH_PERMISSION("left_with_permission")
}
