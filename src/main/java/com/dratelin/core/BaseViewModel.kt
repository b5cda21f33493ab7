package com.dratelin.core

import androidx.lifecycle.ViewModel

/**
 * The common base of the app's ViewModels.
 */
abstract class BaseViewModel : ViewModel()
