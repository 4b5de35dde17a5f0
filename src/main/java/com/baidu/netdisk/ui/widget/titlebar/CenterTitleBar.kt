/*
 * Adds "identity" and "purchase" buttons to the right side of the common title bar. Initialization
 * inflates the bar's layout from a view stub, then looks up both buttons. The base class's right
 * layout and these two buttons are shown in turn, never together: making the right layout visible
 * hides both buttons, and showPurchaseOrIdentity hides the right layout before showing them. If a
 * button is missing from the layout, every call on it does nothing.
 */
package com.baidu.netdisk.ui.widget.titlebar

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.baidu.netdisk.R
import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.account.isAudioVideoCardUser
import com.baidu.netdisk.platform.extension.setGone
import com.baidu.netdisk.platform.extension.setVisibleIf
import com.baidu.netdisk.platform.extension.show

/**
 * 带"认证"和"购买"按钮的 TitleBar
 * 继承自 CommonTitleBar
 */
class CenterTitleBar(activity: Activity) : CommonTitleBar(activity) {

    // "认证"按钮
    private var identityButton: View? = null
    
    // "购买"按钮
    private var purchaseButton: View? = null

    override fun initDefaultView() {
        // 加载标题栏布局
        val superViewStub = findViewById(R.id.viewstub_activity_center_title) as? ViewStub
        // After inflate() the stub removes itself from the hierarchy, so a repeat lookup returns
        // null and the base references are not set up a second time.
        if (superViewStub != null) {
            superViewStub.inflate()
            
            // 初始化基类的视图引用
            mRootViewGeneral = findViewById(R.id.root_top_title_layout) as? ViewGroup
            
            // 初始化基类的公共视图
            initRootViewCommon()
        }
        
        // 初始化"认证"和"购买"按钮
        identityButton = findViewById(R.id.right_identity_button)
        // Both button lookups run even when no stub was found, so the buttons can still come from
        // a layout that is already inflated.
        purchaseButton = findViewById(R.id.right_purchase_button)
    }

    override fun setRightLayoutVisible(visible: Boolean) {
        super.setRightLayoutVisible(visible)
        // Only true hides the buttons; false leaves them alone, which lets showPurchaseOrIdentity
        // show them right after hiding the right layout.
        if (visible) {
            hideRightButtons()
        }
    }

    fun showPurchaseOrIdentity() {
        setRightLayoutVisible(false)

        purchaseButton?.show()
        // The purchase button is always shown, while the identity button is shown only for a VIP
        // or audio/video card user and is otherwise gone.
        identityButton?.setVisibleIf(AccountPrivilegeManager.isAnyVip() || AccountPrivilegeManager.isAudioVideoCardUser())
    }

    /**
     * 隐藏所有右边按钮（"认证"、"购买"）
     */
    fun hideRightButtons() {
        purchaseButton?.setGone()
        identityButton?.setGone()
    }

    /**
     * 设置"认证"按钮点击监听器
     */
    fun setIdentityClickListener(listener: View.OnClickListener) {
        identityButton?.setOnClickListener(listener)
    }

    /**
     * 设置"购买"按钮点击监听器
     */
    fun setPurchaseClickListener(listener: View.OnClickListener) {
        purchaseButton?.setOnClickListener(listener)
    }
}
