package com.baidu.netdisk.ui.secondpwd;

/**
 * Entry types 0 to 4 and open types 0 to 2 reuse the same numbers, so compare a value only with
 * constants of its own group.
 */
public interface SecondPwdConstant {
    /**
     * 默认入口
     */
    int DEFAULT_TYPE = 0;
    /**
     * 从保险箱入口进入的设置/修改密码界面
     */
    int SAFE_BOX_TYPE = 1;
    /**
     * 从卡包入口进入的设置密码界面
     */
    int CARD_PACKAGE_TYPE = 2;
    /**
     * 从设置中进入的设置密码界面
     */
    int SET_TYPE = 3;
    /**
     * 第四种入口
     */
    int FOURTH_TYPE = 4;

    /**
     * Which headers a refreshed second password concerns, as the bind-phone result carries them in
     * SECOND_PWD_TYPE_EXTRA_KEY: the entry types above (safe box, card package, or all from the
     * settings).
     */
    int SAFE_BOX_SECOND_PWD_TYPE = SAFE_BOX_TYPE;
    int CARD_PKG_SECOND_PWD_TYPE = CARD_PACKAGE_TYPE;
    int ALL_SECOND_PWD_TYPE = SET_TYPE;
    String SECOND_PWD_TYPE_EXTRA_KEY = "com.baidu.netdisk.SecondPwdConstant.SECOND_PWD_TYPE_EXTRA";

    /**
     * 1<<4 equals 16.
     */
    int SECOND_PWD_FLAG = 1<<4;

    /**
     * 设置密码时，没有设置获取过任何信息，返回情况使用none
     */
    int NONE_TYPE = 0;
    /**
     * 设置密码时，获取了保险箱的信息，返回情况使用safebox
     */
    int SAFE_BOX_OPEN_TYPE = 1;
    /**
     * 设置密码时，获取了卡包的信息，返回情况使用cardpackage
     */
    int CARD_PACKAGE_OPEN_TYPE = 2;

    String PULL_TO_REFRESH_CARD_PACKAGE_LIST = "pull_to_refresh_card_package_list";

    String PULL_TO_REFRESH_CARD_TYPES = "pull_to_refresh_card_types";

    String ACTIVITY_REFRESH_EXTRA_KEY = "com.baidu.netdisk.SecondPwdConstant.ACTIVITY_REFRESH_EXTRA";

    String ADD_CARD_RESULT_EXTRA_KEY = "com.baidu.netdisk.SecondPwdConstant.ADD_CARD_RESULT_EXTRA";


    String ERROR_TOKEN_INVALID = "error_tkn_invalid";

    /**
     * 表示从用户引导的二级密码验证弹窗过来
     */
    int FLAG_256 = 256;

    String IMPORT_GUIDE_SECOND_PWD_VERIFY_OK = "second_pwd_verify_ok";

    int FLAG_257 = 257;

    String ACTION_SECOND_PWD_VERITY_OK = "action_second_pwd_verify_ok";

    /**
     * 0x102 is 258 and 0x103 below is 259, continuing the run after FLAG_256 and FLAG_257.
     */
    int FLAG_258 = 0x102;

    int FLAG_259 = 0x103;

    String CARD_PACKAGE_FROM = "cardPackageFrom";
}
