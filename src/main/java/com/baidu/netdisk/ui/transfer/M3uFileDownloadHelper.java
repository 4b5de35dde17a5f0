/*
 * Shows a two-row dialog that lets the user download video in either smooth or original quality,
 * then forwards the choice to one of four callbacks. Each constructor fills the fields for one
 * source (pcs files and folders, one dlink file, share-link files, or cloud P2P files) and fixes
 * downloadType, which every later branch switches on. showDownloadDialog builds the dialog with
 * listeners that call back into the helper through the static accessors. OK leads to
 * handleDownloadChoice, while cancel notifies the callback directly. The collect methods add up
 * the sizes of the video files in the selection into totalSize and report whether any were found.
 */
package com.baidu.netdisk.ui.transfer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.storage.config.StorageSettings;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.db.cursor.CreatorCursorWrapper;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.permission.presenter.PermissionPresenter;
import com.baidu.netdisk.utils.storage.DeviceStorageUtils;
import com.baidu.netdisk.utils.storage.StorageHelper;

import java.util.ArrayList;
import java.util.List;

public class M3uFileDownloadHelper {
    public static final String TAG = "M3uFileDownloadHelpter";
    /**
     * Index of the original-quality row in QualityAdapter; row 0 is smooth quality.
     */
    public static final int QUALITY_ORIGINAL = 1;
    public static final int TYPE_PCS = 0;
    public static final int TYPE_DLINK = 1;
    public static final int TYPE_WAP = 2;
    /**
     * Has the same value as TYPE_WAP, so a comparison against either matches helpers built by the
     * share-link constructor.
     */
    public static final int TYPE_WAP_ALT = 2;
    public static final int TYPE_CLOUD_P2P = 3;
    /**
     * Each constructor sets only the callback for its own type and leaves the others null, which
     * is why every call site checks for null first.
     */
    public IM3u8DlinkFileDownloadDialogCallback dlinkCallback;  // dlink文件下载回调
    public IM3u8PcsFileDownloadDialogCallback pcsCallback; // pcs文件下载回调
    public IM3u8WapFileDownloadDialogCallback wapCallback; // wap文件下载回调
    public IM3u8CloudP2pFileDownloadDialogCallback cloudP2pCallback; // CloudP2P文件下载回调
    /**
     * Created in buildAndShowDialog and null until then, including when the permission prompt ends
     * showDownloadDialog early.
     */
    public Dialog mDialog;
    public ArrayList<CloudFile> pcsFiles; // pcs所选文件列表
    public ArrayList<CloudFile> pcsFolders; // pcs所选文件夹列表
    /**
     * Appended to by collectPcsVideos; its size is the count sent with the video statistics
     * events.
     */
    public ArrayList<CloudFile> pcsVideoFiles; // pcs视频文件列表
    public String remotePath;
    public String name;
    public long size;
    public String fileHash;
    public String uk; // dlink和wap文件下载使用
    public String dlinkUrl;
    public String fid;
    public String shareId; // dlink和wap文件下载使用
    public Object extraOne, extraTwo, extraThree, extraFour; // 原样传给回调的附加参数
    public ArrayList<CloudFile> wapFiles; // wap所选择文件列表
    public ArrayList<CloudFile> wapVideoFiles; // wap视频文件列表
    public ArrayList<CloudFile> cloudP2pFiles; // CloudP2P所选文件列表
    public long cloudP2pSourceId, cloudP2pTargetId;
    public long msgId;
    public int msgType;
    /**
     * For dlink this starts as the file size. Other types change it only through a collect method
     * that found a positive sum.
     */
    public long totalSize = 0;
    /**
     * Stays -1 only until a constructor runs, since each of the four constructors replaces it.
     */
    public int downloadType = -1;
    /**
     * Set in showDownloadDialog and read by QualityAdapter.getView through the outer instance.
     */
    public LayoutInflater mInflater;

    /**
     * Static accessors that let the separate listener classes reach the helper's state and the
     * private handleDownloadChoice.
     */
    public static int getDownloadType(M3uFileDownloadHelper helper) {
        return helper.downloadType;
    }

    public static void dispatchDownloadChoice(M3uFileDownloadHelper helper, int option) {
        helper.handleDownloadChoice(option);
    }

    public static IM3u8DlinkFileDownloadDialogCallback getDlinkCallback(M3uFileDownloadHelper helper) {
        return helper.dlinkCallback;
    }

