/*
 * Binds one personal-assets item by overriding the base holder's hooks: item width, title, a red
 * dot or text flag, the icon and a click statistic. Icons normally load through the image loader
 * from a light and a dark URL. The node keyed "card" may instead first play a theme-specific
 * animation. That animation is gated by a global config switch, which is cleared after one play. A
 * listener then swaps in the static icon once the animation ends.
 */
package com.baidu.netdisk.ui.aboutme.view

import android.animation.Animator
import android.text.TextUtils
import android.view.View
import com.baidu.netdisk.R
import com.baidu.netdisk.base.imageloader.ImageLoaderHelper
import com.baidu.netdisk.config.GlobalConfig
import com.baidu.netdisk.databinding.AboutMePersonalAssetsItemBinding
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.aboutme.model.operation.MiddleNode
import com.bralatec.themeskin.ThemeSkinUtils

class AboutMePersonalAssetsViewHolder(
        private val binding: AboutMePersonalAssetsItemBinding,
        adapter: AboutMePersonalAssetsAdapter
) : BaseMiddleViewHolder(binding.root,adapter) {

    override fun setLayoutParams() {
        binding.itemContent.apply {
            // Two items share the screen width minus 34dp of margins. For example, if 34dp is
            // 102px on a 1080px-wide screen, each item is (1080 - 102) / 2 = 489px wide.
            layoutParams.width = (DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(34)) / 2
        }
    }
    /**
     * The dot and the flag never show together: showing one always hides the other.
     */
    override fun showDot() {
        binding.itemRedDot.visibility = View.VISIBLE
        binding.itemRedFlag.visibility = View.GONE
    }

    override fun showFlag() {
        binding.itemRedFlag.visibility = View.VISIBLE
        binding.itemRedDot.visibility = View.GONE
    }

    override fun hideNotice() {
        binding.itemRedDot.visibility = View.GONE
        binding.itemRedFlag.visibility = View.GONE
    }

    override fun setFlagText(text: String) {
        // An empty text keeps whatever flag text was set before instead of blanking it.
        if (TextUtils.isEmpty(text)){
            return
        }
        binding.itemRedFlag.text = text
    }

    override fun setTitle(name: String) {
        binding.itemTitle.text = name
    }

    override fun personalAssetsUBCStatistics(key: String) {
        // Sends a click statistic in which only the item key varies between items.
        UBCStatistics.onEventStatistics("2138", "self", "clk", "", key, "")
    }

    override fun setIcon(iconUrl: String, iconDarkUrl: String, node: MiddleNode) {
        val nodeKey = node.nodeKey
        // Both URLs must be non-empty. Otherwise the icon is left untouched, and for the card node
        // no animation plays either.
        if (TextUtils.isEmpty(iconUrl) || TextUtils.isEmpty(iconDarkUrl)) {
            return
        }
        when (nodeKey) {
            "card" -> {
                playCardLottie(iconUrl, iconDarkUrl)
            }
            else -> {
                ImageLoaderHelper.getInstance().displayImage(
                    iconUrl,
                    iconDarkUrl,
                    R.drawable.tool_item_default_bg,
                    binding.itemIcon,
                    false
                )
            }
        }

    }


    private fun playCardLottie(iconUrl: String, iconDarkUrl: String) {
        // Without the switch set, the card shows its static icon like any other item.
        if (!GlobalConfig.getInstance()
                .getBoolean("key_play_mycard_lottie", false)
        ) {
            ImageLoaderHelper.getInstance().displayImage(
                iconUrl,
                iconDarkUrl,
                R.drawable.tool_item_default_bg,
                binding.itemIcon,
                false
            )
            return
        }
        binding.itemIconLottie.apply {
            // The animation asset follows the current theme, matching the light/dark URL pair used
            // for the static icon.
            if (ThemeSkinUtils.isLightTheme(context)) {
                setAnimation("mine_tab_lottie/card_lottie/data.json")
            } else {
                setAnimation("mine_tab_lottie/card_lottie_dark/data.json")

            }
            visibility = View.VISIBLE
            // The listener loads the static icon once playback finishes.
            addAnimatorListener(CardLottieListener(iconUrl, iconDarkUrl))
            playAnimation()
        }
        // the card animation is played only once
        GlobalConfig.getInstance().putBoolean("key_play_mycard_lottie", false)

    }

    /**
     * Carries the URLs so the static icon can be loaded after the animation finishes.
     */
    inner class CardLottieListener(
        private val iconUrl: String,
        private val iconDarkUrl: String
    ) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {
        }

        override fun onAnimationEnd(animation: Animator?) {
            ImageLoaderHelper.getInstance().displayImage(
                iconUrl,
                iconDarkUrl,
                R.drawable.tool_item_default_bg,
                binding.itemIcon,
                false
            )
            // The animation view is hidden once the static icon load has been started.
            binding.itemIconLottie.visibility = View.GONE
        }

        /**
         * A cancelled animation only hides the view and loads no static icon, so the icon view
         * keeps whatever it showed before.
         */
        override fun onAnimationCancel(animation: Animator?) {
            binding.itemIconLottie.visibility = View.GONE
        }

        override fun onAnimationStart(animation: Animator?) {
        }

    }

}
