/*
 * Fetches metadata for one shared file and shows it in a view. requestFileMeta asks
 * ShareServiceHelper for the share listing, passing the stored user key, share id, uk and token.
 * The nested receiver gets the reply on the Handler made in the constructor, so the constructor
 * must run first. Once the view reports it is being destroyed, replies are dropped. Otherwise the
 * first CloudFile in the list supplies the name, formatted size and thumbnail, and its details are
 * also sent as a local broadcast.
 */
package com.baidu.netdisk.ui.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.R;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.share.service.ShareServiceHelper;
import com.baidu.netdisk.ui.view.ICopyFileInfoView;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.utils.FormatUtil;

import java.util.ArrayList;

public class CopyFileInfoPresenter {
    public static final String TAG = "CopyFileInfoPresenter";
    /**
     * Compared with DisplayUtils.getScreenWidth(): a width of 480 or more loads thumbs.url3, and
     * anything below loads thumbs.url1.
     */
    public static final int LARGE_SCREEN_WIDTH = 480;

    public String mShareId;
    public String shareUk;
    public String bdstoken;
    public String mUserKey;
    public ICopyFileInfoView view;
    public CustomResultReceiver resultReceiver;
    public ArrayList<String> paths;

    public CopyFileInfoPresenter(ICopyFileInfoView view,
                                 ArrayList<String> paths,
                                 String userKey,
                                 String shareId,
                                 String uk,
                                 String token) {
        this.view = view;
        this.paths = paths;
        this.mUserKey = userKey;
        this.mShareId = shareId;
        this.shareUk = uk;
        this.bdstoken = token;
        // One receiver serves every requestFileMeta call from this presenter; new Handler() binds
        // result delivery to the looper of the thread that builds the presenter.
        resultReceiver = new CustomResultReceiver(this, new Handler());
    }

    public void requestFileMeta() {
        // Nothing is returned here; the outcome arrives later through resultReceiver's callbacks.
        ShareServiceHelper.getShareListByRoot(view.getContext(), resultReceiver,
                "", mUserKey, mShareId, shareUk, bdstoken);
    }

    /**
     * Static, so it holds no implicit outer reference; the presenter is handed to the base class,
     * which passes it back into each callback.
     */
    private static class CustomResultReceiver extends BaseResultReceiver<CopyFileInfoPresenter> {
        public CustomResultReceiver(CopyFileInfoPresenter presenter, Handler handler) {
            super(presenter, handler, null);
        }

        @Override
        public boolean onInterceptResult(@NonNull CopyFileInfoPresenter presenter, int resultCode,
                                         @Nullable Bundle resultData) {
            DebugLog.d(TAG, "getShareFileMeta::onResult resultCode = " + resultCode);
            if (presenter.view.isDestroying() == true) {
                DebugLog.d(TAG, "onResult::mView.isDestroying()");
                // While the view is being destroyed, the result is intercepted so no callback
                // runs against the view.
                return true;
            }
            // When the view is still alive, the base class decides whether the result is
            // intercepted.
            return super.onInterceptResult(presenter, resultCode, resultData);
        }

        @Override
        public void onSuccess(@NonNull CopyFileInfoPresenter presenter, @Nullable Bundle resultData) {
            super.onSuccess(presenter, resultData);
            ArrayList<CloudFile> meta = null;
            if (resultData != null) {
                meta = resultData.getParcelableArrayList("com.baidu.netdisk.EXTRA_GET_SHARE_FILE_LIST_BY_ROOT");
            }
            // A null bundle, a missing extra or an empty list leaves the view untouched; with
            // three entries, only the first is shown.
            if (meta != null && meta.size() != 0) {
                CloudFile f = meta.get(0);
                presenter.view.showFileName(TextUtils.isEmpty(f.filename) ? "" : f.filename);
                presenter.view.showFileSize(FormatUtil.formatSize(f.size));
                // The thumbnail is loaded only when url1 is non-empty, even on wide screens where
                // url3 is the one displayed.
                if (f.thumbs != null && !TextUtils.isEmpty(f.thumbs.url1)) {
                    // Larger displays load the bigger thumbnail
                    if (DisplayUtils.getScreenWidth() >= LARGE_SCREEN_WIDTH) {
                        ImageLoader.getInstance().displayImage(f.thumbs.url3, R.drawable.video_default, R.drawable.video_default, R.drawable.video_default,
                                true, presenter.view.getThumbnailImageView(), null);
                    } else {
                        ImageLoader.getInstance().displayImage(f.thumbs.url1, R.drawable.video_default, R.drawable.video_default, R.drawable.video_default,
                                true, presenter.view.getThumbnailImageView(), null);
                    }
                }
                // Dlink and path fall back to "" when the filename is empty, not when they are
                // empty themselves. The path is passed through Uri.encode, so "/a b" is sent as
                // "%2Fa%20b".
                LocalBroadcastManager
                        .getInstance(NetDiskApplication.getInstance())
                        .sendBroadcast(new Intent("ACTION_FILE_PROPERTY")
                                .putExtra("KEY_FILE_PROPERTY_TITLE", TextUtils.isEmpty(f.filename) ? "" : f.filename)
                                .putExtra("KEY_FILE_PROPERTY_DLINK", TextUtils.isEmpty(f.filename) ? "" : f.dlink)
                                .putExtra("KEY_FILE_PROPERTY_PATH", TextUtils.isEmpty(f.filename) ? "" : Uri.encode(f.path))
                                .putExtra("KEY_FILE_PROPERTY_SIZE", f.size));
                DebugLog.d(TAG, "getShareFileMeta::onResult fileSize" + f.size);
            }
        }
    }
}
