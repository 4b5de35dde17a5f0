/*
 * Shows the cloud video marks as a full-screen dialog over the player. Its view starts in guide
 * mode. It then gets the VideoMarkViewModel scoped to the hosting VideoPlayerActivity and observes
 * two LiveData values: the cloud marks and the edit-mode flag. A marks update switches between the
 * guide and the list, and passes the marks into the adapter's holder context. An edit-mode update
 * relabels the edit button and copies the flag into that context. The edit button flips the flag,
 * and back leaves edit mode before it closes the dialog; both dismiss and cancel resume the
 * player.
 */
package com.baidu.netdisk.ui.preview.video

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.R
import com.baidu.netdisk.kotlin.extension.Tag
import com.baidu.netdisk.kotlin.extension.d
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.preview.video.model.CloudVideoFile
import com.baidu.netdisk.ui.preview.video.viewmodel.UseCaseRouter
import com.baidu.netdisk.ui.preview.video.viewmodel.VideoMarkHolderContext
import com.baidu.netdisk.ui.preview.video.viewmodel.VideoMarkItemDecoration
import com.baidu.netdisk.ui.preview.video.viewmodel.VideoMarkListAdapter
import com.baidu.netdisk.ui.preview.video.viewmodel.VideoMarkViewModel
import com.baidu.netdisk.ui.preview.video.viewmodel.VideoMarkViewModelFactory

@Tag("VideoMarkManagerFragment")
class VideoMarkManagerFragment : DialogFragment() {

    /**
     * Shown instead of the list and edit button while there are no marks.
     */
    private var markGuide: View? = null
    private var back: ImageView? = null
    private var edit: TextView? = null
    private var recycleView: RecyclerView? = null
    /**
     * Stays null if no activity is attached when the view is created.
     */
    private var adapter: VideoMarkListAdapter? = null
    /**
     * Stays null unless the host is a VideoPlayerActivity; then no observers are registered and
     * the button handlers do nothing.
     */
    private var videoMarkViewModel: VideoMarkViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the full-screen theme is in place before the dialog is
        // built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BaiduNetDiskFullScreenDialogTheme)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        d("onCreateView")
        return inflater.inflate(R.layout.video_mark_manager_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)

        // The adapter exists only when an activity is attached.
        adapter = activity?.let { activity ->
            VideoMarkListAdapter(activity)
        }

        markGuide = view.findViewById(R.id.mark_guide)
        edit = view.findViewById(R.id.edit_button)
        edit?.setOnClickListener(EditClickListener(this@VideoMarkManagerFragment))
        back = view.findViewById(R.id.back)
        back?.setOnClickListener(BackClickListener(this@VideoMarkManagerFragment))
        recycleView = view.findViewById(R.id.mark_list)
        recycleView?.adapter = adapter
        recycleView?.layoutManager = LinearLayoutManager(context)

        // The divider decoration is skipped when there is no context.
        context?.let {
            recycleView?.addItemDecoration(VideoMarkItemDecoration(ContextCompat.getDrawable(it, R.drawable.video_mark_item_decoration)))
        }

