/*
 * Click listener that keeps a VipActivity and forwards every click, with its view, to that
 * activity's _lambda$setTitleBarClickListeners$1$VipActivity method.
 */
package com.baidu.netdisk.ui.vip;

import android.view.View;

public final class _$$Lambda$VipActivity$RMq2LnwtpMHuAMvHIfk2jLFrfgw implements View.OnClickListener {
    public final VipActivity f$0;

    public _$$Lambda$VipActivity$RMq2LnwtpMHuAMvHIfk2jLFrfgw(VipActivity activity) {
        f$0 = activity;
    }

    @Override
    public final void onClick(View view) {
        this.f$0._lambda$setTitleBarClickListeners$1$VipActivity(view);
    }
}
