/*
 * Holds how a share link looks: image strings and color strings. All but the two image fields
 * listImg and previewImg come in pairs with a Dark-suffixed variant. Each string field has two
 * names: a JSON key through @SerializedName and a storage column through @Column. These names
 * differ, so backDark reads JSON key share_back_black but column back_black_img. @Parcelize makes
 * the class Parcelable, so an instance can be passed in an Intent or Bundle.
 */
package com.baidu.netdisk.businessplatform.io.model.sharelink

import android.os.Parcelable
import com.baidu.netdisk.autodata.Column
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * All eighteen string fields are nullable, and Gson leaves a field null when its key is absent.
 * defaultColorRes and defaultDrawableRes have no JSON key or column, and they are 0 when the
 * constructor is called without them.
 */
@Parcelize
data class ShareLinkContent(
    @Column(value = "back_img")
    @SerializedName("share_back")
    val back: String?,

    @Column(value = "back_black_img")
    @SerializedName("share_back_black")
    val backDark: String?,

    @Column(value = "head_color")
    @SerializedName("share_head")
    val headColor: String?,

    @Column(value = "head_black_color")
    @SerializedName("share_head_black")
    val headDarkColor: String?,

    @Column(value = "name_color")
    @SerializedName("share_name")
    val nameColor: String?,

    @Column(value = "name_black_color")
    @SerializedName("share_name_black")
    val nameDarkColor: String?,

    @Column(value = "send_button_color")
    @SerializedName("share_send_button")
    val sendButtonColor: String?,

    @Column(value = "send_button_black_color")
    @SerializedName("share_send_button_black")
    val sendButtonDarkColor: String?,

    @Column(value = "send_text_color")
    @SerializedName("share_send_text")
    val sendTextColor: String?,

    @Column(value = "send_text_black_color")
    @SerializedName("share_send_text_black")
    val sendTextDarkColor: String?,

    @Column(value = "sign_color")
    @SerializedName("share_sign")
    val signColor: String?,

    @Column(value = "sign_black_color")
    @SerializedName("share_sign_black")
    val signDarkColor: String?,

    @Column(value = "text_color")
    @SerializedName("share_text")
    val textColor: String?,

    @Column(value = "text_black_color")
    @SerializedName("share_text_black")
    val textDarkColor: String?,

    @Column(value = "list_img")
    @SerializedName("sharelink_list_img")
    val listImg: String?,

    @Column(value = "pre_img")
    @SerializedName("sharelink_pre_img")
    val previewImg: String?,

    @Column(value = "top_back_color")
    @SerializedName("top_back_color")
    val topBackColor: String?,

    @Column(value = "top_back_color_black")
    @SerializedName("top_back_color_black")
    val topBackDarkColor: String?,

    val defaultColorRes: Int = 0,
    val defaultDrawableRes: Int = 0
) : Parcelable
