package com.dratelin.core

/**
 * Names the screen that a class shows.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Screen(val name: String)