        // The guide shows until CloudMarkObserver receives a non-empty mark list.
        guideMode(true)
        initViewModel()
    }

    private fun initViewModel() {
        val useCaseRouter = UseCaseRouter<VideoMarkViewModel>()

        (activity as? VideoPlayerActivity)?.let { activity ->
            videoMarkViewModel = ViewModelProvider(activity, VideoMarkViewModelFactory(this, useCaseRouter))[VideoMarkViewModel::class.java]
        }

        // Both observers use the fragment as lifecycle owner. Because the ViewModel belongs to the
        // activity, a reopened dialog gets the latest stored marks and edit mode as soon as it
        // becomes active.
        videoMarkViewModel?.cloudVideoMarks?.observe(this, CloudMarkObserver(this))
        videoMarkViewModel?.videoMarkListEditMode?.observe(this, EditModeObserver(this))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Any configuration change closes the dialog, and the overridden dismiss resumes playback.
        dismiss()
    }

    /**
     * true hides the list and the edit button, and false shows them in place of the guide.
     */
    private fun guideMode(guide: Boolean) {
        if (guide) {
            markGuide?.visibility = View.VISIBLE
            recycleView?.visibility = View.GONE
            edit?.visibility = View.GONE
        } else {
            markGuide?.visibility = View.GONE
            edit?.visibility = View.VISIBLE
            recycleView?.visibility = View.VISIBLE
        }
    }

    /**
     * Reports false when the dialog has not been created.
     */
    fun isShowing(): Boolean {
        return dialog?.isShowing ?: false
    }

    /**
     * Closing from the back button and on configuration change goes through here; cancelling with
     * the back key or an outside touch goes through onCancel. Playback resumes either way.
     */
    override fun dismiss() {
        super.dismiss()
        (activity as? VideoPlayerActivity)?.resumePlayer()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        (activity as? VideoPlayerActivity)?.resumePlayer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // 云端标记列表状态发生变化
    internal class CloudMarkObserver<T>(private val owner: VideoMarkManagerFragment) : Observer<T> {

        override fun onChanged(cloudFile: T) {
            // The unchecked cast accepts null, which the update treats the same as no marks.
            updateVideoMarks(cloudFile as CloudVideoFile?)
        }

        private fun updateVideoMarks(cloudFile: CloudVideoFile?) {
            d("initViewModel update")
            // A null file and a null mark list both give an empty list, which leads to guide mode.
            val cloudMarks = cloudFile?.videoMarks?.list ?: emptyList()

            if (cloudMarks.isEmpty()) {
                owner.guideMode(true)
            } else {
                owner.guideMode(false)
                UBCStatistics.onEventStatistics("2394", "video", "display", "signlist", "signlist", "")

                owner.adapter?.let {
                    // Without an existing context, a new one starts with edit mode off. Otherwise
                    // copy keeps the current edit flag and replaces only the marks; for example, a
                    // context (true, oldMarks) becomes (true, cloudMarks).
                    it.videoMarkHolderContext = owner.adapter?.videoMarkHolderContext?.copy(videoMarks = cloudMarks) ?: VideoMarkHolderContext(false, cloudMarks)
                }
            }
        }
    }

    // 编辑状态发生变化
    private class EditModeObserver<T>(private val owner: VideoMarkManagerFragment) : Observer<T> {

        override fun onChanged(editMode: T) {
            // A null value is ignored by the let below, so the label and context are left
            // unchanged.
            updateEditMode(editMode as Boolean?)
        }

        private fun updateEditMode(editMode: Boolean?) {
            editMode?.let {
                owner.edit?.text = owner.getString(if (editMode) R.string.video_mark_manager_edit_save else R.string.video_mark_manager_edit)
                owner.adapter?.let {
                    // copy needs an existing context, so before any marks have arrived this
                    // assigns null and the edit flag is not recorded.
                    it.videoMarkHolderContext = owner.adapter?.videoMarkHolderContext?.copy(isEditMode = editMode)
                }
            }
        }
    }

    // 点击编辑按钮
    private class EditClickListener(private val owner: VideoMarkManagerFragment) : View.OnClickListener {

        override fun onClick(view: View?) {
            UBCStatistics.onEventStatistics("2394", "video", "display", "signlist", "signlistinput", "")
            owner.videoMarkViewModel?.videoMarkListEditMode?.apply {
                // A null flag counts as false, so the first click turns edit mode on.
                value = !(owner.videoMarkViewModel?.videoMarkListEditMode?.value ?: false)
            }
        }
    }

    // 点击回退按钮
    private class BackClickListener(private val owner: VideoMarkManagerFragment) : View.OnClickListener {

        override fun onClick(view: View?) {
            // In edit mode, back only ends editing; a second press closes the dialog.
            if (owner.videoMarkViewModel?.videoMarkListEditMode?.value == true) {
                owner.videoMarkViewModel?.videoMarkListEditMode?.value = false
            } else {
                owner.dismiss()
            }
        }
    }
}
