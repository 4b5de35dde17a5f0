/*
 * Turns "open" calls from a hybrid web page into native navigation and reports the outcome back
 * through sendResponse. doAction stores the incoming request in currentRequest, and every later
 * response, including the late one from the broadcast receiver, reads that field. handleOpenPage
 * parses the parameters, handles the phone path first, and then switches on the page name to
 * helpers. Those helpers start activities, open router URLs or hand off to the trade platform.
 * Most branches break out to one shared success response. The trade, ad-video and mini-program
 * branches return early and skip it, and the phone branch answers later when the phone-set result
 * broadcast arrives.
 */
package com.baidu.netdisk.ui.webview.hybrid.action;

import com.baidu.netdisk.ui.webview.hybrid.model.ListParam;

import com.baidu.netdisk.ui.webview.hybrid.model.OpenPageParam;

import com.baidu.netdisk.ui.webview.hybrid.model.InvokeParam;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.R;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.document.DocumentConfigHelper;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.main.caller.UfoApiCaller;
import com.baidu.netdisk.novelservice.ui.model.NovelListItem;
import com.baidu.netdisk.router.RouteNavigator;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.task.TaskScoreManager;
import com.baidu.netdisk.trade.external.api.TradeCommonApiFacade;
import com.baidu.netdisk.tradeplatform.TradePlatformHelper;
import com.baidu.netdisk.ui.MainActivity;
import com.baidu.netdisk.ui.cloudp2p.RichMediaActivity;
import com.baidu.netdisk.ui.preview.OpenFileHelper;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.ui.vip.VipActivity;
import com.baidu.netdisk.ui.vip.VipPhoneSetActivity;
import com.baidu.netdisk.ui.webview.OfflineH5PackageActivity;
import com.baidu.netdisk.ui.webview.hybrid.parser.OpenParamParser;
import com.baidu.netdisk.ui.webview.hybrid.parser.OpenTradeParamParser;
import com.baidu.netdisk.util.NetworkUtil;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.util.expansion.wxshare.WeChatShareHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开其他模块相关展示页面
 */
public class HybridActionForward extends HybridActionBase {
    /**
     * Log tag used by doAction and by the receiver's error log.
     */
    public static final String TAG = "HybridActionForward";

    /**
     * Request code passed to startActivityForResult when a VIP page is opened with forResult set.
     */
    public static final int REQUEST_CODE = 101;
    // 离线文档页面
    public static final String PAGE_CACHE = "cachePage";
    // 播放页
    public static final String PAGE_PLAY = "playPage";
    // 音频播放器
    public static final String PAGE_AUDIO_PLAY = "audioPlayPage";
    // 标签管理页面
    public static final String PAGE_LABEL_SETTING = "labelSettingPage";
    // 文档工具页面
    public static final String DOCUMENT_TOOLS = "documentTools";
    // ocr页面
    public static final String OCR = "ocr";
    // 拍照扫码
    public static final String OCR_TAKE_PHOTO = "ocr_take_photo";
    // 文档分类排列
    public static final String DOCUMENT_SERVICE = "documentservice";
    // 网盘文件
    public static final String OPEN_NETDISK_FILE = "open_netdisk_file";
    // 我的相册
    public static final String ALBUM_SERVICE = "albumservice";
    // 回收站
    public static final String RECYCLE_BIN = "recycle_bin";
    // 版本升级
    public static final String UPGRADE = "upgrade";
    // 个人-跳转至还原文件页面
    public static final String RECOVER_FILE = "recover_file";
    /**
     * Compared against string flags such as canBack and immersion; only "1" turns a flag on.
     */
    public static final String FLAG_ONE = "1";
    public static final String FLAG_ZERO = "0";
    // 文档工具页面（全部工具页）
    public static final String MODE_ZERO = "0";
    // 文字识别页面
    public static final String MODE_ONE = "1";
    // 拍照转pdf页面
    public static final String MODE_TWO = "2";
    // 打开相关页面
    public static final String OPEN_ACTION = "open";
    // 首页
    public static final String PAGE_INDEX = "indexpage";
    // 图片人脸识别
    public static final String PAGE_FACE = "facepage";
    // 个人中心页面
    public static final String PAGE_USER_CENTER = "usercenter";
    // 富媒体页面
    public static final String PAGE_WEB = "wappage";
    // 反馈页面
    public static final String PAGE_FEEDBACK = "feedbackpage";
    // 手机号设置
    public static final String PHONE_PATH = "/phone";
    // 小程序
    public static final String MINI_PROGRAM = "miniProgram";
    // 发现页
    public static final String PAGE_DISCOVERY = "discoveryPage";
    // 微信小程序
    public static final String WX_MINI_PROGRAM = "wxMiniProgram";
    // 盘下来的资源页面
    public static final String PAGE_PAN_FILE = "panFilePage";
    // 添加手机号
    public static final String ACTION_ADD = "add";
    // 修改手机号
    public static final String ACTION_UPDATE = "update";
    // 广告视频页
    public static final String PAGE_ADVERTISE_VIDEO = "advertisevideopage";
    // 联合会员页
    public static final String PAGE_JOINT_VIP = "jointvip";
    // 垃圾清理页
    public static final String PAGE_GARBAGE_CLEAN = "garbageClean";
    // 打开网页
    public static final String PAGE_OPEN_WEB = "openweb";
    // 书架
    public static final String PAGE_BOOKSHELF = "bookshelf";
    // 电子书
    public static final String PAGE_BOOK_READER = "bookreader";
    // 商城首页
    public static final String PAGE_SHOP = "shopPage";
    // 商品详情页
    public static final String PAGE_MALL_DETAIL = "malldetailpage";
    // 我购买的页面
    public static final String PAGE_BOUGHT = "boughtPage";

