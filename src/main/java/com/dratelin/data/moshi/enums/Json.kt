package com.dratelin.data.moshi.enums

/**
 * The JSON strings of an enum constant: it is written as [name] and read from [name] or any of
 * [alternatives]. Read by [JsonEnumAdapterFactory].
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class Json(val name: String, val alternatives: Array<String> = [])
