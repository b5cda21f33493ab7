/*
 * Dagger wiring for LiveMapActivity: it binds the activity as AppCompatActivity and provides its
 * LiveMapViewModel through the injected factory.
 */
package com.dratelin.bustracking.bussupervisor

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
abstract class LiveMapActivityModule {

    @Binds
    abstract fun bindActivity(activity: LiveMapActivity): AppCompatActivity

    @Module
    companion object {

        @Provides
        @JvmStatic
        fun provideViewModel(
            activity: AppCompatActivity,
            factory: LiveMapViewModelFactory
        ): LiveMapViewModel {
            // ViewModelProvider returns the instance already held for this activity, or has the
            // factory create one.
            return ViewModelProvider(activity, factory)[LiveMapViewModel::class.java]
        }
    }
}
