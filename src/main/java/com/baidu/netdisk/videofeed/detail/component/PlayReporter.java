/*
 * Records when playback of a bound feed item begins, as wall-clock milliseconds, for play-time
 * reporting. bind stores the item's id, title, position, template name and grExt. onFirstFrame,
 * onResume and onStart each call startTiming, while onPause, onCompletion, onStop and onError call
 * stopTiming. Every callback forwards to the superclass first, and logs under the VideoPlayTime
 * tag only when VideoFeedFlags.enabled is set.
 */
package com.baidu.netdisk.videofeed.detail.component;

import android.content.Context;
import android.util.Log;

import com.baidu.netdisk.videofeed.detail.component.normal.ControlComponentBase;
import com.baidu.netdisk.videofeed.detail.util.VideoFeedFlags;

public class PlayReporter extends ControlComponentBase {

    public static final String TAG = "VideoPlayTime";

    /**
     * Epoch milliseconds of the first start event; zero means timing has not begun.
     */
    public long playStartTime;
    public String id;
    public String title;

    public String grExt;

    public int itemPosition;
    public String tplName;

    public PlayReporter(Context context) {
        super(context);
    }

    @Override
    public void init() {

    }

    /**
     * Stores the item details that later log lines print; playStartTime is not touched here.
     */
    public void bind(String id, String title, int itemPosition, String tplName, String grExt) {
        this.id = id;
        this.title = title;
        this.itemPosition = itemPosition;
        this.tplName = tplName;
        this.grExt = grExt;

        if (VideoFeedFlags.enabled) {
            Log.d(TAG, "onBind called..." + "title:" + title + " pos:" + itemPosition + "  id:" + id);
        }
    }

    @Override
    public void onFirstFrame() {
        super.onFirstFrame();
        if (VideoFeedFlags.enabled) {
            Log.d(TAG, "onFirstFrame called..." + title);
        }
        startTiming();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (VideoFeedFlags.enabled) {
            Log.d(TAG, "onResume called..." + title);
        }
        startTiming();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (VideoFeedFlags.enabled) {
            Log.d(TAG, "onStart called..." + title);
        }
        startTiming();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (VideoFeedFlags.enabled) {
            Log.d(TAG, "onPause called..." + title);
        }
        stopTiming();
    }

    @Override
    public void onCompletion(boolean isPlayNext) {
        super.onCompletion(isPlayNext);
        if (VideoFeedFlags.enabled) {
            Log.d(TAG, "onCompletion called..." + title);
        }
        stopTiming();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (VideoFeedFlags.enabled) {
            Log.d(TAG, "onStop called..." + title);
        }
        stopTiming();
    }

    @Override
    public void onError(int code, int playerType) {
        super.onError(code, playerType);
        if (VideoFeedFlags.enabled) {
            Log.d(TAG, "onError called..." + title);
        }
        stopTiming();
    }

    /**
     * Only the first start event counts. If onFirstFrame sets the time and onResume fires later,
     * the earlier value stays because the field is already nonzero.
     */
    private void startTiming() {
        if (playStartTime == 0)
            playStartTime = System.currentTimeMillis();
    }

    /**
     * True only after timing began and more than 500 ms have passed. Started at 1000, it is false
     * at 1500 and true at 1501.
     */
    private boolean isPlayedLongEnough() {
        return playStartTime != 0
                && playStartTime + 500 < System.currentTimeMillis();
    }

    private void stopTiming() {
    }
}
