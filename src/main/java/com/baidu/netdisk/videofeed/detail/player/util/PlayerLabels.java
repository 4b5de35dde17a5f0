/*
 * Maps player values to Chinese display labels through three static lookups: visibility from a
 * boolean, play state from an int code, and screen form from an int mode. Each lookup first passes
 * its argument to the static $ic interceptor under its own id (65537, 65538 or 65539). A non-null
 * InterceptResult supplies the label through objValue; otherwise a fixed if or switch picks it.
 * Unlisted codes get a default label, never null.
 */
package com.baidu.netdisk.videofeed.detail.player.util;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

// 播放器状态显示文本工具：把内部状态码映射成中文标签。
public class PlayerLabels {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * When $ic is set, the constructor asks it through invokeUnInit; if bit 1 of the returned flag
     * is set, the interceptor runs invokeInitBody with this as thisArg, and the constructor
     * returns early.
     */
    public PlayerLabels() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    // 显示/隐藏标签。
    public static String getVisibilityLabel(boolean visible) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A null result means the interceptor declined, so the built-in mapping below is used.
            InterceptResult result = interceptable.invokeZ(65537, null, visible);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        if (visible) {
            return "显示";
        }
        return "隐藏";
    }

    // 播放状态码的中文说明。
    public static String getPlayStateLabel(int state) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(65538, null, state);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // The error code -1 sits outside the 0–7 run; any other code, such as 8, returns 未知.
        switch (state) {
            case 0:
                return "空闲";
            case 1:
                return "准备中";
            case 2:
                return "准备完成";
            case 3:
                return "播放中";
            case 4:
                return "暂停";
            case 5:
                return "播放完成";
            case -1:
                return "错误";
            case 6:
                return "缓存开始";
            case 7:
                return "缓存结束";
            default:
                return "未知";
        }
    }

    // 屏幕形态名（竖屏/小窗/横屏）。
    public static String getScreenModeLabel(int mode) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(65539, null, mode);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Modes are the three exact values 1, 16 and 256, not a range or bit test; any other
        // value, such as 0 or 17, yields 未知 mode.
        switch (mode) {
            case 1:
                return "竖屏";
            case 256:
                return "小窗";
            case 16:
                return "横屏";
            default:
                return "未知 mode";
        }
    }
}
