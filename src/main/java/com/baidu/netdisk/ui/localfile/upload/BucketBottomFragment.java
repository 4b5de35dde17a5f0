/*
 * Bottom bar with one button for album selection. The host registers a click listener and reports
 * the selection count through setBottomBtnText. A count of zero shows the empty text and disables
 * the button, while a positive count formats the count into the chosen text and enables it. Clicks
 * on the button are forwarded to the listener.
 */
package com.baidu.netdisk.ui.localfile.upload;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.IdRes;

import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;

public class BucketBottomFragment extends BaseFragment implements View.OnClickListener, IBucketBottomFragment{

    public static final String TAG = "BucketBottomFragment";

    /**
     * Static, so every instance shares the style from the most recent newInstance call.
     */
    public static int mFromStyle;
    public IOnBottomClickListener mOnBottomClickListener; // 底部按钮点击事件监听

    public Button mBottomBtn;

    @Override
    public void setOnBottomClickListener(IOnBottomClickListener listener) {
        mOnBottomClickListener = listener;
    }

    /**
     * Stores fromStyle in the static field rather than in fragment arguments.
     */
    public static BucketBottomFragment newInstance(int fromStyle) {
        BucketBottomFragment bbf = new BucketBottomFragment();
        mFromStyle = fromStyle;
        return bbf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout parameters are not applied to the
        // root view.
        return inflater.inflate(R.layout.upload_file_bucket_bottom_fragment, null);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setBottomBtnText writes to mBottomBtn, so it can only be called once this view exists.
        mBottomBtn = (Button) view.findViewById(R.id.bottomBtn);
        mBottomBtn.setOnClickListener(this);
        if (mFromStyle == BucketActivity.PHOTO_TYPE) {
            // Starts with zero selected: empty-state text and a disabled button.
            setBottomBtnText(0, R.string.alread_selected_album, R.string.please_select_one_album);
        } else {
            setBottomBtnText(0, R.string.alread_selected_album, R.string.please_select_one_album);
        }
    }

    @Override
    public void setBottomBtnText(int selectedSize, @IdRes int selectedId, @IdRes int emptyId) {
        // selectedId is used as a format string with the count as its only argument, e.g. 2
        // selected gives that text with 2 filled in.
        if (selectedSize > 0) {
            String bottomBtnText = getResources().getString(selectedId, selectedSize);
            mBottomBtn.setText(bottomBtnText);
            setBottomBtnEnable(true);
        } else {
            mBottomBtn.setText(emptyId);
            setBottomBtnEnable(false);
        }
    }

    private void setBottomBtnEnable(boolean enable) {
        mBottomBtn.setEnabled(enable);
    }

    @Override
    public void onClick(View v) {
        // Only the bottom button triggers the callback, and nothing happens when no listener is
        // set.
        if (v.getId() == R.id.bottomBtn) {
            if (mOnBottomClickListener != null) {
                mOnBottomClickListener.onBottomClick();
            }
        }
    }

}
