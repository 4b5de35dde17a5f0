/*
 * SeekBar that, outside portrait orientation, draws a small white dot over the track for each mark
 * position in dotList, using the bar's max as the scale.
 */
package com.baidu.netdisk.ui.preview.video.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar
import com.baidu.netdisk.R
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d

/**
 * 标注seekbar
 */
@Tag("VideoMarkSeekbar")
class VideoMarkSeekbar(context: Context, attributeSet: AttributeSet) : AppCompatSeekBar(context, attributeSet) {

    private val markPaint = Paint().apply {
        color = Color.WHITE
        isAntiAlias = true
    }

    /**
     * Mark positions in the same units as max; assigning a new list requests a layout pass.
     */
    var dotList: List<Int> = listOf()
        set(value) {
            field = value
            requestLayout()
        }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        d("onDraw")

        val max = max
        // Portrait shows no dots, and max 0 returns before it could be the divisor below.
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT || max == 0) {
            return
        }

        // Maps a position onto the track: pointTime 30, width 1000 minus paddings 20+20 and
        // thumbOffset 10, max 120 gives 30*950/120+20 = 257.5.
        dotList.forEach { pointTime ->
            val dotX = (pointTime * (width - paddingLeft - paddingRight - thumbOffset)).toFloat() / max.toFloat() +
                    paddingLeft
            d("dot pos:${dotX}")
            canvas?.drawCircle(dotX, height.toFloat() / 2, context.resources.getDimensionPixelSize(R.dimen.dimen_2dp).toFloat(), markPaint)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        d("onConfigurationChanged")
        // Requests layout so the orientation check in onDraw applies to the new configuration.
        requestLayout()
    }
}
