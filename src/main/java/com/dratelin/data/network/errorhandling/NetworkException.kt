package com.dratelin.data.network.errorhandling

import java.io.IOException
import retrofit2.HttpException

/**
 * Why a call to the school API failed.
 */
sealed class NetworkException(message: String?, cause: Throwable? = null) : Exception(message, cause) {
    /** The server answered, but refused the request; code is the server's own. */
    class Business(message: String?, val code: Int?) : NetworkException(message)
    /** The server could not be reached. */
    class NoConnection(cause: IOException) : NetworkException(cause.message, cause)
    /** Anything else that went wrong. */
    class Unexpected(cause: Throwable) : NetworkException(cause.message, cause)
}

/**
 * Turns a failed call into a [NetworkException]: an HTTP error status keeps its code.
 */
fun Exception.getRequestException(): NetworkException = when (this) {
    is NetworkException -> this
    is HttpException -> NetworkException.Business(message(), code())
    is IOException -> NetworkException.NoConnection(this)
    else -> NetworkException.Unexpected(this)
}
