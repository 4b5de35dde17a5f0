/*
 * Copies the router's "url" and "tab" intent extras into the target RichMediaActivity's fields,
 * after looking up a SerializationService through ARouter; the tab keeps its current value when
 * the extra is absent.
 */
package com.baidu.netdisk.ui.cloudp2p;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RichMediaActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RichMediaActivity substitute = (RichMediaActivity)target;
    substitute.mRouterUrl = substitute.getIntent().getStringExtra("url");
    substitute.mFinishTab = substitute.getIntent().getIntExtra("tab", substitute.mFinishTab);
  }
}
