/*
 * Collects options for a cloud-file picker through chained setters and turns them into one JSON
 * string with toJson. Each setter stores its argument in a public field and returns the same
 * builder, so calls can come in any order, and a repeated call overwrites the earlier value.
 * toJson reads the fields at call time. It writes typed options such as category as their getValue
 * result and strings only when non-empty. It always writes showSortType, selectMaxCount and
 * choose_finish_activity.
 */
package com.baidu.netdisk.sns.sdk;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.baidu.netdisk.plugins.FileDirectory;
import com.baidu.netdisk.plugins.HeadViewType;
import com.baidu.netdisk.plugins.SelectDirEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建PickCloudFile的入参实体类
 */
public class PickCloudFileBuilder {
    public static final String TAG = "PickCloudFileBuilder";
    public boolean showSortType;
    /**
     * Written unconditionally, so an unset count goes out as 0, and no range check stops negative
     * values.
     */
    public int mSelectMaxCount;
    @Nullable
    public String definedTitle;
    /**
     * Filled by addSuffix; toJson still checks it for null because the public field can be
     * reassigned.
     */
    public List<String> suffixList;
    public String floatingText;
    public SelectDirEvent selectDirEvent;
    public SelectMode selectMode;
    public HeadViewType headViewType;
    public FileCategory category;
    public FileDirectory fileDirectory;
    public FileSortType fileSortType;
    public String mNumOverLimitText;
    /**
     * Defaults to true, unlike the other booleans, so choose_finish_activity is true unless
     * setChooseFinishActivity(false) is called.
     */
    public boolean mChooseFinishActivity = true;

    public PickCloudFileBuilder() {
        suffixList = new ArrayList<>();
    }

    /**
     * 设置文件分类
     *
     * @param category 文件分类
     * @return 当前对象
     */
    public PickCloudFileBuilder setCategory(FileCategory category) {
        this.category = category;
        return this;
    }

    public PickCloudFileBuilder setSelectMode(SelectMode selectMode) {
        this.selectMode = selectMode;
        return this;
    }

    /**
     * 设置即将打开的文件目录
     *
     * @param fileDirectory 文件目录
     * @return 当前对象
     */
    public PickCloudFileBuilder setFileDirectory(FileDirectory fileDirectory) {
        this.fileDirectory = fileDirectory;
        return this;
    }

    /**
     * 设置是否展示排序方式
     *
     * @param showSortType 展示排序方式按钮
     * @return 当前对象
     */
    public PickCloudFileBuilder setShowSortType(boolean showSortType) {
        this.showSortType = showSortType;
        return this;
    }

    /**
     * 设置该文件目录下文件排序方式
     *
     * @param fileSortType 排序方式枚举
     * @return 当前对象
     */
    public PickCloudFileBuilder setFileSortType(FileSortType fileSortType) {
        this.fileSortType = fileSortType;
        return this;
    }

    /**
     * 设置允许选择的最大文件数
     *
     * @param count 数量
     * @return 当前对象
     */
    public PickCloudFileBuilder setSelectMaxCount(int count) {
        this.mSelectMaxCount = count;
        return this;
    }

    /**
     * 设置自定义标题
     *
     * @param title 标题
     * @return 当前对象
     */
    public PickCloudFileBuilder setDefinedTitle(String title) {
        this.definedTitle = title;
        return this;
    }

    /**
     * 添加文件类型的后缀
     *
     * @param suffix 后缀
     * @return 当前对象
     */
    public PickCloudFileBuilder addSuffix(String suffix) {
        // List.contains compares with String.equals, so matching is case-sensitive: adding "pdf"
        // twice keeps one entry, but "pdf" and "PDF" are both kept, in insertion order.
        if (!suffixList.contains(suffix)) {
            suffixList.add(suffix);
        }

        return this;
    }

    /**
     * 设置要选择Pick地址的事件
     *
     * @param selectDirEvent 事件
     * @return 当前对象
     */
    public PickCloudFileBuilder setSelectDirEvent(SelectDirEvent selectDirEvent) {
        this.selectDirEvent = selectDirEvent;
        return this;
    }

    /**
     * 设置头部view类型
     *
     * @param headViewType 类型
     * @return 当前对象
     */
    public PickCloudFileBuilder setHeadViewType(HeadViewType headViewType) {
        this.headViewType = headViewType;
        return this;
    }

    public PickCloudFileBuilder setFloatingText(String text) {
        this.floatingText = text;
        return this;
    }

    public PickCloudFileBuilder setNumOverLimitText(String text) {
        this.mNumOverLimitText = text;
        return this;
    }

    public PickCloudFileBuilder setChooseFinishActivity(boolean mChooseFinishActivity) {
        this.mChooseFinishActivity = mChooseFinishActivity;
        return this;
    }

    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null typed option is left out entirely rather than written as JSON null.
            if (category != null) {
                jsonObject.put("category", category.getValue());
            }
            if (selectMode != null) {
                jsonObject.put("selectMode", selectMode.getValue());
            }
            if (fileDirectory != null) {
                jsonObject.put("fileDirectory", fileDirectory.getValue());
            }
            jsonObject.put("showSortType", showSortType);

            if (fileSortType != null) {
                jsonObject.put("fileSortType", fileSortType.getValue());
            }
            jsonObject.put("selectMaxCount", mSelectMaxCount);

            // TextUtils.isEmpty treats null and "" alike, so an empty title, floating text or
            // over-limit text is omitted.
            if (!TextUtils.isEmpty(definedTitle)) {
                jsonObject.put("definedTitle", definedTitle);
            }

            // An empty list is omitted; after addSuffix("mp4") and addSuffix("avi") this writes
            // "suffixArray":["mp4","avi"].
            if (suffixList != null && suffixList.size() > 0) {
                jsonObject.put("suffixArray", new JSONArray(suffixList));
            }

            if (selectDirEvent != null) {
                jsonObject.put("selectDirEvent", selectDirEvent.getValue());
            }

            if (headViewType != null) {
                jsonObject.put("headViewType", headViewType.getValue());
            }

            if (!TextUtils.isEmpty(floatingText)) {
                jsonObject.put("floatingText", floatingText);
            }

            jsonObject.put("choose_finish_activity", mChooseFinishActivity);

            if (!TextUtils.isEmpty(mNumOverLimitText)) {
                jsonObject.put("numOverLimitText", mNumOverLimitText);
            }

        } catch (JSONException e) {
            // Keys put before the exception remain, so the returned JSON may be partial; this call
            // logs nothing while PlatformLogger.CONSOLE_LOG_ENABLED is false.
            PlatformLogger.e(TAG, e.getMessage(), e);
        }

        return jsonObject.toString();
    }
}
