/*
 * Shows a bottom bar with a select button and a cancel button, and forwards their clicks to an
 * OnBtnClickListener set by the host. The buttons are found and wired in onViewCreated, which also
 * enables confirm. setConfirmBtnEnable reads mConfirmBtn, so it needs the view to exist first.
 */
package com.baidu.netdisk.ui.secondpwd.cardpackage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;

public class SelectImageBottomBarFragment extends BaseFragment implements View.OnClickListener {

    public Button mConfirmBtn;

    public Button mCancelBtn;

    public OnBtnClickListener mOnBtnClickListener;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // With a null parent, layout parameters from the container are not applied to the root;
        // the fragment system attaches the returned view.
        View view = inflater.inflate(R.layout.select_image_bottom_bar, null, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        setConfirmBtnEnable(true);
    }

    private void initView(View view) {

        mConfirmBtn = (Button) view.findViewById(R.id.button_select);
        mConfirmBtn.setOnClickListener(this);

        mCancelBtn = (Button) view.findViewById(R.id.button_cancel);
        mCancelBtn.setOnClickListener(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.button_select) {
            // Clicks that arrive before a listener is set are ignored.
            if (mOnBtnClickListener != null) {
                mOnBtnClickListener.onConfirmClick();
            }
        } else if (v.getId() == R.id.button_cancel) {
            if (mOnBtnClickListener != null) {
                mOnBtnClickListener.onCancelClick();
            }
        }
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.mOnBtnClickListener = onBtnClickListener;
    }

    public void setConfirmBtnEnable(boolean enable) {
        // Throws NullPointerException if called before onViewCreated has found the button.
        mConfirmBtn.setEnabled(enable);
    }
}
