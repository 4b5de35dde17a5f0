/*
 * Fetches account switch settings for the requesting user and caches selected flags in
 * PersonalConfig. performExecute reads the switch and dist types from the intent and calls
 * getAccountSwitch. getAccountSwitch builds a CloudP2PApi from the bduss and uid, and turns key,
 * keystore and JSON errors into a (false, null) pair. saveSwitchSettings then writes the flags for
 * the requested type and commits them asynchronously. The ResultReceiver gets code 1 with the bean
 * or code 2 on failure, and remote and I/O errors go to CloudP2PServiceHelper.
 */
package com.baidu.netdisk.cloudp2p.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Pair;

import com.baidu.netdisk.cloudp2p.network.api.CloudP2PApi;
import com.baidu.netdisk.cloudp2p.network.model.AccountSwitchBean;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 获取账号相关配置
 */
public class AccountSwitchJob extends CloudP2PJob {
    public static final String TAG = "GetAccountSwitchJob";

    /**
     * Sent to the API as the dist type. It stays 0 unless the intent supplies a positive value,
     * and getAccountSwitch reads it directly, so a direct caller of that method uses whatever
     * value it last held.
     */
    public int distType = 0;

    /**
     * @param context    The Context to work in.
     * @param intent     The Intent was passed to the service.
     * @param receiver   The ResultReceiver to notify user who started this job of the result.
     * @param bduss      The bduss of the user who started this job.
     * @param uid        The uid of the user who started this job.
     */
    public AccountSwitchJob(final Context context, final Intent intent, final ResultReceiver receiver,
                            final String bduss, final String uid) {
        super(TAG, context, intent, receiver, bduss, uid);
    }

