/*
 * Renders a preview header for a share-link skin. Its layout is inflated into the view itself, and
 * each setter restyles one child: the background image, the avatar, the name, the signature, the
 * identity icon or the send-message button. applySkin drives those setters from a
 * ShareLinkContent, choosing one field of each colour pair through ThemeSkinUtils.isNightMode.
 * Colour strings go through Color.parseColor inside runCatching, so a null or malformed value
 * keeps the current colour instead of throwing.
 */
package com.baidu.netdisk.module.sharelink.chainskin.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.ColorRes
import com.baidu.netdisk.R
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.businessplatform.io.model.sharelink.ShareLinkContent
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.platform.extension.setGoneIf
import com.baidu.netdisk.platform.extension.setVisibleIf
import com.baidu.netdisk.util.imageloader.AvatarLoader
import com.bralatec.themeskin.ThemeSkinUtils
import com.bralatec.themeskin.loader.ThemeSkinLoader
import kotlinx.android.synthetic.main.view_chain_skin_preview.*

@Tag("ChainSkinPreviewView")
class ChainSkinPreviewView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        if (inflater is LayoutInflater) {
            // The children are attached to this view itself, which is where the synthetic
            // accessors such as chain_head_bg look them up.
            inflater.inflate(R.layout.view_chain_skin_preview, this)
        }
        // Width matches the parent, and height is fixed at 125dp, converted with
        // DisplayUtils.dip2px.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(context, 125.0f))
    }

    // Picks one background source by priority: a non-empty url is loaded as an image; otherwise
    // colorRes wins over drawableRes; with an empty url and both ids 0, nothing changes. Each
    // branch clears the other kind of fill first so the old one does not show through. For
    // example, a null url with colorRes set drops a previously loaded image before painting the
    // colour.
    fun background(url: String?, @ColorRes colorRes: Int = 0, drawableRes: Int = 0) {
        if (url.isNullOrEmpty()) {
            if (colorRes != 0) {
                chain_head_bg.setImageDrawable(null)
                chain_head_bg.setBackgroundColor(
                    ThemeSkinLoader.getThemeResources().getColor(colorRes)
                )
            } else if (drawableRes != 0) {
                chain_head_bg.setBackgroundResource(0)
                chain_head_bg.setImageDrawable(
                    ThemeSkinLoader.getThemeResources().getDrawable(drawableRes)
                )
            }
        } else {
            chain_head_bg.setBackgroundResource(0)
            ImageLoader.getInstance().displayImage(url, chain_head_bg)
        }
    }

    fun avatar(url: String) {
        AvatarLoader.getInstance().displayAvatar(url, R.drawable.default_user_head_icon, user_head_img)
    }

    // A null or empty colour removes the border. Otherwise the width becomes 6 even if parsing
    // fails, and a failed parse keeps the previous border colour.
    fun avatarBorderColor(color: String?) {
        if (color.isNullOrEmpty()) {
            user_head_img.borderColor = 0
            user_head_img.borderWidth = 0
        } else {
            runCatching { user_head_img.borderColor = Color.parseColor(color) }
            user_head_img.borderWidth = 6
        }
    }

    fun name(name: String) {
        user_name.text = name
    }

    fun nameColor(color: String?) {
        runCatching { color?.let { user_name.setTextColor(Color.parseColor(it)) } }
    }

    // Text and visibility are set together, so the row is toggled by whether text is null or
    // empty.
    fun sign(text: String?) {
        user_signature.text = text
        user_signature.setGoneIf(text.isNullOrEmpty())
    }

    fun signColor(color: String?) {
        runCatching { color?.let { user_signature.setTextColor(Color.parseColor(it)) } }
    }

    fun identity(type: Int, level: Int) {
        vip_status.showIcon(type, level, false)
    }

    fun sendMessageTextColor(color: String?) {
        runCatching { color?.let { send_message_button.setTextColor(Color.parseColor(it)) } }
    }

    fun sendMessageBackgroundColor(color: String?) {
        // The colour is applied through the button's helper object rather than to the view
        // directly.
        runCatching { color?.let { send_message_button.getHelper().setBackgroundColor(Color.parseColor(it)) } }
    }

    fun showSendMessageButton(isShow: Boolean) {
        send_message_button.setVisibleIf(isShow)
    }

    // Currently does nothing.
    fun addFriendTextColor(color: String?) {
        runCatching { }
    }

    // Currently does nothing.
    fun addFriendBackgroundColor(color: String?) {
        runCatching { }
    }

    // Currently does nothing.
    fun showAddFriendButton(isShow: Boolean) {
    }

    // Does nothing for null content. isNightMode picks one field from each paired set, and the
    // add-friend calls receive the same colours as the send-message button. defaultColorRes and
    // defaultDrawableRes are shared by both branches and only take effect when the chosen
    // background url is empty.
    fun applySkin(content: ShareLinkContent?) {
        if (content == null) return
        if (ThemeSkinUtils.isNightMode(context)) {
            background(content.back, content.defaultColorRes, content.defaultDrawableRes)
            nameColor(content.nameColor)
            avatarBorderColor(content.headColor)
            signColor(content.signColor)
            sendMessageTextColor(content.sendTextColor)
            addFriendTextColor(content.sendTextColor)
            sendMessageBackgroundColor(content.sendButtonColor)
            addFriendBackgroundColor(content.sendButtonColor)
        } else {
            background(content.backDark, content.defaultColorRes, content.defaultDrawableRes)
            nameColor(content.nameDarkColor)
            avatarBorderColor(content.headDarkColor)
            signColor(content.signDarkColor)
            sendMessageTextColor(content.sendTextDarkColor)
            addFriendTextColor(content.sendTextDarkColor)
            sendMessageBackgroundColor(content.sendButtonDarkColor)
            addFriendBackgroundColor(content.sendButtonDarkColor)
        }
    }

}