    /**
     * At most one receiver is registered at a time, because registerPhoneSetReceiver unregisters
     * this one before replacing it.
     */
    public PhoneSetResultReceiver phoneSetReceiver;
    /**
     * The view supplies the activity that every helper uses to start pages or finish itself.
     */
    public HybridActionForward(IBaseView view) {
        super(view);
    }

    /**
     * Only the callback name "open" is served; any other name gets an error response.
     */
    @Override
    public void doAction(InvokeParam currentRequest) {
        KernelLog.DebugLog.d(TAG, "HybridActionForward action");
        // Returns before storing the request, so an unavailable view leaves the previous
        // currentRequest in place.
        if (isViewUnavailable()) {
            return;
        }

        // Overwritten on each call, so an answer that arrives later goes to whichever request is
        // newest.
        this.currentRequest = currentRequest;
        if (OPEN_ACTION.equals(currentRequest.callbackName)) {
            handleOpenPage(currentRequest.mParams);
        } else {
            sendErrorResponse(currentRequest);
        }
    }

    /**
     * Sends status 0 with "params error" when parsing fails or no page is named; otherwise
     * dispatches on param.page.
     */
    private void handleOpenPage(String params) {
        OpenParamParser parser = new OpenParamParser();
        OpenPageParam param = parser.parseOpenParam(params);

        // An empty page string can never match any case, so it is rejected here.
        if (param == null || TextUtils.isEmpty(param.page)) {
            sendResponse(currentRequest, 0, "params error", new JSONObject());
            return;
        }

        // The phone path returns without the shared response, since the result comes later from
        // PhoneSetResultReceiver or, for a bad type, from openPhoneSet itself.
        if (PHONE_PATH.equals(param.page)) {
            openPhoneSet(param);
            return;
        }

        switch (param.page) {
            case OCR_TAKE_PHOTO:
                openQrCodeScan();
                break;

            case OPEN_NETDISK_FILE:
                openNetDiskFile2(param.fsId, param.localPath);
                break;

            case DOCUMENT_SERVICE:
                openMyCategory();
                break;

            case ALBUM_SERVICE:
                openTimeline(param.index);
                break;

            case RECYCLE_BIN:
                openRecycleBin();
                break;

            case UPGRADE:
                openUpgrade();
                break;

            case RECOVER_FILE:
                openRecoverFile();
                break;

            case OCR:
                openOcrRecognition(param.type);
                break;

            case PAGE_ADVERTISE_VIDEO:
                // Returns because callbackResult already sends the response; breaking would answer
                // the same request twice.
                checkNetworkAndCallback();
                return;

            case PAGE_JOINT_VIP:
                openRichMediaAndFinish(param.url);
                break;

            case PAGE_CACHE:
                // Trade branches pass the raw params string, because OpenTradeParamParser reads
                // fields that OpenPageParam does not hold, and each branch sends its own response.
                openTradeCachePage(params);
                return;

            case PAGE_PLAY:
                // The second argument is the page type set on the trade ListParam: 4 here, 2 for
                // shop, 1 for mall detail, 5 for audio play and 3 for bought.
                openTradePlatformPage(params, 4);
                return;

            case PAGE_BOOKSHELF:
                openBookshelf();
                break;

            case PAGE_BOOK_READER:
                openNovelReader(param.data);
                break;

            case PAGE_SHOP:
                openTradePlatformPage(params, 2);
                return;

            case PAGE_MALL_DETAIL:
                openTradePlatformPage(params, 1);
                return;

            case PAGE_AUDIO_PLAY:
                openTradePlatformPage(params, 5);
                return;

            case PAGE_BOUGHT:
                openTradePlatformPage(params, 3);
                return;

            case PAGE_INDEX:
                startMainTab();
                break;

            case PAGE_OPEN_WEB:
                openRichMediaPage(param.url);
                break;

            case PAGE_USER_CENTER:
                openVip(param);
                break;

            case PAGE_WEB:
                openOfflinePackage(param);
                break;

            case PAGE_FEEDBACK:
                openFeedback(param.source);
                break;

            case PAGE_GARBAGE_CLEAN:
                openGarbageClean(param.type);
                break;

            case PAGE_DISCOVERY:
                break;

            case MINI_PROGRAM:
                openMiniProgram(param.url);
                break;

            case WX_MINI_PROGRAM:
                // Returns right after launching, so this branch sends no response.
                openExpansionPage(param.wxAppId, param.wxPath);
                return;

            case DOCUMENT_TOOLS:
                openDocumentTools(param.type);
                break;

            case PAGE_PAN_FILE:
                openPreviewCloudFile();
                break;

            case PAGE_LABEL_SETTING:
                break;

            case PAGE_FACE:
                break;
            default:
        }
        // Every page that breaks out of the switch reports status 1 here. That includes pages with
        // no handler and OCR modes that open nothing.
        sendResponse(currentRequest, 1, "", new JSONObject());
    }

