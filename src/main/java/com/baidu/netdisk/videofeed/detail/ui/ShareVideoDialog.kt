/*
 * Shows a bottom-sheet menu that shares the current video's share info to WeChat, QQ, WeChat
 * timeline or QQ Zone, or copies its link. show(entity) stores the entity, opens the sheet, hides
 * the system bars in landscape and reports a display event. Each button's listener calls a private
 * handler and then reports a click event. The four share handlers run on the caller's scope: they
 * get thumbnail bytes through getImageCache on the IO dispatcher, call the share function on Main,
 * and dismiss the dialog only when that call returns true.
 */
package com.baidu.netdisk.videofeed.detail.ui

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.share.copyLink
import com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.share.shareToQq
import com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.share.shareToQqZone
import com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.share.shareToWeChatSession
import com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.share.shareToWeChatTimeline
import com.baidu.netdisk.business.extension.dismissDialog
import com.baidu.netdisk.ui.view.layout.UIConstraintLayout
import com.baidu.netdisk.utils.imagequality.BitmapUtils
import com.baidu.netdisk.videofeed.R
import com.baidu.netdisk.videofeed.detail.data.model.ShareInfoItem
import com.baidu.netdisk.videofeed.detail.data.model.VideoDetailEntity
import com.baidu.netdisk.videofeed.detail.player.util.getTopActivity
import com.baidu.netdisk.videofeed.detail.statistics.buildVideoJson
import com.baidu.netdisk.videofeed.detail.statistics.reportEvent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 分享弹框
 */
