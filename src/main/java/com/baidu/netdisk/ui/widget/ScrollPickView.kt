package com.baidu.netdisk.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

/**
 * 滚动选择数字：在一段整数范围里上下滑动选值，选中值变化时通知监听者。
 */
class ScrollPickView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        NumberPicker(context, attrs) {

    init {
        // Without wrapping until turnOnLoop is called.
        wrapSelectorWheel = false
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
    }

    fun setValueRange(min: Int, max: Int) {
        minValue = min
        maxValue = max
    }

    /**
     * A value outside the range is pinned to its nearest end.
     */
    fun setInitValue(value: Int) {
        this.value = value
    }

    /**
     * Past the last value the wheel goes on with the first.
     */
    fun turnOnLoop() {
        wrapSelectorWheel = true
    }

    fun setOnValueChangedListener(listener: OnValueChangedListener?) {
        setOnValueChangedListener(if (listener == null) null else
            NumberPicker.OnValueChangeListener { _, _, newVal -> listener.onValueChanged(newVal) })
    }

    interface OnValueChangedListener {
        fun onValueChanged(value: Int)
    }
}
