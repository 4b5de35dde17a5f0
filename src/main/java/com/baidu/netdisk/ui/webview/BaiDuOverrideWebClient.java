/*
 * Decides, for each navigation in the search page's WebView, whether the WebView loads the URL
 * itself or the client consumes it. Every call first shows the search page's finish button. It
 * then tests the URL in a fixed order: empty, share-chain link, result page turn, plain web link,
 * anything else. Returning true stops the WebView from loading; false lets it load normally.
 */
package com.baidu.netdisk.ui.webview;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.cloudp2p.BaiduSearchActivity;
import com.baidu.netdisk.ui.webview.hybrid.action.IActionManager;
import com.baidu.netdisk.util.sharechain.ClipboardChainRecognizer;

import java.lang.ref.WeakReference;

/**
 * Description : 百度搜索客户端
 * <p/>
 */
public class BaiDuOverrideWebClient extends DisabledOverrideWebClient {

    public static final String TAG = "BaiDuOverrideWebClient";

    public static final String BAIDU_HOST = "m.baidu.com";
    public static final String PAGE_NUMBER_PARAM = "pn=";

    /**
     * 构造函数
     *
     * @param activity      页面上下文
     * @param callBack      标题回调
     * @param actionManager 事件
     */
    public BaiDuOverrideWebClient(@NonNull final Activity activity, @Nullable final ITitleChangeCallBack callBack,
                                  final IActionManager actionManager) {
        super(activity, callBack, actionManager);
    }

    /**
     * The page this client reports to: the search page, whose finish button it shows.
     */
    public void setActivity(Activity activity) {
        // The reference is weak, so the client never keeps the activity alive. Once the activity
        // is collected, get() yields null and the finish-button step is skipped.
        mActivityReference = new WeakReference<>(activity);
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        final Activity activity = mActivityReference.get();
        if (activity instanceof BaiduSearchActivity) {
            BaiduSearchActivity baiduSearchActivity = (BaiduSearchActivity) activity;
            baiduSearchActivity.showFinishButtonVisible();
        }

        DebugLog.d(TAG, "跳转链接 url = " + url);
        if (TextUtils.isEmpty(url)) {
            return true;
        } else if (ClipboardChainRecognizer.isChainLink(url)) {
            ClipboardChainRecognizer chainRecognizer = new ClipboardChainRecognizer(activity);
            chainRecognizer.onShareTextReceived(url, "from_baidu");
            DebugLog.d(TAG, "外链");
            // 百度搜索，手动复制访问与还原
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("bai_du_search_copy_visit_restore", "2");

            UBCStatistics.onEventStatistics("2163", "index", "clk", "home_page", "baidu_link", "");
            return true;
        } else if (url.contains(PAGE_NUMBER_PARAM) && url.contains(BAIDU_HOST)) {
            // 加载下一页
            DebugLog.d(TAG, "加载下一页");
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("bai_du_search_more_click");
            return false;
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            DebugLog.d(TAG, "普通链接");
            return false;
        } else {
            DebugLog.d(TAG, "链接被拦截");
            return true;
        }
    }
}
