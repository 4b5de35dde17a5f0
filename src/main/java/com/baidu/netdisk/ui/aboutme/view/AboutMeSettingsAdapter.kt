/*
 * Creates settings item holders. Each gets a newly inflated settings item binding that is not
 * attached to the parent, plus a reference to this adapter for the shared base holder.
 */
package com.baidu.netdisk.ui.aboutme.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.baidu.netdisk.databinding.AboutMeSettingsItemBinding

internal class AboutMeSettingsAdapter : BaseMiddleAdapter() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AboutMeSettingsViewHolder {
        val binding = AboutMeSettingsItemBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        return AboutMeSettingsViewHolder(binding, this)
    }
}
