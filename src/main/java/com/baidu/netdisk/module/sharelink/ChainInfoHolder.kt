/*
 * RecyclerView view holder for one row: it looks up each child view once, when constructed, and
 * exposes them as read-only fields so binding code can fill the avatar, name, counts, period,
 * signature, button and labels without repeated findViewById calls. Each field's declared type
 * must match the widget that the inflated layout declares under that id.
 */
package com.baidu.netdisk.module.sharelink

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.baidu.netdisk.R
import com.baidu.netdisk.businessplatform.widget.IdentityImageView
import com.baidu.netdisk.module.sharelink.chainskin.ui.ChainSkinPreviewView
import com.baidu.netdisk.ui.view.widget.UIButton
import com.baidu.netdisk.ui.widget.CircleImageView

/**
 * Takes the already-inflated row view, which the superclass keeps as itemView; all lookups below
 * search inside it.
 */
class ChainInfoHolder(view: View) : RecyclerView.ViewHolder(view) {
    val mAvatarImg: CircleImageView = view.findViewById(R.id.user_head_img)
    val mUserName: TextView = view.findViewById(R.id.user_name)
    val mShareFileCount: TextView = view.findViewById(R.id.share_file_count)
    val mShareValidPeriod: TextView = view.findViewById(R.id.valid_period)
    val shareSort: ImageView = view.findViewById(R.id.sort)
    val mUserSignature: TextView = view.findViewById(R.id.user_signature)
    val mSendMessage: UIButton = view.findViewById(R.id.send_message_button)
    val mUserInfoView: ChainSkinPreviewView = view.findViewById(R.id.userInfo)
    val mValidPeriodLayout: View = view.findViewById(R.id.valid_period_view)
    val dividerLine: View = view.findViewById(R.id.divider_line)
    val mSVIPStatus: IdentityImageView =
        view.findViewById(R.id.vip_status)
    val mHeadBg: ImageView = view.findViewById(R.id.chain_head_bg)
    val mCertificationUserLabel: View = view.findViewById(R.id.certification_user_label)
}
