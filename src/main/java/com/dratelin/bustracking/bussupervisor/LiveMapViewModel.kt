/*
 * Adds no state or behaviour beyond what BaseViewModel provides.
 */
package com.dratelin.bustracking.bussupervisor

import com.dratelin.core.BaseViewModel

class LiveMapViewModel : BaseViewModel()
