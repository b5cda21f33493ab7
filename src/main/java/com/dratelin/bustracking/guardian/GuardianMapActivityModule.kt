/*
 * Dagger module for the activity's component. It binds the activity as AppCompatActivity and
 * provides its view model through ViewModelProvider with the injected factory, so the instance is
 * scoped to the activity.
 */
package com.dratelin.bustracking.guardian

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
abstract class GuardianMapActivityModule {

    @Binds
    abstract fun bindActivity(activity: GuardianMapActivity): AppCompatActivity

    @Module
    companion object {
        @Provides
        @JvmStatic
        fun provideViewModel(
                activity: AppCompatActivity,
                factory: GuardianMapViewModelFactory
        ): GuardianMapViewModel = ViewModelProvider(activity, factory)
                .get(GuardianMapViewModel::class.java)
    }
}
