/*
 * Holds one product button's settings as parsed by Gson from JSON keys, and is passed between
 * Android components as a Parcelable. Callers can check valid() before use, use disCount() to see
 * whether a coupon notice is present, and use getTitleSpan() to render the title and price text as
 * one styled label.
 */
package com.baidu.netdisk.businessplatform.io.model

import android.content.Context
import android.graphics.Typeface
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import com.baidu.netdisk.businessplatform.R
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Every property is nullable because any key may be absent from the JSON.
 */
@Parcelize
data class ProductConfig(
    @SerializedName("button_type")
    val viewType: Int?,
    @SerializedName("theme_type")
    val themeType: Int?,
    @SerializedName("text")
    val title: String?,
    @SerializedName("price")
    val titleDesc: String?,
    @SerializedName("current_price")
    val currentPrice: String?,
    @SerializedName("original_price")
    val crossPrice: String?,
    @SerializedName("coupon_text")
    val notice: String?,
    @SerializedName("action_id")
    val action: Int?,
    @SerializedName("action_type")
    val webActionType: Int?,
    @SerializedName("action_url")
    val url: String?,
    @SerializedName("privilege_introduce")
    val introduce: String?
) : Parcelable {

    // Valid only when the required fields are set and the action lies within the GuideAction range
    fun valid(): Boolean = viewType != null && themeType != null && !title.isNullOrEmpty() && action != null
            && GuideAction.values().first().value <= action && GuideAction.values().last().value >= action

    /**
     * True only when the coupon_text value is non-empty.
     */
    fun disCount(): Boolean = !notice.isNullOrEmpty()

    fun getTitleSpan(context: Context): SpannableString {
        // Nulls become empty strings so the span ranges below stay within bounds.
        val base = title ?: ""
        val sub = titleDesc ?: ""
        // For example, title "VIP" and price "9" give "VIP 9", where base.length is 3 and
        // content.length is 5.
        val content = "$base $sub"
        return SpannableString(content).apply {
            setSpan(AbsoluteSizeSpan(context.resources.getDimension(R.dimen.dimen_13dp).toInt()), 0, base.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Range [3,5) covers the separating space and the price, so the price is rendered at
            // normal weight and 10dp.
            setSpan(StyleSpan(Typeface.NORMAL), base.length, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(AbsoluteSizeSpan(context.resources.getDimension(R.dimen.dimen_10dp).toInt()), base.length, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
