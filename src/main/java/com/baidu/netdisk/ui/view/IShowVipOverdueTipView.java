/*
 * View that shows a VIP overdue tip and a text, each with a background color string.
 */
package com.baidu.netdisk.ui.view;

public interface IShowVipOverdueTipView extends IBaseView {

    public void showOverdueTip(String overdueTipText, String bgColor);

    public void showVipOverdueText(String vipOverdueText, String bgColor);
}
