/*
 * A RecyclerView list adapter that diffs items with the given callback and passes each item and
 * its position to the holder's bind.
 */
package com.baidu.netdisk.kernel.architecture.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class BaseListAdapter<T, VH : BaseListAdapter<T, VH>.BaseViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, VH>(diffCallback) {


    abstract inner class BaseViewHolder(
        binding: ViewDataBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        abstract fun bind(
            item: T,
            position: Int,
        )
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // getItem reads the adapter's current list, so position must lie within that list's size.
        holder.bind(getItem(position), position)
    }

}
