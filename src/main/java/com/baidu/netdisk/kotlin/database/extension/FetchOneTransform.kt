/*
 * Wraps a cursor mapper as a nullable transform that finds a context from the lifecycle owner and
 * loads a single mapped row through source.toOne, returning null when no context can be found.
 */
package com.baidu.netdisk.kotlin.database.extension

import android.database.Cursor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.baidu.netdisk.kotlin.database.Query

internal class FetchOneTransform<T : Any>(
        private val source: Query,
        private val owner: LifecycleOwner,
        private val something: (Cursor) -> T
) : (Cursor) -> T? {
    override fun invoke(cursor: Cursor): T? {
        // A Fragment gives its own context, which is null when it is not attached; an activity
        // gives its application context; any other owner gives null, so no query runs.
        val context = when (owner) {
            is Fragment       -> owner.context
            is FragmentActivity -> owner.applicationContext
            else              -> null
        }
        return context?.let { source.toOne(it, something) }
    }
}
