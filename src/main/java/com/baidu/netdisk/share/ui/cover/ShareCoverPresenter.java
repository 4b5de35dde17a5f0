/*
 * Works out how a list of cloud files should appear on a share cover and turns the rendered cover
 * view into images. shareFiles classifies the list with getShareType and sends single files,
 * several files and single directories to separate handlers, each of which tells IShareView which
 * kind of cover to show. A single directory is not shown directly: shareSingleDir2 starts a loader
 * whose callbacks are the activity, createCloudFileLoader builds that loader from the same bundle
 * keys, and shareFromCursor turns the loaded rows into a list for the multi-file path.
 * viewToBitmap captures the view's drawing cache, which is then saved to storage, shrunk into
 * thumbnail bytes or sent to WeChat.
 */
package com.baidu.netdisk.share.ui.cover;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.storage.config.StorageSettings;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.config.SortConfig;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.utils.BaseCloudFileHelper;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.db.cursor.CreatorCursorWrapper;
import com.baidu.netdisk.db.cursor.ObjectCursorLoader;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.share.R;
import com.baidu.netdisk.share.ui.view.IShareView;
import com.baidu.netdisk.sns.util.bitmap.ThumbnailUtil;
import com.baidu.netdisk.util.expansion.wxshare.WeChatShareHelper;
import com.baidu.netdisk.utils.PathUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ShareCoverPresenter {
    public static final String TAG = "ShareCoverPresenter";
    /**
     * Values returned by getShareType and switched on in shareFiles; TYPE_NONE means there is
     * nothing to show.
     */
    public static final int TYPE_NONE = -1;
    public static final int TYPE_SINGLE_FILE = 0;
    public static final int TYPE_MULTI_FILE = 1;
    public static final int TYPE_SINGLE_DIR = 2;
    public BaseActivity activity;
    public IShareView shareView;
    /**
     * Set to true once shareFromCursor has run; nothing in this class reads it.
     */
    public boolean cursorLoaded = false;
    /**
     * Bundle keys shared by shareSingleDir2, which only fills EXTRA_URI, and
     * createCloudFileLoader, which reads all four.
     */
    public static final String EXTRA_URI = "com.baidu.netdisk.EXTRA_URI";
    public static final String EXTRA_PROJECTION = "com.baidu.netdisk.EXTRA_PROJECTION";
    public static final String EXTRA_SELECTION = "com.baidu.netdisk.EXTRA_SELECTION";
    public static final String EXTRA_SELECTION_ARGS = "com.baidu.netdisk.EXTRA_SELECTION_ARGS";
    /**
     * Target size handed to ThumbnailUtil.scaleBitmap when building thumbnail bytes.
     */
    public static final float THUMBNAIL_SIZE = 120.0f;
    public ShareCoverPresenter(BaseActivity activity, IShareView shareView) {
        this.activity = activity;
        this.shareView = shareView;
    }

    /**
     * A list of size one gives TYPE_SINGLE_DIR or TYPE_SINGLE_FILE by isDir(), but a single null
     * element gives TYPE_NONE; any larger list is TYPE_MULTI_FILE even if it holds directories, so
     * [dir] gives 2 and [file, dir] gives 1.
     */
    public int getShareType(ArrayList<CloudFile> shareFilesList) {
        if (shareFilesList == null || shareFilesList.size() == 0) {
            return TYPE_NONE;
        }
        if (shareFilesList.size() == 1 && shareFilesList.get(0) != null) {
            return shareFilesList.get(0).isDir() ? TYPE_SINGLE_DIR : TYPE_SINGLE_FILE;
        } else if (shareFilesList.size() > 1) {
            return TYPE_MULTI_FILE;
        }

        return TYPE_NONE;
    }

    public void shareFiles(ArrayList<CloudFile> shareFilesList) {
        int type = getShareType(shareFilesList);
        switch (type) {
            case TYPE_SINGLE_FILE:
                shareSingleFile2(shareFilesList);
                break;
            case TYPE_MULTI_FILE:
                shareMultiFile2(shareFilesList, false);
                break;
            case TYPE_SINGLE_DIR:
                shareSingleDir2(shareFilesList);
                break;
            case TYPE_NONE:
                break;
        }
    }

    public void shareSingleFile2(ArrayList<CloudFile> shareFilesList) {
        DebugLog.d(TAG, "shareSingleFile()");
        if (shareFilesList == null || shareFilesList.size() == 0) {
            DebugLog.d(TAG, "shareFilesList is null");
            return;
        }
        CloudFile cloudFile = shareFilesList.get(0);
        if (cloudFile == null) {
            DebugLog.d(TAG, "cloudFile is null");
            return;
        }
        // The combined path, the file name, a count of 1 and isFromCursor false are what the view
        // receives.
        String fullPath = BaseCloudFileHelper.getSuffixAfterColon(cloudFile.getFilePath(), cloudFile.getFileName());
        DebugLog.d(TAG, "fullpath：" + fullPath);
        // The type is tested on the file path, and the image check comes first, so a path matching
        // both tests gets the image view.
        if (FileType.isImage(cloudFile.getFilePath())) {
            if (shareView != null) {
                shareView.showImageFileView(fullPath, cloudFile.getFileName(), 1, false);
            }
        } else if (FileType.isVideo(cloudFile.getFilePath())) {
            if (shareView != null) {
                shareView.showVideoFileView(fullPath, cloudFile.getFileName(), 1, false);
            }
        } else {
            if (shareView != null) {
                shareView.showOtherFileView(cloudFile);
            }
        }
    }

    /**
     * Unlike the single-file and single-directory handlers, an empty list still reaches the view
     * through showEmptyFileView, so a directory whose cursor returns no rows gets an empty state.
     */
    public void shareMultiFile2(ArrayList<CloudFile> shareFilesList, boolean isFromCursor) {
        DebugLog.d(TAG, "shareMultiFile()");
        if (shareFilesList == null || shareFilesList.size() == 0) {
            DebugLog.d(TAG, "shareFilesList is null");
            if (shareView != null) {
                shareView.showEmptyFileView(isFromCursor);
            }
            return;
        }
        int imageIndex = -1;
        CloudFile shareCloudFile = null;
        // the first video wins; otherwise the first image is used as cover
        for (int i = 0; i < shareFilesList.size(); i++) {
            CloudFile tempFile = shareFilesList.get(i);
            if (tempFile.isVideo()) {
                shareCloudFile = tempFile;
                break;
            } else if (tempFile.isImage() && imageIndex < 0) {
                imageIndex = i;
                shareCloudFile = tempFile;
            }
        }

        // For [doc, a.jpg, b.mp4] the loop stops at b.mp4 and the view gets a count of 3; for
        // [doc, txt] nothing is chosen and showMultiFileView gets the whole list.
        if (shareCloudFile != null) {
            String fullPath = BaseCloudFileHelper.getSuffixAfterColon(shareCloudFile.getFilePath(), shareCloudFile.getFileName());
            // The branch here is picked by FileType on the path, and the count passed on is the
            // whole list size, not the position of the chosen file.
            if (FileType.isImage(shareCloudFile.getFilePath())) {
                if (shareView != null) {
                    shareView.showImageFileView(fullPath, shareCloudFile.getFileName(), shareFilesList.size(), isFromCursor);
                }
            } else if (FileType.isVideo(shareCloudFile.getFilePath())) {
                if (shareView != null) {
                    shareView.showVideoFileView(fullPath, shareCloudFile.getFileName(), shareFilesList.size(), isFromCursor);
                }
            }
        } else {
            if (shareView != null) {
                shareView.showMultiFileView(shareFilesList, isFromCursor);
            }
            DebugLog.d(TAG, " 多文件其它文件分享");
        }
    }

    public void shareSingleDir2(ArrayList<CloudFile> shareFilesList) {
        DebugLog.d(TAG, "shareSingleDir()");
        if (shareFilesList == null || shareFilesList.size() == 0) {
            DebugLog.d(TAG, "shareFilesList is null");
            return;
        }
        // A trailing separator is added before the children URI is built, so "/a" and "/a/" query
        // the same directory.
        CloudFile cloudFile = shareFilesList.get(0);
        String filePath = cloudFile.getFilePath();
        if (!filePath.endsWith(PathUtils.SEPARATOR)) {
            filePath = filePath + PathUtils.SEPARATOR;
        }
        Bundle args = new Bundle();

        Uri uri = CloudFileContract.Files.getDirectoryChildrenUri(filePath, AccountUtils.getInstance().getBduss());
        args.putParcelable(EXTRA_URI, uri);
        // No loader starts unless the activity implements LoaderCallbacks. initLoader reuses an
        // existing loader with the same id instead of restarting it.
        if (activity instanceof LoaderManager.LoaderCallbacks) {
            // loader id derived from the lower-cased directory path
            activity.getSupportLoaderManager().initLoader(cloudFile.getFilePath().toLowerCase(Locale.getDefault()).hashCode(), args, (LoaderManager.LoaderCallbacks) activity);
        }
    }

    /**
     * Builds an ObjectCursorLoader over the URI in the bundle. A missing projection falls back to
     * CloudFileContract.Query.PROJECTION, rows are sorted by the current SortConfig rule,
     * CloudFile.FACTORY builds the items, and an update throttle of 400 limits how often it
     * reloads.
     */
    @NonNull
    public Loader<CreatorCursorWrapper<CloudFile>> createCloudFileLoader(final Bundle args) {
        Uri baseUri = args.getParcelable(EXTRA_URI);
        String[] projection = args.getStringArray(EXTRA_PROJECTION);
        String selection = args.getString(EXTRA_SELECTION);
        String[] selectionArgs = args.getStringArray(EXTRA_SELECTION_ARGS);
        if (projection == null) {
            projection = CloudFileContract.Query.PROJECTION;
        }
        DebugLog.d(TAG, "onCreateLoader baseImagePreviewBeanLoader selection:" + selection);
        ObjectCursorLoader<CloudFile> cloudFileObjectCursorLoader = new ObjectCursorLoader<CloudFile>(activity.getApplicationContext(), baseUri, projection, selection, selectionArgs,
                new SortConfig().getCurrentSortRule(), CloudFile.FACTORY);
        cloudFileObjectCursorLoader.setUpdateThrottle(400);
        return cloudFileObjectCursorLoader;
    }

    /**
     * Rewinding to -1 makes the loop start at the first row even if the cursor was read before. At
     * most 100 rows are read, and null data gives an empty list, which ends in
     * showEmptyFileView(true).
     */
    public void shareFromCursor(CreatorCursorWrapper<CloudFile> data) {
        int index = 0;
        final ArrayList<CloudFile> shareFilesList = new ArrayList<>();
        if (data != null) {
            data.moveToPosition(-1);
        }
        while (data != null && data.moveToNext() && index < 100) {
            CloudFile file = new CloudFile().createFormCursor(data);
            shareFilesList.add(file);
            index++;
        }
        cursorLoaded = true;
        shareMultiFile2(shareFilesList, true);
    }

    /**
     * Writes the captured view as a PNG at quality 100 into the default storage directory and
     * returns its absolute path. It returns null when there is no bitmap or when writing throws.
     * Unlike saveBitmap, it sends no view callback and no media-scan broadcast, and it writes over
     * a file of the same name.
     */
    public String saveViewToFile(View v) {
        Bitmap drawingCache = viewToBitmap(v);
        String path = null;
        if (drawingCache != null) {
            // The name is only precise to the second, so two saves within one second get the same
            // file name.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy—MM—dd—HHmmss");
            Date curDate = new Date(System.currentTimeMillis());
            String fileName = formatter.format(curDate) + ".png";
            String saveDir = StorageSettings.getDefaultDirectory(activity.getApplicationContext());

            File dir = new File(saveDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(saveDir, fileName);
            // The finally block closes the stream even if compress or flush throws; that exception
            // is caught below and the path stays null.
            try {
                FileOutputStream fOut = new FileOutputStream(file);
                try {
                    drawingCache.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    fOut.flush();
                } finally {
                    fOut.close();
                }
                if (!drawingCache.isRecycled()) {
                    drawingCache.isRecycled();
                }
                path = file.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return path;
    }

    /**
     * Returns null when the view is null or has no drawing cache; otherwise the bytes come from
     * the bitmap scaled with THUMBNAIL_SIZE.
     */
    public byte[] viewToThumbnailBytes(View v) {
        byte[] bytes = null;
        Bitmap drawingCache = viewToBitmap(v);
        if (drawingCache != null) {
            Bitmap thumbBitmap = ThumbnailUtil.scaleBitmap(drawingCache, THUMBNAIL_SIZE);
            bytes = ThumbnailUtil.bitmapToBytes(thumbBitmap, false);
            if (!thumbBitmap.isRecycled()) {
                thumbBitmap.isRecycled();
            }
        }

        return bytes;
    }

    /**
     * A failure in buildDrawingCache is only logged, and getDrawingCache is still called, so
     * callers must handle a null result. The bitmap returned is the view's own cache.
     */
    public Bitmap viewToBitmap(View shareView) {
        if (shareView == null) {
            return null;
        }
        DebugLog.d(TAG, "convert View To Bitmap");
        try {
            shareView.buildDrawingCache();
        } catch (Exception e) {
            DebugLog.e(TAG, "buildDrawingCache error !");
        }
        return shareView.getDrawingCache();
    }

    /**
     * Tests run in this order and the first match wins, so a name matching two tests gets the
     * earlier icon. Names matching none get the "others" icon.
     */
    public int getFileIconRes(String fileName) {
        int fileIcon = 0;
        if (FileType.isApk(fileName)) {
            fileIcon = R.drawable.wechat_icon_apk;
        } else if (FileType.isBT(fileName)) {
            fileIcon = R.drawable.wechat_icon_bt;
        } else if (FileType.isWord(fileName)) {
            fileIcon = R.drawable.wechat_icon_word;
        } else if (FileType.isExcel(fileName)) {
            fileIcon = R.drawable.wechat_icon_excel;
        } else if (FileType.isPpt(fileName)) {
            fileIcon = R.drawable.wechat_icon_ppt;
        } else if (FileType.isHtml(fileName)) {
            fileIcon = R.drawable.wechat_icon_html;
        } else if (FileType.isMusic(fileName)) {
            fileIcon = R.drawable.wechat_icon_music;
        } else if (FileType.isPDF(fileName)) {
            fileIcon = R.drawable.wechat_icon_pdf;
        } else if (FileType.isTxt(fileName)) {
            fileIcon = R.drawable.wechat_icon_txt;
        } else if (FileType.isVcf(fileName)) {
            fileIcon = R.drawable.wechat_icon_vcf;
        } else if (FileType.isVsd(fileName)) {
            fileIcon = R.drawable.wechat_icon_vsd;
        } else if (FileType.isZipFile(fileName)) {
            fileIcon = R.drawable.wechat_icon_zip;
        } else {
            fileIcon = R.drawable.wechat_icon_others;
        }
        return fileIcon;
    }

    /**
     * Returns true only after the PNG is written. A file that already exists, with a view present,
     * reports saveImageFailed(true). Open or write failures report saveImageFailed(false).
     * needRecycle recycles the bitmap after writing, so pass it only when the caller has no
     * further use for the bitmap.
     */
    public boolean saveBitmap(Bitmap drawingCache, String fileName, String saveDir, boolean needRecycle) {
        try {
            File dir = new File(saveDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(saveDir, fileName);
            if (file.exists() && shareView != null) {
                shareView.saveImageFailed(true);
                return false;
            }
            FileOutputStream fOut = new FileOutputStream(file);
            try {
                drawingCache.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
            } finally {
                fOut.close();
            }

            if (needRecycle) {
                drawingCache.recycle();
            }
            if (shareView != null) {
                shareView.saveImageSuccess();
            }
            // After a successful write, the media-scanner broadcast asks the system to index the
            // new file.
            Uri uri = Uri.fromFile(file);
            DebugLog.i(TAG, "file uri ：" + uri);
            activity.getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (shareView != null) {
                shareView.saveImageFailed(false);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (shareView != null) {
                shareView.saveImageFailed(false);
            }
        }
        return false;
    }

    /**
     * Passes false for recycling because the bitmap is the view's drawing cache and still belongs
     * to the view.
     */
    public void saveViewAsImage(View shareView) {
        Bitmap cache = viewToBitmap(shareView);
        if (cache != null) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy—MM—dd—HHmmss");
            Date curDate = new Date(System.currentTimeMillis());
            String fileName = formatter.format(curDate) + ".png";
            DebugLog.d(TAG, "get time file name : " + fileName);
            String saveDir = StorageSettings.getDefaultDirectory(activity.getApplicationContext());

            saveBitmap(cache, fileName, saveDir, false);
        }
    }

    /**
     * The result only says whether a bitmap was captured and handed on; it does not tell whether
     * the WeChat send succeeded.
     */
    public boolean shareViewAsImage(View shareView, boolean isShareToCircle) {
        Bitmap bitmap = viewToBitmap(shareView);
        if (bitmap != null) {
            shareBitmap(bitmap, isShareToCircle);
            return true;
        }
        return false;
    }

    /**
     * After sending, stores 10 for a share to Moments (the "circle") or 9 for a chat share under
     * "share_type", then commits asynchronously.
     */
    private void shareBitmap(Bitmap bitmap, boolean isShareToCircle) {
        WeChatShareHelper.getInstance().sendBitmap(bitmap, isShareToCircle);
        // remember which kind of share was used last
        if (isShareToCircle) {
            PersonalConfig.getInstance().putInt("share_type", 10);
            PersonalConfig.getInstance().asyncCommit();
        } else {
            PersonalConfig.getInstance().putInt("share_type", 9);
            PersonalConfig.getInstance().asyncCommit();
        }
    }
}
