/*
 * View model that adds nothing to BaseViewModel; the activity module provides it.
 */
package com.dratelin.bustracking.guardian

import com.dratelin.core.BaseViewModel

class GuardianMapViewModel : BaseViewModel() {
}
