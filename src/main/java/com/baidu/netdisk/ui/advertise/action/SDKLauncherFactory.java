/*
 * Chooses an ISDKLaunchable from an SDK type string and its extension payload. It returns null
 * when either is empty or the type is unknown, so callers must check the result before calling
 * launch.
 */
package com.baidu.netdisk.ui.advertise.action;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.utils.crypto.Base64Codec;

public class SDKLauncherFactory {
    public static final String TAG = "SDKLauncherFactory";
    public static final String SDK_TYPE_QIANBAO = "qianbao";
    public static final String SDK_TYPE_WX_MINIPROGRAM = "wxminiprogram";

    public ISDKLaunchable createLauncher(String sdkType, String sdkExt) {
        if (TextUtils.isEmpty(sdkType) || TextUtils.isEmpty(sdkExt)) {
            DebugLog.w(TAG, "AD DBG sdk launcher params error! sdkType = " + sdkType + ", sdkExt = " + sdkExt);
            return null;
        }

        // Matching is exact and case-sensitive, and the empty check above keeps a null out of this
        // switch.
        switch (sdkType) {
            case SDK_TYPE_QIANBAO: {
                // Only the wallet payload is Base64, and it is decoded using the platform default
                // charset.
                String json = new String(Base64Codec.decode(sdkExt));
                return new BaiduWalletLauncher(json);
            }
            case SDK_TYPE_WX_MINIPROGRAM:
                return new MiniProgramLauncher(sdkExt);
            default:
                DebugLog.w(TAG, "AD DBG not support sdk type, type = " + sdkType);
                return null;
        }
    }
}
