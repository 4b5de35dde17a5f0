/*
 * Drives an upsell guide during audio/video playback: the caller sets duration and reports
 * positions through updatePosition, and a strategy chosen at construction decides whether the
 * current position qualifies. If the view also allows it, a guide config is requested from
 * BusinessGuideDataViewModel. The first emitted config becomes an AVEnjoyGuide whose button text
 * and expiry line depend on whether the user holds a card that is close to expiring. The server
 * config parsed in init is shared by the presenter and its strategy.
 */
package com.baidu.netdisk.ui.preview.presenter

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.baidu.netdisk.R
import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.account.isAudioVideoCardUser
import com.baidu.netdisk.base.storage.config.EnjoyGuideConfig
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.businessplatform.io.model.GuideConfig
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.ui.businessplatform.guide.BusinessGuideDataViewModel
import com.baidu.netdisk.ui.businessplatform.guide.GuideData
import com.baidu.netdisk.ui.preview.video.view.AVEnjoyGuide
import com.baidu.netdisk.ui.preview.video.view.IAVEnjoyView

import java.util.concurrent.TimeUnit

@Tag("AVEnjoyGuidePresenter")
class AVEnjoyGuidePresenter(
        private val activity: FragmentActivity,
        private val enjoyView: IAVEnjoyView,
        strategyType:Int) {
    private val strategy: EnjoyGuideStrategy
    var currentPosition = 0
        private set
    private val config: EnjoyGuideConfig
    /**
     * Total length that the strategy compares with its minimum. It must be set before positions
     * arrive, because the default 0 fails the check whenever the minimum is positive.
     */
    var duration = 0

    init {
        val configString = ServerConfigKey.getCfgContent(ServerConfigKey.ConfigType.AUDIO_VIDEO_ENJOY_GUIDE)
        config = EnjoyGuideConfig().parse(configString)
        // STRATEGY_ONE selects VideoGuidePresenter; every other value, including STRATEGY_TWO,
        // falls back to EnjoyCardGuideStrategy.
        strategy = when(strategyType){
            GuideStrategyType.STRATEGY_ONE->{
                VideoGuidePresenter(config)
            }
            else->{
                EnjoyCardGuideStrategy(config)
            }
        }
    }


    fun updatePosition(position:Int){
        // Repeated reports of the same position are ignored, so staying on the trigger position
        // does not refetch the guide.
        if(currentPosition == position){
            return
        }
        currentPosition = position
        if(strategy.shouldShowGuide(currentPosition, duration)){
            if(enjoyView.canShowGuide()){
                "fetch Guide".d()
                fetchGuide()
            }
        }
    }

    private fun fetchGuide() {
        val viewModelProvider = ViewModelProvider(activity).get(BusinessGuideDataViewModel::class.java)
        val liveData = viewModelProvider.getGuideConfig(
                15,
                GuideData.createCommonRequest().toString()
        )
        liveData.observe(activity as LifecycleOwner, object :Observer<GuideConfig?>{
            override fun onChanged(guideInfo: GuideConfig?) {
                // only the first result is needed
                liveData.removeObservers(activity as LifecycleOwner)

                guideInfo?.products?.firstOrNull()?.let { product ->
                    var expireTip: String? = null
                    val buttonText: String
                    // Card users with less than expireMillis left get the renew text plus a day
                    // count, and toDays truncates, so 2.5 days remaining shows 2. Everyone else
                    // gets the buy text and no expiry line.
                    if (AccountPrivilegeManager.isAudioVideoCardUser() && strategy.getVipRemainingMillis() < config.expireMillis) {
                        buttonText = config.enjoyCardRenewTip
                        expireTip = activity.getString(R.string.a_v_enjoy_days_to_expire, TimeUnit.MILLISECONDS.toDays(strategy.getVipRemainingMillis()))
                    } else {
                        buttonText = config.normalUserBuyTip
                        expireTip = null
                    }
                    enjoyView.showGuide(
                            AVEnjoyGuide(
                                    title = guideInfo.title ?: return,
                                    subTitle = guideInfo.titleExt ?: return,
                                    buttonText = buttonText,
                                    price = product.titleDesc ?: return,
                                    showSeconds = config.guideShowDuration,
                                    expireInfo = expireTip
                            )
                    )
                }
            }

        })

    }


}
