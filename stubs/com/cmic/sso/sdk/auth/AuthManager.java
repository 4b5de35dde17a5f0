// Stand-in for the carrier one-key login SDK (com.cmic.sso): sign-in is not rebuilt. It keeps the
// last result it was told of; no carrier is asked.
package com.cmic.sso.sdk.auth;

import android.content.Context;

import com.cmic.sso.sdk.AuthConfig;

import org.json.JSONObject;

public class AuthManager {
    private static volatile AuthManager instance;
    private volatile String lastResultCode;
    private volatile String lastResultMessage;

    public static AuthManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AuthManager.class) {
                if (instance == null) {
                    instance = new AuthManager();
                }
            }
        }
        return instance;
    }

    public void notifyResult(String resultCode, String message, AuthConfig config, JSONObject data) {
        lastResultCode = resultCode;
        lastResultMessage = message;
    }
}
