/*
 * Retrofit implements this interface. The one call posts a multipart form and suspends until the
 * answer is converted into BaseResponse.
 */
package com.dratelin.data.repositories.attendance

import com.dratelin.data.models.BaseResponse
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The attendance endpoints of the school API.
 */
interface AttendanceApi {
    @Multipart
    @POST("attendance/leave-with-permission")
    suspend fun setLeaveWithPermission(@Part parts: List<MultipartBody.Part>): BaseResponse
}
