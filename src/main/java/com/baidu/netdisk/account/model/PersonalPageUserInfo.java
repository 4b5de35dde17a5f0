/*
 * Plain holder for a user's personal-page profile: name, uk, share, fan and follow counts, avatar,
 * intro, user type and VIP flag.
 */
package com.baidu.netdisk.account.model;

public class PersonalPageUserInfo {

    /** 字段，解析服务器返回的json串 */

    public String name;

    public String uk;

    public int pubshareCount;

    public String avatarURL;

    public int fansCount;

    public int followCount;

    public String intro;

    public int userType;

    public int isVIP;

}
