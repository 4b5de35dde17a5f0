/*
 * Gathers the fields of a share request through chained setters. show turns them into a JSON
 * string and passes it to showShare on the API from SnsApiHolder. Each setter overwrites one field
 * and returns the same builder. addShareType is the only one that accumulates, appending each
 * type's getValue to shareMethods.
 */
package com.baidu.netdisk.sns.sdk;

import com.baidu.netdisk.sns.SnsApiHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建ShareContent的入参实体类
 */
public class ShareContentBuilder {
    public List<String> shareMethods;
    public String mTitle;
    public String mDesc;
    public String mThumbUrl;
    public boolean period;
    public String thumbPath;
    public String mUrl;
    public String mDialogTitle;
    public boolean singleImage;
    public String mLinkType;

    public ShareContentBuilder() {
        shareMethods = new ArrayList<>();
    }

    public ShareContentBuilder setTitle(String value) {
        mTitle = value;
        return this;
    }

    public ShareContentBuilder setDialogTitle(String value) {
        mDialogTitle = value;
        return this;
    }

    public ShareContentBuilder setDesc(String value) {
        mDesc = value;
        return this;
    }

    public ShareContentBuilder setUrl(String value) {
        mUrl = value;
        return this;
    }

    public ShareContentBuilder setPeriod(boolean period) {
        this.period = period;
        return this;
    }

    public ShareContentBuilder setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
        return this;
    }

    public ShareContentBuilder setThumbUrl(String value) {
        mThumbUrl = value;
        return this;
    }

    public ShareContentBuilder addShareType(ShareType shareType) {
        // No deduplication, so adding the same type twice puts its value twice in the sharemethod
        // array; a null shareType throws NullPointerException.
        shareMethods.add(shareType.getValue());
        return this;
    }

    public ShareContentBuilder setSingleImage(boolean singleImage) {
        this.singleImage = singleImage;
        return this;
    }

    public ShareContentBuilder setLinkType(String value) {
        mLinkType = value;
        return this;
    }

    public void show() {
        SnsApiHolder.getInstance().getApi().showShare(toJson());
    }

    /**
     * Every key is put on each call, but JSONObject.put with a null value removes the key, so
     * unset strings such as url are absent while both booleans always appear.
     */
    private String toJson() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("period", period);
            jsonObject.put("title", mTitle);
            jsonObject.put("desc", mDesc);
            jsonObject.put("url", mUrl);
            jsonObject.put("thumbpath", thumbPath);
            jsonObject.put("thumburl", mThumbUrl);
            jsonObject.put("sharemethod", new JSONArray(shareMethods));
            jsonObject.put("dialogtitle", mDialogTitle);
            jsonObject.put("singleimage", singleImage);
            jsonObject.put("linktype", mLinkType);
        } catch (JSONException e) {
            // Keys put before the failure remain, so a partial JSON string can still reach
            // showShare.
            PlatformLogger.e("ContentValues", e.getMessage(), e);
        }

        return jsonObject == null ? "" : jsonObject.toString();
    }

}
