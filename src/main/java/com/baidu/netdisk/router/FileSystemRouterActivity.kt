/*
 * An empty Activity registered with the router under the filesystem service path.
 */
package com.baidu.netdisk.router

import android.app.Activity
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/netdisk/filesystem/service")
class FileSystemRouterActivity : Activity() {
}
