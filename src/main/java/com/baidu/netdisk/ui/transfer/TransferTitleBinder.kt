/*
 * Keeps the transfer list title bar in step with the selected tab and the view model's live
 * transfer state. The init block reads the title tips config once and sets the theme from SVIP
 * status. It then observes the view model: theme and animation follow superior status, while speed
 * and upload changes rebuild the title and tips only when their own tab is selected. onTabSelected
 * stores the index and redraws at once, so later observer updates know which tab to refresh. The
 * builders read current LiveData values through getters with fallbacks.
 */
package com.baidu.netdisk.ui.transfer

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import com.baidu.netdisk.R
import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.base.storage.config.TransferTipsConfig
import com.baidu.netdisk.business.extension.formatSizeParts
import com.baidu.netdisk.ui.widget.titlebar.TransferTitleBar
import com.baidu.netdisk.utils.SizeUtils
import java.text.MessageFormat

class TransferTitleBinder(
        private val activity: TransferListTabActivity,
        private val viewModel: TransferListTopViewModel,
        private val titleBar: TransferTitleBar) {

    /**
     * Position 0 is the download tab and 1 is the upload tab. Any other value is stored, but
     * nothing is redrawn and both observers skip their updates.
     */
    private var tabIndex = 0
    private val listConfig: TransferTipsConfig

    init {
        val controller = TransferTipsConfig()
        val config = ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.TRANSFER_LIST_TITLE)
        // Config is read once here, so later server changes apply only to a new binder.
        // No config is stored until the server sends one: the defaults stand then.
        listConfig = controller.updateFromJson(config ?: "")

        // initial theme from the account's SVIP status
        titleBar.setTheme(AccountPrivilegeManager.isSVip())
        viewModel.isSuperior.observe(activity, { isSuperior ->
            titleBar.setTheme(isSuperior)
        })
        // The speed-up animation runs while a superior transfer is going on and stops otherwise.
        viewModel.isSuperiorTransferring.observe(activity, { isTransferring ->
            if (isTransferring == true) titleBar.startTransferAnimation() else titleBar.stopTransferAnimation()
        })

        // The download tab redraws on each speed update. The speed argument goes unused, because
        // the builders read the view model's current values.
        viewModel.downloadSpeed.observe(activity, { speed ->
            if (tabIndex != 0) {
                return@observe
            }
            titleBar.setTitle(buildDownloadTitle())
            titleBar.setTipTexts(buildDownloadTabs())
        })

        // The upload tab redraws whenever the uploading flag changes, both when it turns on and
        // when it turns off.
        viewModel.isUploading.observe(activity, { isUploading ->
            if (tabIndex != 1) {
                return@observe
            }
            titleBar.setTitle(buildUploadTitle())
            titleBar.setTipTexts(buildUploadTabs())
        })
    }

    fun onTabSelected(position: Int) {
        tabIndex = position
        when (position) {
            0 -> {
                titleBar.setTitle(buildDownloadTitle())
                titleBar.setTipTexts(buildDownloadTabs())
            }
            1 -> {
                titleBar.setTitle(buildUploadTitle())
                titleBar.setTipTexts(buildUploadTabs())
            }
        }
    }

    private fun buildDownloadTitle(): CharSequence {
        if (!isDownloading) {
            return getString(R.string.tab_transferlist)
        }

        val speed = downloadSpeed
        val (size, unit) = formatSizeParts(speed, 2)
        val speedString = size + unit
        // The speed is shown only when it is strictly above the threshold. A speed equal to the
        // threshold falls to the plain downloading text. When shown, the span enlarges the first
        // size.length characters of the formatted text.
        val title = if (downloadSpeed > listConfig.getDownloadSpeedThreshold()) {
            // 仅超过设置的阈值, 才显示速度
            val rate = SpannableString(MessageFormat.format(getString(R.string.formatter_rate), speedString))
            rate.setSpan(AbsoluteSizeSpan(SizeUtils.S(18f)), 0, size.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            rate
        } else {
            getString(R.string.transfer_list_title_downloading)
        }
        return title
    }

    /**
     * Returns null unless the user is superior and downloading, so the title bar gets null rather
     * than an empty list.
     */
    private fun buildDownloadTabs(): List<String>? {
        return if (isSuperiorUser && isDownloading) {
            listConfig.getDownloadSuperiorTips()
        } else {
            null
        }
    }

    private fun buildUploadTitle(): CharSequence {
        val title = if (!isUploading) {
            getString(R.string.tab_transferlist)
        } else {
            getString(R.string.transfer_list_title_uploading)
        }
        return title
    }

    private fun buildUploadTabs(): List<String>? {
        return if (isSuperiorUser && isUploading) {
            listConfig.getUploadSuperiorTips()
        } else {
            null
        }
    }

    /**
     * These getters fall back to false or zero while the LiveData holds no value yet, so the
     * builders can run before the first post.
     */
    private val isSuperiorUser: Boolean
        get() = viewModel.isSuperior.value ?: false

    private val isDownloading: Boolean
        get() = viewModel.isDownloading.value ?: false

    private val isUploading: Boolean
        get() = viewModel.isUploading.value ?: false

    private val downloadSpeed: Long
        get() = viewModel.downloadSpeed.value ?: 0

    private fun getString(res: Int) = activity.getString(res)
}
