/*
 * Turns a loader's cursor into the settings node list by calling query.toCollection with the given
 * row mapper and a context taken from the owner.
 */
package com.baidu.netdisk.ui.aboutme.viewmodel

import android.database.Cursor
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.baidu.netdisk.kotlin.database.Query
import com.baidu.netdisk.kotlin.database.extension.toCollection
import com.baidu.netdisk.ui.aboutme.model.operation.MiddleNode

class SettingsCursorMapper(
    private val query: Query,
    private val owner: LifecycleOwner,
    private val something: Function1<Cursor, MiddleNode>
) : Function1<Cursor, ArrayList<MiddleNode>?> {

    override fun invoke(cursor: Cursor): ArrayList<MiddleNode>? {
        // Locking on the shared query serializes invocations that use this query object.
        synchronized(query) {
            // A cursor moved past its first row is rewound to before-first.
            if (cursor.position > 0) {
                cursor.moveToPosition(-1)
            }
            // Returns null when owner is neither a Fragment nor a FragmentActivity, or when a
            // Fragment has no context.
            val context = when (owner) {
                is Fragment -> owner.context
                is FragmentActivity -> owner.applicationContext
                else -> null
            } ?: return null
            return query.toCollection(context, ArrayList(), something)
        }
    }
}
