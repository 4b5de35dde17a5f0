/*
 * Turns a Query into a function from Cursor to LinkedHashSet. While holding the query's lock, it
 * resets the cursor, takes a Context from the lifecycle owner, and passes that Context, a new set
 * and the mapping lambda to toCollection.
 */
package com.baidu.netdisk.kotlin.database.extension

import android.content.Context
import android.database.Cursor
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.baidu.netdisk.kotlin.database.Query

class FetchSetLambda(
    private val query: Query,
    private val owner: LifecycleOwner,
    private val something: (Cursor) -> Any?
) : (Cursor) -> LinkedHashSet<Any?>? {
    override fun invoke(cursor: Cursor): LinkedHashSet<Any?>? {

        return synchronized(query) {
            if (cursor.position > 0) {
                cursor.moveToPosition(-1)
            }

            // Any other owner type, or a Fragment with no context, makes invoke return null.
            val context: Context = when (owner) {
                is Fragment -> {
                    owner.context
                }
                is FragmentActivity -> {
                    owner.applicationContext
                }
                else -> {
                    null
                }
            } ?: return null

            query.toCollection(
                context,
                LinkedHashSet<Any?>(),
                something
            )
        }
    }
}
