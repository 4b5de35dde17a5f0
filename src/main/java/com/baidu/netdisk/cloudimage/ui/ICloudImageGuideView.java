/*
 * Declares no members of its own; it only extends IBaseView.
 */
package com.baidu.netdisk.cloudimage.ui;

import com.baidu.netdisk.ui.view.IBaseView;

public interface ICloudImageGuideView extends IBaseView {
}
