/*
 * Loads guide config for a scene and renders it: getGuideConfig yields LiveData mapped through
 * GuideConfigMapper, which callers observe and then pass to showSvipButtonView or showGuide, where
 * a GuideSceneFactory scene displays it; no state is kept between calls.
 */
package com.baidu.netdisk.ui.businessplatform.guide

import android.app.Application
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.baidu.netdisk.NetDiskApplication
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.Evidence
import com.baidu.netdisk.businessplatform.R
import com.baidu.netdisk.businessplatform.io.model.GuideAction
import com.baidu.netdisk.businessplatform.io.model.GuideConfig
import com.baidu.netdisk.businessplatform.io.model.ViewType
import com.baidu.netdisk.businessplatform.service.BusinessServiceClient
import com.baidu.netdisk.businessplatform.widget.dialog.ButtonView
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.ui.businessplatform.guide.action.VipGuideAction
import com.baidu.netdisk.ui.businessplatform.guide.scene.GuideSceneFactory

/**
 * @description: 业务化引导数据获取和展示相关
 */
class BusinessGuideDataViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * 设置SVip按钮的标题和提示
     */
    fun showSvipButtonView(guideConfig: GuideConfig?, buttonView: ButtonView) {
        // Uses only the first product with SVIP action and BUTTON view type; no config, no
        // products or no match leaves the button untouched.
        guideConfig
            ?.products
            ?.firstOrNull { it.action == GuideAction.SVIP.value && it.viewType == ViewType.BUTTON.value }
            ?.let {
                buttonView.titleText(null, buildTitleSpan(it.title , it.titleDesc))
                buttonView.notice(null, it.notice)
            }

    }

    /**
     * 标题与描述拼接，描述部分使用普通字体和指定字号
     */
    private fun buildTitleSpan(title: String?, titleDesc: String?): SpannableString {
        return if (!title.isNullOrEmpty() && !titleDesc.isNullOrEmpty()) {
            // Joined with one space: title "SVIP" and desc "50% off" give "SVIP 50% off", and both
            // spans cover indices 4 to 12, the space plus the description.
            val titleArr = "$title $titleDesc"
            SpannableString(titleArr).apply {
                setSpan(
                    StyleSpan(Typeface.NORMAL),
                    title.length,
                    titleArr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The dimension is read in pixels and truncated to Int, which AbsoluteSizeSpan
                // takes as pixels.
                setSpan(
                    AbsoluteSizeSpan(
                        getApplication<NetDiskApplication>().resources.getDimension(R.dimen.business_platform_vip_guide_span_text_size).toInt()
                    ), title.length, titleArr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            // Otherwise uses the title if non-null, else the description, else empty text,
            // unstyled.
            SpannableString(title?:titleDesc?:"")
        }
    }

    fun showGuide(
        fragment: Fragment,
        config: GuideConfig?,
        guideData: GuideData,
        clickAction: VipGuideAction
    ) {
        // Returns quietly when the fragment is detached, as its activity is then null; a new
        // factory and scene are built per call.
        GuideSceneFactory()
            .createScene(guideData, clickAction)
            .showGuide(fragment.activity ?: return, config)
    }

    fun showGuide(
        activity: FragmentActivity,
        config: GuideConfig?,
        guideData: GuideData,
        clickAction: VipGuideAction
    ) {
        GuideSceneFactory()
            .createScene(guideData, clickAction)
            .showGuide(activity, config)
    }

    /**
     * 获取引导config
     */
    fun getGuideConfig(sceneId: Int, request: String): LiveData<GuideConfig?> {
        val accountUtils = AccountUtils.getInstance()
        val uid = accountUtils.uid
        val bduss = accountUtils.bduss

        // Without both uid and bduss the LiveData never gets a value, so observers are never
        // called.
        if (uid.isNullOrEmpty() || bduss.isNullOrEmpty()) {
            //未登录态，直接返回无数据的LiveData
            return MutableLiveData()
        }
        val evidence = Evidence(uid, bduss)
        val liveData = BusinessServiceClient(BaseApplication.getInstance().applicationContext)
            .getGuideConfig(evidence, sceneId.toString(), request)

        // Each service Result is reduced to its data, so observers see null when a Result carries
        // none.
        return Transformations.map(liveData , GuideConfigMapper)
    }
}
