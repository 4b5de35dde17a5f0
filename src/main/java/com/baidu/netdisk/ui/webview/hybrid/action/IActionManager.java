/*
 * Declares lookup of a HybridActionBase by string and an existence check.
 */
package com.baidu.netdisk.ui.webview.hybrid.action;

public interface IActionManager {
    HybridActionBase getAction(String str);

    boolean hasAction(String str);
}
