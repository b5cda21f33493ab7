package com.dratelin.data.models

/**
 * The school API's answer to a request.
 */
data class BaseResponse(val success: Boolean?, val message: String?, val code: Int?)
