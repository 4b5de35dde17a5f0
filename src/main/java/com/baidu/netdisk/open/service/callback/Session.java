/*
 * Holds one callback session: an id, an action, its CallbackParams and a list of FileInfo that
 * starts empty and can be filled through getFiles or replaced through setFiles; toString prints
 * all four fields.
 */
package com.baidu.netdisk.open.service.callback;

import com.baidu.netdisk.open.FileInfo;
import com.baidu.netdisk.open.service.CallbackParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建Session对象
 */
public class Session {
    public String id;                // Session的Id
    public CallbackParams callbackParams;
    public String action;            // Session的Action
    public List<FileInfo> files;    // Session的文件列表

    public Session(String id, String action, CallbackParams callbackParams) {
        this.id = id;
        this.callbackParams = callbackParams;
        this.action = action;
        this.files = new ArrayList<FileInfo>();
    }

    public List<FileInfo> getFiles() {
        return files;
    }

    public void setFiles(List<FileInfo> files) {
        // Stores the given reference itself, so later changes made by the caller show up here, and
        // null is accepted.
        this.files = files;
    }


    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Session{");
        builder.append("callbackParams=").append(callbackParams);
        builder.append(", id='").append(id).append('\'');
        builder.append(", action='").append(action).append('\'');
        builder.append(", mFiles=").append(files);
        builder.append('}');
        return builder.toString();
    }
}
