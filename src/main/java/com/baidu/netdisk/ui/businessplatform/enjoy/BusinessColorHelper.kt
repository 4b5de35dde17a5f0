/*
 * Tints views and drawables with the SVIP business colour, which is resolved from a colour
 * resource for each context. tintViews checks each non-null view's type and tints it through
 * applyTintToView, while tintDrawable and tintProgressDrawable tint drawables directly.
 */
package com.baidu.netdisk.ui.businessplatform.enjoy

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.baidu.netdisk.R

/**
 * Applies the SVIP enjoy colour to views and drawables.
 */
class BusinessColorHelper {

    companion object {

        /**
         * Held as a function rather than a stored value, so the colour is looked up again for the
         * given context on every call.
         */
        @JvmStatic
        val enjoyColor: (Context) -> Int = { context ->
            ContextCompat.getColor(context, R.color.business_image_color_svip)
        }

        @JvmStatic
        fun tintViews(vararg views: View?) {
            // Null entries are skipped; views that are not an ImageView, TextView or ProgressBar
            // are left unchanged.
            views.filterNotNull().forEach { applyTintToView(it) }
        }

        @JvmStatic
        fun tintDrawable(context: Context?, drawable: Drawable?) {
            // Without a context the colour cannot be resolved, so the call does nothing; a null
            // drawable is also ignored.
            if (context == null) return
            drawable?.let { DrawableCompat.setTint(it, enjoyColor(context)) }
        }

        @JvmStatic
        private fun applyTintToView(view: View) {
            // TextView subclasses such as Button take the TextView branch and get a text colour.
            when (view) {
                is ImageView -> view.setColorFilter(enjoyColor(view.context))
                is TextView -> view.setTextColor(enjoyColor(view.context))
                is ProgressBar -> {
                    val progressDrawable = view.progressDrawable
                    tintProgressDrawable(progressDrawable, enjoyColor(view.context))
                }
                else -> Unit
            }
        }

        @JvmStatic
        fun tintProgressDrawable(drawable: Drawable?, tintColor: Int) {
            // Only a LayerDrawable with a layer tagged android.R.id.progress is tinted, leaving
            // its other layers untouched; any other drawable is ignored.
            if (drawable is LayerDrawable) {
                val progressDrawable = drawable.findDrawableByLayerId(android.R.id.progress)
                progressDrawable?.let { DrawableCompat.setTint(it, tintColor) }
            }
        }
    }
}
