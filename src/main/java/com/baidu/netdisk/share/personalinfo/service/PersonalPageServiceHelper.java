/*
 * Wraps network calls for the personal page jobs. Each method builds a new PersonalInfoApi, or a
 * VideoDurationRequest for file metadata, from the bduss and uid, makes one call and returns its
 * result. A fixed set of key, encoding, JSON and unsupported-operation exceptions is logged and
 * turned into a null or false result. IOException and RemoteException propagate so that
 * PersonalInfoJob can report them.
 */
package com.baidu.netdisk.share.personalinfo.service;

import android.content.Context;

import com.baidu.netdisk.cloudfile.io.VideoDurationRequest;
import com.baidu.netdisk.cloudfile.io.model.GetMetaResponse;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.response.BaseResponse;
import com.baidu.netdisk.share.personalinfo.io.PersonalInfoApi;
import com.baidu.netdisk.share.personalinfo.io.model.UserInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.List;

import org.json.JSONException;

public class PersonalPageServiceHelper {
    public static final String TAG = "PersonalPageServiceHelper";

    /**
     * The context argument is not kept; the helper holds no fields beyond its tag.
     */
    public PersonalPageServiceHelper(Context context) {
    }

    /**
     * Returns the API's UserInfo for uk, or null after a caught exception has been logged.
     */
    public UserInfo fetchUserInfo(String bduss, String uid, String uk) throws IOException, RemoteException{
        UserInfo info = null;
        try {
            PersonalInfoApi api = new PersonalInfoApi(bduss, uid);
            info = api.getUserInfo(uk);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            DebugLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnsupportedEncodingException e) {
            DebugLog.e(TAG, "", e);
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }
        return info;
    }

    /**
     * Returns null after a caught exception, and SetUserSignatureJob then sends the receiver
     * code 2.
     */
    public BaseResponse setSignature(String bduss, String uid, String intro, String action)
            throws IOException, RemoteException{
        try {
            PersonalInfoApi api=new PersonalInfoApi(bduss, uid);
            // Returns the raw response; SetUserSignatureJob reads its errno to choose the receiver
            // code.
            return api.editInfo(intro, action);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            DebugLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnsupportedEncodingException e) {
            DebugLog.e(TAG, "", e);
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }
        return null;
    }
    
    /**
     * Sends birthday through the API's setBirthday and returns that response, or null after a
     * caught exception.
     */
    public BaseResponse fetchUserResponse(String bduss, String uid, String birthday)
            throws IOException, RemoteException {
        try {
            PersonalInfoApi api = new PersonalInfoApi(bduss, uid);
            return api.setBirthday(birthday);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            DebugLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnsupportedEncodingException e) {
            DebugLog.e(TAG, "", e);
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }
        return null;
    }

    /**
     * Returns queryAutoIncre's result. False comes back both when the call reports false and after
     * a caught exception, so callers cannot tell the two apart.
     */
    public boolean updateShareLinkCount(String bduss, String uid, String uk, String shareID)
            throws IOException, RemoteException {
        try {
            PersonalInfoApi api = new PersonalInfoApi(bduss, uid);
            return api.queryAutoIncre(uk, shareID);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            DebugLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnsupportedEncodingException e) {
            DebugLog.e(TAG, "", e);
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }
        return false;
    }

    /**
     * Requests metadata for fsIds through getMeta with false as its second argument.
     * UnsupportedEncodingException is not caught here, so it propagates as an IOException.
     * UnsupportedOperationException is not caught either.
     */
    public GetMetaResponse fetchFileMeta(List<String> fsIds, String bduss, String uid)
            throws RemoteException, IOException {
        VideoDurationRequest request = null;
        // Remains null if the constructor or getMeta throws one of the caught exceptions, so null
        // is returned.
        GetMetaResponse response = null;
        try {
            request = new VideoDurationRequest(bduss, uid);
            response = request.getMeta(fsIds, false);
        } catch (KeyManagementException e) {
            DebugLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            DebugLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            DebugLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            DebugLog.e(TAG, "", e);
        } catch (JSONException e) {
            DebugLog.e(TAG, "", e);
        }
        return response;
    }
}