    @Override
    public void performExecute() {
        super.performExecute();

        // The default 256 matches no case in saveSwitchSettings, so without this extra the request
        // is still made but nothing is cached.
        int switchType = intent.getIntExtra(
                "com.baidu.netdisk.cloundp2p.extra.EXTRA_SWITCH_TYPE", 256);
        // This local shadows the field, and only a positive value overrides it. A value of 0 or
        // below leaves the field's current value in place.
        int distType = intent.getIntExtra(
                "com.baidu.netdisk.cloundp2p.extra.EXTRA_DIST_TYPE", 0);
        if (distType > 0) {
            this.distType = distType;
        }

        try {
            // RemoteException and IOException from the API reach the catches below; the other
            // checked failures come back as a pair whose first is false.
            Pair<Boolean, AccountSwitchBean> accountSwitchBean = getAccountSwitch(bduss, mUid, switchType);

            // When there is no receiver, the response is stored and nothing is sent.
            if (receiver == null) {
                // A successful call can still carry a null bean, so both conditions are checked
                // before caching.
                if (accountSwitchBean.first && accountSwitchBean.second != null) {
                    saveSwitchSettings(switchType, accountSwitchBean.second);
                }
                return;
            }

            // Success sends code 1 even when the bean is null; the bundle then holds a null
            // parcelable and nothing is cached. Failure sends code 2 with an empty bundle.
            if (accountSwitchBean.first) {
                Bundle bundle = new Bundle();
                AccountSwitchBean result = accountSwitchBean.second;
                bundle.putParcelable("com.baidu.netdisk.RESULT", result);

                if (result != null) {
                    saveSwitchSettings(switchType, result);
                }

                receiver.send(1, bundle);
            } else {
                receiver.send(2, Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            DebugLog.w(TAG, "", e);
            // The helper gets the receiver as it stands, including null when no caller is
            // listening.
            CloudP2PServiceHelper.handleRemoteException(e, receiver);
        } catch (IOException e) {
            DebugLog.w(TAG, "", e);
            CloudP2PServiceHelper.handleIoException(e, receiver);
        }
    }

    /**
     * 获取组合开关配置
     *
     * @param bduss The bduss of the user who started this job.
     * @param uid The uid of the user who started this job.
     * @param switchType switchType 获取开关类型，多个类型 | 查询
     * @return 配置结果
     * @throws RemoteException
     * @throws IOException
     */
    public Pair<Boolean, AccountSwitchBean> getAccountSwitch(String bduss, String uid, int switchType)
            throws RemoteException, IOException {
        AccountSwitchBean accountSwitchBean = null;

        try {
            CloudP2PApi api = new CloudP2PApi(bduss, uid);
            accountSwitchBean = api.getAccountSwitch(switchType, distType);
            return new Pair<Boolean, AccountSwitchBean>(true, accountSwitchBean);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "account getswitch api lead to KeyManagementException", e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "account getswitch api lead to UnrecoverableKeyException", e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "account getswitch api lead to NoSuchAlgorithmException", e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "account getswitch api lead to KeyStoreException", e);
        } catch (JSONException e) {
            DebugLog.e(TAG, "account getswitch api lead to JSONException", e);
        }
        // The bean is assigned only when the API call returns normally, so this failure pair
        // always carries null.
        return new Pair<Boolean, AccountSwitchBean>(false, accountSwitchBean);
    }

    /**
     * Writes the flags for one switch type into PersonalConfig. Each stored boolean is true when
     * the server field is 0: for example, mShowSafeBox 0 stores true under the safebox key and 1
     * stores false.
     */
    private void saveSwitchSettings(int switchType, AccountSwitchBean result) {
        if (result == null) {
            return;
        }

        // Stays false when switchType matches no case, so no commit is issued.
        boolean shouldSave = false;

        // switchType is compared as a whole value, so a combined request caches anything only if
        // it equals one of these constants exactly.
        switch (switchType) {
            case 131072:
                PersonalConfig.getInstance().putBoolean("key_folders_setting_show_card_package",
                        result.mShowCardPackage == 0);
                shouldSave = true;
                break;
            case 524288:
                PersonalConfig.getInstance().putBoolean("key_folders_setting_show_safebox",
                        result.mShowSafeBox == 0);
                shouldSave = true;
                break;
            case 262144:
                PersonalConfig.getInstance().putBoolean("key_folders_setting_show_novel",
                        result.mShowNovel == 0);
                shouldSave = true;
                break;
            case 16777216:
                PersonalConfig.getInstance().putBoolean("key_create_new_stories",
                        result.mCreatorNewStories == 0);
                DebugLog.d(TAG, "是否照片生成故事：" + (result.mCreatorNewStories == 0));
                shouldSave = true;
                break;
            case 8388608:
                PersonalConfig.getInstance().putBoolean("key_display_home_page_story",
                        result.mDisplayHomePageStory == 0);
                DebugLog.d(TAG, "是否展示首页故事：" + (result.mDisplayHomePageStory == 0));
                shouldSave = true;
                break;
            case 33554432:
                PersonalConfig.getInstance().putBoolean("key_display_recommend_friends",
                        result.mRecommendFriends == 0);
                shouldSave = true;
                break;
            case 67108864:
                PersonalConfig.getInstance().putBoolean("key_new_friend_notification",
                        result.mNewFriendNotification == 0);
                DebugLog.d(TAG, "新好友消息通知：" + (result.mNewFriendNotification == 0));
                shouldSave = true;
                break;
            case 2097152:
                // Unlike the other keys, this one is stored as nonzero, so a server value of 0
                // stores false.
                PersonalConfig.getInstance().putBoolean("has_ever_show_classification_reminder",
                        result.mShowClassificationReminder != 0);
                DebugLog.d(TAG, "是否要展示人物分类说明：" + (result.mShowClassificationReminder == 0));
                shouldSave = true;
                break;
            case 4194304:
                PersonalConfig.getInstance().putBoolean("key_folders_setting_show_purchased",
                        result.mShowPurchased == 0);
                DebugLog.d(TAG, "是否要展示已购资源入口：" + (result.mShowPurchased == 0));
                shouldSave = true;
                break;
            // 组合查询：卡包、小说、保险箱、已购
            case 6160384:
                // Writes the same four keys as the single-type cases for card package, novel,
                // safebox and purchased, all from one response.
                PersonalConfig.getInstance().putBoolean("key_folders_setting_show_card_package",
                        result.mShowCardPackage == 0);
                PersonalConfig.getInstance().putBoolean("key_folders_setting_show_novel",
                        result.mShowNovel == 0);
                PersonalConfig.getInstance().putBoolean("key_folders_setting_show_safebox",
                        result.mShowSafeBox == 0);
                PersonalConfig.getInstance().putBoolean("key_folders_setting_show_purchased",
                    result.mShowPurchased == 0);
                shouldSave = true;
                break;
        }

        if (shouldSave) {
            // One asynchronous commit covers every key written above, including all four keys of
            // the combined case.
            PersonalConfig.getInstance().asyncCommit();
        }
    }
}
