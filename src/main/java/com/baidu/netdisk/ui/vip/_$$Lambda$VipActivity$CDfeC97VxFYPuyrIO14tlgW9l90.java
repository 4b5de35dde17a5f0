/*
 * Click listener that keeps a VipActivity and forwards every click, with its view, to that
 * activity's _lambda$setTitleBarClickListeners$0$VipActivity method.
 */
package com.baidu.netdisk.ui.vip;

import android.view.View;

public final class _$$Lambda$VipActivity$CDfeC97VxFYPuyrIO14tlgW9l90 implements View.OnClickListener {
    public final VipActivity f$0;

    public _$$Lambda$VipActivity$CDfeC97VxFYPuyrIO14tlgW9l90(VipActivity activity) {
        f$0 = activity;
    }

    @Override
    public final void onClick(View view) {
        this.f$0._lambda$setTitleBarClickListeners$0$VipActivity(view);
    }
}
