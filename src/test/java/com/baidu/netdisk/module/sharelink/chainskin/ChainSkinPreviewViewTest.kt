package com.baidu.netdisk.module.sharelink.chainskin

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import com.baidu.netdisk.R
import com.baidu.netdisk.module.sharelink.ChainInfoHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A share link's header row: the owner's header (ChainSkinPreviewView) shows the name and
 * signature it is given, hides an empty signature, and draws the avatar's border only for a
 * colour it can read.
 */
@RunWith(RobolectricTestRunner::class)
class ChainSkinPreviewViewTest {

    @Test
    fun headerShowsTheOwner() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val holder = ChainInfoHolder(LayoutInflater.from(activity).inflate(R.layout.item_chain_decription, null))
        val header = holder.mUserInfoView

        header.name("alice")
        header.sign("shared with friends")
        assertEquals("alice", holder.mUserName.text.toString())
        assertEquals(View.VISIBLE, holder.mUserSignature.visibility)

        header.sign(null)
        assertEquals(View.GONE, holder.mUserSignature.visibility)

        header.avatarBorderColor("#FF0000")
        assertEquals(Color.RED, holder.mAvatarImg.borderColor)
        assertEquals(6, holder.mAvatarImg.borderWidth)
        // an unreadable colour keeps the last one; none removes the border
        header.avatarBorderColor("not a colour")
        assertEquals(Color.RED, holder.mAvatarImg.borderColor)
        header.avatarBorderColor(null)
        assertEquals(0, holder.mAvatarImg.borderWidth)

        header.showSendMessageButton(true)
        assertEquals(View.VISIBLE, holder.mSendMessage.visibility)
    }
}
