/*
 * A two-tab header that switches the file list between not-yet-uploaded files and all files, with
 * a count on each tab. A tab click first notifies mClickListener, skipped when null, and then
 * restyles both buttons so the clicked one looks pressed. onViewCreated starts both counts at 0
 * and selects the not-uploaded tab. The host then calls setSpinnerListItemNum with real counts,
 * which needs the buttons from onViewCreated to exist.
 */
package com.baidu.netdisk.ui.localfile.upload;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.ui.localfile.baseui.UploadFileOperationBaseFragment;

/**
 * 选择文件Fragment
 *
 */
public class TabFragment extends UploadFileOperationBaseFragment implements View.OnClickListener {
    
    /**
     * LOG TAG
     */
    public static final String TAG = "TabFragment";
    /**
     * 未上传
     */
    public static final int UNUPLOADED_FILE = 0;
    /**
     * 全部
     */
    public static final int ALL_FILE = 1;
    
    /**
     * Button for the not-yet-uploaded tab (type UNUPLOADED_FILE).
     */
    public Button mUnUploadButton;
    /**
     * 全部文件按钮
     */
    public Button mAllUploadButton;
    

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.upload_category_layout, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnUploadButton = (Button) view.findViewById(R.id.unupload_tab);
        mUnUploadButton.setOnClickListener(this);
        mAllUploadButton = (Button) view.findViewById(R.id.all_upload_tab);
        mAllUploadButton.setOnClickListener(this);
        // Both labels show 0 until the list reports real counts.
        setSpinnerListItemNum(UNUPLOADED_FILE, 0);
        setSpinnerListItemNum(ALL_FILE, 0);
        // Passing false marks the not-uploaded tab as the selected one at start.
        setAllUploadButtonSelected(false);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.unupload_tab) {
            if (mClickListener != null) {
                mClickListener.clickUnUploadTab();
            }
            // The styling changes locally even when no listener is set.
            setAllUploadButtonSelected(false);
        } else if (id == R.id.all_upload_tab) {
            if (mClickListener != null) {
                mClickListener.clickAllUploadTab();
            }
            setAllUploadButtonSelected(true);
        }
    }

    /**
     * 设置按钮上的文件个数
     *
     * @param type    1表示全部文件上传 0 未上传文件
     * @param fileNum 文件个数
     */
    public void setSpinnerListItemNum(int type, int fileNum) {
        // Type 1 updates the all-files button and type 0 the not-uploaded button; any other value
        // changes nothing. For example, (1, 12) formats both_unupload_upload with 12 onto the
        // all-files button.
        switch (type) {
            case ALL_FILE:
                        String text = getString(R.string.both_unupload_upload, fileNum);
                        mAllUploadButton.setText(text);
                break;
            case UNUPLOADED_FILE:
                        // The text declared in the ALL_FILE case is in scope for the whole switch,
                        // so here it is assigned without a new declaration.
                        text = getString(R.string.backup_label_not_yet_upload, fileNum);
                        mUnUploadButton.setText(text);
                break;
            default:
                break;
        }
    }
    
    /**
     * Both buttons are always restyled together so only one looks pressed. true gives the
     * all-files tab the pressed background and black text and the other gray; false does the
     * reverse.
     */
    private void setAllUploadButtonSelected(boolean isAll) {
        if (isAll == true) {
            mAllUploadButton.setBackgroundResource(R.drawable.transfer_titlebar_download_tab_pressed);
            mAllUploadButton.setTextAppearance(getContext(),  R.style.NetDisk_TextAppearance_Middle_Black);
            mUnUploadButton.setBackgroundResource(R.drawable.transfer_titlebar_upload_tab_normal);
            mUnUploadButton.setTextAppearance(getContext(),  R.style.NetDisk_TextAppearance_Middle_Gray);
        } else {
            mAllUploadButton.setBackgroundResource(R.drawable.transfer_titlebar_download_tab_normal);
            mAllUploadButton.setTextAppearance(getContext(),  R.style.NetDisk_TextAppearance_Middle_Gray);
            mUnUploadButton.setBackgroundResource(R.drawable.transfer_titlebar_upload_tab_pressed);
            mUnUploadButton.setTextAppearance(getContext(),  R.style.NetDisk_TextAppearance_Middle_Black);
        }
    }
}
