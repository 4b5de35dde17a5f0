/*
 * Turns a page key and its bundle into the entry that opens it. The seven category keys share
 * CategoryExtEntry, the search key gets ExternalSearchLauncher, and any other key is logged and
 * yields null, so callers must check for null.
 */
package com.baidu.netdisk.wap.launch.extopen;

import android.os.Bundle;

import com.baidu.netdisk.kernel.KernelLog;

public class ExtEntryFactory {

    public static final String TAG = "ExtEntryFactory";

    public ExtEntryFactory() {}

    public static ExtEntry create(String page, Bundle bundle) {
        ExtEntry entry;
        // A null page throws NullPointerException here rather than reaching the default branch.
        switch (page) {
            case IExtPage.CATEGORY_VIDEO:
            case IExtPage.CATEGORY_AUDIO:
            case IExtPage.CATEGORY_IMAGE:
            case IExtPage.CATEGORY_DOCUMENT:
            case IExtPage.CATEGORY_APPLICATION:
            case IExtPage.CATEGORY_OTHER:
            case IExtPage.CATEGORY_BT:
                // Category entries need only the key, so the bundle is not used for them.
                entry = new CategoryExtEntry(page);
                break;
            case IExtPage.CATEGORY_SEARCH:
                entry = new ExternalSearchLauncher(bundle);
                break;
            default:
                KernelLog.e(TAG, "create entry not exist page " + page);
                entry = null;
                break;
        }
        return entry;
    }

}
