/*
 * Adapts a plain lambda to ValueEventListener so a test can capture the value a reference reports;
 * a cancellation calls nothing.
 */
package com.dratelin.bustracking

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

/** Hands each value that a database reference reports to [onValue]. */
class Listener(private val onValue: (Any?) -> Unit) : ValueEventListener {
    override fun onDataChange(snapshot: DataSnapshot) = onValue(snapshot.value)

    override fun onCancelled(error: DatabaseError) = Unit
}
