/*
 * Shows floating tips that announce finished tasks, stacked upward from the bottom of the screen,
 * and removes them all together once the latest tip has been visible for five seconds. show
 * measures the tips already on screen, places a new TipView above them through FloatViewManager,
 * and may attach a click that forwards the task data and link. tipViews is the shared list between
 * show and cancel, and cancel removes every view in it. A single main-looper Handler drives the
 * auto-dismiss, and each show call resets it.
 */
package com.baidu.netdisk.task.taskscore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.network.NetworkChecker;
import com.baidu.netdisk.ui.widget.floatview.FloatView;
import com.baidu.netdisk.ui.widget.floatview.FloatViewManager;
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils;

import java.util.LinkedList;
import java.util.List;

public class TaskCompleteTipManager {
    public static final String TAG = "TaskCompleteTip";

    /**
     * Both values are in dp and converted to pixels in show, giving the base offset from the
     * bottom and the gap between stacked tips.
     */
    public static final int TIP_BOTTOM_MARGIN = 150;
    public static final int TIP_SPACING = 5;

    public Context mContext;

    /**
     * Posts the auto-dismiss on the main thread. show clears all of its pending callbacks before
     * posting a new one.
     */
    public Handler mHandler;
    public List<TipView> tipViews;

    @SuppressLint("StaticFieldLeak")
    public static volatile TaskCompleteTipManager instance;

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to other
     * threads without locking on every call.
     */
    public static TaskCompleteTipManager getInstance() {
        if (instance == null) {
            synchronized (TaskCompleteTipManager.class) {
                if (instance == null) {
                    instance = new TaskCompleteTipManager();
                }
            }
        }
        return instance;
    }

    private TaskCompleteTipManager() {
        mContext = BaseApplication.getInstance();
        mHandler = new Handler(Looper.getMainLooper());
        tipViews = new LinkedList<>();
    }

    /**
     * 展示任务完成的提示信息
     *
     * @param text     提示内容
     * @param link     点击提示信息后跳转的链接，为空则不跳转
     */
    public void show(final long taskId, final long score, final String taskType, String text,
                     final String link) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Dropping the pending dismiss restarts the countdown, so earlier tips stay until 5
        // seconds after the newest one appears.
        mHandler.removeCallbacksAndMessages(null);
        // Caps the stack: once 10 tips are showing, all of them are removed and the new tip starts
        // again at the base margin.
        if (tipViews.size() >= 10) {
            cancel();
        }
        int globalTipY = 0;
        int spacing = DisplayUtils.dip2px(mContext, TIP_SPACING);
        // Each shown tip adds its measured height plus spacing. For example, two tips 40 px tall
        // with 10 px spacing put the new tip 100 px above the base margin.
        for (View v : tipViews) {
            globalTipY = globalTipY + v.getMeasuredHeight() + spacing;
        }
        FrameLayout.LayoutParams layoutParams =
                createLayoutParams(globalTipY + DisplayUtils.dip2px(mContext, TIP_BOTTOM_MARGIN));
        final TipView tipView = new TipView(mContext);
        tipView.setDrag(false);
        ImageView arrow = tipView.getArrow(tipView);
        TextView textView = tipView.getTextView(tipView);
        tipViews.add(tipView);
        if (!TextUtils.isEmpty(link)) {
            tipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //检查通过后移除监听，防止连点
                    if (new NetworkChecker(v.getContext()).checkNetwork()) {
                        v.setOnClickListener(null);
                        //点击任务tip条时处理
                        TaskScoreMultiProcessHelper.getInstance().sendTipClick(taskId, score, taskType, link);
                    }
                }
            });

            // The arrow shows only on tips that have a link and therefore respond to clicks.
            arrow.setVisibility(View.VISIBLE);
        } else {
            arrow.setVisibility(View.GONE);
        }
        textView.setText(text);
        FloatViewManager.getInstance().addView(tipView, layoutParams);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cancel();
            }
        }, 5000);
    }

    private FrameLayout.LayoutParams createLayoutParams(int y) {
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With bottom gravity, bottomMargin is the distance from the bottom edge, so a larger y
        // places the tip higher.
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        layoutParams.bottomMargin = y;
        return layoutParams;
    }

    /**
     * Removes every tracked view from the float layer before clearing the list, so no tip stays on
     * screen untracked.
     */
    public void cancel() {
        for (TipView v : tipViews) {
            removeTipView(v);
        }
        tipViews.clear();
    }

    private void removeTipView(TipView view) {
        FloatViewManager.getInstance().removeView(view);
    }

    private class TipView extends FloatView {
        public TextView textView;
        public ImageView mArrow;

        public TipView(@NonNull Context context) {
            super(context);
        }

        @Override
        public View initView(Context context) {
            // Also stores the text and arrow views in fields, which show then reads through the
            // getters.
            View view = LayoutInflater.from(context).inflate(R.layout.task_complete_tip, null);
            textView = (TextView) view.findViewById(R.id.text);
            mArrow = (ImageView) view.findViewById(R.id.arrow);
            return view;
        }

        public ImageView getArrow(TipView tipView) {
            return tipView.mArrow;
        }

        public TextView getTextView(TipView tipView) {
            return tipView.textView;
        }
    }
}
