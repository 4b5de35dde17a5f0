/*
 * Runs one account-switch change for the cloud P2P service. performExecute reads the switch state,
 * switch type and dist type from the intent. setAccountSwitch then sends them to the server
 * through CloudP2PApi, and on success updateLocalSwitch copies the new state into PersonalConfig.
 * The distType field is shared state: performExecute must set it before setAccountSwitch reads it.
 * The outcome goes to the optional ResultReceiver as code 1 with the state, or code 2 when the
 * server answers false; remote and I/O errors go through CloudP2PServiceHelper. Each method first
 * offers the call to the static $ic hook and skips its own body when the hook returns a result.
 */
package com.baidu.netdisk.cloudp2p.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudp2p.network.api.CloudP2PApi;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class SetAccountSwitchJob extends CloudP2PJob {
    /**
     * Static hook checked at the top of each method here; when it is null, or its invoke call
     * returns null, the method runs its own body.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * dist_type 参数，取自 intent 中大于0的值，默认为0
     */
    public int distType = 0;

    /**
     * Hands every argument to CloudP2PJob with TAG as the job name; this class stores none of them
     * itself.
     */
    public SetAccountSwitchJob(final Context context,
                               final Intent intent,
                               final ResultReceiver receiver,
                               final String mBduss,
                               final String mUid) {
        super(TAG, context, intent, receiver, mBduss, mUid);
    }

    /**
     * A non-null hook result skips the whole job, including super.performExecute(), so nothing is
     * reported to the receiver in that case.
     */
    @Override
    public void performExecute() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048577, this) != null) {
            return;
        }
        // The base class work runs before any intent extra is read.
        super.performExecute();
        // A missing EXTRA_SWITCH counts as true (closed). A missing EXTRA_SWITCH_TYPE becomes 256,
        // a type updateLocalSwitch has no case for, so such a call changes only the server side.
        boolean isClosed = intent.getBooleanExtra("com.baidu.netdisk.cloundp2p.extra.EXTRA_SWITCH", true);
        int switchType  = intent.getIntExtra("com.baidu.netdisk.cloundp2p.extra.EXTRA_SWITCH_TYPE",
                256);
        int distTypeExtra = intent.getIntExtra("com.baidu.netdisk.cloundp2p.extra.EXTRA_DIST_TYPE",0);
        // Only positive dist types replace the field; 0 or a negative extra keeps whatever
        // distType already holds (0 for a new job). setAccountSwitch reads the field, so this step
        // must come before that call.
        if(distTypeExtra>0){
            distType = distTypeExtra;
        }

        try {
            boolean isSuccess = setAccountSwitch(bduss, mUid, switchType, isClosed);
            // With no receiver the job still updates local config on success, but nothing is
            // reported, not even a false result.
            if (null == receiver) {
                if (isSuccess) {
                    updateLocalSwitch(switchType, isClosed);
                }
                return;
            }

            if (isSuccess) {
                Bundle resultData = new Bundle();
                resultData.putBoolean("com.baidu.netdisk.RESULT", isClosed);

                // The local config is written before receiver.send, so the success callback comes
                // after the new value has been handed to PersonalConfig.
                updateLocalSwitch(switchType, isClosed);

                receiver.send(1, resultData);
            } else {
                // Code 2 carries no data; the receiver learns only that the server did not accept
                // the change.
                receiver.send(2,  Bundle.EMPTY);
            }
        } catch (RemoteException e) {
            DebugLog.w(TAG, "", e);
            CloudP2PServiceHelper.handleRemoteException(e, receiver);
        } catch (IOException e) {
            DebugLog.w(TAG, "", e);
            CloudP2PServiceHelper.handleIoException(e, receiver);
        }
    }
    /**
     *  设置用户开关
     * @param token token
     * @param uid uid
     * @param switchType 开关类型
     * @param isClosed 打开或关闭
     */
    public boolean setAccountSwitch(final String token, final String uid, final int switchType,
                                   final boolean isClosed) throws RemoteException, IOException {
        // A non-null hook result is returned as the answer without calling the server.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(1048576, this,
                    new Object[]{token, uid, switchType, isClosed});
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Starts false so that any key-store or JSON failure below ends as false rather than an
        // exception. RemoteException and IOException are not caught here and reach performExecute.
        boolean isSuccess = false;
        try {
            CloudP2PApi api = new CloudP2PApi(token, uid);
            // Uses the distType field rather than a parameter, so it must be set first. A new
            // CloudP2PApi is built on each call from the given token and uid.
            isSuccess = api.setAccountSwitch(distType, isClosed, switchType);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "account setswitch api lead to KeyManagementException", e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "account setswitch api lead to UnrecoverableKeyException", e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "account setswitch api lead to NoSuchAlgorithmException", e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "account setswitch api lead to KeyStoreException", e);
        } catch (JSONException e) {
            DebugLog.e(TAG, "account setswitch api lead to JSONException", e);
        }

        return isSuccess;
    }

    /**
     * 更新本地开关
     */
    private void updateLocalSwitch(int switchType,boolean isClosed){
        Interceptable interceptable = $ic;
        if (interceptable != null
                && interceptable.invokeCommon(65537, this, new Object[]{switchType, isClosed}) != null) {
            return;
        }
        // Stays true only when a case below writes a key, so asyncCommit runs at most once per
        // call and never for an unknown type.
        boolean needCommit = true;
        // Most cases store !isClosed, so a closed switch saves false. For example, switchType 8
        // with isClosed true stores false under key_message_save_success_remind and then commits.
        switch (switchType){
            case 8:
                PersonalConfig.getInstance().putBoolean("key_message_save_success_remind",!isClosed);
                break;
            case 131072:
                PersonalConfig.getInstance().putBoolean("key_folders_setting_show_card_package",!isClosed);
                break;
            case 262144:
                PersonalConfig.getInstance().putBoolean("key_folders_setting_show_novel",!isClosed);
                break;
            case 524288:
                PersonalConfig.getInstance().putBoolean("key_folders_setting_show_safebox",!isClosed);
                break;
            // This type is only logged; nothing is written and no commit follows.
            case 1048576:
                DebugLog.d("FaceIdTag","设置人脸开关，开关 : " + isClosed);
                needCommit = false;
                break;
            case 134217728:
                PersonalConfig.getInstance().putBoolean("key_share_feedback_setting",!isClosed);
                break;
            // Unlike the other keys, this one stores isClosed as is, so true here means the switch
            // is closed.
            case 1073741824:
                PersonalConfig.getInstance().putBoolean("key_message_setting_share_remind",isClosed);
                break;
            case 4194304:
                DebugLog.d("FaceIdTag","设置已购资源开关，开关 : " + isClosed);
                PersonalConfig.getInstance().putBoolean("key_folders_setting_show_purchased",!isClosed);
                break;
            case 33554432:
                PersonalConfig.getInstance().putBoolean("key_display_recommend_friends",!isClosed);
                break;
            case 8388608:
                DebugLog.d("StoryIdTag","设置首页展示故事开关，开关 : " + !isClosed);
                PersonalConfig.getInstance().putBoolean("key_display_home_page_story",!isClosed);
                break;
            case 16777216:
                DebugLog.d("StoryIdTag","设置照片生成故事开关，开关 : " + !isClosed);
                PersonalConfig.getInstance().putBoolean("key_create_new_stories",!isClosed);
                break;
            // Any other type, including the default 256 from performExecute, leaves the config
            // untouched.
            default:
                needCommit = false;
                break;
        }
        if(needCommit){
            PersonalConfig.getInstance().asyncCommit();
        }
    }

    /**
     * Used both as the job name passed to the superclass and as the log tag.
     */
    public static final String TAG = "SetAccountSwitchJob";
}
