/*
 * Stand-in for the wallet SDK's pull-down container of a light-app page: it holds the page; the
 * stand-in has no pull-down header, so turning pulling on or off changes nothing.
 */
package com.baidu.wallet.lightapp.base;

import android.content.Context;
import android.widget.FrameLayout;

public class PullDownLayout extends FrameLayout {

    public PullDownLayout(Context context) {
        super(context);
    }

    public void setSupportPullDown(boolean support) {
    }
}
