/*
 * Reacts to a thumbnail load for one grid cell. Only a successful load does anything: it hides
 * that holder's default background. Start, failure and clear events leave the cell as it was
 * bound.
 */
package com.baidu.netdisk.ui.cloudfile

import android.graphics.drawable.Drawable
import android.view.View

import com.baidu.netdisk.base.imageloader.GlideLoadingListener

class ThumbnailLoadingListener(private var holder: FileGridAdapter.FileThumbnailViewHolder) : GlideLoadingListener<Any> {
    override fun onLoadCleared(imageView: View, placeholder: Drawable?) {
    }

    override fun onLoadStarted(imageView: View, placeholder: Drawable?) {
    }

    override fun onLoadFailed(imageView: View, errorDrawable: Drawable?) {
    }

    override fun onResourceReady(imageView: View, resource: Any) {
        holder.thumbnailDefaultImageView.visibility = View.GONE
    }
}
