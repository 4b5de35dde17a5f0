/*
 * In landscape, looks for a video mark near the given position and shows its description in an
 * inflated overlay, or hides the overlay when no mark is found. A caller-owned list records each
 * position where a mark was shown, so a vibration fires only when no recorded position lies within
 * 30. In portrait the call returns without changing anything.
 */
package com.baidu.netdisk.ui.preview.video.view

import android.content.Context
import android.content.res.Configuration
import android.os.Vibrator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.netdisk.R
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.ui.preview.video.model.CloudVideoFile
import kotlin.math.abs

@Tag("VideoProcessMarkView")
class VideoProgressMarkView @JvmOverloads constructor(context: Context, attr: AttributeSet): ConstraintLayout(context, attr) {

    private lateinit var markView: ImageView
    private lateinit var markContent: TextView
    /**
     * Null if the service is missing or is not a Vibrator, in which case vibration is skipped.
     */
    private var vibrator: Vibrator? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
        inflater?.inflate(R.layout.video_mark_process_view,this)
        markView = findViewById(R.id.mark_view)
        markContent = findViewById(R.id.mark_content)
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
    }

    /**
     * vibratorList is changed in place and is never cleared here, so it grows by one entry for
     * every call that finds a mark.
     */
    fun updateProgressMark(position:Int, videoFile: CloudVideoFile?, vibratorList:ArrayList<Int>){
        if(context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) return
        // Null when videoFile or its marks are null, or when no mark lies within 30 of position.
        val mark = videoFile?.videoMarks?.findNearSecond(position, 30)
        if(mark == null){
            visibility = View.GONE
            return
        }
        // Vibrate only when no earlier position lies within 30 of this one
        val oldMark = vibratorList.find {
            // Example: with 100 in the list, position 125 gives 25, which is in 0..30, so there is
            // no vibration. Position 131 gives 31, so the phone vibrates for 300 ms.
            val absPosition = abs(it-position)
            if(absPosition in 0..30){
                return@find true
            }
            return@find false
        }
        if(oldMark == null){
            vibrator?.vibrate(300)
        }
        // Added even when a nearby entry exists, so repeated calls widen the window in which no
        // vibration fires.
        vibratorList.add(position)
        d("shot mark:${mark.markTime}")
        visibility = View.VISIBLE
        markContent.text = mark.desc
    }


}
