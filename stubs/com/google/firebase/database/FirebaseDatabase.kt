/* Stand-in for the Firebase Realtime Database (a server, not to be had here): one tree in this
 * process. Maps, lists, strings, numbers and booleans are stored as they are (a map as a HashMap),
 * any other object as the map of its bean getters. A listener hears the current value at once and
 * again after each write at its path, above it or below it, until it is removed. */
package com.google.firebase.database

import java.lang.reflect.Modifier

class FirebaseDatabase private constructor() {
    private var root: Any? = null
    private val listeners = mutableListOf<Pair<List<String>, ValueEventListener>>()

    val reference get() = DatabaseReference(this, emptyList())

    fun getReference(path: String) = reference.child(path)

    internal fun valueAt(path: List<String>): Any? =
        path.fold(root) { node, key -> (node as? Map<*, *>)?.get(key) }

    @Suppress("UNCHECKED_CAST")
    internal fun write(path: List<String>, value: Any?) {
        if (path.isEmpty()) {
            root = stored(value)
        } else {
            if (root !is HashMap<*, *>) root = HashMap<String, Any?>()
            val parent = path.dropLast(1).fold(root as HashMap<String, Any?>) { node, key ->
                (node[key] as? HashMap<String, Any?>) ?: HashMap<String, Any?>().also { node[key] = it }
            }
            if (value == null) parent.remove(path.last()) else parent[path.last()] = stored(value)
        }
        listeners.filter { (at, _) -> at.take(path.size) == path || path.take(at.size) == at }
            .forEach { (at, listener) -> listener.onDataChange(DataSnapshot(valueAt(at))) }
    }

    internal fun listen(path: List<String>, listener: ValueEventListener) {
        listeners += path to listener
        listener.onDataChange(DataSnapshot(valueAt(path)))
    }

    internal fun stopListening(path: List<String>, listener: ValueEventListener) {
        listeners.remove(path to listener)
    }

    private fun stored(value: Any?): Any? = when (value) {
        // Numbers keep their Kotlin type and an empty map stays an empty map; the real database
        // reads numbers back as Long or Double and stores nothing for an empty map.
        null, is String, is Number, is Boolean -> value
        is Map<*, *> -> value.entries.associateTo(HashMap()) { it.key.toString() to stored(it.value) }
        is List<*> -> value.map(::stored)
        else -> value.javaClass.methods
            .filter { it.parameterCount == 0 && !Modifier.isStatic(it.modifiers) && it.name != "getClass" }
            .mapNotNull { getter ->
                val name = Regex("^(get|is)([A-Z].*)").find(getter.name)?.groupValues?.get(2)
                    ?: return@mapNotNull null
                // A getter that throws, as Location's do for a value it lacks, has no property.
                runCatching { name.replaceFirstChar(Char::lowercaseChar) to stored(getter.invoke(value)) }.getOrNull()
            }
            .toMap(HashMap())
    }

    companion object {
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance() = instance
    }
}

class DatabaseReference internal constructor(private val database: FirebaseDatabase, private val path: List<String>) {
    fun child(path: String) = DatabaseReference(database, this.path + path.split('/').filter(String::isNotEmpty))

    /**
     * Returns Unit after the listeners have already heard the write; the real setValue returns a
     * Task and calls listeners back later, on the main thread.
     */
    fun setValue(value: Any?) = database.write(path, value)

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener =
        listener.also { database.listen(path, it) }

    fun removeEventListener(listener: ValueEventListener) = database.stopListening(path, listener)
}

class DataSnapshot internal constructor(val value: Any?)

class DatabaseError(val message: String)

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)

    fun onCancelled(error: DatabaseError)
}
