/*
 * Creates the personal-assets items. Each view holder gets a freshly inflated item binding that is
 * not yet attached to the parent, plus a reference back to this adapter for the base holder.
 */
package com.baidu.netdisk.ui.aboutme.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.baidu.netdisk.databinding.AboutMePersonalAssetsItemBinding
import com.baidu.netdisk.kotlin.extension.Tag

@Tag("AboutMePersonalAssetsAdapter")
class AboutMePersonalAssetsAdapter : BaseMiddleAdapter() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AboutMePersonalAssetsViewHolder {
        val binding = AboutMePersonalAssetsItemBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
        return AboutMePersonalAssetsViewHolder(binding, this)
    }

}
