/*
 * Empty marker type for every present that PresentManager stores.
 */
package com.baidu.netdisk.ui.preview.common;

public interface IPresent {

}
