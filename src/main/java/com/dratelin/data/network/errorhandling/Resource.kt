/*
 * Loading carries a flag, so one case both shows and hides progress; Success holds any payload.
 */
package com.dratelin.data.network.errorhandling

/**
 * The state of a network call as a screen shows it.
 */
sealed class Resource {
    data class Loading(val isLoading: Boolean) : Resource()
    data class Success(val data: Any?) : Resource()
    data class Error(val exception: NetworkException) : Resource()
}
