/*
 * Predicate object that is true for empty strings; StatisticsKt passes it to filterNot to drop
 * them.
 */
package com.baidu.netdisk.business.extension

object EmptyStringFilter: (String) -> Boolean{
    override fun invoke(p1: String) = p1.isEmpty()

}
