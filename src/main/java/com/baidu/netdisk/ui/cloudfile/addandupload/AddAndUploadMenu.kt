/*
 * Builds the entries of an add-and-upload grid menu and the click handling behind each entry,
 * using the integer sourceFrom to decide which entries appear and which statistics events are
 * logged. A caller passes a list to fillItemsForSource or fillItemsForLayout; that method stores
 * it in items and chains private add methods that each append one UploadGridItem bound to a
 * listener holding this menu. Most listeners log events, stop early with a toast when external
 * storage is not mounted, and then either store a result on the activity or open another screen
 * before finishing the activity. The upload listeners share setFilterResult, which packs curDir
 * and a FilterType ordinal into a result intent.
 */
package com.baidu.netdisk.ui.cloudfile.addandupload

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.baidu.netdisk.R
import com.baidu.netdisk.account.AccountPrivilegeManager
import com.baidu.netdisk.account.model.ConfigUpload
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.config.PersonalConfig
import com.baidu.netdisk.localfile.utility.FilterType
import com.baidu.netdisk.main.caller.LocalFileCaller
import com.baidu.netdisk.router.RouteNavigator
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.cloudfile.ICreateFolderHelper
import com.baidu.netdisk.ui.businessplatform.guide.BusinessGuideViewModel
import com.baidu.netdisk.ui.businessplatform.guide.action.VipGuideAction
import com.baidu.netdisk.ui.businessplatform.guide.GuideData
import com.baidu.netdisk.ui.widget.EditLoadingDialog
import com.baidu.netdisk.util.ToastHelper
import com.baidu.netdisk.utils.StorageUtil

/**
 * Holds the host activity, the source code, the current cloud directory and the folder-creation
 * helper, all read by the nested listeners through their menu reference when an entry is clicked.
 */
