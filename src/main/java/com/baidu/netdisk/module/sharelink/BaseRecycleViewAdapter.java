/*
 * Abstract RecyclerView adapter base that carries a click and long-click callback for CloudFile
 * items, plus default multi-choice hooks. Subclasses must supply the image file list and the real
 * file count. Until they are overridden, the choice-mode methods only log, report zero selected
 * files and an empty list, and declare no multi-choice support.
 */
package com.baidu.netdisk.module.sharelink;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.log.DebugLog;

import java.util.ArrayList;

/**
 * wrap 一个对recycle view选择的支持
 *
 */
public abstract class BaseRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "BaseRecycleViewAdapter";

    /**
     * Holds null until setOnItemCLickListener runs, so callers must check it before invoking it.
     */
    public OnItemClickListener mOnItemClickListener;

    /**
     * 点击事件回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(CloudFile cloudFile);
        void onItemLongClick(CloudFile cloudFile);
    }

    public void setOnItemCLickListener(OnItemClickListener onItemCLickListener) {
        mOnItemClickListener = onItemCLickListener;
    }


    public abstract ArrayList<CloudFile> getAllImageFiles();

    public abstract int getRealCloudFileSize();

    /**
     * 进入多选模式
     */
    public void enterMultiChoiceMode(@Nullable CloudFile file) {
        DebugLog.d(TAG, "enter choice mode");
    }

    /**
     * 取消多选模式
     */
    public void exitMultiChoiceMode() {
        DebugLog.d(TAG, "cancel choice mode");
    }

    /**
     * 全选
     */
    public void selectAllFiles() {
        DebugLog.d(TAG, "selected all files");
    }

    public ArrayList<CloudFile> getSelectFiles() {
        // Returns a new empty list on each call, so changing the result affects nothing else.
        return new ArrayList<>();
    }

    public int getSelectedCount() {
        return 0;
    }

    /**
     * 是否支持多选模式
     * @return true/false
     */
    public boolean isSupportMultiChoiceMode() {
        return false;
    }
}
