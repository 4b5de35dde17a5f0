/*
 * Converts a Cursor to an ArrayList under the query's monitor, so conversions sharing one query
 * never overlap, by calling the query's toCollection with the row mapper.
 */
package com.baidu.netdisk.kotlin.database.extension

import android.database.Cursor
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.baidu.netdisk.kotlin.database.Query

class FetchListCursorFunction<EI> (private val thisFetchList: Query,
                                   private val owner: LifecycleOwner?,
                                   private val something: ((Cursor) -> EI)): (Cursor) -> ArrayList<EI>? {
	override fun invoke(cursor: Cursor): ArrayList<EI>? {
		return synchronized(thisFetchList){
			val context = cursor.run{
				if (position > 0) {
					moveToPosition(-1)
				}
				// Fragments give their own context, which is null when detached; activities give
				// the application context; any other owner returns null.
				when (owner) {
					is Fragment -> owner.context
					is FragmentActivity -> owner.applicationContext
					else -> null
				}
			}?: return null
			thisFetchList.toCollection(context, arrayListOf(), something)
		}
	}
}
