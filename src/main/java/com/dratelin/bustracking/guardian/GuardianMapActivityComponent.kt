/*
 * Dagger generates the implementation; the factory binds the activity for
 * GuardianMapActivityModule's providers, and viewModel() returns the GuardianMapViewModel they
 * provide.
 */
package com.dratelin.bustracking.guardian

import dagger.BindsInstance
import dagger.Component

/**
 * The graph of one GuardianMapActivity, built in its onCreate.
 */
@Component(modules = [GuardianMapActivityModule::class])
interface GuardianMapActivityComponent {
    fun viewModel(): GuardianMapViewModel

    @Component.Factory
    interface Factory {
        fun create(@BindsInstance activity: GuardianMapActivity): GuardianMapActivityComponent
    }
}
