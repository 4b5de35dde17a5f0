/*
 * Base adapter for MiddleNode rows. Setting data refreshes the whole list, and noticed carries
 * state between binds so that only the first bound row that reports a notice shows one.
 */
package com.baidu.netdisk.ui.aboutme.view

import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.ui.aboutme.model.operation.MiddleNode

/**
 * 中间配置项Adapter基类
 * 提供常用方法实现
 */
abstract class BaseMiddleAdapter : RecyclerView.Adapter<BaseMiddleViewHolder>() {

    var data: List<MiddleNode>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = data?.size ?: 0

    override fun onBindViewHolder(holder: BaseMiddleViewHolder, position: Int) {

        data?.let {
            if (position >= 0 && position < it.size) {
                val item = it[position]
                if (position == 0) {
                    noticed = false
                }
                // 已有提示时后续项不再显示提示
                val isNotice = noticed.takeIf { notice -> !notice }?.let {
                    noticed = item.hasNotice()
                    noticed
                } ?: false

                holder.bind(item, isNotice)
            }
        }

    }


    var noticed = false

    /**
     * 重置小红点标记
     */
    fun resetNotice() {
        noticed = false
    }
}
