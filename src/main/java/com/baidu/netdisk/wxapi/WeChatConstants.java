/*
 * Holds the action names, intent extra keys, business-source values and request codes used by the
 * WeChat entry activities and their callers.
 */
package com.baidu.netdisk.wxapi;

public class WeChatConstants {
    /**
     * 微信登录action
     */
    public static final String ACTION_WX_LOGIN = "com.baidu.sapi2.action.wxlogin";

    /**
     * 来自账户中心的查询微信绑定请求
     */
    public static final int BUSINESS_FROM_ACCOUNT_CENTER = 1;

    /**
     * 校验微信是否登录
     */
    public static final int BUSINESS_FROM_LOGIN_FLOW = 2;

    /*用于记录微信业务的来源*/
    public static final String EXTRA_PARAM_FROM_BUSINESS = "extra_business_from";

    public static final String EXTRA_LOGIN_COMPONENT = "extra_login_component";

    public static final String EXTRA_AUTH_SERIALIZABLE = "authSerializable";

    /**
     * Request codes for login and bind; WXEntryActivity also passes the login code as the result
     * code of a login response.
     */
    public static final int REQUEST_CODE_WX_LOGIN = 2001;

    public static final int REQUEST_CODE_WX_BIND = 2002;

    public static final String EXTRA_LOAD_WEIXIN = "extra_load_weixin";

    public static final String EXTRA_WEIIXIN_BIND_URL = "extra_weixin_bind_url";

    //微信分享文件成功
    public static final String ACTION_WX_SHARE_SUCCESS = "com.baidu.netdisk.ACTION_WX_SHARE_SUCCESS";

    /**
     * Keys under which WXEntryActivity puts the login state and code in its result intent.
     */
    public static final String EXTRA_WX_STATE = "wx_state";

    public static final String EXTRA_WX_CODE = "wx_code";
}
