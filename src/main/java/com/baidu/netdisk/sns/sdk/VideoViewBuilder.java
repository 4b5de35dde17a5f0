/*
 * Collects video playback settings through chained setters, turns them into a JSON string and
 * hands it, with the operation callback, to the SNS API's sendVideoView. The constructor fixes the
 * play method and model. The setters can be called in any order before send(), which serializes
 * the current state each time it is called. View controls and listened operations are kept as sets
 * of their string values, so adding the same type twice has no effect.
 */
package com.baidu.netdisk.sns.sdk;

import androidx.annotation.NonNull;

import com.baidu.netdisk.sns.SnsApiHolder;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoViewBuilder {
    public static final String TAG = "VideoViewBuilder";
    public String playMethod;
    public String mTitle;
    public VideoOperation operation;
    public String mLink;
    public String mServerPath;
    public int mPlayModel;
    public Set<String> viewControls;
    public Set<String> operationListens;
    public boolean mIsBanQualitySelect;

    /**
     * 构造方法
     *
     * @param playMethod 播放服务
     * @param model 播放模式
     */
    public VideoViewBuilder(@NonNull VideoPlayMethodType playMethod, @NonNull VideoPlayModel model) {
        viewControls = new HashSet<>();
        operationListens = new HashSet<>();
        this.playMethod = playMethod.getValue();
        mPlayModel = model.getValue();
    }

    /**
     * 设置路径
     *
     * @param serverPath 服务器路径
     * @return VideoViewBuilder
     */
    public VideoViewBuilder setServerPath(String serverPath) {
        mServerPath = serverPath;
        return this;
    }

    /**
     * 设置下载地址
     *
     * @param link 下载地址
     * @return VideoViewBuilder
     */
    public VideoViewBuilder setLink(String link) {
        mLink = link;
        return this;
    }

    /**
     * 设置视频标题
     *
     * @param title 视频标题
     * @return VideoViewBuilder
     */
    public VideoViewBuilder setTitle(String title) {
        mTitle = title;
        return this;
    }

    /**
     * 设置需要的控制按钮
     *
     * @param type VideoOperationType
     * @return VideoViewBuilder
     */
    public VideoViewBuilder addViewControl(VideoOperationType type) {
        // Stores the type's string value, so repeated calls with one type add a single entry.
        viewControls.add(type.getValue());
        return this;
    }

    /**
     * 设置操作回调
     *
     * @param operation VideoOperation
     * @return VideoViewBuilder
     */
    public VideoViewBuilder setOperation(VideoOperation operation) {
        this.operation = operation;
        // A null operation or a null type array leaves the previous listen set in place. A
        // non-null array replaces that set, so after two calls only the second callback's types
        // remain.
        if (this.operation != null && operation.getOperations() != null) {
            operationListens = new HashSet<>();
            for(VideoOperationType operationType: this.operation.getOperations()) {
                operationListens.add(operationType.getValue());
            }
        }
        return this;
    }


    /**
     * 设置是否禁止清晰度切换功能
     *
     * @param is_ban_quality_select  true 禁止  false不禁止
     * @return VideoViewBuilder
     */
    public VideoViewBuilder setBanQualitySelect(boolean is_ban_quality_select) {
        mIsBanQualitySelect = is_ban_quality_select;
        return this;
    }

    /**
     * Any string field left unset is null, and org.json drops a key put with a null value, so that
     * key is absent from the output.
     */
    private String toJson() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("play_method", playMethod);
            jo.put("dlink", mLink);
            jo.put("video_title", mTitle);
            jo.put("serverpath", mServerPath);
            // The arrays follow HashSet iteration order, so their element order is not fixed.
            jo.put("view_control", new JSONArray(viewControls));
            jo.put("operation_listen", new JSONArray(operationListens));
            jo.put("play_model", mPlayModel);
            jo.put("is_ban_quality", mIsBanQualitySelect);
        } catch (JSONException e) {
            PlatformLogger.e(TAG, e.getMessage(), e);
        }
        return jo.toString();
    }


    /**
     * 提交视频播放配置及操作回调
     */
    public void send() {
        // The operation is passed even when it is null, and the JSON's operation_listen holds the
        // set as it was last built.
        SnsApiHolder.getInstance().getApi().sendVideoView(toJson(), operation);
    }

}
