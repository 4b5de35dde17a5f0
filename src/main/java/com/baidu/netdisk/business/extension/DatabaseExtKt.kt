/*
 * Applies a where clause to an optional SelectionBuilder2, spreading the arguments only when an
 * array is given; a null builder yields null.
 */
package com.baidu.netdisk.business.extension

import com.baidu.netdisk.db.SelectionBuilder2

fun rawQueryFirst(selectionBuilder2: SelectionBuilder2?, whereClause: String?, whereArgs: Array<String>?)
              : SelectionBuilder2? {
  return if (whereArgs == null) {
    selectionBuilder2?.where(whereClause)
  } else {
    selectionBuilder2?.where(whereClause, *whereArgs)
  }
}
