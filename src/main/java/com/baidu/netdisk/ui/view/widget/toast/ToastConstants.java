/*
 * Holds the limits and defaults that UniversalToast reads: the allowed display time in seconds and
 * the sp range used to clamp message and title text sizes.
 */
package com.baidu.netdisk.ui.view.widget.toast;

/**
 * UniversalToast常量定义
 * 统一管理所有配置常量
 */
public class ToastConstants {

    public ToastConstants() {
    }

    // ========== 时长相关常量 ==========
    public static final int MIN_DURATION = 1;           // 最小显示时长（秒）
    /**
     * setDuration accepts 1 through 10 inclusive; a value outside that range is replaced by the
     * 2-second default rather than clamped.
     */
    public static final int MAX_DURATION = 10;          // 最大显示时长（秒）
    public static final int DEFAULT_DURATION_SECOND = 2; // 默认显示时长（秒）

    // ========== 字体大小常量 ==========
    public static final int DEFAULT_TEXT_SIZE = 14;     // 默认字体大小（sp）
    public static final int MIN_TEXT_SIZE = 12;         // 最小字体大小（sp）
    public static final int MAX_TEXT_SIZE = 18;         // 最大字体大小（sp）

    // ========== 布局常量 ==========
    public static final int DEFAULT_GRAVITY = 2;       // 布局位置（1:顶部, 2:底部）
    public static final int DEFAULT_ICON_ALIGNMENT = 3;

    // ========== 间距常量 ==========
    public static final int DEFAULT_ICON_SPACING = 3;
}
