package com.baidu.netdisk.platform.widget.web;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.netdisk.platform.core.R;
import com.baidu.netdisk.platform.widget.EmptyView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

/** StatusWebView inflates its layout through platform.core.R and switches between loading, error and page. */
@RunWith(RobolectricTestRunner.class)
public class StatusWebViewTest {

    @Test
    public void aFailedPageShowsTheErrorViewAndARestartShowsLoading() {
        StatusWebView view = new StatusWebView(RuntimeEnvironment.getApplication(), null);
        StateWebView web = view.getWebView();
        EmptyView error = view.findViewById(R.id.web_error_view);
        View loading = view.findViewById(R.id.web_loading_view);
        WebViewClient client = web.getWebViewClient();

        WebResourceRequest mainFrame = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("isForMainFrame") ? (Object) true : Uri.parse("about:blank"));
        client.onReceivedError(web, mainFrame, new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "host not found";
            }
        });
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        assertEquals("The page could not be loaded", ((TextView) error.findViewById(R.id.empty_info)).getText().toString());
        assertEquals("Reload", ((Button) error.findViewById(R.id.empty_retry_button)).getText().toString());

        client.onPageStarted(web, "about:blank", null);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
        client.onPageFinished(web, "about:blank");
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, loading.getVisibility());
    }
}
