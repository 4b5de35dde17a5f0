/*
 * Handles the result of an asynchronous stoken request, records the outcome in AccountUtils and
 * releases an optional latch so a waiting thread can continue. On success it stores the stoken for
 * the current passport template and clears the ptoken-invalid flag. On failure it reports the
 * failure type and decides whether to mark the ptoken invalid or to adopt the bduss from the
 * session. onStart and onFinish only log.
 */
package com.baidu.netdisk.account;

import android.text.TextUtils;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.statistics.activation.ActivationStats;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.callback.GetTplStokenCallback;
import com.baidu.sapi2.result.GetTplStokenResult;

import java.util.concurrent.CountDownLatch;

public class StokenCallback extends GetTplStokenCallback {
    public static final String TAG = "Callback";
    /**
     * Counted down once in onSuccess and once in onFailure. A null latch is allowed and just means
     * no thread is waiting.
     */
    public CountDownLatch latch;

    public StokenCallback(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override // com.baidu.sapi2.callback.GetTplStokenCallback
    public void onSuccess(GetTplStokenResult result) {
        String tpl = PassportTemplate.getPassportTemplate();
        // With an empty template nothing is stored and nothing is reported, but the latch is still
        // released below.
        if (!TextUtils.isEmpty(tpl)) {
            // The map is keyed by template. A missing entry passes null to setStoken.
            String stoken = result.tplStokenMap.get(tpl);
            ActivationStats.report(BaseApplication.getInstance(), "i_stats_get_stoken", "async");
            AccountUtils.getInstance().setStoken(stoken);
            AccountUtils.getInstance().setPtokenInvalid(false);
        }
        DebugLog.d(TAG, "获取SToken成功:" + tpl);
        // Released after the stoken is stored, so a waiter that reads AccountUtils afterwards sees
        // the new value.
        CountDownLatch countDownLatch = this.latch;
        if (countDownLatch != null) {
            countDownLatch.countDown();
        }
    }

    @Override // com.baidu.sapi2.callback.GetTplStokenCallback
    public void onFailure(GetTplStokenResult result) {
        DebugLog.d(TAG, "获取SToken失败:" + result);
        ActivationStats.report(BaseApplication.getInstance(), "i_stats_get_stoken", result.failureType.name(), String.valueOf(result.getResultCode()));
        // Only these two failure types can mark the ptoken invalid. Every other failure clears the
        // flag.
        if (result.failureType == GetTplStokenResult.FailureType.PTOKEN_EMPTY || result.failureType == GetTplStokenResult.FailureType.BDUSS_PTOKEN_NOT_MATCH) {
            String bduss = SapiAccountManager.getInstance().getSession("bduss");
            // The ptoken is flagged invalid only when the session bduss is non-empty and equal to
            // the stored one. An empty session bduss clears the flag and changes nothing else.
            if (TextUtils.isEmpty(bduss) || !bduss.equals(AccountUtils.getInstance().getBduss())) {
                AccountUtils.getInstance().setPtokenInvalid(false);
                // the session holds a different bduss than the stored one, take it over
                if (!TextUtils.isEmpty(bduss)) {
                    AccountUtils.getInstance().updateBduss(BaseApplication.getInstance(), bduss);
                }
            } else {
                AccountUtils.getInstance().setPtokenInvalid(true);
            }
        } else {
            AccountUtils.getInstance().setPtokenInvalid(false);
        }
        // Counted down before the failure event is logged, so a waiter may resume before logEvent
        // runs.
        CountDownLatch countDownLatch = this.latch;
        if (countDownLatch != null) {
            countDownLatch.countDown();
        }
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("get_stoken_fail_times", result.failureType.name());
    }

    @Override // com.baidu.sapi2.callback.GetTplStokenCallback
    public void onStart() {
        DebugLog.d(TAG, "获取SToken onStart()");
    }

    @Override // com.baidu.sapi2.callback.GetTplStokenCallback
    public void onFinish() {
        DebugLog.d(TAG, "获取SToken onFinish()");
    }
}
