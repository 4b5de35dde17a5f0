/*
 * Fixed values for sharing through WeChat: thumbnail and image sizes, a flag value, mini-program
 * and app identifiers, and a buffer limit.
 */
package com.baidu.netdisk.wechat;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class WechatConstants {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public static final int legacyFlagValue = 553779201;

    /**
     * The thumbnail target is 280 wide by 356 high.
     */
    public static final int thumbWidth = 280;
    public static final int thumbHeight = 356;

    public static final int smallImageSize = 150;
    public static final int mediumImageSize = 420;
    public static final int largeImageSize = 336;
    public static final int maxImageSize = 1024;
    public static final String miniProgramIdMain = "YOUR_MINI_PROGRAM_ID_MAIN";
    public static final String miniProgramIdSecondary = "YOUR_MINI_PROGRAM_ID_SECONDARY";

    public static final String wxAppId = "YOUR_WECHAT_APP_ID";
    /**
     * 32 * 1024 = 32768.
     */
    public static final int maxBufferSize = 32 * 1024;

    /**
     * The class holds only static constants and the $fh holder, so an instance carries no state of
     * its own; construction can still go to the interceptor when flag bit 1 is set.
     */
    public WechatConstants() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int superFlag = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }
}
