/*
 * Starts background service requests for VIP orders, phone binding, storage space and ice-breaking
 * status for the signed-in account. Each public request method reads the current BDUSS and uid
 * from AccountUtils and passes them, with the caller's ResultReceiver, to the inherited
 * checkAccount. If that returns false, the method stops. Otherwise it builds an intent through
 * this class's buildServiceIntent, sets an action string naming the request, adds any
 * request-specific extras and starts the service. The ResultReceiver travels inside the intent.
 */
package com.baidu.netdisk.businessplatform.viporder.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;

public class VipOrderServiceLauncher extends ServiceErrorHandler {
    /**
     * Hides the inherited static builder with the same signature, so each unqualified
     * buildServiceIntent call below gets the extra service type. The parent version is reached
     * only through the qualified call on the next line.
     */
    public static Intent buildServiceIntent(Context context, String bduss, String uid,
                                            ResultReceiver receiver) {
        Intent intent = ServiceErrorHandler.buildServiceIntent(context, bduss, uid, receiver);
        // Service type 17 is the only value this class puts under EXTRA_SERVICE_TYPE, so all eight
        // requests share it and differ only by action and extras.
        intent.putExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", 17);
        return intent;
    }

    /**
     * @Description:查询当前订单状态
     */
    public static void queryOrder(Context context, ResultReceiver receiver, String payOrderNo) {
        // Credentials are read fresh on every call, so a request uses whichever account is signed
        // in at the moment it is made.
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        // When checkAccount returns false the method returns without starting any service, so
        // nothing further comes from this method.
        if (!checkAccount(context, receiver, bduss, uid)) {
            return;
        }

        // payOrderNo is put under ORDER_NO unchanged, and a null number is still sent as a null
        // extra.
        context.startService(buildServiceIntent(context, bduss, uid, receiver).setAction("com.baidu.netdisk.vip.QUERY_ORDER")
                .putExtra("com.baidu.netdisk.extra.ORDER_NO", payOrderNo));
    }

    /**
     * @Description:获取订单信息
     */
    public static void getOrderInfo(Context context, ResultReceiver receiver, String productInfo) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, receiver, bduss, uid)) {
            return;
        }
        context.startService(buildServiceIntent(context, bduss, uid, receiver).setAction("com.baidu.netdisk.vip.GET_ORDER_INFO")
                .putExtra("com.baidu.netdisk.extra.PRODUCT_INFO", productInfo));
    }

    /**
     * @Description:发送短信验证码
     */
    public static void sendPhoneToken(Context context, ResultReceiver receiver, String phone) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, receiver, bduss, uid)) {
            return;
        }
        // sendPhoneToken, addPhone and updatePhone all use the same PHONE extra key, so the
        // service reads the number the same way for all three.
        context.startService(buildServiceIntent(context, bduss, uid, receiver).setAction("com.baidu.netdisk.vip.PHONE_TOKEN_SEND")
                .putExtra("com.baidu.netdisk.extra.PHONE", phone));
    }

    /**
     * @Description:添加绑定手机
     */
    public static void addPhone(Context context, ResultReceiver receiver, String phone, String dtoken) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, receiver, bduss, uid)) {
            return;
        }
        // addPhone and updatePhone build identical intents with phone and dtoken; only the action
        // string differs.
        context.startService(buildServiceIntent(context, bduss, uid, receiver).setAction("com.baidu.netdisk.vip.PHONE_ADD")
                .putExtra("com.baidu.netdisk.extra.PHONE", phone)
                .putExtra("com.baidu.netdisk.extra.DTOKEN", dtoken));
    }

    /**
     * @Description:修改绑定手机
     */
    public static void updatePhone(Context context, ResultReceiver receiver, String phone, String dtoken) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, receiver, bduss, uid)) {
            return;
        }
        context.startService(buildServiceIntent(context, bduss, uid, receiver).setAction("com.baidu.netdisk.vip.PHONE_UPDATE")
                .putExtra("com.baidu.netdisk.extra.PHONE", phone)
                .putExtra("com.baidu.netdisk.extra.DTOKEN", dtoken));
    }

    /**
     * @Description:查询绑定信息
     */
    public static void queryPhone(Context context, ResultReceiver receiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, receiver, bduss, uid)) {
            return;
        }
        // This request carries no extra of its own, so the account data from the base intent is
        // the whole query.
        context.startService(buildServiceIntent(context, bduss, uid, receiver).setAction("com.baidu.netdisk.vip.PHONE_QUERY"));
    }

    /**
     * @Description:查询容量信息
     */
    public static void querySpace(Context context, ResultReceiver receiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, receiver, bduss, uid)) {
            return;
        }
        // This method and queryIceBreakingStatus go through the inherited static startService
        // helper, while the methods above call context.startService directly.
        startService(context, buildServiceIntent(context, bduss, uid, receiver)
                .setAction("com.baidu.netdisk.vip.QUERY_SPACE_ACTIVITY"));
    }

    /**
     * @Description:查询破冰状态
     */
    public static void queryIceBreakingStatus(Context context, String token, ResultReceiver receiver) {
        String bduss = AccountUtils.getInstance().getBduss();
        String uid = AccountUtils.getInstance().getUid();
        if (!checkAccount(context, receiver, bduss, uid)) {
            return;
        }
        // The token is stored under the ORDER_NO key, the same key queryOrder uses for its order
        // number.
        startService(context, buildServiceIntent(context, bduss, uid, receiver)
                .setAction("com.baidu.netdisk.vip.QUERY_ICE_BREAKING_STATUS")
                .putExtra("com.baidu.netdisk.extra.ORDER_NO", token));
    }

}
