/*
 * create ignores modelClass and builds a new LiveMapViewModel on every call; because the cast is
 * unchecked, only that class may be requested.
 */
package com.dratelin.bustracking.bussupervisor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

/**
 * Creates the LiveMapViewModel that LiveMapActivityModule provides.
 */
class LiveMapViewModelFactory @Inject constructor() : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = LiveMapViewModel() as T
}
