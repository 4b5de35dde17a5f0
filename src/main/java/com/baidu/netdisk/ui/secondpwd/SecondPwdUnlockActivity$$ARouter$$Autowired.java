/*
 * Fills the route parameter of SecondPwdUnlockActivity from its intent when ARouter injects into
 * it.
 */
package com.baidu.netdisk.ui.secondpwd;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SecondPwdUnlockActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService =
        ARouter.getInstance().navigation(
            SerializationService.class);
    SecondPwdUnlockActivity substitute = (SecondPwdUnlockActivity) target;
    // When the intent has no "from" extra, mFromType keeps its current value, because that value
    // is passed as the default.
    substitute.mFromType = substitute.getIntent().getIntExtra("from", substitute.mFromType);
  }
}
