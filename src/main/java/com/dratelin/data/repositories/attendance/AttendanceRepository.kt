package com.dratelin.data.repositories.attendance

import okhttp3.MultipartBody

/**
 * Sends a student's attendance changes to the school API.
 */
class AttendanceRepository(private val attendanceApi: AttendanceApi) {

    /**
     * Posts the multipart form and returns the server's answer.
     */
    suspend fun setLeaveWithPermission(parts: List<MultipartBody.Part>) =
        attendanceApi.setLeaveWithPermission(parts)
}
