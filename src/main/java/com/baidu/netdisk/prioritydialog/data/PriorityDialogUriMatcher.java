/*
 * Maps the prioritydialog/content path under the provider's authority to PRIORITYDIALOG_CONTENT;
 * match gives UriMatcher.NO_MATCH for any URI that is not registered.
 */
package com.baidu.netdisk.prioritydialog.data;

import android.content.UriMatcher;

public class PriorityDialogUriMatcher extends UriMatcher {
    private final ContentProvider provider;

    public PriorityDialogUriMatcher(ContentProvider provider, int code) {
        super(code);
        this.provider = provider;
        addURI("com.baidu.netdisk.lite.prioritydialog.data", "prioritydialog/content", ContentProvider.PRIORITYDIALOG_CONTENT);
    }
}
