/*
 * Holds the share identifiers given at construction and the file properties that arrive over a
 * local broadcast, then opens the shared video with them. registerReceiver and unregisterReceiver
 * pair the receiver on the view's context, and each matching broadcast fills the title, link, path
 * and size fields and pushes them to the view. startDelayedPlay posts a task that calls
 * view.showSuccess after PLAY_DELAY_MS, and cancelPending removes it. playVideo hands every field
 * to VideoFileOpener and finishes the activity, so the properties need to have arrived before it
 * runs.
 */
package com.baidu.netdisk.ui.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.preview.VideoFileOpener;
import com.baidu.netdisk.ui.view.IDelayPlayerViedeoView;
import com.baidu.netdisk.ui.view.Wap2NetdiskConstant;
import com.baidu.netdisk.util.UpgradeHelper;

public class VideoPlayDelayedPresenter implements Wap2NetdiskConstant {
    public static final String TAG = "VideoPlayDelayedPresenter";
    public IDelayPlayerViedeoView view;
    public static final int PLAY_DELAY_MS = 3500;

    /**
     * Created lazily on the first startDelayedPlay; the no-argument Handler binds to the calling
     * thread's Looper, so that call must run on a Looper thread.
     */
    private Handler mDelayHandler;

    public String mTitle;
    public String mDlink;
    public String mPath;
    public long mSize;

    public String mUk;
    public String mShareId;
    public String mFsId;
    public String mFrom;
    public String mAlbumId;

    public interface HandlerVideoPlayerPluginInstall {
        void onPluginInstalled();
    }

    public VideoPlayDelayedPresenter(IDelayPlayerViedeoView view, String uk, String shareId,
                                     String fsId, String from, String albumId) {
        this.view = view;
        this.mUk = uk;
        this.mShareId = shareId;
        this.mFsId = fsId;
        this.mFrom = from;
        this.mAlbumId = albumId;
    }

    public void cancelPending() {
        if (mDelayHandler != null) {
            // Passing null removes every pending post, including the several queued by repeated
            // startDelayedPlay calls.
            mDelayHandler.removeCallbacksAndMessages(null);
        }
    }

    public void startDelayedPlay() {
        if (mDelayHandler == null) {
            mDelayHandler = new Handler();
        }
        Handler handlerProxy = mDelayHandler;
        // Each call queues another task, so two calls without cancelPending lead to two
        // showSuccess calls.
        handlerProxy.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.showSuccess();
            }
        }, PLAY_DELAY_MS);
    }

    public void playVideo() {
        // Until a file property broadcast arrives, mPath, mDlink and mTitle are null and mSize is
        // 0.
        new VideoFileOpener().openShareFile(view.getActivity(), mPath, mDlink, mUk, mShareId, mTitle, mAlbumId, mFsId, mSize, mFrom, null);
        view.getActivity().finish();
    }

    public BroadcastReceiver filePropertyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            DebugLog.debug(TAG, "action:" + action);
            if (FilePropertyConstants.ACTION_FILE_PROPERTY.equals(action)) {
                mTitle = intent.getStringExtra(FilePropertyConstants.KEY_FILE_PROPERTY_TITLE);
                mDlink = intent.getStringExtra(FilePropertyConstants.KEY_FILE_PROPERTY_DLINK);
                mPath = intent.getStringExtra(FilePropertyConstants.KEY_FILE_PROPERTY_PATH);
                // A broadcast without a size extra sets mSize to 0.
                mSize = intent.getLongExtra(FilePropertyConstants.KEY_FILE_PROPERTY_SIZE, 0);
                view.setFileProperty(mTitle, mDlink, mPath, mSize);
            }
        }
    };

    public void registerReceiver() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(FilePropertyConstants.ACTION_FILE_PROPERTY);
        // Must be balanced by unregisterReceiver on the same context; LocalBroadcastManager
        // delivers only broadcasts sent within this app's process.
        LocalBroadcastManager.getInstance(view.getContext()).registerReceiver(filePropertyReceiver, filter);
    }

    public void unregisterReceiver() {
        LocalBroadcastManager.getInstance(view.getContext()).unregisterReceiver(filePropertyReceiver);
    }

}
