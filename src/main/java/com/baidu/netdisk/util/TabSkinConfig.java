package com.baidu.netdisk.util;

import com.baidu.netdisk.config.PersonalConfig;

/**
 * 底部“我的”标签的超级会员皮肤：开关与是否已展示过，按账号保存在 PersonalConfig
 */
public class TabSkinConfig {

    /**
     * 皮肤开关，未设置时打开
     */
    public static final String KEY_SVIP_SKIN_ENABLED = "key_tab_svip_skin_enabled";

    /**
     * 皮肤已展示过
     */
    public static final String KEY_SVIP_SKIN_SHOWN = "key_tab_svip_skin_shown";

    public boolean isSvipSkinEnabled() {
        return PersonalConfig.getInstance().getBoolean(KEY_SVIP_SKIN_ENABLED, true);
    }

    public boolean isSvipSkinShown() {
        return PersonalConfig.getInstance().getBoolean(KEY_SVIP_SKIN_SHOWN, false);
    }

    public void setSvipSkinShown() {
        PersonalConfig.getInstance().putBoolean(KEY_SVIP_SKIN_SHOWN, true);
        PersonalConfig.getInstance().asyncCommit();
    }
}
