/*
 * Carries a product guide's display fields and its list of ProductConfig entries as one Parcelable
 * value, so it can pass between Android components.
 */
package com.baidu.netdisk.ui.businessplatform.guide.dialog

import android.os.Parcelable

import androidx.annotation.DrawableRes

import com.baidu.netdisk.businessplatform.io.model.ProductConfig

import kotlinx.android.parcel.Parcelize

@Parcelize
data class AdvancedProducts(val theme: Int?,
                            @DrawableRes val defaultIcon: Int?,
                            val icon: String?,
                            val title: String?,
                            val des: String?,
                            val introduce: String?,
                            val configs: List<ProductConfig>): Parcelable
