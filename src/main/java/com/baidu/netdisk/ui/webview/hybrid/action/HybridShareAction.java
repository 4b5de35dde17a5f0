/*
 * Handles a page's share requests and picks one of three flows by callback name. For a client
 * share, the parameters are parsed into a ShareParam. If shareTo maps to a known channel code, the
 * content is shared straight to that channel; otherwise a share dialog lists the default channels.
 * Both paths build their options through getShareOption and pass this object as the IShareResult,
 * so onShareResult reports the outcome to the stored currentRequest. Production and shop shares
 * pass the raw parameter string to the trade platform's share panel, with type 1 and type 2
 * respectively. Invalid parameters are answered with status 0 and "params error".
 */
package com.baidu.netdisk.ui.webview.hybrid.action;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.cloudp2p.network.model.MsgRichTextBean;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.main.caller.ShareConstantFacade;
import com.baidu.netdisk.main.caller.ShareControllerFactory;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.tradeplatform.TradePlatformHelper;
import com.baidu.netdisk.ui.share.IShareResult;
import com.baidu.netdisk.ui.share.ShareOption;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.ui.webview.hybrid.model.InvokeParam;
import com.baidu.netdisk.ui.webview.hybrid.model.ProductParam;
import com.baidu.netdisk.ui.webview.hybrid.model.ShareParam;
import com.baidu.netdisk.ui.webview.hybrid.parser.ClientShareParamParser;
import com.baidu.netdisk.ui.webview.hybrid.parser.MallShareParamParser;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HybridShareAction extends HybridActionBase implements IShareResult {

    public static final String TAG = "HybridActionShare";

    public static final String clientShareType = "clientShare";

    public static final String productionShareType = "productionShare";

    public static final String shopShareType = "shopShare";

    /**
     * Maps a channel name to the integer code passed to handleShareFile. "to_other_app" and
     * "to_copy_link" are not keys, so a shareTo with either value falls back to the share dialog.
     */
    public static final Map<String, Integer> shareTargetCodes;

    static {
        shareTargetCodes = new ArrayMap<>();
        shareTargetCodes.put("to_baidu_friend", 6);
        shareTargetCodes.put("to_weixin", 4);
        shareTargetCodes.put("to_weixin_quan", 5);
        shareTargetCodes.put("to_qq_friend", 9);
        shareTargetCodes.put("to_qq_zone", 10);
        shareTargetCodes.put("to_sina", 11);
    }

    public HybridShareAction(IBaseView view) {
        super(view);
    }

    @Override
    public void doAction(InvokeParam currentRequest) {
        DebugLog.d(TAG, "HybridActionShare action");
        if (isViewUnavailable()) {
            return;
        }
        // Stored before dispatching so that the helpers, and the later onShareResult callback,
        // reply to this request.
        this.currentRequest = currentRequest;
        // Because this is a switch on a String, a null callbackName throws NullPointerException
        // instead of reaching the default branch.
        switch (currentRequest.callbackName) {
            case productionShareType:
                startProductionShare(currentRequest.mParams);
                break;
            case shopShareType:
                startShopShare(currentRequest.mParams);
                break;
            case clientShareType:
                shareToDefaultTargets(currentRequest.mParams);
                break;
            default:
                sendErrorResponse(currentRequest);
                break;
        }
    }

    /**
     * 分享到默认的微信、QQ、百度好友、新浪、微信朋友圈、QQ空间、其它等渠道
     */
    private void shareToDefaultTargets(final String shareStr) {
        ClientShareParamParser parser = new ClientShareParamParser();
        final ShareParam param = parser.parseClientShare(shareStr);

        DebugLog.d(TAG, "hybrid share request params : " + shareStr);
        if (param == null) {
            sendResponse(currentRequest, 0, "params error", new JSONObject());
            return;
        }

        // This fixed list sets which channels the option shows, in this order, whether the share
        // goes direct or through the dialog. "to_copy_link" is not in the list.
        final String shareTos = "to_weixin,to_qq_friend,to_baidu_friend,to_sina,to_weixin_quan,to_qq_zone,to_other_app";
        // For example, shareTo "to_qq_zone" maps to 10 and is shared directly. A shareTo of
        // "to_other_app", or a value that is not in the map, opens the dialog instead.
        if (!shareWithMappedTarget(param, shareTos)) {
            showShareDialog2(param, shareTos);
        }
    }

    /**
     * 触发 share action，展示分享面板
     */
    private void startProductionShare(final String shareStr) {
        MallShareParamParser parser = new MallShareParamParser();
        final ProductParam param = parser.parseMallShare(shareStr);

        DebugLog.d(TAG, "hybrid share request params : " + shareStr);
        if (param == null) {
            sendResponse(currentRequest, 0, "params error", new JSONObject());
            return;
        }
        // If the view is not itself a LifecycleOwner, its activity is cast to BaseActivity, and
        // the cast fails for any other activity type. After the panel starts, this method sends no
        // response of its own.
        TradePlatformHelper.startTradeSharePanel(view instanceof LifecycleOwner ? (LifecycleOwner) view
                : ((BaseActivity) view.getActivity()).getLifecycleOwner(), shareStr, 1);
    }

    /**
     * 触发 share action，展示分享面板
     */
    private void startShopShare(final String shareStr) {
        // hasSid stays false when the string is not valid JSON, so malformed JSON and a missing
        // "sid" both get "params error". The parsed object is used only for this check, and the
        // panel receives the original string.
        boolean hasSid = false;
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(shareStr);
            hasSid = jsonObject.has("sid");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DebugLog.d(TAG, "hybrid share request params : " + shareStr);
        if (!hasSid) {
            sendResponse(currentRequest, 0, "params error", new JSONObject());
            return;
        }
        // Like the production share, uses the view as lifecycle owner when it is one. Otherwise
        // its activity must be a BaseActivity.
        TradePlatformHelper.startTradeSharePanel(view instanceof LifecycleOwner ? (LifecycleOwner) view
                : ((BaseActivity) view.getActivity()).getLifecycleOwner(), shareStr, 2);
    }

    /**
     * Returns false, without sharing, when shareTo has no code, and the caller then shows the
     * dialog instead.
     */
    private boolean shareWithMappedTarget(final ShareParam param, final String shareTargets) {
        if (!shareTargetCodes.containsKey(param.shareTo)) {
            return false;
        }
        // This unboxing is safe because containsKey was checked just above and every value in the
        // map is non-null.
        final int shareTo = shareTargetCodes.get(param.shareTo);
        MsgRichTextBean bean = new MsgRichTextBean(param.title, param.content, param.url, param.imageUrl,
                param.copyLink, param.wechatShare, param.fromId, param.path, param.wechatId, param.wechatType,
                param.wbTitle, param.wbContent);
        ShareOption option = getShareOption(bean, shareTargets);
        // The full target list is still passed in the option, while handleShareFile sends the
        // share to the single mapped channel.
        ShareControllerFactory.createWheelLotteryShareController(view.getActivity(), option, param.fromId, this)
                .handleShareFile(shareTo, ShareConstantFacade.getShareFromHome());
        return true;
    }

    private void showShareDialog2(final ShareParam param, final String shareTargets) {
        MsgRichTextBean bean = new MsgRichTextBean(param.title, param.content, param.url, param.imageUrl,
                param.copyLink, param.wechatShare, param.fromId, param.path, param.wechatId, param.wechatType,
                param.wbTitle, param.wbContent);
        ShareOption option = getShareOption(bean, shareTargets);
        ShareControllerFactory.createWheelLotteryShareController(view.getActivity(), option, param.fromId, this)
                .showShareDialog();

        // The "wap_launch_share" event is logged only on the dialog path, not on a direct share.
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("wap_launch_share", param.fromId);
    }

    /**
     * Builds a type-1 option with one entry per recognised target name, in the order the names
     * appear in the string. Unknown names are skipped without error. The copy-link entry takes its
     * label and icon from app resources.
     */
    private ShareOption getShareOption(final MsgRichTextBean bean, final String shareTargets) {
        ShareOption.Builder builder = new ShareOption.Builder(view.getActivity());
        builder.setType(1);
        String[] targets = shareTargets.split(",");
        for (String target: targets) {
            if ("to_baidu_friend".equals(target)) {
                builder.addShareToFriends();
            } else if ("to_weixin".equals(target)) {
                builder.addWeixin();
            } else if ("to_weixin_quan".equals(target)) {
                builder.addWeixinQuan();
            } else if ("to_copy_link".equals(target)) {
                builder.addItem(view.getActivity().getString(R.string.share_link), R.drawable.ic_share_link_selector);
            } else if ("to_other_app".equals(target)) {
                builder.addOther();
            } else if ("to_qq_friend".equals(target)) {
                builder.addQq();
            } else if ("to_qq_zone".equals(target)) {
                builder.addQqZone();
            } else if ("to_sina".equals(target)) {
                builder.addSina();
            }
        }
        builder.setRichText(bean);
        // Turns off the C2C display for every share built here.
        builder.setNeedShowC2c(false);
        return builder.build();
    }

    @Override
    public void onShareResult(boolean result, JSONObject params) {
        if (result) {
            sendResponse(currentRequest, 1, "", params);
        } else {
            sendResponse(currentRequest, 0, "", params);
        }
    }
}
