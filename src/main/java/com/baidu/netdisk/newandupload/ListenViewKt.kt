/*
 * Defines codes for where an add action came from. It also adds extension functions that attach
 * scroll-driven show and hide behaviour for an AddButtonView to a RecyclerView, ListView or
 * AppBarLayout. Each function wraps the view in a ViewListenerHolder, registers the matching
 * listener through it, and adds that holder to the button's wrapper.
 */
package com.baidu.netdisk.newandupload

import android.view.View
import android.widget.AbsListView
import android.widget.ListView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout

const val FROM_DEFAULT = -1//默认表示不设置来源
const val FROM_SOURCE_0 = 0 //文档；来自文档的新增
const val FROM_SOURCE_1 = 1//图片；来自图片的新增
const val FROM_SOURCE_2 = 2//视频; 来自视频的新增
const val FROM_SOURCE_3 = 3//音乐；来自音乐的新增
const val FROM_SOURCE_4 = 4//文件；来自于文件顶部的new
const val FROM_SOURCE_5 = 5//连续滑动从列表【第三排】开始消失
const val FROM_SOURCE_6 = 6// 从数据中的某一行开始出现
const val FROM_SOURCE_7 = 7// 分享视图中的new
const val EXTRA_ADD_FROM = "extra_add_from"

/**
 * RecycleView 的滚动监听封装
 */
fun RecyclerView.addListenView(view: AddButtonView) {
    ViewListenerHolder<View, RecyclerView.OnScrollListener>(this).apply {
        registerScrollListener(RecyclerScrollListener(view))
    }.also {
        view.wrapper.add(it)
    }
}

/**
 * AppBarLayout 的滚动监听封装
 */
fun AppBarLayout.addListenView(view: AddButtonView) {
    ViewListenerHolder<View, AppBarLayout.OnOffsetChangedListener>(this).apply {
        // The holder itself is passed in because the offset listener reads and stores its last
        // offset there.
        registerScrollListener(AppBarOffsetListener(this, view))
    }.also {
        view.wrapper.add(it)
    }
}

/**
 * ListView 的滚动监听封装
 */
fun ListView.addListenView(addBtn: AddButtonView) {
    ViewListenerHolder<View, AbsListView.OnScrollListener>(this).apply {
        registerScrollListener(ScrollListener(addBtn))
    }.also {
        addBtn.wrapper.add(it)
    }
}