class AddAndUploadMenu(
        val activity: FragmentActivity,
        private val sourceFrom: Int,
        private val curDir: CloudFile,
        private val createUploadHelper: ICreateFolderHelper) {
    /**
     * Target list of the add methods. Each fill call replaces it with the caller's list, so items
     * and the returned list are the same object, and entries are appended after anything already
     * in it.
     */
    var items: MutableList<UploadGridItem> = ArrayList()

    /**
     * Appends the extra entries for the current source and returns the same list. Example:
     * sourceFrom 3 appends scan, share and note in that order; 2 appends scan and new folder; 4 to
     * 7 append nothing; 1 or any other unlisted value appends all four.
     */
    fun fillItemsForSource(list: MutableList<UploadGridItem>): MutableList<UploadGridItem> {
        this@AddAndUploadMenu.items = list
        when (sourceFrom) {
            2 -> addScanQrItem().addNewFolderItem()
            3 -> addScanQrItem().addShareItem().addNoteItem()
            // these sources get no extra entries
            4,
            5,
            6,
            7 -> {
            }
            else -> addScanQrItem().addNewFolderItem().addShareItem().addNoteItem()
        }
        return list
    }

    /**
     * Appends the upload entries for the current source and returns the same list. Example: 4 or 6
     * gives cloud photo/video, photo and video; 5 and 7 give the same seven entries starting with
     * the netdisk file picker; unlisted values such as 1 or 2 give photo, video, document, audio,
     * other file and new folder, with document placed before audio.
     */
    fun fillItemsForLayout(list: MutableList<UploadGridItem>): MutableList<UploadGridItem> {
        this@AddAndUploadMenu.items = list
        when (sourceFrom) {
            3 ->
                addPhotoItem().addVideoItem()
            4,
            6 ->
                addCloudPhotoVideoItem().addPhotoItem().addVideoItem()
            5 ->
                addSelectNetdiskFileItem().addPhotoItem().addVideoItem()
                        .addAudioItem().addDocumentItem().addOtherFileItem().addNewFolderItem()
            7 ->
                addSelectNetdiskFileItem().addPhotoItem().addVideoItem()
                        .addAudioItem().addDocumentItem().addOtherFileItem().addNewFolderItem()
            else ->
                addPhotoItem().addVideoItem().addDocumentItem()
                        .addAudioItem().addOtherFileItem().addNewFolderItem()
        }
        return list
    }

    /**
     * Each add method appends one item and returns this so calls can be chained. The listener
     * receives this menu so it can read its fields at click time.
     */
    private fun addScanQrItem(): AddAndUploadMenu {
        items.add(UploadGridItem(R.drawable.file_add_btn_scan,
                R.string.scan_qr_login, false, ScanQrClickListener(this)))
        return this
    }

    private fun addNewFolderItem(): AddAndUploadMenu {
        items.add(UploadGridItem(R.drawable.file_add_btn_folder,
                R.string.new_folder, false, NewFolderClickListener(this)))
        return this
    }

    private fun addShareItem(): AddAndUploadMenu {
        items.add(UploadGridItem(R.drawable.ic_share_group_copy,
                R.string.add_to_share, false, ShareClickListener(this)))
        return this
    }

    private fun addNoteItem(): AddAndUploadMenu {
        items.add(UploadGridItem(R.drawable.file_add_btn_note,
                R.string.home_entry_new_note, false, NoteClickListener(this)))
        return this
    }

    private fun addSelectNetdiskFileItem(): AddAndUploadMenu {
        items.add(UploadGridItem(R.drawable.file_add_btn_skydrive,
                R.string.select_netdisk_file, false, SelectNetdiskFileClickListener(this)))
        return this
    }

    private fun addCloudPhotoVideoItem(): AddAndUploadMenu {
        items.add(UploadGridItem(R.drawable.file_add_btn_skydrive,
                R.string.netdisk_photo_video, false, CloudPhotoVideoClickListener(this)))
        return this
    }

    private fun addPhotoItem(): AddAndUploadMenu {
        items.add(UploadGridItem(R.drawable.file_add_btn_photo,
                R.string.upload_button_photo, false, PhotoClickListener(this)))
        return this
    }

    /**
     * The third argument is the only one that varies between entries: it takes the isAnyVip result
     * at the moment the menu is filled, while every other entry passes false.
     */
    private fun addVideoItem(): AddAndUploadMenu {
        items.add(UploadGridItem(R.drawable.file_add_btn_video, R.string.upload_button_video,
                AccountPrivilegeManager.isAnyVip(), VideoClickListener(this)))
        return this
    }

    private fun addDocumentItem(): AddAndUploadMenu {
        items.add(UploadGridItem(R.drawable.file_add_btn_file,
                R.string.upload_button_file, false, DocumentClickListener(this)))
        return this
    }

    private fun addAudioItem(): AddAndUploadMenu {
        items.add(UploadGridItem(R.drawable.file_add_btn_music,
                R.string.upload_button_audio, false, AudioUploadClickListener(this)))
        return this
    }

    private fun addOtherFileItem(): AddAndUploadMenu {
        items.add(UploadGridItem(R.drawable.file_add_btn_other,
                R.string.upload_button_other, false, OtherFileClickListener(this)))
        return this
    }

    /**
     * Returns false and shows a toast when the external storage state is anything other than
     * mounted; callers return without further work in that case.
     */
    private fun isSdCardMounted(): Boolean {
        if (Environment.MEDIA_MOUNTED != StorageUtil.getExternalStorageState()) {
            ToastHelper.showResToast(activity, R.string.sd_inval)
            return false
        }
        return true
    }


    /**
     * Stores result code 13 on the activity with an intent targeting the upload file selection
     * activity. It does not finish the activity; each caller does that afterward, and the result
     * is then delivered to whatever started the activity.
     */
    private fun setFilterResult(type: FilterType) {
        val intent = Intent(activity, LocalFileCaller.getUploadFileSelectActivity())
        // The cast requires curDir to be Parcelable at run time; otherwise it throws a
        // ClassCastException. The filter type travels as its ordinal int rather than as the enum
        // itself.
        intent.putExtra("com.baidu.netdisk.FROM_UPLOAD_PATH", curDir as Parcelable)
        intent.putExtra("com.baidu.netdisk.FITER_TYPE", type.ordinal)
        activity.setResult(13, intent)
    }

    /**
     * Logs a scan event whose name depends on sourceFrom being 1, 2 or any other value, plus a UBC
     * click event, then finishes the activity without setting a result.
     */
    class ScanQrClickListener(private val menu: AddAndUploadMenu) : View.OnClickListener {
        override fun onClick(view: View) {
            when (menu.sourceFrom) {
                1 ->
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("home_page_entry_qr_scan_count")
                2 ->
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("safe_box_entry_qr_scan_count")
                else ->
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("filelist_page_entry_qr_scan_count")
            }
            UBCStatistics.onEventStatistics("2146", "index", "", "", "add_clk_sc", null)
            menu.activity.finish()
        }
    }

    class NewFolderClickListener(private val menu: AddAndUploadMenu) : View.OnClickListener {
        override fun onClick(view: View) {
            // Opens the folder-name dialog through the helper, in NORMAL form for source 2 and
            // CHECKBOX form for all other sources. Unlike most entries, this one does not finish
            // the activity.
            menu.createUploadHelper.showLoadingDialog(
                    if (menu.sourceFrom == 2)
                        EditLoadingDialog.Type.NORMAL else EditLoadingDialog.Type.CHECKBOX)
            when (menu.sourceFrom) {
                1 ->
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("home_page_entry_new_folder_count")
                2 ->
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("safe_box_entry_new_folder_count")
                else ->
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("filelist_page_entry_new_folder_count")
            }
            UBCStatistics.onEventStatistics("2146", "index", "", "", "add_clk_folder", null)
        }
    }

    class ShareClickListener(private val menu: AddAndUploadMenu) : View.OnClickListener {
        override fun onClick(view: View) {
            // The click event is logged before the storage check, so it is counted even when
            // storage is unmounted.
            UBCStatistics.onEventStatistics("2146", "index", "", "", "add_clk_share", null)
            if (!menu.isSdCardMounted()) {
                return
            }
            // A persisted counter that defaults to 0 limits navigation. Clicks one to three open
            // the share entry route, raise the counter and finish. From the fourth click on, with
            // the stored value at 3, only the 2069 event is logged and the menu stays open.
            val clickTimes: Int = PersonalConfig.getInstance()
                    .getInt("key_click_create_share_count", 0)
            if (clickTimes < 3) {
                RouteNavigator.openUrl(Uri.parse(
                        "bdnetdisk://router/netdisk/native/CreateShareEntryActivity").buildUpon().toString())
                PersonalConfig.getInstance().putInt("key_click_create_share_count",
                        clickTimes + 1)
                UBCStatistics.onEventStatistics("2069", "share", "", "", "", "")
                menu.activity.finish()
            } else {
                UBCStatistics.onEventStatistics("2069", "share", "", "", "", "")
            }

        }
    }

    /**
     * Logs the UBC click first, then after the storage check logs the note event and finishes
     * without setting a result.
     */
    class NoteClickListener(private val menu: AddAndUploadMenu) : View.OnClickListener {
        override fun onClick(view: View) {
            UBCStatistics.onEventStatistics("2146", "index", "", "", "add_clk_note", null)
            if (!menu.isSdCardMounted()) {
                return
            }
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("create_note_from_home_entry")
            menu.activity.finish()
        }

    }

    /**
     * 上传文件
     */
    class DocumentClickListener(private val menu: AddAndUploadMenu) : View.OnClickListener  {
        /**
         * Sets the document filter result before logging, then finishes. Unlike the other file
         * entries, it performs no storage check.
         */
        override fun onClick(view: View) {
            menu.setFilterResult(FilterType.EDocument)
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("home_page_entry_upload_doc_count")
            UBCStatistics.onEventStatistics("2146", "index", "", "", "add_clk_doc", null)
            menu.activity.finish()
        }

    }

    /**
     * When storage is mounted, finishes with RESULT_CANCELED and an intent carrying an empty
     * Bundle under extra_bundle.
     */
    class SelectNetdiskFileClickListener(private val menu: AddAndUploadMenu) : View.OnClickListener {
        override fun onClick(view: View) {
            if (!menu.isSdCardMounted()) {
                return
            }
            val result = Bundle()
            menu.activity.setResult(Activity.RESULT_CANCELED,
                    Intent().putExtra("extra_bundle", result))
            menu.activity.finish()
        }
    }


    /**
     * When storage is mounted, logs the cloud upload event and finishes without setting a result.
     */
    class CloudPhotoVideoClickListener(private val menu: AddAndUploadMenu) : View.OnClickListener {
        override fun onClick(view: View) {
            if (!menu.isSdCardMounted()) {
                return
            }
            val result = Bundle()
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("ubc_click_photo_uploadpage_clould")
            menu.activity.finish()
        }
    }

    /**
     * Follows the same order as the other upload entries: click event, storage check, result with
     * the all-files filter, then finish.
     */
    class OtherFileClickListener(private val menu: AddAndUploadMenu) : View.OnClickListener  {
        override fun onClick(view: View) {
            UBCStatistics.onEventStatistics("2146", "index", "", "", "add_clk_oth", null)
            if (!menu.isSdCardMounted()) {
                return
            }
            menu.setFilterResult(FilterType.EAllFiles)
            menu.activity.finish()
        }
    }

    /**
     * Sets result code 13 with the intent returned by the bucket upload helper for curDir instead
     * of calling setFilterResult. The source-specific event is logged after the result is stored
     * and before finishing.
     */
    class PhotoClickListener(private val menu: AddAndUploadMenu) : View.OnClickListener {
        override fun onClick(view: View) {
            UBCStatistics.onEventStatistics("2146", "index", "", "", "add_clk_photo", null)
            if (!menu.isSdCardMounted()){
                return
            }
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("manual_entry_upload_photo")
            val intent = LocalFileCaller.getBucketActivity2ActivityForUpload(
                    menu.activity, menu.curDir)
            menu.activity.setResult(13, intent)
            when (menu.sourceFrom) {
                1 ->
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("home_page_entry_upload_photo_count")
                2 ->
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("safe_box_entry_upload_photo_count")
                else ->
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("filelist_page_entry_upload_photo_count")
            }
            menu.activity.finish()
        }

    }

    /**
     * Reads the upload privilege at click time, independent of the VIP flag captured when the item
     * was added.
     */
    class VideoClickListener(private val menu: AddAndUploadMenu) : View.OnClickListener {
        override fun onClick(view: View) {
            UBCStatistics.onEventStatistics("2146", "index", "", "", "add_clk_video", null)
            if (!menu.isSdCardMounted()){
                return
            }
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("manual_entry_upload_video")
            val permission = AccountPrivilegeManager.getPrivilegeValue(
                    "upload") as ConfigUpload
            // When video upload is allowed, sets the video filter result, logs by source and
            // finishes. Otherwise the activity stays open and a business guide is shown on top of
            // it.
            if (permission.video) {
                menu.setFilterResult(FilterType.EVideo)
                when (menu.sourceFrom) {
                    1 ->
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("home_page_entry_upload_video_count")
                    2 ->
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("safe_box_entry_upload_video_count")
                    else ->
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("filelist_page_entry_upload_video_count")
                }
                menu.activity.finish()
            } else {
                val guide = GuideData(
                        6,
                        R.drawable.ic_video_backup,
                        GuideData.fromPair("action", 3)
                )
                guide.badgeCount = 3
                // The view model is obtained through the activity as owner, so repeated clicks
                // within the same activity reuse one instance.
                val guideModel = ViewModelProvider(menu.activity)
                        .get(BusinessGuideViewModel::class.java)
                guideModel.showBusinessGuide(
                        menu.activity,
                        guide,
                        VipGuideAction(
                                8,
                                null,
                                3.toString()
                        )
                )
            }
        }

    }

    /**
     * After the click event and storage check, applies the audio filter result and finishes the
     * activity.
     */
    class AudioUploadClickListener(private val menu: AddAndUploadMenu) : View.OnClickListener  {
        override fun onClick(view: View) {
            UBCStatistics.onEventStatistics("2146", "index", "", "", "add_clk_audio", null)
            if (!menu.isSdCardMounted()) {
                return
            }
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("manual_entry_upload_video")
            menu.setFilterResult(FilterType.EAudio)
            menu.activity.finish()
        }
    }
}
