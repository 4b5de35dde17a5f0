/*
 * Guide contract covering show and dismiss, priority, a result listener and forwarded activity
 * results; both setters return the guide for chaining.
 */
package com.baidu.netdisk.ui.userguide;

import android.content.Intent;

public interface IUserGuide {

    public void show();

    public void dismiss();

    IUserGuide setResultListener(IGuideResultListener listener);

    int getPriority();

    IUserGuide setPriority(int priority);
    
    public void onActivityResult(int requestCode, int resultCode, Intent data);

}