class ShareVideoDialog(context: Context, private val scope: CoroutineScope) :
    BottomSheetDialog(context, R.style.BaiduNetDiskBottomSheepDialogTheme) {

    /**
     * Set by show(entity) before the sheet appears; while it is null, share is null, so every
     * handler and click report does nothing.
     */
    private var videoDetailEntity: VideoDetailEntity? = null

    /**
     * Compressed thumbnail filled by the first getImageCache call that reaches the loader; it is
     * never cleared, so later calls reuse it for the dialog's lifetime.
     */
    private var imageCache: ByteArray? = null

    /**
     * Views and listeners are set up at construction, so cl_root already exists when onStart looks
     * it up.
     */
    init {
        initView()
    }

    /**
     * Read on each access, so it always reflects the entity from the latest show() call.
     */
    private val share: ShareInfoItem?
        get() = videoDetailEntity?.shareInfo

    /**
     * Returns null for a null or blank url without touching the cache. Otherwise it returns the
     * cached bytes, whatever url they came from. On a miss it loads a 50 by 50 bitmap
     * synchronously, passes it with true and 50 to BitmapUtils.compressToByteArray, and stores the
     * result.
     */
    suspend fun getImageCache(url: String?): ByteArray? {
        val imageUrl = url
        if (imageUrl == null || imageUrl.isBlank()) {
            return null
        }
        var imageData = imageCache
        if (imageData != null) {
            return imageData
        }

        imageData = withContext(Dispatchers.IO) {
            val bytes = BitmapUtils.compressToByteArray(
                ImageLoader.getInstance().loadBitmapSync(imageUrl, 50, 50),
                true,
                50
            )
            // Stored inside the IO block, so the cache is already filled when the caller resumes.
            imageCache = bytes
            bytes
        }
        return imageData
    }

    private fun initView() {
        setContentView(R.layout.dialog_share_video)
        // The !! means the layout must contain every one of these ids, or construction throws.
        findViewById<ImageView>(R.id.iv_cancel)!!.setOnClickListener(CancelClickListener(this))
        findViewById<TextView>(R.id.tv_wechat)!!.setOnClickListener(WeChatClickListener(this))
        findViewById<TextView>(R.id.tv_qq)!!.setOnClickListener(QqClickListener(this))
        findViewById<TextView>(R.id.tv_wechat_quan)!!.setOnClickListener(WeChatQuanClickListener(this))
        findViewById<TextView>(R.id.tv_qq_zone)!!.setOnClickListener(QqZoneClickListener(this))
        findViewById<TextView>(R.id.tv_copy_link)!!.setOnClickListener(CopyLinkClickListener(this))
    }

    /**
     * Loads the image off the main thread first, because getImageCache switches to IO and
     * suspends.
     */
    private fun onClickWeChat() {
        share?.let { share ->
            scope.launch {
                val image = getImageCache(share.image)
                // The share call runs on Main, and the dialog stays open on failure so the user
                // can pick again.
                withContext(Dispatchers.Main) {
                    val success = shareToWeChatSession(
                        context,
                        share.url ?: "",
                        share.title ?: "",
                        share.summary ?: "",
                        image
                    )

                    if (success) {
                        this@ShareVideoDialog.dismissDialog()
                    }
                }
            }
        }
    }

    private fun onClickQq() {
        share?.let { share ->
            scope.launch {
                val image = getImageCache(share.image)
                withContext(Dispatchers.Main) {
                    // The QQ variants need the top activity rather than the dialog context; with
                    // no top activity nothing is shared and the dialog stays open. Arguments here
                    // go summary, url, title, unlike the WeChat order of url, title, summary.
                    getTopActivity()?.let { topActivity ->
                        val success = shareToQq(
                            topActivity,
                            share.summary ?: "",
                            share.url ?: "",
                            share.title ?: "",
                            image
                        )
                        if (success) {
                            this@ShareVideoDialog.dismissDialog()
                        }
                    }
                }
            }
        }
    }

    private fun onClickWeChatQuan() {
        share?.let { share ->
            scope.launch {
                val image = getImageCache(share.image)
                withContext(Dispatchers.Main) {
                    // Same flow as the WeChat session share, but it targets the timeline.
                    val success = shareToWeChatTimeline(
                        context,
                        share.url ?: "",
                        share.title ?: "",
                        share.summary ?: "",
                        image
                    )
                    if (success) {
                        this@ShareVideoDialog.dismissDialog()
                    }
                }
            }
        }
    }


    private fun onClickQqZone() {
        share?.let { share ->
            scope.launch {
                val image = getImageCache(share.image)

                withContext(Dispatchers.Main) {
                    // Same as the QQ path: it needs a top activity and dismisses only on success.
                    getTopActivity()?.let { topActivity ->
                        val success = shareToQqZone(
                            topActivity,
                            share.summary ?: "",
                            share.url ?: "",
                            share.title ?: "",
                            image
                        )
                        if (success) {
                            this@ShareVideoDialog.dismissDialog()
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs synchronously with no image. It acts only when a url exists, and it dismisses right
     * after copyLink without checking a result.
     */
    private fun onClickCopyLink() {
        context.let { activity ->
            share?.url?.let { url ->
                copyLink(activity, url)
                dismissDialog()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The parent of cl_root is the sheet container that BottomSheetBehavior is attached to.
        val bottomSheet =
            findViewById<UIConstraintLayout>(R.id.cl_root)?.parent as? ViewGroup
        // Forced to expanded so the whole menu shows without a drag; the !! throws if cl_root is
        // missing or its parent is not a ViewGroup.
        BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * The entity is stored before show() so listeners and handlers see it; the bar flags are
     * applied after the dialog is shown.
     */
    fun show(videoDetailEntity: VideoDetailEntity) {
        this.videoDetailEntity = videoDetailEntity

        show()

        hideStatusBar()

        reportEvent(
            "display",
            "share_menu",
            buildVideoJson(
                vid = videoDetailEntity.vid,
                name = videoDetailEntity.title ?: "",
            )
        )
    }

    /**
     * Orientation comes from the dialog context's configuration. The flags go on the decor view of
     * the top activity's parent, so nothing changes unless that activity has a parent activity.
     */
    private fun hideStatusBar() {
        // 横屏时隐藏状态栏和 ActionBar
        val resources: Resources = context.resources
        val isLandscape = resources.configuration.orientation ==
                Configuration.ORIENTATION_LANDSCAPE
        if (isLandscape) {
            // 隐藏状态栏
            getTopActivity()?.let {
                it.parent?.window?.decorView?.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_IMMERSIVE
            }

            // 隐藏 ActionBar
            this.actionBar?.hide()
        }
    }


    /**
     * Nested listener classes that hold the dialog explicitly, which lets them reach its private
     * handlers and entity.
     */
    class CancelClickListener(private val dialog: ShareVideoDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismissDialog()
        }
    }

    class WeChatClickListener(private val dialog: ShareVideoDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            // The click is reported right after the handler starts, whether or not the
            // asynchronous share later succeeds.
            dialog.onClickWeChat()
            dialog.videoDetailEntity?.let {
                reportEvent(
                    "clk",
                    "share_menu_weixin",
                    buildVideoJson(vid = it.vid, name = it.title ?: "")
                )
            }
        }
    }

    class QqClickListener(private val dialog: ShareVideoDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Reported even when no top activity exists and nothing is shared.
            dialog.onClickQq()
            dialog.videoDetailEntity?.let {
                reportEvent(
                    "clk",
                    "share_menu_qq",
                    buildVideoJson(vid = it.vid, name = it.title ?: "")
                )
            }
        }
    }

    class WeChatQuanClickListener(private val dialog: ShareVideoDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Same pattern as the WeChat listener, with the timeline event name.
            dialog.onClickWeChatQuan()
            dialog.videoDetailEntity?.let {
                reportEvent(
                    "clk",
                    "share_menu_pengyouquan",
                    buildVideoJson(vid = it.vid, name = it.title ?: "")
                )
            }
        }
    }


    class QqZoneClickListener(private val dialog: ShareVideoDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Same pattern as the QQ listener, with the QQ Zone event name.
            dialog.onClickQqZone()
            dialog.videoDetailEntity?.let {
                reportEvent(
                    "clk",
                    "share_menu_qqzone",
                    buildVideoJson(vid = it.vid, name = it.title ?: "")
                )
            }
        }
    }

    class CopyLinkClickListener(private val dialog: ShareVideoDialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Reported whenever an entity is set, even if it has no url and nothing was copied.
            dialog.onClickCopyLink()
            dialog.videoDetailEntity?.let {
                reportEvent(
                    "clk",
                    "share_menu_copy",
                    buildVideoJson(vid = it.vid, name = it.title ?: "")
                )
            }
        }
    }

}
