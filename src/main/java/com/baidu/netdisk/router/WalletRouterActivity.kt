package com.baidu.netdisk.router

import android.app.Activity
import com.alibaba.android.arouter.facade.annotation.Route

/**
 *	钱包容器壳
 */
@Route(path = "/netdisk/wallet/service")
class WalletRouterActivity : Activity() {
}
