/*
 * Holds the one shared Moshi. Each call to retrofit builds a new Retrofit client for the school
 * API whose converter uses that Moshi.
 */
package com.dratelin.data.network

import android.content.Context
import com.dratelin.data.R
import com.dratelin.data.moshi.enums.JsonEnumAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The app's one Moshi instance and the Retrofit client of the school API that uses it.
 */
object ApiClient {
    /**
     * JsonEnumAdapterFactory is asked before KotlinJsonAdapterFactory, because addLast keeps the
     * reflective Kotlin factory behind every factory added with add.
     */
    val moshi: Moshi = Moshi.Builder()
        .add(JsonEnumAdapterFactory())
        .addLast(KotlinJsonAdapterFactory())
        .build()

    /**
     * The base URL is the setting school_api_base_url.
     */
    fun retrofit(context: Context): Retrofit = Retrofit.Builder()
        .baseUrl(context.getString(R.string.school_api_base_url))
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
}
