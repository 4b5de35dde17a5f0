/*
 * Base for the bottom operation area of the upload screen. It only stores the IFragmentInterface
 * listener that subclasses can use for clicks.
 */
package com.baidu.netdisk.ui.localfile.baseui;

import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.ui.localfile.upload.IFragmentInterface;

/**
 * 上传文件底部操作区域的fragment基类
 */
public class UploadFileOperationBaseFragment extends BaseFragment{
    public static final String TAG = "UploadFileBaseFragment";
    public IFragmentInterface mClickListener;

    public UploadFileOperationBaseFragment(){
        super();

    }


    public void setInterfaceListener(IFragmentInterface listener) {
        mClickListener = listener;
    }
}
