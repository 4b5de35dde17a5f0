/*
 * ARouter injector for VipActivity: inject looks up the SerializationService, then copies the
 * intent's int extras "from" and "to" into the activity's fields, keeping each field's current
 * value when its extra is absent.
 */
package com.baidu.netdisk.ui.vip;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VipActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VipActivity substitute = (VipActivity)target;
    substitute.from = substitute.getIntent().getIntExtra("from", substitute.from);
    substitute.to = substitute.getIntent().getIntExtra("to", substitute.to);
  }
}
