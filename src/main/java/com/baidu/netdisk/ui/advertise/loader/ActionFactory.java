/*
 * Builds an Action from one database cursor row for the ICursorCreator interface. Column 2 picks
 * the Action subclass. Columns 3 to 11 then fill the action string and a fresh ActionParam,
 * including a JSON array of web packages. Columns 0 and 1 are not read.
 */
package com.baidu.netdisk.ui.advertise.loader;

import android.database.Cursor;

import com.baidu.netdisk.advertise.io.model.Action;
import com.baidu.netdisk.advertise.io.model.ActionParam;
import com.baidu.netdisk.db.cursor.ICursorCreator;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.advertise.action.DownloadAction;
import com.baidu.netdisk.ui.advertise.action.NoneAction;
import com.baidu.netdisk.ui.advertise.action.SDKAction;
import com.baidu.netdisk.ui.advertise.action.WebAction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ActionFactory implements ICursorCreator {
    public static final String TAG = "ActionFactory";

    @Override
    public Object createFormCursor(Cursor cursor) {
        return createAction(cursor);
    }

    public Action createAction(Cursor cursor) {
        Action action;

        // Type matching ignores case, so WEB and web both give a WebAction.
        String type = cursor.getString(2);
        if ("web".equalsIgnoreCase(type)) {
            action = new WebAction();

        } else if ("download".equalsIgnoreCase(type)) {
            action = new DownloadAction();

        } else if ("sdk".equalsIgnoreCase(type)) {
            action = new SDKAction();

        } else if ("none".equalsIgnoreCase(type)) {
            action = new NoneAction();
        } else {
            DebugLog.e(TAG, "Not Support type!");
            // An unknown type still yields a base Action with the raw type string, so the rest of
            // the row is copied rather than dropped.
            action = new Action();
            action.type = type;
        }

        action.action = cursor.getString(4);
        action.param = new ActionParam();
        action.param.title = cursor.getString(3);
        action.param.appName = cursor.getString(5);
        action.param.appPackage = cursor.getString(6);
        action.param.appVersion = cursor.getString(7);
        action.param.appSize = cursor.getLong(8);
        action.param.appExt = cursor.getString(9);

        // The list exists before parsing starts, so webPackages is never null, even when column 10
        // is null or malformed.
        action.param.webPackages = new ArrayList<>();
        List<String> packages = action.param.webPackages;
        try {
            String webPackagesJson = cursor.getString(10);
            // A null column counts as an empty array, and a value like ["a","b"] adds a and then
            // b. On a JSONException the error is logged, and any items added before it stay in the
            // list.
            JSONArray jsonArray = new JSONArray(webPackagesJson == null ? "[]" : webPackagesJson);
            for (int i = 0; i < jsonArray.length(); i++) {
                packages.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }

        action.param.sdkExt = cursor.getString(11);

        return action;
    }
}
