/*
 * Handles the buttons of the share-link recognition dialog built by ChainDialog.
 * setupDialogListener creates one instance per dialog from the link parts it parsed. On the OK
 * button the instance opens the matching share, store or document screen, logs statistics and
 * notifies ChainDialog's static close listener. The branch taken depends on whether pwd is null,
 * on whether url or the shareId and shareKey pair is set, and on the static ChainDialog.mLinkType
 * left by the most recent show call.
 */
package com.baidu.netdisk.util.sharechain;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.R;
import com.baidu.netdisk.module.sharelink.ChainVerifyActivity;
import com.baidu.netdisk.module.sharelink.ShareLinkUtils;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.trade.external.api.TradeCommonApiFacade;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.util.NetworkUtil;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.List;

/**
 * 分享链接识别弹窗回调
 */
public final class ChainDialog$1 implements DialogCtrListener {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public Activity activity;
    /**
     * null marks a public share; any non-null value, even an empty one, takes the private branch.
     */
    public String pwd;
    public String source;
    public String tag;
    //pwdUrl为空可以判断是oucUrl还是userUrl的组合
    public String url;
    /**
     * shareId and shareKey hold ChainDialog's oucStr and userUrl, and they are used only when url
     * is empty.
     */
    public String shareId;
    public String shareKey;

    /**
     * Argument order differs from field order: str is pwd, str2 is url, str3 is source, str4 is
     * shareId, str5 is shareKey and str6 is tag.
     */
    public ChainDialog$1(Activity activity, String str, String str2, String str3, String str4, String str5, String str6) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            Object[] objArr = {activity, str, str2, str3, str4, str5, str6};
            newInitContext.initArgs = objArr;
            interceptable.invokeUnInit(65536, newInitContext);
            int i = newInitContext.flag;
            if ((i & 1) != 0) {
                int i2 = i & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
        this.activity = activity;
        this.pwd = str;
        this.url = str2;
        this.source = str3;
        this.shareId = str4;
        this.shareKey = str5;
        this.tag = str6;
    }

    @Override
    public void onOkBtnClick() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048577, this) == null) {
            //公开分享页面-去浏览、私密分享验证页面-去浏览
            final String PMALL = "pmall://pan.baidu.com/pmall";
            // With no network at all, only a toast is shown: no screen opens, no event is logged
            // and the close listener is not told.
            if (!NetworkUtil.getInstance().isConnectedToAnyNetwork(this.activity.getBaseContext())) {
                ToastHelper.showAppResToast(R.string.network_exception_message);
            } else {
                if (this.pwd == null) { // 公开分享
                    if (!TextUtils.isEmpty(this.url)) {
                        // 判断是否是拍购链接
                        if (this.url.startsWith(PMALL)) {
                            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("open_trade_product_detail_page_by_pcode");
                            TradeCommonApiFacade.gotoTradePlatformUrl(this.activity.getApplicationContext(), this.url);
                            Uri uri = Uri.parse(this.url);
                            // Example: for a pmall link whose path is /pmall/album/...,
                            // getPathSegments gives pmall, album, ..., so index 1 is album and the
                            // album-or-product event is logged; a path with fewer than two
                            // segments logs only the first event.
                            List<String> segments = uri.getPathSegments();
                            if (segments != null && segments.size() > 1) {
                                String categoryName = segments.get(1);
                                //专辑或者商品详情
                                if (ChainDialog.ALBUM_TYPE.equals(categoryName) || ChainDialog.PRODUCT_TYPE.equals(categoryName)) {
                                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("open_album_or_product_detail_page_by_pcode");
                                } else if (ChainDialog.STORE_TYPE.equals(categoryName)) {
                                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("open_store_detail_page_by_pcode");
                                }
                            }
                        } else if (ShareLinkUtils.isMarkedShareText(this.url)) {
                            ChainVerifyActivity.startActivityToPMall(this.activity, this.url);
                        } else {
                            // mLinkType is ChainDialog's static value, set by the latest
                            // showPublicShareDialog or showPrivateShareDialog call, not a field of
                            // this listener.
                            if ("/doc/share".equals(ChainDialog.mLinkType)) { // document share link
                                ChainVerifyActivity.startWpDocumentShareActivity(this.activity,
                                        this.url, "chain_from_outside", null, this.source);
                            } else {
                                ChainVerifyActivity.startActivity(this.activity, this.url, "chain_from_outside", null, this.source);
                            }
                        }
                    } else {
                        // When a public share has an empty url, the screen is opened from shareId
                        // and shareKey with a null password.
                        ChainVerifyActivity.startActivityWithShareInfo(this.activity, this.shareId, this.shareKey, "chain_from_outside", null);
                    }
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("public_share_chain_dialog_click_immediately_view");
                } else { // 私密分享
                    // The private branch has no pmall or marked-text checks, and every route here
                    // passes pwd along.
                    if (!TextUtils.isEmpty(this.url)) {
                        if ("/doc/share".equals(ChainDialog.mLinkType)) { // document share link
                            ChainVerifyActivity.startWpDocumentShareActivity(this.activity, this.url, "chain_from_outside", this.pwd, this.source);
                        } else {
                            ChainVerifyActivity.startActivity(this.activity, this.url, "chain_from_outside", this.pwd, this.source);
                        }
                    } else {
                        ChainVerifyActivity.startActivityWithShareInfo(this.activity, this.shareId, this.shareKey, "chain_from_outside", this.pwd);
                    }
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("private_share_chain_dialog_click_immediately_view");
                }
                // Only the tags search_index and search_file send the extra UBC event, as index or
                // file; any other tag, or null, sends none.
                if ((this.tag != null && this.tag.equals("search_index"))) {
                    UBCStatistics.onEventStatistics("2042", "index", "", "", "", "");
                } else if ((this.tag != null && this.tag.equals("search_file"))) {
                    UBCStatistics.onEventStatistics("2042", "file", "", "", "", "");
                }
                // Runs after every navigation branch, public or private, and reads the listener
                // from ChainDialog at click time.
                if (ChainDialog.getCloseListener() != null) {
                    ChainDialog.getCloseListener().onShareDialogClosed();
                }
            }
        }
    }

    @Override
    public void onCancelBtnClick() {
        Interceptable interceptable = $ic;
        // Cancel logs nothing and does not notify the close listener; ChainDialog handles the
        // close button separately.
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
        }
    }
}
