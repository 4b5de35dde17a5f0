/*
 * Shows a screenshot overlay in two phases. startLoading makes the whole view visible with the
 * loading container in place of the image, and stopLoading swaps the two. stopLoading leaves the
 * root's own visibility unchanged, so it relies on startLoading having shown the view first.
 */
package com.baidu.netdisk.ui.preview.video.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.netdisk.R
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.ui.widget.roundedimageview.RoundedImageView

@Tag("VideoScreenShotView")
class VideoScreenShotView @JvmOverloads constructor(context: Context,attr:AttributeSet): ConstraintLayout(context, attr) {

    private lateinit var loading: View
    private lateinit var screenShotView: RoundedImageView

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
        inflater?.inflate(R.layout.video_screenshot_layout,this)

        loading = findViewById(R.id.loading_container)
        screenShotView = findViewById(R.id.screen_shot_view)

    }

    @SuppressLint("ResourceAsColor")
    fun startLoading(){
        visibility = View.VISIBLE
        screenShotView.visibility = View.GONE
        loading.visibility = View.VISIBLE
    }

    @SuppressLint("ResourceAsColor")
    fun stopLoading(){
        // Hiding the overlay as a whole is left to the caller.
        loading.visibility = View.GONE
        screenShotView.visibility = View.VISIBLE
    }

}