    public static IM3u8WapFileDownloadDialogCallback getWapCallback(M3uFileDownloadHelper helper) {
        return helper.wapCallback;
    }

    public static IM3u8CloudP2pFileDownloadDialogCallback getCloudP2pCallback(M3uFileDownloadHelper helper) {
        return helper.cloudP2pCallback;
    }

    public static IM3u8PcsFileDownloadDialogCallback getPcsCallback(M3uFileDownloadHelper helper) {
        return helper.pcsCallback;
    }

    public static Dialog getDialog(M3uFileDownloadHelper helper) {
        return helper.mDialog;
    }

    public static LayoutInflater getInflater(M3uFileDownloadHelper helper) {
        return helper.mInflater;
    }

    // CloudP2P文件下载
    public M3uFileDownloadHelper(IM3u8CloudP2pFileDownloadDialogCallback callback, ArrayList<CloudFile> files,
                                 long sourceId, long targetId, long msgId, int msgType) {
        // Leaves totalSize at 0 and both video lists null; collectCloudP2pVideos is what can set
        // the total.
        this.cloudP2pCallback = callback;
        this.cloudP2pFiles = files;
        this.cloudP2pSourceId = sourceId;
        this.cloudP2pTargetId = targetId;
        this.msgId = msgId;
        this.msgType = msgType;
        this.downloadType = TYPE_CLOUD_P2P;
    }

    public long getTotalSize() {
        return totalSize;
    }

    private void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * dlink文件下载Helper
     */
    public M3uFileDownloadHelper(IM3u8DlinkFileDownloadDialogCallback callback, String remotePath, String name, long size,
                                 String fileHash, String uk, String dlinkUrl, String fid, String shareId,
                                 Object extraOne, Object extraTwo, Object extraThree, Object extraFour) {
        // totalSize is seeded with the single file's size, so this type reports a size without any
        // collect step.
        this.dlinkCallback = callback;
        this.remotePath = remotePath;
        this.name = name;
        this.size = size;
        this.fileHash = fileHash;
        this.uk = uk;
        this.dlinkUrl = dlinkUrl;
        this.fid = fid;
        this.shareId = shareId;
        this.extraOne = extraOne;
        this.extraTwo = extraTwo;
        this.extraThree = extraThree;
        this.extraFour = extraFour;
        this.totalSize = size;
        this.downloadType = TYPE_DLINK;
    }

    /**
     * pcs文件及文件夹下载Helper
     */
    public M3uFileDownloadHelper(IM3u8PcsFileDownloadDialogCallback callback, ArrayList<CloudFile> files, ArrayList<CloudFile> dirs,
                                 Object extraOne, Object extraTwo, Object extraThree, Object extraFour) {
        // pcsVideoFiles starts empty here so that collectPcsVideos can append to it.
        this.pcsCallback = callback;
        this.pcsFiles = files;
        this.pcsFolders = dirs;
        this.extraOne = extraOne;
        this.extraTwo = extraTwo;
        this.extraThree = extraThree;
        this.extraFour = extraFour;
        this.downloadType = TYPE_PCS;
        this.pcsVideoFiles = new ArrayList<CloudFile>();
    }

    /**
     * 分享链接文件选择下载
     */
    public M3uFileDownloadHelper(IM3u8WapFileDownloadDialogCallback callback, ArrayList<CloudFile> files, String shareId, String uk) {
        // Stored as TYPE_WAP_ALT, which equals TYPE_WAP, so both names select this branch.
        this.wapCallback = callback;
        this.wapFiles = files;
        this.shareId = shareId;
        this.uk = uk;
        this.downloadType = TYPE_WAP_ALT;
        this.wapVideoFiles = new ArrayList<CloudFile>();
    }

    /**
     * 显示下载对话框
     */
    public void showDownloadDialog(final Activity activity) {
        // The inflater is stored before the permission check so the adapter can inflate rows once
        // the dialog is built.
        mInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        PermissionPresenter presenter = new PermissionPresenter(activity);
        // When showPermissionDialog returns true, no dialog is built in this call and mDialog
        // keeps its previous value.
        if(presenter.showPermissionDialog(IPermission.DOWNLOAD_PERMISSIONS, 11)){
            return;
        }
        buildAndShowDialog(activity);
    }

