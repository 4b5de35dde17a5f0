/*
 * Host-forwarded actions: switching tabs, confirming the selection, choosing the upload path.
 */
package com.baidu.netdisk.ui.localfile.upload;

public interface IFragmentInterface {
    public void clickUnUploadTab();
    public void clickAllUploadTab();
    public void clickSelectOkBtn();
    public void clickUploadPathBtn();
}
