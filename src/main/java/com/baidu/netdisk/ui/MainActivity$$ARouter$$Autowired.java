/*
 * Fills MainActivity's route-injected fields: inject looks up a serialization service through
 * ARouter, then copies the intent's "tabId" extra into mRouterTab, keeping the current value when
 * the extra is absent.
 */
package com.baidu.netdisk.ui;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;
  
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainActivity substitute = (MainActivity)target;
    substitute.mRouterTab = substitute.getIntent().getIntExtra("tabId", substitute.mRouterTab);
  }
}