    private void buildAndShowDialog(Activity activity) {
        // The same QualityAdapter is given to both the list item listener and the OK listener, so
        // the row the user taps is the row that gets confirmed.
        mDialog = new Dialog(activity, R.style.BaiduNetDiskDialogTheme);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.dialog_video_dowload_layout, null);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(false);
        Button cancelButton = (Button) mDialog.findViewById(R.id.dialog_button_cancel);
        cancelButton.setText(R.string.cancel);
        cancelButton.setOnClickListener(new CancelClickListener(this));
        TextView textTitle = (TextView) mDialog.findViewById(R.id.txt_confirmdialog_title);
        textTitle.setText(R.string.m3ufile_download_dialog_title);
        TextView textSdcard = (TextView) mDialog.findViewById(R.id.text_sdcard);
        // Shows the free space of the storage that holds the default download directory.
        textSdcard.setText(getSdcardLabel(activity));
        ListView listView = (ListView) mDialog.findViewById(R.id.list_content);
        QualityAdapter adapter = new QualityAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new QualityItemClickListener(this, adapter));
        Button confirmButton = (Button) mDialog.findViewById(R.id.dialog_button_ok);
        confirmButton.setOnClickListener(new ConfirmClickListener(this, adapter));
        // Skipped for a finishing activity, whose window can no longer host a dialog. mDialog is
        // still assigned in that case.
        if (activity != null && !activity.isFinishing()) {
            mDialog.show();
        }
    }

    /**
     * Closes the dialog first. Option 0 goes to the callbacks' Requested methods (smooth quality)
     * and option 1 to their Confirmed methods (original quality), each passed the arguments its
     * constructor stored. Any other option reaches no callback but still logs DOWNLOAD_VIDEO
     * below.
     */
    private void handleDownloadChoice(final int option) {
        mDialog.dismiss();
        if (option == 0) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("DOWNLOAD_SMOOTH_CLICK");
            // As in the cancel listener, any type that is not dlink, wap or cloud P2P goes to the
            // pcs callback.
            if (downloadType == TYPE_DLINK) {
                if (null != dlinkCallback) {
                    dlinkCallback.onDlinkDownloadRequested(remotePath, name, size, fileHash, uk, dlinkUrl, fid, shareId, extraOne, extraTwo, extraThree, extraFour);
                }
            } else if (downloadType == TYPE_WAP_ALT) {
                if (null != wapCallback) {
                    wapCallback.onWapDownloadRequested(wapFiles, shareId, uk);
                }
            } else if (downloadType == TYPE_CLOUD_P2P) {
                if (null != cloudP2pCallback) {
                    cloudP2pCallback.onCloudDownloadRequested(cloudP2pFiles, cloudP2pSourceId, cloudP2pTargetId, msgId, msgType);
                }
            } else {
                if (null != pcsCallback) {
                    pcsCallback.onPcsDownloadRequested(pcsFiles, pcsFolders, extraOne, extraTwo, extraThree, extraFour);
                }
            }
        } else if (option == QUALITY_ORIGINAL) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("DOWNLOAD_ORIGINAL_CLICK");
            if (downloadType == TYPE_DLINK) {
                if (null != dlinkCallback) {
                    dlinkCallback.onDlinkDownloadConfirmed(remotePath, name, size, fileHash, uk, dlinkUrl, fid, shareId, extraOne, extraTwo, extraThree, extraFour);
                }
            } else if (downloadType == TYPE_WAP_ALT) {
                if (null != wapCallback) {
                    wapCallback.onWapDownloadConfirmed(wapFiles, shareId, uk);
                }
            } else if (downloadType == TYPE_CLOUD_P2P) {
                if (null != cloudP2pCallback) {
                    cloudP2pCallback.onCloudDownloadConfirmed(cloudP2pFiles, cloudP2pSourceId, cloudP2pTargetId, msgId, msgType);
                }
            } else {
                if (null != pcsCallback) {
                    pcsCallback.onPcsDownloadConfirmed(pcsFiles, pcsFolders, extraOne, extraTwo, extraThree, extraFour);
                }
            }
            // Original-quality statistics. Dlink logs a plain event and wap logs how many wap
            // videos were found. Every other type logs the pcs video count, which is 0 when that
            // list is null, as for a cloud P2P helper whose constructor never creates it.
            if (downloadType == TYPE_DLINK) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("DOWNLOAD_ORIGINAL_VIDEO");
            } else if (downloadType == TYPE_WAP) {
                NetdiskStatisticsLogForMutilFields.getInstance().logIntEvent(wapVideoFiles == null ? 0 : wapVideoFiles.size(), "DOWNLOAD_ORIGINAL_VIDEO");
            } else {
                NetdiskStatisticsLogForMutilFields.getInstance().logIntEvent(pcsVideoFiles == null ? 0 : pcsVideoFiles.size(), "DOWNLOAD_ORIGINAL_VIDEO");
            }
        }
        // Runs for every option, after any callback, with the same per-type counting as above.
        if (downloadType == TYPE_DLINK) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("DOWNLOAD_VIDEO");
        } else if (downloadType == TYPE_WAP) {
            NetdiskStatisticsLogForMutilFields.getInstance().logIntEvent(wapVideoFiles == null ? 0 : wapVideoFiles.size(), "DOWNLOAD_VIDEO");
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().logIntEvent(pcsVideoFiles == null ? 0 : pcsVideoFiles.size(), "DOWNLOAD_VIDEO");
        }
    }

    /**
     * Gathers pcs videos from two sources: non-folder rows under each selected folder, read from
     * the local file database, and the directly selected files. A file counts when FileType
     * classes its name as video. Only a positive summed size sets totalSize and returns true. An
     * empty selection, no videos, or videos that all have size 0 return false and leave totalSize
     * unchanged.
     */
    @SuppressLint("Recycle")
    public boolean collectPcsVideos() {
        if ((pcsFiles == null || pcsFiles.isEmpty()) && (pcsFolders == null || pcsFolders.isEmpty())) {
            return false;
        }
        long totalSize = 0;

        if (pcsFolders != null && !pcsFolders.isEmpty()) {
            StringBuilder selection = new StringBuilder();
            // Builds isdir=0 AND (server_path LIKE ? ESCAPE '\' OR ...), with one term for each
            // folder that has a path. Null folders and folders with empty paths are skipped.
            selection.append("isdir=0 AND (");
            int size = pcsFolders.size();
            final List<String> whereArgs = new ArrayList<String>();
            for (int i = 0; i < size; i++) {
                CloudFile cloudFile = pcsFolders.get(i);
                if (null != cloudFile && !TextUtils.isEmpty(cloudFile.getFilePath())) {
                    if (!whereArgs.isEmpty()) {
                        selection.append(" OR ");
                    }
                    selection.append("server_path LIKE ? ESCAPE '\\'");
                    // Backslash is escaped first so the escapes added later for % and _ are not
                    // doubled. For example, folder /my_dir becomes /my\_dir/%, which matches files
                    // at any depth under it but not /my_dir2/x.
                    whereArgs.add(cloudFile.getFilePath().replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "/%");
                }
            }
            // When no folder is usable, the clause becomes (0 ), which matches no row, so the
            // query still runs with an empty argument array.
            if (whereArgs.isEmpty()) {
                selection.append("0");
            }
            selection.append(" )");
            // 限定当前用户
            String[] selectionArgs = whereArgs.toArray(new String[whereArgs.size()]);
            // The files URI is built from the current account's getBduss value, which limits the
            // rows to that account.
            final Uri uri = CloudFileContract.Files.getFilesUri(AccountUtils.getInstance().getBduss());
            final String[] projection = CloudFileContract.Query.PROJECTION;

            // The wrapper turns each row into a CloudFile and is closed in finally, so the cursor
            // is released even if handling a row throws.
            CreatorCursorWrapper<CloudFile> cursorWarpper = null;
            try {
                Cursor cursor = NetDiskApplication.getInstance().getContentResolver().query(uri, projection, selection.toString(), selectionArgs, null);
                cursorWarpper = new CreatorCursorWrapper<CloudFile>(cursor, CloudFile.FACTORY);
                while (cursorWarpper.moveToNext()) {
                    CloudFile file = cursorWarpper.createItem();
                    // check video match
                    if (file != null && FileType.getType(file.getFileName(), false).equals(FileType.VIDEO)) {
                        totalSize += file.getSize();
                        pcsVideoFiles.add(file);
                    }
                }
            } finally {
                if (cursorWarpper != null) {
                    cursorWarpper.close();
                }
            }
        }
        // pcs
        if (pcsFiles != null && !pcsFiles.isEmpty()) {
            for (CloudFile cloudFile : pcsFiles) {
                // Directly selected files are judged by name only and add to the same local sum
                // and list as the folder matches.
                if (cloudFile == null) {
                    continue;
                }
                if (FileType.getType(cloudFile.getFileName(), false).equals(FileType.VIDEO)) {
                    totalSize += cloudFile.getSize();
                    pcsVideoFiles.add(cloudFile);
                }
            }
        }
        if (totalSize > 0) {
            setTotalSize(totalSize);
            return true;
        }
        return false;
    }

    /**
     * Applies the same video test to share-link files, reading the filename and size fields
     * directly. Matches are appended to wapVideoFiles, and the sum must be positive for the method
     * to return true.
     */
    public boolean collectWapVideos() {
        // check files whether is video files or not
        if (wapFiles != null && !wapFiles.isEmpty()) {
            long totalSize = 0;
            for (CloudFile file : wapFiles) {
                // check video match
                if (file == null) {
                    continue;
                }
                if (FileType.getType(file.filename, false).equals(FileType.VIDEO)) {
                    totalSize += file.size;
                    wapVideoFiles.add(file);
                }
            }
            if (totalSize > 0) {
                setTotalSize(totalSize);
                return true;
            }
        }
        return false;
    }

    /**
     * Adds up video sizes in the cloud P2P selection the same way as collectWapVideos but keeps no
     * per-file list, so only totalSize and the return value change.
     */
    public boolean collectCloudP2pVideos() {
        // check files whether is video files or not
        if (cloudP2pFiles != null && !cloudP2pFiles.isEmpty()) {
            long totalSize = 0;
            for (CloudFile file : cloudP2pFiles) {
                // check video match
                if (file == null) {
                    continue;
                }
                if (FileType.getType(file.filename, false).equals(FileType.VIDEO)) {
                    totalSize += file.size;
                }
            }
            if (totalSize > 0) {
                setTotalSize(totalSize);
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the storage line. The default download directory decides whether the external
     * free-space text or the available-space text for this context is used. An empty text gives
     * the no-sdcard message; otherwise the result is the label string with the size text appended.
     */
    private String getSdcardLabel(Context context) {
        String path = StorageSettings.getDefaultDirectory(context);
        String sdcard;
        if (StorageHelper.getInstance(BaseApplication.getInstance()).isExternalStoragePath(path)) {
            sdcard = DeviceStorageUtils.getFreeSpaceText();
        } else {
            sdcard = DeviceStorageUtils.getAvailableSpaceText(context);
        }
        if (TextUtils.isEmpty(sdcard)) {
            return context.getResources().getString(R.string.m3ufile_download_dialog_without_sdcard);
        }
        return context.getResources().getString(R.string.m3ufile_download_dialog_sdcard) + sdcard;
    }

    /**
     * A fixed two-row list: row 0 is smooth quality with a saving hint, and row 1 is original
     * quality. selectPosition starts at 0, so pressing OK without a tap chooses smooth quality.
     */
    class QualityAdapter extends BaseAdapter {

        public int selectPosition = 0;

        private QualityAdapter() {
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are recycled through convertView, so the checkbox state is reapplied on
                // every bind from selectPosition.
                convertView = mInflater.inflate(R.layout.dialog_video_download_listitem, parent, false);
            }
            boolean checked = selectPosition == position;
            CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.check_box);
            checkBox.setChecked(checked);
            if (position == 0) {
                TextView textView = (TextView) convertView.findViewById(R.id.text_video);
                textView.setText(R.string.m3ufile_download_dialog_content_low_quality);
                TextView hint = (TextView) convertView.findViewById(R.id.text_save);
                hint.setText(R.string.m3ufile_download_dialog_content_save);
                hint.setVisibility(View.VISIBLE);
            } else if (position == 1) {
                TextView textView = (TextView) convertView.findViewById(R.id.text_video);
                textView.setText(R.string.m3ufile_download_dialog_content_origin_quality);
            }
            return convertView;
        }

        public void setSelectPosition(int select) {
            selectPosition = select;
        }

        public int getSelectPosition() {
            return selectPosition;
        }

        @Override
        public int getCount() {
            // Always two rows, matching the two options that handleDownloadChoice acts on.
            return 2;
        }

        @Override
        public Object getItem(int position) {
            // Rows carry no data object and no id; the selection is tracked by position alone.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
    }
}
