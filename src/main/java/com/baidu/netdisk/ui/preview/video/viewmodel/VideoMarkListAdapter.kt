/*
 * Shows video marks in a RecyclerView, drawing rows from a VideoMarkHolderContext that carries the
 * mark list and an edit-mode flag. Replacing that context is the only update path: the setter
 * logs, stores the new value and calls notifyDataSetChanged, so every row rebinds. A
 * VideoMarkViewModel is fetched from the hosting VideoPlayerActivity and passed to each view
 * holder created. As in the other classes, each member first asks the static `$ic` interceptor and
 * returns its non-null result instead.
 */
package com.baidu.netdisk.ui.preview.video.viewmodel

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.databinding.VideoMarkListItemBinding
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.ui.preview.video.VideoPlayerActivity
import com.baidu.titan.sdk.runtime.FieldHolder
import com.baidu.titan.sdk.runtime.Interceptable

@Tag("VideoMarkListAdapter")
class VideoMarkListAdapter(private val context: Context) : RecyclerView.Adapter<VideoMarkViewHolder>() {

    @Transient
    @JvmField
    var `$fh`: FieldHolder? = null

    companion object {
        @JvmField
        var `$ic`: Interceptable? = null
    }
    /**
     * Changing the marks inside the current context does not refresh rows. Assigning a context,
     * even the same instance, is what triggers the full rebind.
     */
    var videoMarkHolderContext: VideoMarkHolderContext? = null
        get() {
            `$ic`?.run {
                invokeV(1048577, this@VideoMarkListAdapter)?.let {
                    return it.objValue as VideoMarkHolderContext?
                }
            }
            return field
        }

        set(value) {
            `$ic`?.run {
                invokeL(1048582, this@VideoMarkListAdapter, value)?.let {
                    return
                }
            }
            d("update")
            field = value
            notifyDataSetChanged()
        }

    /**
     * Stays null when the adapter's context is not a VideoPlayerActivity; holders then receive
     * null.
     */
    private var videoMarkViewModel: VideoMarkViewModel? = null

    /**
     * ViewModelProvider scoped to the activity returns an existing VideoMarkViewModel if one
     * exists, so the factory and this new router matter only on first creation. A new router is
     * still built on every construction.
     */
    init {
        val router = UseCaseRouter<VideoMarkViewModel>()
        (context as? VideoPlayerActivity)?.let { activity ->
            videoMarkViewModel = ViewModelProvider(
                activity,
                VideoMarkViewModelFactory(
                    activity,
                    router
                )
            ).get(VideoMarkViewModel::class.java)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoMarkViewHolder {
        `$ic`?.run {
            invokeLI(1048581, this@VideoMarkListAdapter, parent, viewType)?.let {
                return it.objValue as VideoMarkViewHolder
            }
        }
        val binding = VideoMarkListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = VideoMarkViewHolder(binding, context, videoMarkViewModel)
        return holder
    }

    override fun getItemCount(): Int {
        `$ic`?.run {
            invokeV(1048576, this@VideoMarkListAdapter)?.let {
                return it.intValue
            }
        }
        // No context means zero rows, so onBindViewHolder is not reached before one is set.
        return videoMarkHolderContext?.videoMarks?.size ?: 0
    }

    override fun onBindViewHolder(holder: VideoMarkViewHolder, position: Int) {
        `$ic`?.run {
            invokeLI(1048579, this@VideoMarkListAdapter, holder, position)?.let {
                return
            }
        }
        // position indexes videoMarks directly, which stays within bounds because the count comes
        // from the same context and replacing it always notifies the adapter.
        videoMarkHolderContext?.let {
            d("onBindViewHolder")
            holder.bind(it.videoMarks[position], it.isEditMode)
        }
    }
}
