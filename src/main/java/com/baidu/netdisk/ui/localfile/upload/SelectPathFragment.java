/*
 * Shows the cloud folder that chosen files will be uploaded to, plus a confirm button whose label
 * counts the selection. A host calls setFirstUploadPath before the view exists, so that
 * onViewCreated can render that folder and show the path row. Later calls to setUploadPath replace
 * the label and currentPath. Clicks on the path row and on the confirm button are passed on to the
 * inherited mClickListener and are ignored when it is null. setUploadPathText and
 * setSelectOKBtnText touch views, so they need onViewCreated to have run first.
 */
package com.baidu.netdisk.ui.localfile.upload;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.ui.localfile.baseui.UploadFileOperationBaseFragment;
import com.baidu.netdisk.ui.secondpwd.SecondPwdCheckHelper;
import com.baidu.netdisk.utils.path.FileUtils2;

/**
 * 选择文件路径Fragment
 *
 */
public class SelectPathFragment extends UploadFileOperationBaseFragment implements View.OnClickListener {

    /**
     * LOG TAG
     */
    public static final String TAG = "SelectPathFragment";

    /**
     * Holds -1 until setFirstUploadPath supplies a value.
     */
    public int mFrom = -1;
    
    /**
     * Created in onViewCreated. setUploadPath reads it for any path that is not the root or /apps.
     */
    public SecondPwdCheckHelper mSecondPwdCheckHelper;

    /**
     * Holds the label last shown by setUploadPath, which is a display name rather than the full
     * path; isCurrentRootPath compares it with the root category text.
     */
    public String currentPath;

    /**
     * 选择上传区域
     */
    public LinearLayout mSelectPathRl;

    /**
     * upload path text
     */
    public TextView uploadToText;
    
    /**
     * When this is null, onViewCreated leaves the label empty and the path row at its layout
     * visibility.
     */
    public CloudFile mFirstUpload;
    
    /**
     * 确定按钮
     */
    public Button mSelectOkBtn;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.select_path_view, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be created before setUploadPath below, which reads the safe box token from it.
        mSecondPwdCheckHelper = new SecondPwdCheckHelper(getActivity());
        uploadToText = (TextView) view.findViewById(R.id.upload_path);
        mSelectPathRl = (LinearLayout) view.findViewById(R.id.select_upload_rl);
        mSelectPathRl.setOnClickListener(this);
        // Runs after uploadToText and the helper exist, because setUploadPath needs both.
        setUploadPath(mFirstUpload);
        setSelectPathEnable(mFirstUpload);
        mSelectOkBtn = (Button) view.findViewById(R.id.button_select_ok);
        mSelectOkBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.button_select_ok) {
            if (mClickListener != null) {
                mClickListener.clickSelectOkBtn();
            }
        } else if (id == R.id.select_upload_rl) {
            if (mClickListener != null) {
                mClickListener.clickUploadPathBtn();
            }
        }
    }

    /**
     * set the upload path
     */
    public void setUploadPathText(String path) {
        uploadToText.setText(path);
    }
    
    /**
     * 设置上传文件个数
     */
    public void setSelectOKBtnText(int fileNum) {
        // For example, fileNum 3 enables the button with the count label formatted with 3, while 0
        // or a negative number disables it and shows the plain upload text.
        mSelectOkBtn.setEnabled(fileNum > 0);
        if (fileNum > 0) {
            String text = getString(R.string.upload_num_btn, fileNum);
            mSelectOkBtn.setText(text);
        } else {
            mSelectOkBtn.setText(R.string.upload);
        }
    }
    
    public boolean isCurrentRootPath() {
        return TextUtils.equals(currentPath, getString(R.string.category_netdisk));
    }
    
    public void setUploadPath(CloudFile cloudFile) {
        if (cloudFile == null) {
            return;
        }
        String filePath = cloudFile.getFilePath();
        // Known folders get fixed names: the separator alone gives the root label, /apps gives the
        // app data label, and the safe box token, with or without a trailing separator, gives the
        // safe box label.
        if (filePath.equalsIgnoreCase(FileUtils2.SEPARATOR)) {
            filePath = getString(R.string.category_netdisk);
        } else if (filePath.equals("/apps")) {
            filePath = getString(R.string.my_app_data);
        } else if (filePath.equals(mSecondPwdCheckHelper.getSecondPwdToken())
                || filePath.equals(mSecondPwdCheckHelper.getSecondPwdToken() + FileUtils2.SEPARATOR)) {
            filePath = getString(R.string.safe_box);
        } else {
            // Any other path shows only its last segment. For example, if the separator is "/",
            // then "/a/b/" becomes "/a/b" and then "b".
            if (filePath.endsWith(FileUtils2.SEPARATOR)) {
                filePath = filePath.substring(0, filePath.length() - 1);
            }
            int index = filePath.lastIndexOf(FileUtils2.SEPARATOR);
            if (index != -1) {
                filePath = filePath.substring(index + 1);
            }
        }
        // The text and currentPath are set together, so isCurrentRootPath sees exactly what is
        // displayed.
        setUploadPathText(filePath);
        currentPath = filePath;
    }

    public void setFirstUploadPath(final CloudFile cloudFile, int from) {
        mFirstUpload = cloudFile;
        mFrom = from;
    }
    
    /**
     * This only ever makes the row visible and never hides it, so a row shown once stays shown.
     */
    private void setSelectPathEnable(CloudFile cloudFile) {
        if (cloudFile == null) {
            return;
        }
        mSelectPathRl.setVisibility(View.VISIBLE);
    }
}