    /**
     * Opens the trade cache page with the parsed pid and porigin, using the application context
     * rather than the activity; it answers 0 on a parse failure and 1 after the call.
     */
    private void openTradeCachePage(String params) {
        ListParam param = new OpenTradeParamParser().parseOpenTrade(params);
        if (param == null) {
            sendResponse(currentRequest, 0, "params error", new JSONObject());
            return;
        }
        TradeCommonApiFacade.startTradeCachePage(NetDiskApplication.getNetdiskApplication(), param.getPid(), param.getPorigin());
        sendResponse(currentRequest, 1, "", new JSONObject());
    }
    /**
     * Sets the page type on the parsed parameters and then opens the trade platform from the
     * hosting activity, which must be a FragmentActivity for the cast to succeed.
     */
    private void openTradePlatformPage(String params, int type) {
        ListParam param = new OpenTradeParamParser().parseOpenTrade(params);
        if (param == null) {
            sendResponse(currentRequest, 0, "params error", new JSONObject());
            return;
        }
        param.setPageType(type);
        TradePlatformHelper.gotoTradePlatformPage((FragmentActivity) view.getActivity(), param);
        sendResponse(currentRequest, 1, "", new JSONObject());
    }

    /**
     * canBack is true only when the string is exactly "1"; null, empty or any other value leaves
     * it false.
     */
    private void openOfflinePackage(OpenPageParam param) {
        boolean canBack = false;
        if (!TextUtils.isEmpty(param.canBack)) {
            if (FLAG_ONE.equals(param.canBack)) {
                canBack = true;
            }
        }

        // Without a package id the URL opens as a rich-media page, and the current activity closes
        // unless canBack is set.
        if (TextUtils.isEmpty(param.pkgid)) {
            openRichMedia(param.url, canBack);
            return;
        }

        // Example: immersion "1" gives true, while "0" or null gives false.
        boolean immersion = FLAG_ONE.equals(param.immersion);
        Intent intent = OfflineH5PackageActivity.getStartIntent(view.getActivity(),
                param.url, param.pkgid, immersion);
        view.getActivity().startActivity(intent);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front instead of stacking a
     * new one, TAB_INDEX_KEY 0 selects the first tab, and the hosting activity then finishes.
     */
    private void startMainTab() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("activity_forward_index_page");
        Intent intent = new Intent(view.getActivity(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("TAB_INDEX_KEY", 0);
        view.getActivity().startActivity(intent);
        view.getActivity().finish();
    }

    /**
     * Fills defaults before building the VIP intent. Example: source 0 and an empty from become
     * source -1 and from "huodong", while source 5 and from "x" pass through unchanged.
     */
    private void openVip(OpenPageParam param) {
        int source = param.source;
        if (param.source == 0) {
            source = -1;
        }
        String from = param.from;
        if (TextUtils.isEmpty(from)) {
            from = "huodong";

        }
        Intent intent = VipActivity.getStartIntentPassThroughFrom(view.getActivity(), from, source);

        // A null intent means nothing is started; the shared response is still sent by
        // handleOpenPage.
        if (null == intent) {
            return;
        }
        if (param.forResult) {
            view.getActivity().startActivityForResult(intent, REQUEST_CODE);
        } else {
            view.getActivity().startActivity(intent);
        }

    }

    /**
     * The activity finishes whenever canBack is false, even if no intent could be built.
     */
    private void openRichMedia(String url, boolean canBack) {
        Intent intent = RichMediaActivity.getStartIntent(view.getActivity(), url);
        if (intent != null) {
            view.getActivity().startActivity(intent);
        }
        if (!canBack) {
            view.getActivity().finish();
        }
    }

    /**
     * Only sources 1 to 4 map to a feedback id; any other source leaves the intent null, so
     * nothing opens.
     */
    private void openFeedback(int source) {
        Intent intent = null;
        if (source == 1) {
            intent = UfoApiCaller.getFeedbackInputIntent(view.getActivity(), 33437);
        } else if (source == 2) {
            intent = UfoApiCaller.getFeedbackInputIntent(view.getActivity(), 33436);
        } else if (source == 3) {
            intent = UfoApiCaller.getFeedbackInputIntent(view.getActivity(), 33438);
        } else if (source == 4) {
            intent = UfoApiCaller.getFeedbackInputIntent(view.getActivity(), 33545);
        }

        if (intent != null) {
            view.getActivity().startActivity(intent);
        }
    }

    /**
     * Both phone actions pass currentRequest.requestUrl to the phone-set page; the receiver later
     * matches the broadcast's callback id against it. Any other type answers "params error" right
     * away.
     */
    private void openPhoneSet(OpenPageParam param) {
        if (ACTION_ADD.equals(param.type)) {
            VipPhoneSetActivity.startActivity(view.getActivity(), null, false, currentRequest.requestUrl);
            registerPhoneSetReceiver();
        } else if (ACTION_UPDATE.equals(param.type)) {
            VipPhoneSetActivity.startActivity(view.getActivity(), param.phone, false, currentRequest.requestUrl);
            registerPhoneSetReceiver();
        } else {
            sendResponse(currentRequest, 0, "params error", new JSONObject());
        }
    }

    /**
     * Unregistering first keeps repeated add or update requests from stacking receivers that would
     * each answer.
     */
    private void registerPhoneSetReceiver() {
        unregisterPhoneSetReceiver();
        phoneSetReceiver = new PhoneSetResultReceiver();

        IntentFilter mIntentFilter = new IntentFilter();
        // Registered through LocalBroadcastManager, so only broadcasts sent inside this app
        // process reach it.
        mIntentFilter.addAction("com.baidu.netdisk.vip.ACTION_PHONE_SET_RESULT");
        LocalBroadcastManager.getInstance(view.getActivity()).registerReceiver(phoneSetReceiver, mIntentFilter);
    }

    /**
     * The field keeps its reference after unregistering; a null check only guards the first call.
     */
    private void unregisterPhoneSetReceiver() {
        if (phoneSetReceiver != null) {
            LocalBroadcastManager.getInstance(view.getActivity()).unregisterReceiver(phoneSetReceiver);
        }
    }

    /**
     * Shows a toast when there is no network, but sends code 0 with an empty message either way.
     */
    private void checkNetworkAndCallback() {
        if (!NetworkUtil.getInstance().isConnectedToAnyNetwork(view.getActivity())) {
            ToastHelper.showAppResToast(R.string.probationary_net_error);
        }
        callbackResult(0, "");
    }

    /**
     * Wraps the code and message in the payload with status 1; if building the JSON fails, it
     * falls back to status 0 with an empty object.
     */
    private void callbackResult(int code, String msg) {

        try {
            JSONObject callbackParam = new JSONObject();
            callbackParam.put("code", code);
            callbackParam.put("msg", msg);
            sendResponse(currentRequest, 1, "", callbackParam);
        } catch (JSONException e) {
            sendResponse(currentRequest, 0, "", new JSONObject());
            e.printStackTrace();
        }
    }

    /**
     * Unlike openRichMedia, the intent is not null-checked, and the hosting activity always
     * finishes.
     */
    private void openRichMediaAndFinish(String url) {
        Intent intent = RichMediaActivity.getStartIntent(view.getActivity(), url);
        view.getActivity().startActivity(intent);
        view.getActivity().finish();
    }

    private void openExpansionPage(String wxAppId, String wxPath) {
        WeChatShareHelper.getInstance().launchMiniProgram(wxAppId, wxPath);
    }

    private void openBookshelf() {

    }

    /**
     * Only type 2 is read, and it is also the default when "type" is absent. Any required field
     * that is missing ends the method with no effect.
     */
    private void openNovelReader(String data) {
        try {
            JSONObject json = new JSONObject(data);
            int type = json.optInt("type", 2);
            if (type == 2) {
                String cloudId = json.optString("pid");
                String skuId = json.optString("skuid");
                long position = json.optLong("size");
                String novelName = json.optString("name");
                // Example: pid "12", skuid "a", size 300 and name "n" pass this check, while size
                // 0 or a missing name returns here.
                if (TextUtils.isEmpty(cloudId) || TextUtils.isEmpty(skuId) || position <= 0 || TextUtils.isEmpty(novelName)) {
                    return;
                }

                long classId = json.optLong("taskClassId");
                long taskId = json.optLong("taskId");
                String from = json.optString("source");
                // A reading task starts only when taskClassId and taskId are both positive and
                // source is non-empty; a missing id reads as 0 and skips it.
                if (classId > 0 && taskId > 0 && !TextUtils.isEmpty(from)) {
                    // 开始阅读电子书任务
                    TaskScoreManager.getInstance().startTask(view.getActivity(), taskId, classId, from);
                }
                if (!TextUtils.isEmpty(from)) {
                    // 打开电子书来源
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("book_reader_open_from", from);
                }

                NovelListItem novel = new NovelListItem();
                // A non-numeric pid makes parseLong throw NumberFormatException, which the
                // catch below handles.
                novel.setContentId(Long.parseLong(cloudId));
                novel.setSkuId(skuId);
                novel.setNovelName(novelName);
                novel.setSize(position);
                // The item is built with type 2 to match the only branch handled above.
                novel.setNovelType(2);

                // 打开电子书打点
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("open_novel_reader_by_hybrid");
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void openMiniProgram(String url) {

    }

    /**
     * The file type is URL-encoded before being appended as the type query parameter, with from
     * fixed at 3.
     */
    private void openGarbageClean(String fileType) {
        RouteNavigator.instance.openUrl("bdnetdisk://router/garbageclean/native/gc/ScanGarbageFileActivity?from=3&type=" + Uri.encode(fileType));
    }

    private void openRichMediaPage(String url) {
        Intent intent = RichMediaActivity.getStartIntent(view.getActivity(), url);
        view.getActivity().startActivity(intent);
        view.getActivity().finish();
    }

    /**
     * Opens the fixed cloud folder path in the file browser through OpenFileHelper.
     */
    private void openPreviewCloudFile() {
        OpenFileHelper openFileHelper = new OpenFileHelper();
        openFileHelper.openInNetdisk(view.getActivity(), new CloudFile("/盘下来的资源"));
    }

    /**
     * Mode "0" opens the all-tools page; any other value, including null, goes to the converter
     * with that mode as convertType. Example: mode "2" gives convertType=2.
     */
    private void openDocumentTools(String mode) {
        String path = null;
        if (TextUtils.equals(mode, MODE_ZERO)) {
            path = "bdnetdisk://router/netdisk/filesystem/service?activity=com.baidu.netdisk.ui.cloudfile.AllDocumentToolsActivity";
        } else {
            path = "bdnetdisk://router/netdisk/native/document/DocumentConvertToolsActivity?convertType=" + Uri.encode(mode);
        }
        RouteNavigator.instance.openUrl(path);
    }

    /**
     * "2" opens the photo page on its pdf tab only when picture-to-pdf is enabled; "1" opens text
     * recognition; any other value opens nothing.
     */
    private void openOcrRecognition(String needVip) {
        if (TextUtils.equals(needVip, MODE_TWO) && new DocumentConfigHelper().isPictureToPdfEnabled()) {
            RouteNavigator.instance.openUrl("bdnetdisk://router/netdisk/native/OCRTakePhotoActivity?initTab=pdf");
        } else if (TextUtils.equals(needVip, MODE_ONE)) {
            String path = "bdnetdisk://router/ocrToWord/native/OCRRecognitionActivity?extra_image_source" +
                    "=4&extra_from=1";
            RouteNavigator.instance.openUrl(path);
        }
    }

    /**
     * Uses the same take-photo route as the OCR pdf case, but starts on the qrcode tab.
     */
    private void openQrCodeScan() {
        RouteNavigator.instance.openUrl("bdnetdisk://router/netdisk/native/OCRTakePhotoActivity?initTab=qrcode");
    }

    private void openMyCategory() {
        String path = "bdnetdisk://router/netdisk/native/category/MyCategoryActivity?category=4";
        RouteNavigator.instance.openUrl(path);
    }

    /**
     * Delegates to OpenFileHelper with the fs id and local path exactly as parsed.
     */
    private void openNetDiskFile2(long fsid, String localPath) {
        OpenFileHelper openFileHelper = new OpenFileHelper();
        openFileHelper.openNetDiskFile(view.getActivity(), fsid, localPath);
    }

    /**
     * Shows the guide route until the photo-guide flag in PersonalConfig is true; after that it
     * opens the timeline directly. The flag defaults to false.
     */
    private void openTimeline(int index) {
        boolean isFirstEnterCategoryPhoto = PersonalConfig.getInstance()
                .getBoolean("key_homepage_category_photo_guide_shown", false);
        if (!isFirstEnterCategoryPhoto) {
            String path = "bdnetdisk://router/netdisk/native/timeline/guide/activity";
            RouteNavigator.instance.openUrl(path);
        } else {
            String path = "bdnetdisk://router/netdisk/native/timeline/activity";
            RouteNavigator.instance.openUrl(path);
        }
    }

    private void openRecycleBin() {
        String path = "bdnetdisk://router/recyclebin/native/RecycleBinActivity";
        RouteNavigator.instance.openUrl(path);
    }

    private void openUpgrade() {
        String path = "bdnetdisk://router/netdisk/native/upgrade/activity?isupgrade=true";
        RouteNavigator.instance.openUrl(path);
    }

    private void openRecoverFile() {
        String path = "bdnetdisk://router/fileSystem/native/RecoveryFileActivity";
        RouteNavigator.instance.openUrl(path);
    }

    /**
     * Answers the pending phone request once. It unregisters on the first broadcast, whether or
     * not that broadcast matches.
     */
    private class PhoneSetResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            unregisterPhoneSetReceiver();
            try {
                String callbackId = intent.getStringExtra("broadcast_extra_callback_id");
                String phone = intent.getStringExtra("broadcast_extra_phone");

                // A missing callback id, or one that differs from the current request's URL, is
                // ignored. This drops results for a request that a newer doAction has replaced.
                if (TextUtils.isEmpty(callbackId)) {
                    return;
                }
                if (!callbackId.equals(currentRequest.requestUrl)) {
                    return;
                }

                // A non-empty phone returns status 1 with the phone number; an empty one returns
                // status 0.
                if (!TextUtils.isEmpty(phone)) {
                    JSONObject callbackParam = new JSONObject();
                    callbackParam.put("phone", phone);
                    sendResponse(currentRequest, 1, "", callbackParam);
                } else {
                    sendResponse(currentRequest, 0, "", new JSONObject());
                }
            } catch (Exception e) {
                KernelLog.DebugLog.e(TAG, e.getMessage(), e);
            }

        }
    }
}
