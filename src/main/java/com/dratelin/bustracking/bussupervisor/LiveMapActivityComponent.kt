/*
 * Dagger generates the implementation; the factory binds the given activity so
 * LiveMapActivityModule can use it, and viewModel() returns what it provides.
 */
package com.dratelin.bustracking.bussupervisor

import dagger.BindsInstance
import dagger.Component

/**
 * The graph of one LiveMapActivity, built in its onCreate.
 */
@Component(modules = [LiveMapActivityModule::class])
interface LiveMapActivityComponent {
    fun viewModel(): LiveMapViewModel

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance activity: LiveMapActivity): LiveMapActivityComponent
    }
}
