package com.baidu.netdisk.network.retrofit;

import static org.junit.Assert.assertEquals;

import android.app.Service;

import com.baidu.netdisk.account.AccountTestApplication;
import com.baidu.netdisk.base.CommonParamsProvider;
import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.cloudfile.SignedInCloud;
import com.baidu.netdisk.cloudfile.io.model.Quota;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.network.request.RequestCommonParams;
import com.baidu.netdisk.network.util.NetworkContextHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The Retrofit client sends the signed-in account's request to the service and parses the answer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AccountTestApplication.class)
public class RetrofitApiClientTest {
    @Rule
    public final SignedInCloud cloud = new SignedInCloud();

    @Before
    public void setUp() {
        // set at the start, as BaseModule and NetDiskApplication do
        RequestCommonParams.setCreator(new CommonParamsProvider());
        NetworkContextHolder.INSTANCE.init(cloud.context);
        ((BaseApplication) cloud.context).setSchedulerService(Service.class);
    }

    @After
    public void tearDown() {
        ((BaseApplication) cloud.context).setSchedulerService(null);
    }

    @Test
    public void getJsonParsesTheAccountsQuota() {
        RetrofitApiClient<Quota> client = new RetrofitApiClient<>(cloud.server.baseUrl() + "/");
        Quota quota = client.getJson("api/quota", Quota.class);
        assertEquals(cloud.account().quota, quota.total);
        assertEquals(0, quota.used);
    }

    @Test
    public void aNotFoundAnswerIsTriedOnceMoreWithTheHostResolved() throws Exception {
        DefaultFallbackInterceptor fallback = new DefaultFallbackInterceptor();
        fallback.setFallbackHost(cloud.server.hostAndPort());
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(RequestInterceptor.Companion.newBuilder2().withFallbackInterceptor(fallback).build())
                .build();
        String url = "http://localhost:" + cloud.server.hostAndPort().split(":")[1] + "/api/nosuch";
        Response response = client.newCall(new Request.Builder().url(url).build()).execute();
        assertEquals(404, response.code());
        assertEquals("127.0.0.1", response.request().url().host());
        assertEquals("1", response.request().url().queryParameter("wp_retry_num"));
        response.close();
    }
}
