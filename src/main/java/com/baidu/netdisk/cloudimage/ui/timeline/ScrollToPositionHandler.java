/*
 * Passes the listener to WeakReferenceHandler and, for message 5013, asks it to scroll to the
 * position in arg1. This happens only while the listener's activity is the one just below the top
 * of the BaseActivity stack. A missing listener or activity, a stack of fewer than two entries, or
 * any other message does nothing.
 */
package com.baidu.netdisk.cloudimage.ui.timeline;

import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.kernel.android.ext.WeakReferenceHandler;

import java.util.Stack;

public class ScrollToPositionHandler extends WeakReferenceHandler<ScrollToPositionHandler.IScrollToPositionListener> {

    public ScrollToPositionHandler(IScrollToPositionListener mScrollToPositionListener) {
        super(mScrollToPositionListener);
    }

    @Override
    public void onMessage(IScrollToPositionListener reference, Message message) {
        if (reference == null || reference.getOwnActivity() == null) {
            return;
        }
        switch (message.what) {
            // 滚动到指定位置
            case 5013:
                Stack<FragmentActivity> stack = BaseActivity.getActivityStack();
                int size = stack.size();
                if (size < 2) {
                    return;
                }
                // Stack keeps its top at the last index, so size - 2 is the entry just under the
                // top.
                FragmentActivity ac = stack.get(size - 2);
                if (reference.getOwnActivity().equals(ac)) {
                    reference.scrollToPosition(message.arg1);
                }
                break;
            default:
                break;
        }
    }

    public interface IScrollToPositionListener {
        void scrollToPosition(int position);
        BaseActivity getOwnActivity();
    }
}
