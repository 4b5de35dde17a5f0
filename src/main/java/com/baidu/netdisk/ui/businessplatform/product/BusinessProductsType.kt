/*
 * Marks product type values; SOURCE retention drops it after compilation.
 */
package com.baidu.netdisk.ui.businessplatform.product

@Retention(AnnotationRetention.SOURCE)
annotation class BusinessProductsType
