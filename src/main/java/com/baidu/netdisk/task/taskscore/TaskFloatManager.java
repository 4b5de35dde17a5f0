/*
 * Process-wide singleton that builds one bottom-right image float for a task and hands it to
 * FloatViewManager. showFloat creates a fresh TaskFloatView whose close button starts hidden. It
 * then loads the image, through Glide in the main process or through ImageDownloadTask elsewhere.
 * Whichever loader succeeds makes the close button visible. The close and body clicks go to the
 * listener classes, which forward events through TaskScoreMultiProcessHelper rather than touching
 * the view directly.
 */
package com.baidu.netdisk.task.taskscore;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.net.CompatAsyncTask;
import com.baidu.netdisk.ui.widget.floatview.FloatView;
import com.baidu.netdisk.ui.widget.floatview.FloatViewManager;
import com.baidu.netdisk.util.MainProcessChecker;
import com.baidu.netdisk.util.StatusBarUtils;
import com.baidu.netdisk.utils.path.CloseUtils;
import com.bralatec.glide.Glide;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class TaskFloatManager {
    public static final String TAG = "TaskFloat";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    public static volatile TaskFloatManager INSTANCE;

    public TaskFloatView floatView;

    //图片请求任务
    public CompatAsyncTask<String, Void, Bitmap> imageTask;

    //与底部的间距
    public static final int BOTTOM_MARGIN = 60;
    //与右侧窗口纵向边缘的间距
    public static final int OFFSET_X = 10;

    private TaskFloatManager() {
    }

    /**
     * The second null check inside the lock stops two threads from each creating an instance.
     */
    public static TaskFloatManager getInstance() {
        if (INSTANCE == null) {
            synchronized (TaskFloatManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TaskFloatManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 显示悬浮试图
     *
     * @param taskId 任务ID
     * @param classId 任务分类
     * @param taskType 任务类型
     * @param imageUrl 悬浮图URL
     * @param clickUrl 点击跳转URL
     * @param forceJump 是否强制跳转
     */
    public void showFloat(long taskId, long classId, String taskType, String imageUrl, String clickUrl, boolean forceJump) {
        // Without an image there is nothing to show, so no view is built and any existing float
        // stays.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        // The previous float is removed before the field is replaced. floatView is not cleared by
        // cancel, so this also runs after an earlier close.
        if (floatView != null) {
            cancel();
        }
        Context context = BaseApplication.getInstance().getApplicationContext();
        floatView = new TaskFloatView(context);
        // Glide is used only in the main process; other processes fall back to a plain HTTP
        // download.
        if (MainProcessChecker.getInstance(NetDiskApplication.getNetdiskApplication()).isMainProcess()) {
            Glide.with(context)
                    .load(imageUrl)
                    .listener(new ImageLoadListener(this))
                    .into(floatView.getImageView());
        } else {
            // A pending download from an earlier float is cancelled so it cannot fill the new
            // view.
            if (imageTask != null) {
                imageTask.cancel(true);
            }
            imageTask = new ImageDownloadTask(this);
            imageTask.execute(imageUrl);
        }

        floatView.getCloseView().setOnClickListener(new CloseClickListener(this, taskId, classId, taskType));
        // The body is clickable only when a target URL exists; the close button always gets a
        // listener.
        if (!TextUtils.isEmpty(clickUrl)) {
            floatView.setOnClickListener(new FloatClickListener(this, taskId, classId, taskType, clickUrl, forceJump));
        }
        FloatViewManager.getInstance().addView(floatView, createLayoutParams(context));
    }

    /**
     * Anchors the float at the bottom-right corner, inset by the dp constants converted through
     * StatusBarUtils.dpToPx.
     */
    private FrameLayout.LayoutParams createLayoutParams(Context context) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        params.rightMargin = StatusBarUtils.dpToPx(OFFSET_X, context);
        params.bottomMargin = StatusBarUtils.dpToPx(BOTTOM_MARGIN, context);
        return params;
    }

    public void cancel() {
        // This only detaches the view. The field keeps the old reference, and the image task is
        // left running.
        FloatViewManager.getInstance().removeView(floatView);
    }

    TaskFloatView getFloatView() {
        return floatView;
    }

    /**
     * Runs on the background thread of ImageDownloadTask. It returns the decoded bitmap, or null
     * for an empty URL, a non-200 response, an exception, or undecodable data.
     */
    Bitmap downloadBitmap(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        InputStream is = null;
        HttpURLConnection connection = null;
        try {
            URL mURL = new URL(url);
            connection = (HttpURLConnection) mURL.openConnection();
            connection.setRequestMethod("GET");
            // Only a 10000 ms connect timeout is set here.
            connection.setConnectTimeout(10000);
            if (connection.getResponseCode() == 200) {
                is = connection.getInputStream();
                return BitmapFactory.decodeStream(is);
            }
        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage());
        } finally {
            // The finally block also runs after the return inside try, so the stream and
            // connection are released on every path.
            CloseUtils.closeQuietly(is);
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    /**
     * Float content inflated from R.layout.task_float. It exposes the image and close views so the
     * loaders and listeners can reach them.
     */
    class TaskFloatView extends FloatView {
        public ImageView imageView;
        public ImageView closeButton;

        public TaskFloatView(@NonNull Context context) {
            super(context);
        }

        @Override
        public View initView(Context context) {
            View target = LayoutInflater.from(context).inflate(R.layout.task_float, null);
            imageView = (ImageView) target.findViewById(R.id.task_float_image);
            closeButton = (ImageView) target.findViewById(R.id.task_float_close);
            // The close button starts hidden and is shown only by a successful image load.
            closeButton.setVisibility(View.GONE);
            return target;
        }

        ImageView getImageView() {
            return imageView;
        }

        ImageView getCloseView() {
            return closeButton;
        }
    }

}
