package com.baidu.netdisk.account;

import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.sapi2.SapiAccountManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Makes sure the signed-in account has its stoken: when it is missing, fetches it from the
 * passport for the passport template and waits for the answer (StokenCallback stores it), so a
 * request that needs the stoken can read it right after. Only the account whose bduss is given is
 * served, and a ptoken the passport already rejected is not tried again unless forced. After a
 * fetch that brought no stoken, the same account is not asked for again within RETRY_MILLIS: the
 * failure is reported by a statistics request, whose own cookie would otherwise ask again, without
 * end.
 */
public class InsureSTokenTask {
    private static final String TAG = "InsureSTokenTask";
    private static final long WAIT_SECONDS = 10;
    private static final long RETRY_MILLIS = 60 * 1000;

    private static volatile String failedBduss;
    private static volatile long failedAt;

    private final String bduss;
    private final boolean force;

    public InsureSTokenTask(String bduss, boolean force) {
        this.bduss = bduss;
        this.force = force;
    }

    public void execute() {
        AccountUtils account = AccountUtils.getInstance();
        if (TextUtils.isEmpty(bduss) || !bduss.equals(account.getBduss())) {
            return;
        }
        if (!TextUtils.isEmpty(account.getStoken())) {
            return;
        }
        if (!force && account.isBdussExpired()) {
            return;
        }
        if (bduss.equals(failedBduss) && SystemClock.elapsedRealtime() - failedAt < RETRY_MILLIS) {
            return;
        }
        List<String> tpl = new ArrayList<String>(1);
        tpl.add(PassportTemplate.getPassportTemplate());
        CountDownLatch latch = new CountDownLatch(1);
        SapiAccountManager.getInstance().getAccountService().getTplStoken(new StokenCallback(latch), bduss, tpl);
        try {
            if (!latch.await(WAIT_SECONDS, TimeUnit.SECONDS)) {
                DebugLog.w(TAG, "stoken not fetched in time");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (TextUtils.isEmpty(account.getStoken())) {
            failedAt = SystemClock.elapsedRealtime();
            failedBduss = bduss;
        }
    }
}
