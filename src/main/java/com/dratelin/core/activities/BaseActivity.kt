package com.dratelin.core.activities

import androidx.appcompat.app.AppCompatActivity

/**
 * The common base of the app's activities.
 */
abstract class BaseActivity : AppCompatActivity()
