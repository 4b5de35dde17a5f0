/*
 * Lets callers open a share dialog for the items named in an fsIds string.
 */
package com.baidu.netdisk.ui.share;

public interface ICardPrivacyShareController {
    void showShareDialog(String fsIds);
}
