/*
 * Binds a list of failed file entries to a RecyclerView: each row inflates one item layout and is
 * filled by the view holder, which calls back here for error messages resolved against the fixed
 * task type.
 */
package com.baidu.netdisk.ui.taskqueryfailedlist

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.baidu.netdisk.filesystem.R

class TaskQueryAdapter(
        private val taskType:Int,
        private var list: List<TaskQueryFailedFileInfo>) : RecyclerView.Adapter<TaskQueryFailedFileViewHolder>() {

    override fun onCreateViewHolder(parent:ViewGroup, viewType:Int):TaskQueryFailedFileViewHolder {
        return TaskQueryFailedFileViewHolder(this,LayoutInflater.from(parent.context).inflate(R.layout.taskquery_failed_file_item,parent,false))
    }

    /**
     * Compares messages, not codes, so two different error numbers with the same message count as
     * one group.
     */
    fun showErrorTitle(errorNo:Int,newErrorNo:Int):Boolean {
        return TaskErrorMessages.getErrorMessage(errorNo, taskType) != TaskErrorMessages.getErrorMessage(newErrorNo, taskType)
    }

    fun getErrorTitle(errorNo:Int):String {
        return TaskErrorMessages.getErrorMessage(errorNo,taskType)
    }

    override fun getItemCount():Int {
        return list.count()
    }

    override fun onBindViewHolder(holder:TaskQueryFailedFileViewHolder, position:Int) {
        holder.updateUI(list,position);
    }
}
