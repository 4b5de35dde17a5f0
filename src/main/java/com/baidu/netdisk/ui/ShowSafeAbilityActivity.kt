/*
 * Shows a safety explanation image that comes either from a PNG cached in internal storage or from
 * a URL given by server config, and keeps that cache current. initView builds the cache path
 * first, then reads info, which picks the source and sets mNeedDownload. loadImage hands that
 * source to Glide. A successful load shows the bitmap and, if a download was flagged,
 * downloadBitmap writes it to disk and stores the config version. A failed load shows an empty
 * view whose refresh button runs EmptyRefreshListener, which repeats the info-then-load sequence.
 */
package com.baidu.netdisk.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.R
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.base.storage.config.SafeAbilityConfig
import com.baidu.netdisk.base.utils.ConfigHelper
import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.utils.path.FileUtils2
import com.baidu.netdisk.utils.storage.DeviceStorageUtils
import com.baidu.netdisk.ui.widget.EmptyView
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener
import com.bralatec.glide.Glide
import com.bralatec.glide.request.target.SimpleTarget
import com.bralatec.glide.request.transition.Transition
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * 安全能力介绍界面
 */
class ShowSafeAbilityActivity : BaseActivity(), ICommonTitleBarClickListener {

    private lateinit var mEmptyView: EmptyView
    private var mConfig: SafeAbilityConfig? = null
    private lateinit var mImageContentView: ImageView

    /**
     * Written by the info getter and read when a load succeeds; true means the shown bitmap must
     * be written to the cache.
     */
    private var mNeedDownload = false
    /**
     * These stay empty until initView fills them, so reading info earlier falls back to an empty
     * local path.
     */
    private var localImageDir: String? = ""
    private var localImageName: String? = "safety_ability.png"
    private var localImageFile: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // 去掉标题栏
        requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        // Window features must be requested before any content is added, so the request comes
        // ahead of super.onCreate.
        super.onCreate(savedInstanceState)
        // A title bar is created here only when none exists yet; either way it gets this activity
        // as its click listener.
        if (mTitleBar == null) {
            mTitleBar = CommonTitleBar(this)
        }
        mTitleBar.setMiddleTitle("安全说明")
        mTitleBar.setBackLayoutVisible(true)

        mTitleBar.setTopTitleBarClickListener(this)
    }

    override fun initView() {
        // Built before info is read, because info returns localImageFile as its fallback; cache
        // path C gives C/safety/safety_ability.png.
        localImageDir = DeviceStorageUtils.getInternalCachePath(applicationContext) + "/safety/"
        localImageFile = localImageDir + localImageName

        mEmptyView = findViewById<View>(R.id.empty_view) as EmptyView
        mEmptyView.setRefreshListener(EmptyRefreshListener(this))
        mImageContentView = findViewById<View>(R.id.image_content) as ImageView
        val url: String? = info
        loadImage(url)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_show_safe_ability
    }


    override fun onRightButtonClicked(view: View?) {}

    override fun onBackButtonClicked() {
        finish()
    }

    val info: String?
        get() {
            // Each read rebuilds the config, so a retry sees the current server value.
            mConfig = SafeAbilityConfig(ServerConfigKey.getKey(ServerConfigKey.ConfigType.SHOW_SAFE_ABILITY))
            // Three outcomes: an empty config URL gives the local path with no download; a version
            // needing update or a missing file gives the remote URL with download; otherwise the
            // local path with no download.
            var url: String? = localImageFile
            //地址为空使用本地地址
            if (TextUtils.isEmpty(mConfig!!.url)) {
                mNeedDownload = false
                return url
            }
            // 版本有更新或本地图片不存在时使用远程地址
            if (ConfigHelper.needsUpdate("key_show_safe_ability_img_local_version", mConfig!!.version)
                || !FileUtils2.isFileExistsByPath(localImageFile)) {
                mNeedDownload = true
                url = mConfig!!.url
            }
            return url
        }

    /**
     * The url may be a local file path or a remote address; Glide loads either one as a bitmap.
     */
    fun loadImage(url: String?) {
        KernelLog.d("ShowSafeAbilityActivity", "ShowSafeAbilityActivity---loadImage")
        Glide.with(this)
            .asBitmap()
            .load(url)
            .into(object : SimpleTarget<Bitmap>() {

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    setEmptyView(true)
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    mImageContentView.setImageBitmap(resource);
                    setEmptyView(false);
                    //需要将图片保存到本地
                    if (mNeedDownload) {
                        downloadBitmap(resource)
                    }
                }
            })
    }

    /**
     * Only one of the two views is visible at a time; the refresh button is shown only with the
     * empty view.
     */
    private fun setEmptyView(show: Boolean) {
       if(!show){
           mEmptyView.visibility = View.GONE
           mImageContentView.visibility = View.VISIBLE
       }else{
           mImageContentView.visibility = View.GONE
           mEmptyView.visibility = View.VISIBLE
            mEmptyView.setRefreshVisibility(View.VISIBLE)
       }
    }

    /**
     * Re-encodes the bitmap already loaded as a PNG at full quality, so nothing is fetched a
     * second time.
     */
    fun downloadBitmap(bitmap: Bitmap) {
        var file: File
        var fos: FileOutputStream
        try {
            file = File(localImageDir!!)
            if (!file.exists()) {
                file.mkdirs()
            }
            file = File(localImageDir, localImageName)
            fos = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
            fos.close()
            // The version is stored only after the file write succeeds; a failed write leaves the
            // old version, so the next info read can choose the remote URL again.
            val version = mConfig?.version
            if (version != null) {
                PersonalConfig.getInstance()
                    .putString("key_show_safe_ability_img_local_version", version)
                PersonalConfig.getInstance().commit()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    companion object {

        fun start(
            context: Context
        ) {
            val intent = Intent()
            intent.setClass(context, ShowSafeAbilityActivity::class.java)
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
