/*
 * create ignores modelClass and builds a new GuardianMapViewModel every call; the unchecked cast
 * means only that class may be requested from it.
 */
package com.dratelin.bustracking.guardian

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

/**
 * Creates the GuardianMapViewModel that GuardianMapActivityModule provides.
 */
class GuardianMapViewModelFactory @Inject constructor() : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = GuardianMapViewModel() as T
}
