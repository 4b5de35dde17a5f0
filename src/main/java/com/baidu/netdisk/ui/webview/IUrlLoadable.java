/*
 * Lets a caller load a URL, which may be null, into a given web view fragment.
 */
package com.baidu.netdisk.ui.webview;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface IUrlLoadable {

    void loadUrl2(@NonNull BaseWebViewFragment fragment,@Nullable String url);
}
