/*
 * Adds no members, so it behaves exactly as RichMediaPopupActivity.
 */
package com.baidu.netdisk.ui.cloudp2p;

public class RichMediaPopupSingleInsActivity extends RichMediaPopupActivity {
}
