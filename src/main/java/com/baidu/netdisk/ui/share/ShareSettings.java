/*
 * Static helpers that read and write two boolean share preferences in the PersonalConfig
 * singleton, each under its own key. Both getters default to true while the key is unset, and each
 * setter overwrites the value its matching getter reads back.
 */
package com.baidu.netdisk.ui.share;

import com.baidu.netdisk.config.PersonalConfig;

public class ShareSettings {
    public static final String PDF_LONG_PIC_KEY = "share_is_pdf_long_pic_new";
    public static final String VIEW_LIMIT_KEY = "share_is_view_limit_new";

    /**
     * Throws even when called through reflection, so the class serves only as a holder of static
     * members.
     */
    private ShareSettings() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static boolean isPdfLongPicEnabled() {
        PersonalConfig config = PersonalConfig.getInstance();
        return config.getBoolean(PDF_LONG_PIC_KEY, true);
    }

    public static void setPdfLongPicEnabled(boolean isJustReadTemp) {
        PersonalConfig config = PersonalConfig.getInstance();
        config.putBoolean(PDF_LONG_PIC_KEY, isJustReadTemp);
    }

    public static boolean isViewLimitEnabled() {
        PersonalConfig config = PersonalConfig.getInstance();
        return config.getBoolean(VIEW_LIMIT_KEY, true);
    }

    public static void setViewLimitEnabled(boolean checked) {
        PersonalConfig config = PersonalConfig.getInstance();
        config.putBoolean(VIEW_LIMIT_KEY, checked);
    }
}
