/*
 * Moshi calls create for each type it needs. An adapter comes back only for enum types with no
 * qualifier annotations and at least one constant marked Json; any other type gets null, so a
 * later factory handles it. For a matching type, the string-to-constant map is built once, when
 * the adapter is created.
 */
package com.dratelin.data.moshi.enums

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Adapts enums whose constants carry [Json]. A string that no constant lists reads as the constant
 * without [Json], or null when every constant has one.
 */
class JsonEnumAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val rawType = Types.getRawType(type)
        if (!rawType.isEnum || annotations.isNotEmpty()) return null
        val jsons = rawType.enumConstants.associate {
            val constant = it as Enum<*>
            // Reads the annotation from the constant's Java field, since Json targets fields.
            constant to rawType.getField(constant.name).getAnnotation(Json::class.java)
        }
        if (jsons.values.all { it == null }) return null
        val byString = HashMap<String, Enum<*>>()
        jsons.forEach { (constant, json) ->
            json?.let { (it.alternatives + it.name).forEach { string -> byString[string] = constant } }
        }
        val unlisted = jsons.entries.firstOrNull { it.value == null }?.key
        return object : JsonAdapter<Enum<*>>() {
            /**
             * For example, if A is marked Json("a", ["x"]) and B is unmarked, then "x" and "a"
             * read as A, and "z" reads as B.
             */
            override fun fromJson(reader: JsonReader): Enum<*>? = byString[reader.nextString()] ?: unlisted

            override fun toJson(writer: JsonWriter, value: Enum<*>?) {
                // A constant without Json is written under its Kotlin name. nullSafe reads and
                // writes JSON null as null without reaching this adapter.
                writer.value(value?.let { jsons[it]?.name ?: it.name })
            }
        }.nullSafe()
    }
}
