/*
 * ARouter injector for CommonLauncherActivity: inject looks up the SerializationService and copies
 * the boolean "isupgrade" intent extra into routerUpgrade, keeping the field's current value when
 * the extra is absent.
 */
package com.baidu.netdisk.wap.launch.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommonLauncherActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CommonLauncherActivity substitute = (CommonLauncherActivity)target;
        substitute.routerUpgrade = substitute.getIntent().getBooleanExtra("isupgrade", substitute.routerUpgrade);
    }
}
