package com.baidu.netdisk.plugins.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.Waiting;
import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.GetMetaResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** A plug-in asks the app for the cloud metadata of its files, and only for the signed-in account. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class GetFileMetaServiceTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();
    private final LinkedBlockingQueue<Bundle> results = new LinkedBlockingQueue<>();
    private final ResultReceiver receiver = new ResultReceiver(null) {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            resultData.putInt("code", resultCode);
            results.add(resultData);
        }
    };

    private void ask(String bduss, String path) {
        Intent intent = new Intent(Actions.ACTION_FILE_META_BY_PATH)
                .putStringArrayListExtra(Extras.EXTRA_PATH, new ArrayList<>(Arrays.asList(path)))
                .putExtra("com.baidu.netdisk.extra.RESULT_RECEIVER", receiver)
                .putExtra("com.baidu.netdisk.extra.BDUSS", bduss)
                .putExtra("com.baidu.netdisk.extra.UID", SignedInCloud.UID);
        new GetFileMetaService(ServiceErrorHandler.getExecutor(cloud.context)).onHandleIntent(intent, cloud.context);
    }

    @Test
    public void pluginGetsTheMetaOfAPathAndAnotherAccountsRequestIsDropped() throws Exception {
        new CloudFileApi(SignedInCloud.BDUSS, SignedInCloud.UID).createDirectory("/docs", 0, null, true);

        ask(SignedInCloud.BDUSS, "/docs");
        Bundle result = results.poll(Waiting.TIMEOUT_SECONDS, TimeUnit.SECONDS);
        assertEquals(1, result.getInt("code"));
        result.setClassLoader(GetMetaResponse.class.getClassLoader());
        GetMetaResponse response = result.getParcelable("com.baidu.netdisk.RESULT");
        assertEquals(1, response.info.length);
        assertEquals("/docs", response.info[0].getFilePath());
        assertEquals(true, response.info[0].isDir());

        ask("bduss-of-someone-else", "/docs");
        assertNull(results.poll(500, TimeUnit.MILLISECONDS));
    }
}
