package com.baidu.netdisk.component.filesystem.caller;

import android.app.Activity;

import androidx.annotation.Keep;

import com.baidu.netdisk.account.model.AuthBean;
import com.baidu.netdisk.base.storage.config.QuickSettingExtra;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;

/**
 * 网盘账号登录的含组件代码
 */
@Caller("com.baidu.netdisk.account.provider.LoginRegister")
@Keep
public interface LoginRegisterGen {


    /**
     * 通知退出登录
     */
    @CompApiMethod
    void startLogout();

    /**
     * 判断注册登录界面是否在前台
     */
    @CompApiMethod
    boolean isLoginActivityFront();

    /**
     * 开始登录注册
     */
    @CompApiMethod
    void startLoginRegister(Activity activity, int authSrc);

    /**
     * 开始登录注册 需要透传变量
     */
    @CompApiMethod
    void startLoginRegister(Activity activity, int authSrc, QuickSettingExtra quickSettingExtra);

    /**
     * 二级注册回调
     */
    @CompApiMethod
    void addLoginCallBack(LoginRegisterCallBack callBack);

    /**
     * 移除登录回调
     */
    @CompApiMethod
    void removeLoginCallBack(LoginRegisterCallBack callBack);

    /**
     * 二级注册校验vip回调
     */
    @CompApiMethod
    void addVipChangeCallback(VipChangeCallBack callBack);

    /**
     * 二级注册qr码回调
     */
    @CompApiMethod
    void loadQrLogin(QrCallback callback, String uri);

    /**
     * 跳转到账户中心
     */
    @CompApiMethod
    void loadAccountCenter();

    /**
     * 判断是否是vip
     */
    @CompApiMethod
    void isVip(BaseResultReceiver resultReceiver);

    /**
     * 判断手机账号是否已绑定
     */
    @CompApiMethod
    boolean isSamsungBindBaidu();

    /**
     * 保存账号信息bduss，uid ，手机号等
     */
    @CompApiMethod
    AuthBean saveAuthBean(AuthBean authBean);

    /**
     * 处理微信登录的返回
     */
    @CompApiMethod
    void handleWXLoginResp(Activity activity, String code, String state, int authType);
}
