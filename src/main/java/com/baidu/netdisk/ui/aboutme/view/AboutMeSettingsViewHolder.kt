/*
 * Binds one settings item by overriding the base holder's hooks. It sets the title and an extra
 * hint text, shows a red dot or a text flag (never both), and sends a click statistic under its
 * own event id.
 */
package com.baidu.netdisk.ui.aboutme.view

import android.text.TextUtils
import android.view.View
import com.baidu.netdisk.databinding.AboutMeSettingsItemBinding
import com.baidu.netdisk.ubc.UBCStatistics

internal class AboutMeSettingsViewHolder(
        private val binding: AboutMeSettingsItemBinding,
        adapter: AboutMeSettingsAdapter
) : BaseMiddleViewHolder(binding.root, adapter) {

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
        // An empty flag text is ignored, keeping the previous text.
        if (TextUtils.isEmpty(text)) {
            return
        }
        binding.itemRedFlag.text = text
    }

    override fun setTitle(name: String) {
        binding.itemTitle.text = name
    }

    override fun setHint(hint: String) {
        // Unlike the flag text, the hint is set even when empty.
        binding.itemHint.text = hint
    }

    override fun personalAssetsUBCStatistics(key: String) {
        UBCStatistics.onEventStatistics("2135", "self", "clk", "", key, "")
    }
}
