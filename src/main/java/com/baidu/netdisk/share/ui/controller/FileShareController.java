/*
 * Takes the cloud files chosen for sharing and checks them against the network, an optional share
 * deadline, a file-count limit and whether the target app is installed. It then asks the server
 * for a share link through CommonApiCaller, with ShareResultReceiver set to receive the reply. The
 * `which` choice made in handleShareFile is stored in mCurrentCreate, and that one field decides
 * the progress text, the request sent and how the returned link is delivered: clipboard, WeChat,
 * ShareCoverActivity, a Glide-loaded QR image or an app chooser. The continueRecieve flag, cleared
 * on back press, makes result handling stop. A separate path reports the share task of an online
 * activity to the server and may open a one-time popup once that report succeeds.
 */
package com.baidu.netdisk.share.ui.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.model.IdentityDisplayInformationKt;
import com.baidu.netdisk.base.network.NetworkUtils2;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.ConfigQq;
import com.baidu.netdisk.base.storage.config.ActivityConfig;
import com.baidu.netdisk.base.storage.config.ConfigActivitySettings;
import com.baidu.netdisk.base.storage.config.WeChatConfig;
import com.baidu.netdisk.base.storage.config.ChainShareNoticeConfig;
import com.baidu.netdisk.base.utils.AppInfo2;
import com.baidu.netdisk.certuser.CertificationUser;
import com.baidu.netdisk.certuser.CertificationUserCache;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.onlineactivity.OnlineActivityProvider;
import com.baidu.netdisk.onlineactivity.OnlineActivityStorage;
import com.baidu.netdisk.onlineactivity.TaskModel;
import com.baidu.netdisk.share.R;
import com.baidu.netdisk.share.ShareTaskManager;
import com.baidu.netdisk.share.component.caller.CommonApiCaller;
import com.baidu.netdisk.share.component.caller.ConstantApiCaller;
import com.baidu.netdisk.share.event.ShareEventTrigger;
import com.baidu.netdisk.share.ui.view.ShareCoverActivity;
import com.baidu.netdisk.share.ui.view.ShareViewLimitActivity;
import com.baidu.netdisk.statistics.FileStatistics;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.dialog.DialogBuilder;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.share.IFileShareController;
import com.baidu.netdisk.ui.share.IShareResult;
import com.baidu.netdisk.ui.share.ShareOption;
import com.baidu.netdisk.ui.share.ShareSettings;
import com.baidu.netdisk.util.expansion.qq.QqApiUtils;
import com.baidu.netdisk.util.expansion.wxshare.WeChatShareHelper;
import com.baidu.netdisk.util.expansion.sina.SinaApiUtils;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ResultCallback;
import com.baidu.netdisk.util.receiver.VersionDialogDispatcher;
import com.baidu.netdisk.utils.CollectionUtils2;
import com.baidu.netdisk.utils.TimeUtils;
import com.baidu.netdisk.utils.TextHelper;
import com.baidu.netdisk.utils.DateFormatUtils;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.netdisk.utils.imagequality.BitmapUtils;
import com.bralatec.glide.GlideApp;
import com.bralatec.glide.request.target.SimpleTarget;
import com.bralatec.glide.request.transition.Transition;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

@SuppressWarnings({"RedundantIfStatement", "FieldCanBeLocal"})
public class FileShareController extends BaseShareController implements IFileShareController {

    public static final String TAG = "FileShareController";

    // One gibibyte in bytes: 1024 * 1024 * 1024 = 1,073,741,824. This is below Integer.MAX_VALUE,
    // so the int multiplication does not overflow before it is widened to long.
    public static final long G = 1024 * 1024 * 1024;

    // Number of characters produced by createPassWord, and by createCode unless a subclass
    // overrides getCodeLength.
    public static final int CODE_LENGTH = 4;

    // Set by launchShareApp and cleared at the start of every reportShareTaskStatus call that gets
    // past its first guard. A success report coming back from another app therefore counts at most
    // once per launch.
    public boolean mWaitOtherShareResult = false;

    // The CREATE_SHARE_* values are stored in mCurrentCreate and are not the same numbers as the
    // `which` menu indices that handleShareFile receives; for example, which 4 becomes
    // CREATE_SHARE_WEIXIN (7) and which 8 becomes CREATE_SHARE_QR_CODE (12).
    public final static int CREATE_SHARE_FRIENDS = 11;      //邀请好友

    public final static int CREATE_SHARE_COPY_LINK = 9;      //复制链接

    public final static int CREATE_SHARE_WEIXIN = 7;         //分享微信好友

    public final static int CREATE_SHARE_WEIXIN_QUAN = 8;    //分享微信朋友圈

    public final static int CREATE_SHARE_QR_CODE = 12;       //生成二维码

    public final static int CREATE_SHARE_QQ_FRIEND = 13;     //分享QQ好友

    public final static int CREATE_SHARE_QQ_ZONE = 14;     //分享QQ空间

    public final static int CREATE_SHARE_SINA = 15;     //分享新浪微博

    public final static int CREATE_SHARE_VIEW_LIMIT = 16;

    public final static int CREATE_SHARE_OTHER = 10;         //以分享链接发送给朋友

    // handleShareFile rejects a list larger than this for every `which` except 6, so exactly 100
    // files still pass. The count includes null entries of mShareFilesList.
    public final static int SHARE_LIMITED = 100;                // 最多百个文件

    public final static String BUNDLE_FILE_LIST = "share_file";

    public final static String BUNDLE_FILE_ID_LIST = "share_file_id";

    public final static String BUNDLE_FILE_ISDIR_LIST = "share_file_is_dir";

    // Bundle key read by ShareCoverActivity. The values set in this file are 0 for the WeChat
    // mini-program path, 1 for the QR code, 2 for a QQ friend without a mini program, 3 for QQ
    // Zone, 4 for Sina and 5 for a QQ friend mini program.
    public static final String BUNDLE_SHARE_FROM = "bundle_share_from";

    public static final int CREATE_SHARE_FROM_FRIEND = 101;

    public static final int CREATE_SHARE_FROM_COPY = 100;

    public static final int CREATE_SHARE_FROM_WEB = 102;

    public static final int CREATE_SHARE_FROM_DOWNLOAD = 103;

    // PersonalConfig key; the two WeChat cases in handleShareFile store 4 or 5 under it and commit
    // asynchronously.
    public static final String SHARE_TYPE = "share_type";

    // Share text built by case 3 of handleShareFile from the first file's name and the file count.
    // ShareResultView.onSuccess passes it to getShareAppListInfo. An empty list leaves whatever
    // value it already had.
    public String mShare2OtherText = null;

    public boolean[] mIsDirectory;

    // Files being shared, taken from ShareOption.mSelectList. Entries may be null: the loops here
    // skip them, but size() still counts them for the limit check, the statistics and the
    // send-to-friend text.
    public ArrayList<CloudFile> mShareFilesList;

    // Which share target the pending request is for. It must be set before sendRequset2GetLink,
    // because the request branches, both result handlers and the error-text fallback all read it.
    public int mCurrentCreate;

    public int mSelectedSectionCount;

    /**
     * 分享数据统计
     */
    public ShareEventTrigger mShareStatistics;

    /**
     * 是否继续接收获取为分享链接接口返回的结果
     */
    public boolean continueRecieve = true;

    // Task type handed to ShareTaskManager on each handleShareFile. It starts at the default
    // share-files type and setShareType can replace it.
    public String mShareType = ConstantApiCaller.getTaskTypeShareFiles();

    // Built once per controller and passed to mShareResultReceiver as its ResultCallback. It
    // supplies error texts, loading dismissal and the follow-up steps for copy-link and
    // send-to-other results.
    public ShareResultView mShareResultView;

    // A single receiver is shared by every link request this controller sends, so each reply is
    // read against the current mCurrentCreate and continueRecieve.
    public ShareResultReceiver mShareResultReceiver;


    // Same as the full constructor with no IShareResult listener.
    public FileShareController(Activity activity, ShareOption shareSomething,
                               Handler handler, int fromType) {
        this(activity, shareSomething, handler, fromType, null);
    }

    // The base constructor runs first, so mActivity is ready before ShareResultView is built from
    // it. The no-argument Handler binds to the calling thread's Looper and throws on a thread
    // without one, so construct this on a Looper thread.
    public FileShareController(Activity activity, ShareOption shareSomething,
                               Handler handler, int fromType, @Nullable IShareResult shareResultListener) {
        super(activity, shareSomething, handler, fromType);
        this.mIsDirectory = shareSomething.mIsDirectory;
        this.mShareFilesList = shareSomething.mSelectList;

        mShareResultView = new ShareResultView(mActivity);
        mShareResultReceiver = new ShareResultReceiver(this, new Handler(), mShareResultView);
        this.mShareResultListener = shareResultListener;
    }


    // A null or empty type is ignored and the previous mShareType stays in effect.
    @Override
    public void setShareType(String shareType) {
        if (TextUtils.isEmpty(shareType)) {
            return;
        }
        mShareType = shareType;
    }

    /**
     * 刷新对话框
     *
     * @param place 刷新该对象对话框位置
     */
    @Override
    public void refreshShareDialog(int place) {
        super.refreshShareDialog(place);
    }

    // Runs guard checks first; each failing guard returns before the super call. It then maps
    // `which` to mCurrentCreate and, for most targets, sends the link request. Handled values are
    // 2, 3, 4, 5, 8, 9, 10, 11 and 15. Any other value, and the lite-app QQ cases, send nothing
    // but still reach super.handleShareFile.
    @Override
    public void handleShareFile(int which, int now_share_from) {
        DebugLog.debug("ShareDealTime", "handle share file");
        // Offline is rejected with a toast only; unlike the later guards it does not call
        // shareCallBack(false).
        if (!NetworkUtils2.isConnectedToAnyNetwork(mActivity)) {
            ToastHelper.showAppResToast(R.string.network_error);
            return;
        }

        // In period mode 2 (the default when unset is 3), mPeriod becomes the day count from today
        // to mShareDeadLine, with both dates in the same pattern. A deadline that has already
        // passed gives a negative count and the share stops.
        if (PersonalConfig.getInstance().getInt("share_period_mode_key", 3) == 2) {
            //特殊天数处理
            try {
                String nowtimestr = DateFormatUtils.formatTime(TimeUtils.getTime(), "yyyy年MM月dd日");
                mPeriod = (int) DateFormatUtils.getDaysBetween(nowtimestr, mShareDeadLine, "yyyy年MM月dd日");
                if (mPeriod < 0) {
                    ToastHelper.showAppResToast(R.string.share_time_expire);
                    return;
                }
            } catch (Exception e) {
                // A parse failure is only logged; mPeriod keeps its earlier value and the share
                // continues.
                DebugLog.error(TAG, "时间解析异常", e);
            }
        }
        DebugLog.debug(TAG, "handleShareFile period:" + mPeriod);
        // 视频竖屏下的统计
        if (mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT && mFromType == 2) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEventWithCount("video_share_portrait_click_item", which);

        }

        // which 6 skips the limit. With 101 selected files any other target shows the overflow
        // toast, reports failure and logs the limit event.
        if (which != 6 && mShareFilesList.size() > SHARE_LIMITED) {
            ToastHelper.showAppResToast(R.string.share_overflow);
            shareCallBack(false);
            //日志
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                    "share_file_size_limit");
            return;
        }

        // 分享到微信, 需要先检查微信是否安装
        if ((which == 4 || which == 5) && !WeChatShareHelper.getInstance().isWXInstalled()) {
            ToastHelper.showAppResToast(R.string.story_share_wechat_notinstall);
            shareCallBack(false);
            return;
        }
        // Install checks: 4 and 5 need WeChat, 9 and 10 need QQ, and 11 needs Sina Weibo. Each
        // missing app ends the share with shareCallBack(false).
        if ((which == 9 || which == 10) && !QqApiUtils.isQqInstalled(mActivity)) {
            ToastHelper.showAppResToast(R.string.story_share_qq_notinstall);
            shareCallBack(false);
            return;
        }
        if (which == 11 && !SinaApiUtils.isSinaWeiboInstalled(mActivity)) {
            ToastHelper.showAppResToast(R.string.story_share_sina_notinstall);
            shareCallBack(false);
            return;
        }

        // 标记分享的是什么任务
        ShareTaskManager.getInstance().setTaskType(mShareType);

        // Kept for ShareResultReceiver.onSuccess, which logs 1 as a picture share and 2 as a video
        // share.
        mNowShareFrom = now_share_from;
        // Null entries are skipped here, so pathList, which is what the link requests receive, can
        // be shorter than mShareFilesList.
        ArrayList<String> pathList = new ArrayList<>();
        ArrayList<String> idList = new ArrayList<>();
        for (CloudFile cloudFile : mShareFilesList) {
            if (cloudFile != null) {
                pathList.add(cloudFile.getFilePath());
                idList.add(String.valueOf(cloudFile.getFileId()));
            }
        }

        // Replaced on every call and kept in a field so that ShareResultReceiver.onFailed can
        // report the failure on the same trigger.
        mShareStatistics = new ShareEventTrigger(mFromType, which, mShareFilesList.size(), mPeriod);
        mShareStatistics.reportTrigger();

        // Read here only to decide whether case 4 logs the mini-program events; shareWeixin reads
        // the config again when delivering.
        final WeChatConfig weChatConfig = new WeChatConfig(ServerConfigKey.getConfig
                (ServerConfigKey.ConfigType.WECHAT_INFO));

        // mCertificationUser comes from the base class; null counts as not certified, which turns
        // off the certification statistics below.
        boolean isCertifiedUser = mCertificationUser != null && mCertificationUser.hasCertified();

        // Most cases set mCurrentCreate before calling sendRequset2GetLink, because that method
        // branches on it.
        switch (which) {
            case 3: // 发送给朋友
                mCurrentCreate = CREATE_SHARE_OTHER;
                // For three files whose first path ends in "a.jpg", the multi-item text gets
                // "a.jpg" and 3; a single file uses the one-item text with its name only.
                String fileName = "";
                if (pathList.size() > 0)
                    fileName = FileUtils2.getFileName(pathList.get(0));
                int size = mShareFilesList.size();
                if (size > 1) {
                    int textId = R.string.share_other_muti_item_text;
                    mShare2OtherText = mActivity.getResources().getString(textId,
                            fileName, size);
                } else if (size == 1) {
                    int textId = R.string.share_other_one_item_text;
                    mShare2OtherText = mActivity.getResources().getString(textId,
                            fileName);
                }
                sendRequset2GetLink(pathList);
                break;
            case 2: // 复制链接
                // Reported before the link exists, with shareSuccess false, so the
                // mWaitOtherShareResult guard does not apply.
                reportShareTaskStatus(mActivity, false);

                mCurrentCreate = CREATE_SHARE_COPY_LINK;
                sendRequset2GetLink(pathList);
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                        "click_file_share_copy_link");
                if (isCertifiedUser) {
                    UBCStatistics.onEventStatistics("2512", "net_basics", "clk",
                            "certification", "yrz_share_link", "");
                }
                break;
            case 4: // 微信好友
                // Registered before the request so the WeChat success broadcast is caught.
                // Registration is skipped when the activity config has no xepType or the activity
                // is finishing.
                registerWXShareBroadcast(mActivity);
                DebugLog.debug(TAG, "handleShareFile SHARE_TO_WEIXIN");
                mCurrentCreate = CREATE_SHARE_WEIXIN;
                PersonalConfig.getInstance().putInt(SHARE_TYPE, 4);
                PersonalConfig.getInstance().asyncCommit();
                sendRequset2GetLink(pathList);
                if (weChatConfig.supportAllWxMiniProgram) {
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                            "small_program_share_weixin");
                    if (isCertifiedUser) {
                        UBCStatistics.onEventStatistics("2512", "net_basics", "clk",
                                "certification", "yrz_miniapps", "");
                    }
                }
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                        "click_file_share_to_weixin");
                break;
            case 5: // 微信朋友圈
                registerWXShareBroadcast(mActivity);
                DebugLog.debug(TAG, "handleShareFile SHARE_TO_WEIXIN_QUAN");
                mCurrentCreate = CREATE_SHARE_WEIXIN_QUAN;
                PersonalConfig.getInstance().putInt(SHARE_TYPE, 5);
                PersonalConfig.getInstance().asyncCommit();
                sendRequset2GetLink(pathList);
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                        "click_file_share_to_weixin_quan");
                break;
            case 8: // 二维码
                DebugLog.debug(TAG, "handleShareFile CREATE_SHARE_QR_CODE");
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                        "share_create_qr_code_btn_click");
                if (isCertifiedUser) {
                    UBCStatistics.onEventStatistics("2512", "net_basics", "clk",
                            "certification", "yrz_qrcode", "");
                }
                mCurrentCreate = CREATE_SHARE_QR_CODE;
                sendRequset2GetLink(pathList);
                break;
            case 9: // QQ好友
                // On the lite app only a toast is shown. mCurrentCreate keeps its earlier value
                // and no request is sent, but super.handleShareFile still runs.
                if (AppInfo2.isLiteApp()) {
                    ToastHelper.showAppResToast(R.string.not_support_qq);
                    break;
                }
                DebugLog.debug(TAG, "handleShareFile CREATE_SHARE_QQ_FRIEND");
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                        "share_click_qq");
                mCurrentCreate = CREATE_SHARE_QQ_FRIEND;
                sendRequset2GetLink(pathList);
                break;
            case 10: // QQ空间
                if (AppInfo2.isLiteApp()) {
                    ToastHelper.showAppResToast(R.string.not_support_qq_zone);
                    break;
                }
                DebugLog.debug(TAG, "handleShareFile CREATE_SHARE_QQ_ZONE");
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                        "share_click_qq_zone");
                mCurrentCreate = CREATE_SHARE_QQ_ZONE;
                sendRequset2GetLink(pathList);
                break;
            case 11: // 新浪微博
                DebugLog.debug(TAG, "handleShareFile CREATE_SHARE_SINA");
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                        "share_click_sina");
                mCurrentCreate = CREATE_SHARE_SINA;
                sendRequset2GetLink(pathList);
                if (isCertifiedUser) {
                    UBCStatistics.onEventStatistics("2512", "net_basics", "clk",
                            "certification", "yrz_weibo", "");
                }
                break;
            // View limit sends no link request. It posts message 1091, clears the view-limit flag
            // and opens ShareViewLimitActivity with the files, then falls into default, which only
            // breaks.
            case 15: // 查看限制
                // Posted before the view-limit screen starts; ShareResultReceiver.onSuccess posts
                // the same message 1091 when a link arrives.
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(1091);
                }
                if (ShareSettings.isViewLimitEnabled()) {
                    ShareSettings.setViewLimitEnabled(false);
                }
                UBCStatistics.onEventStatistics("2175", "share", "sp_limit", "", "", "");
                mCurrentCreate = CREATE_SHARE_VIEW_LIMIT;
                Intent intent = new Intent(mActivity, ShareViewLimitActivity.class);
                // The screen shows and shares these files.
                intent.putParcelableArrayListExtra("bundle_share_files", mShareFilesList);
                intent.putStringArrayListExtra("share_file", pathList);
                mActivity.startActivity(intent);
            default:
                break;
        }

        // Reached by every path that got past the guards, including the cases that sent no
        // request.
        super.handleShareFile(which, now_share_from);
    }

    // Turns a server error number into a user message with the number appended. For example, -10
    // gives the all-files limit text followed by "(-10)". Unknown numbers return null, and
    // ShareResultView then falls back to a text chosen by share target.
    public static String getShareErrorMsgFromErrorNum(Activity activity, int errorNum) {
        String msg = null;
        switch (errorNum) {
            case -3:
                msg = activity.getString(R.string.copy_link_failed_file_not_exit);
                break;
            case -6:
            case -25:
                msg = activity.getString(R.string.share_file_account_invalid_error);
                break;
            case 110://分享文件达到上限个数(单个文件)
                msg = activity.getString(R.string.share_this_file_times_limit);
                break;
            case -10://分享文件达到上限个数
                msg = activity.getString(R.string.share_all_file_times_limit);
                break;
            case 108://文件名不合法
                msg = activity.getString(R.string.share_file_name_invalid);
                break;
            case -70://包含了病毒的文件
                msg = activity.getString(R.string.share_file_have_virus);
                break;
            case 115://文件被屏蔽
                msg = activity.getString(R.string.share_file_invalid);
                break;
            case 2://分享接口请求失败
                msg = activity.getString(R.string.share_file_interface_failed_error);
                break;
            default:
                break;
        }
        // The code is appended only when a message was found, so null stays null.
        if (!TextUtils.isEmpty(msg)) {
            msg += "(" + errorNum + ")";
        }
        return msg;
    }

    public int getCodeLength() {
        return CODE_LENGTH;
    }

    // Builds getCodeLength() characters. For each position a coin flip picks either a lowercase
    // letter (97 is 'a', so 'a' to 'z') or a digit 0 to 9, giving codes like "k3b9". The method is
    // final, but a subclass can change the length through getCodeLength.
    public final String createCode() {
        String result = "";
        for (int i = 0; i < getCodeLength(); i++) {
            // A new SecureRandom is created for every character.
            Random random = new SecureRandom();
            String type = random.nextInt(2) % 2 == 0 ? "char" : "num";
            if ("char".equalsIgnoreCase(type)) {
                result += (char) (random.nextInt(26) + 97);
            } else if ("num".equalsIgnoreCase(type)) {
                result += String.valueOf(random.nextInt(10));
            }
        }
        return result;
    }

    // Same letter-or-digit scheme as createCode, but static and always CODE_LENGTH characters
    // long, because no override can apply to it.
    public static String createPassWord() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            Random random = new SecureRandom();
            if ("char".equalsIgnoreCase(random.nextInt(2) % 2 == 0 ? "char" : "num")) {
                builder.append((char) (random.nextInt(26) + 97));
            } else {
                builder.append(random.nextInt(10));
            }
        }
        return builder.toString();
    }

    // mNeedPeriod comes from the base class. When it is false, each target shows its own progress
    // text and calls shareBySerect with a fresh createCode(); a value of mCurrentCreate not listed
    // sends nothing. When it is true, the progress text is picked first, then the
    // "share_encrypt_switch_key" setting (default true) picks shareBySerect with a code or
    // shareByLink without one. In that branch the request is sent even when no progress dialog was
    // shown.
    public void sendRequset2GetLink(ArrayList<String> pathList) {
        if (!mNeedPeriod) {
            DebugLog.debug(TAG, "mispan未配置，用原有逻辑");
            switch (mCurrentCreate) {
                case CREATE_SHARE_WEIXIN:
                case CREATE_SHARE_WEIXIN_QUAN: {
                    // In this branch isShareByEncrypt is 1 for both WeChat targets and the QR
                    // code, and 0 for copy link, send to other, QQ Zone, Sina and QQ friend.
                    isShareByEncrypt = 1;
                    showProgressDialog("", mActivity.getResources().getString(
                            R.string.doing_copy_link_to_other));
                    CommonApiCaller.shareBySerect(mActivity.getApplicationContext(),
                            mShareResultReceiver, pathList, mPeriod, createCode(), ConstantApiCaller.getShareMethodSecrect(),
                            mCurrentCreate);
                    break;
                }
                case CREATE_SHARE_COPY_LINK: {
                    showProgressDialog("", mActivity.getResources().getString(
                            R.string.doing_copy_link));
                    isShareByEncrypt = 0;
                    CommonApiCaller.shareBySerect(mActivity.getApplicationContext(),
                            mShareResultReceiver, pathList, mPeriod, createCode(), ConstantApiCaller.getShareMethodSecrect(),
                            mCurrentCreate);
                    break;
                }
                case CREATE_SHARE_OTHER:
                case CREATE_SHARE_QQ_ZONE:
                case CREATE_SHARE_SINA: {
                    showProgressDialog("", mActivity.getResources().getString(
                            R.string.doing_copy_link_to_other));
                    isShareByEncrypt = 0;
                    CommonApiCaller.shareBySerect(mActivity.getApplicationContext(),
                            mShareResultReceiver, pathList, mPeriod, createCode(), ConstantApiCaller.getShareMethodSecrect(),
                            mCurrentCreate);
                    break;
                }
                case CREATE_SHARE_QR_CODE: {
                    isShareByEncrypt = 1;
                    showProgressDialog("", mActivity.getResources().getString(R.string.doing_create_qr_code));
                    DebugLog.debug("ShareDealTime", "show loading ");
                    CommonApiCaller.shareBySerect(mActivity.getApplicationContext(),
                            mShareResultReceiver, pathList, mPeriod, createCode(), ConstantApiCaller.getShareMethodSecrect(),
                            mCurrentCreate);
                    break;
                }
                case CREATE_SHARE_QQ_FRIEND: {
                    showProgressDialog("", mActivity.getResources().getString(
                            R.string.doing_copy_link_to_qq));
                    isShareByEncrypt = 0;
                    CommonApiCaller.shareBySerect(mActivity.getApplicationContext(),
                            mShareResultReceiver, pathList, mPeriod, createCode(), ConstantApiCaller.getShareMethodSecrect(),
                            mCurrentCreate);
                    break;
                }
                default:
                    break;
            }
        } else {
            DebugLog.debug(TAG,"mispan配置，根据开关状态确定提取码 switch:" + PersonalConfig.getInstance().getBoolean(
                    "share_encrypt_switch_key", true));
            switch (mCurrentCreate) {
                case CREATE_SHARE_COPY_LINK:
                    showProgressDialog("", mActivity.getResources().getString(
                            R.string.doing_copy_link));
                    break;
                case CREATE_SHARE_OTHER:
                case CREATE_SHARE_WEIXIN:
                case CREATE_SHARE_WEIXIN_QUAN:
                case CREATE_SHARE_QQ_ZONE:
                case CREATE_SHARE_QQ_FRIEND:
                case CREATE_SHARE_SINA:
                    showProgressDialog("", mActivity.getResources().getString(
                            R.string.doing_copy_link_to_other));
                    break;
                case CREATE_SHARE_QR_CODE:
                    showProgressDialog("", mActivity.getResources().getString(R.string.doing_create_qr_code));
                    DebugLog.debug("ShareDealTime", "show loading ");
                    break;
                default:
                    break;
            }
            // Switch on gives isShareByEncrypt 0 with a generated code; switch off gives
            // isShareByEncrypt 1 and shareByLink, whose call passes no code.
            if (PersonalConfig.getInstance().getBoolean("share_encrypt_switch_key", true)) {
                isShareByEncrypt = 0;
                CommonApiCaller.shareBySerect(mActivity.getApplicationContext(),
                        mShareResultReceiver, pathList, mPeriod, createCode(), ConstantApiCaller.getShareMethodSecrect(),
                        mCurrentCreate);
            } else {
                isShareByEncrypt = 1;
                CommonApiCaller.shareByLink(mActivity.getApplicationContext(),
                        mShareResultReceiver, pathList, mPeriod, mCurrentCreate);
            }
        }

    }

    // Adds the QR bitmap as bytes under "qr_image" to the bundle that ShareResultReceiver
    // prepared, opens ShareCoverActivity with it, and reports success. The data bundle must not be
    // null.
    public void showQRImage(Bitmap bitmap, Bundle data) {
        DebugLog.debug(TAG, "prepare show qr image");
        data.putByteArray("qr_image",
                BitmapUtils.bmpToByteArray(bitmap, true));
        Intent intent = new Intent(mActivity.getApplicationContext(),
                ShareCoverActivity.class);
        intent.putExtras(data);
        DebugLog.debug("ShareDealTime", "start share cover activity");
        mActivity.startActivity(intent);
        shareCallBack(true);
    }

    // Uses the same xepType and finishing-activity guards as registerWXShareBroadcast, but adds no
    // action to the filter and does not unregister first.
    private void registerP2PShareBroadcast(Activity ac) {
        final String xepType = new ActivityConfig(ServerConfigKey.getConfig
                (ServerConfigKey.ConfigType.ACTIVITY_INFO)).getXepType();
        if (TextUtils.isEmpty(xepType)) {
            DebugLog.debug(TAG, "there are no activities any more");
            return;
        }
        if (ac == null || ac.isFinishing()) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        LocalBroadcastManager.getInstance(ac).registerReceiver(mShareReceiver,
                intentFilter);
    }

    // Unregistering before registering keeps repeated WeChat shares from stacking several
    // registrations of the same receiver on LocalBroadcastManager.
    private void registerWXShareBroadcast(Activity ac) {
        final String xepType = new ActivityConfig(ServerConfigKey.getConfig
                (ServerConfigKey.ConfigType.ACTIVITY_INFO)).getXepType();
        if (TextUtils.isEmpty(xepType)) {
            DebugLog.debug(TAG, "there are no activities any more");
            return;
        }
        if (ac == null || ac.isFinishing()) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.baidu.netdisk.ACTION_WX_SHARE_SUCCESS");
        unRegisterShareBroadcast(ac);
        LocalBroadcastManager.getInstance(ac).registerReceiver(mShareReceiver, intentFilter);
    }

    // A null activity is ignored. LocalBroadcastManager does nothing when the receiver is not
    // registered, so calling this twice is harmless.
    final void unRegisterShareBroadcast(Activity ac) {
        if (ac == null) {
            return;
        }
        LocalBroadcastManager.getInstance(ac).unregisterReceiver(mShareReceiver);
    }

    // Fires on the WeChat share-success action, reports the share task with shareSuccess false,
    // then unregisters itself, so each registration handles one broadcast.
    public BroadcastReceiver mShareReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String text = intent.getStringExtra(Intent.EXTRA_TEXT);
            if (!TextUtils.isEmpty(text) && text.startsWith("img")) {
                DebugLog.debug(TAG, "qr code share to wx success");
            }
            reportShareTaskStatus(context, false);
            unRegisterShareBroadcast(mActivity);
        }
    };

    // Static, so it holds no hidden outer reference; the controller is handed to each callback as
    // a parameter.
    private static class ShareResultReceiver extends BaseResultReceiver<FileShareController> {

        private ShareResultReceiver(@NonNull FileShareController shareController, Handler handler, ResultCallback callback) {
            super(shareController, handler, callback);
        }

        /**
         * Order matters: the base handling runs first, then continueRecieve is checked. Next it
         * posts message 1091, logs by share origin, reads the link, image type (default -1) and
         * extraction code, and branches on mCurrentCreate to deliver the link.
         */
        @Override
        public void onSuccess(@NonNull FileShareController shareController,@Nullable Bundle resultData) {
            super.onSuccess(shareController,resultData);
            DebugLog.debug(TAG, "get link result success");
            DebugLog.debug("ShareDealTime", "recieve result");
            // After a back press the result is dropped entirely, including message 1091 and all
            // statistics.
            if (!shareController.continueRecieve) {
                return;
            }
            if(shareController.mHandler != null){
                shareController.mHandler.sendMessage(shareController.mHandler.obtainMessage(1091));
            }
            if (shareController.mNowShareFrom == 1) {
                NetdiskStatisticsLog.recordOldEvent("share_from_pic");
            } else if (shareController.mNowShareFrom == 2) {
                NetdiskStatisticsLog.recordOldEvent("share_from_video");
            }
            String link = null;
            if (resultData != null)
                link = resultData.getString(Intent.EXTRA_TEXT);
            int imgParam = -1;
            if (resultData != null) {
                imgParam = resultData.getInt(ConstantApiCaller.getShareKeyImageType(), -1);
            }
            //获取提取码
            String extraPassword = null;
            if (resultData != null) {
                extraPassword = resultData.getString(ConstantApiCaller.getShareExtraPassword());
            }
            CloudFile cloudFile = null;
            DebugLog.error("ImageTypeCheck", "imgParam : " + imgParam);
            // Without a link nothing is delivered, and this handler calls no shareCallBack.
            if (TextUtils.isEmpty(link)) {
                DebugLog.error(TAG, "ling is null");
                return;
            }
            if (shareController.mCurrentCreate == CREATE_SHARE_COPY_LINK) {
                NetdiskStatisticsLog.recordOldEvent("share_by_link");
                for (CloudFile cp : shareController.mShareFilesList) {
                    cloudFile = cp;
                    if (cloudFile != null)
                        FileStatistics.reportShareFile(cloudFile.getFilePath());
                }
                // resultData cannot be null here because the non-empty link was read from it, so
                // the copy always runs.
                if (resultData != null) { //分享链接拷贝
                    shareController.shareByCopy(link, extraPassword);
                }
            } else if (shareController.mCurrentCreate == CREATE_SHARE_OTHER) {
                // Only statistics happen here; the send intent and app chooser are built by
                // ShareResultView.onSuccess.
                NetdiskStatisticsLog.recordOldEvent("share_by_other");
                for (CloudFile cp : shareController.mShareFilesList) {
                    cloudFile = cp;
                    if (cloudFile != null)
                        FileStatistics.reportShareFile(cloudFile.getFilePath());
                }
            } else if (shareController.mCurrentCreate == CREATE_SHARE_WEIXIN) {
                shareController.shareWeixin(link, extraPassword, imgParam);
            } else if (shareController.mCurrentCreate == CREATE_SHARE_WEIXIN_QUAN) {
                // Uses the same helper call as shareWeixin's fallback path, differing only in the
                // third argument, which is true here and false there.
                NetdiskStatisticsLog.recordOldEvent("share_to_weixin_quan");
                DebugLog.debug(TAG, "onResult : CREATE_SHARE_WEIXIN_QUAN8");
                for (CloudFile cp : shareController.mShareFilesList) {
                    cloudFile = cp;
                    if (cloudFile != null)
                        FileStatistics.reportShareFile(cloudFile.getFilePath());
                }
                WeChatShareHelper.getInstance().shareCloudFiles(shareController.mShareFilesList, link, true, true,
                        null, imgParam, "", extraPassword);
                shareController.shareCallBack(true);
            } else if (shareController.mCurrentCreate == CREATE_SHARE_QR_CODE) {
                // Needs both the image address and the expiry. Bundle.getLong returns 0 for a
                // missing key, so a missing expiry passes the expireTime < 0 test and only an
                // explicit negative value fails.
                DebugLog.debug(TAG, "onResult : CREATE_SHARE_QR_CODE12");
                String qrCodeAdress = "";
                long expireTime = -1;
                if (resultData != null) {
                    qrCodeAdress = resultData.getString(ConstantApiCaller.getShareKeyQrcodeAdress());
                }

                if (resultData != null) {
                    expireTime = resultData.getLong(ConstantApiCaller.getShareKeyExpireTime());
                }
                // ShareResultView leaves the loading dialog open for QR codes, so this failure
                // branch, or the Glide callbacks below, must dismiss it.
                if (TextUtils.isEmpty(qrCodeAdress) || expireTime < 0) {
                    DebugLog.error(TAG, "qrCodeAdress is null");
                    shareController.dismissProgressDialog();

                    ToastHelper.showAppTextToast(shareController.mActivity
                            .getString(R.string.share_create_cover_fail));
                    NetdiskStatisticsLogForMutilFields.getInstance()
                            .logEvent("create_qr_code_img_fail");
                    shareController.shareCallBack(false);
                    return;
                } else {
                    // Final so the Glide callback can add the bitmap to it in showQRImage. The
                    // extraction code is added only when it is non-empty.
                    final Bundle data = new Bundle();
                    data.putInt(BUNDLE_SHARE_FROM, 1);
                    data.putParcelableArrayList("bundle_share_files",
                            shareController.mShareFilesList);
                    data.putString("bundle_share_link", link);
                    if (!TextUtils.isEmpty(extraPassword)) {
                        data.putString("bundle_share_extra_link",
                                extraPassword);
                    }
                    data.putLong("share_expire_time",
                            expireTime);
                    data.putInt("operation_from", shareController.mNowShareFrom);
                    DebugLog.debug("ShareDealTime", "glide load imge ");
                    // Loaded with the application context, so the request follows the
                    // application's lifecycle rather than the activity's.
                    GlideApp.with(shareController.mActivity.getApplicationContext()).asBitmap().load(qrCodeAdress)
                            .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            DebugLog.debug(TAG, "load qr code image failed");
                            DebugLog.debug("ShareDealTime", "glide load finish ");
                            // 获取到二维码地址了, 关闭Loading对话框。
                            shareController.dismissProgressDialog();
                            // The failure toast and log are skipped after a back press, but
                            // shareCallBack(false) is reported either way.
                            if (shareController.continueRecieve) {
                                ToastHelper.showAppTextToast(shareController.mActivity
                                        .getString(R.string.share_create_cover_fail));
                                NetdiskStatisticsLogForMutilFields.getInstance()
                                        .logEvent("create_qr_code_img_fail");
                            }
                            shareController.shareCallBack(false);
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            DebugLog.debug(TAG, "load qr code image ready");
                            DebugLog.debug("ShareDealTime", "glide load finish");
                            // 获取到二维码地址了, 关闭Loading对话框。
                            shareController.dismissProgressDialog();
                            // The loading dialog is dismissed in every case, but the QR screen
                            // opens only while results are still wanted.
                            if (shareController.continueRecieve) {
                                shareController.showQRImage(resource, data);
                            }
                        }
                    });
                }
            } else if (shareController.mCurrentCreate == CREATE_SHARE_QQ_FRIEND) {
                // shareQqFriend decides between the mini-program and plain QQ friend paths.
                shareController.shareQqFriend(link, extraPassword, imgParam);
            } else if (shareController.mCurrentCreate == CREATE_SHARE_QQ_ZONE || shareController.mCurrentCreate == CREATE_SHARE_SINA) {
                // QQ Zone uses share-from 3 and adds the mini-program type only when QQ supports
                // mini programs and the server config enables it; Sina uses 4.
                Intent intent = new Intent(shareController.mActivity.getApplicationContext(), ShareCoverActivity.class);
                Bundle data = new Bundle();
                if (shareController.mCurrentCreate == CREATE_SHARE_QQ_ZONE) {
                    final ConfigQq qqConfig = new ConfigQq(ServerConfigKey.getConfig(ServerConfigKey.ConfigType.QQ_INFO));
                    boolean allowMiniPlayer = qqConfig.enableQqZoneMiniProgram;
                    if (QqApiUtils.isSupportMiniProgram() && allowMiniPlayer) {
                        data.putInt(BUNDLE_SHARE_FROM, 3);
                        data.putInt("bundle_share_qq_mini_program_type", QqApiUtils.QQType.QQ_ZONE.getValue());
                    } else {
                        data.putInt(BUNDLE_SHARE_FROM, 3);
                    }
                } else if (shareController.mCurrentCreate == CREATE_SHARE_SINA) {
                    data.putInt(BUNDLE_SHARE_FROM, 4);
                }
                data.putParcelableArrayList("bundle_share_files", shareController.mShareFilesList);
                data.putString("bundle_share_link", link);
                if (!TextUtils.isEmpty(extraPassword)) {
                    data.putString("bundle_share_extra_link", extraPassword);
                }
                data.putInt("single_image_param", imgParam);
                intent.putExtras(data);
                shareController.mActivity.startActivity(intent);
                shareController.shareCallBack(true);
            }
        }

        /**
         * QR failures are logged only while results are still wanted. mShareStatistics is null
         * when no share has gone through handleShareFile, so the failure report is skipped then.
         */
        @Override
        public boolean onFailed(@NonNull FileShareController shareController,@NonNull ErrorType errorType, int errorCode, @NonNull Bundle resultData) {
            DebugLog.debug(TAG, "get link return failed");
            if (shareController.continueRecieve) {
                if (shareController.mCurrentCreate == CREATE_SHARE_QR_CODE) {
                    NetdiskStatisticsLogForMutilFields.getInstance()
                            .logEvent("create_qr_code_img_fail");
                }
            }
            if (shareController.mShareStatistics != null) {
                shareController.mShareStatistics.reportTriggerOnFail();
            }
            // With a non-zero code the server's own alert decides the outcome. An empty message
            // returns false without calling super; otherwise the message is shown and true is
            // returned. A code of 0 goes to the base handling.
            if (errorCode != 0) {
                // getInt gives 0 when the prompt type is missing, which leads to the toast branch.
                final int errorType1 = resultData.getInt("com.baidu.netdisk.server_prompt_type");
                final String message = resultData.getString("com.baidu.netdisk.server_alert_message");
                if (TextUtils.isEmpty(message)) {
                    return false;
                }
                // Type 1 shows a modal dialog whose OK button closes it; any other type shows a
                // toast.
                if (errorType1 == 1) {
                    DialogBuilder dialogBuilder = new DialogBuilder();
                    final Dialog dialog = dialogBuilder.buildMessageDialogByText(shareController.mActivity,
                            shareController.mActivity.getString(R.string.share_failure),
                            message,
                            shareController.mActivity.getString(
                                    R.string.share_failure_define));
                    dialogBuilder.setOnDialogCtrListener(new DialogCtrListener() {

                        @Override
                        public void onOkBtnClick() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancelBtnClick() {
                        }
                    });
                    dialog.show();
                } else {
                    ToastHelper.showAppTextToast(message);
                }
                return true;
            }
            return super.onFailed(shareController, errorType, errorCode, resultData);
        }
    }

    // Copies the full share text to the clipboard and marks the share task complete; the toast or
    // first-time notice comes from ShareResultView.
    public void shareByCopy(String link, String extraPassword) {
        String text = getCopyLinkStr(link, extraPassword);
        TextHelper.copyToClipboard(text, mActivity.getApplicationContext());
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                "pan_code_copy_link_text");
        ShareTaskManager.getInstance().completeShareTask();
    }

    // The template depends on whether a code exists, and the server-configured notice text comes
    // first. For example, with code "ab12" the code template receives the notice, the link and
    // "ab12". A suffix then follows: the real name for a certified account with a non-empty name,
    // otherwise the identity tip for an SVIP account, otherwise nothing.
    public String getCopyLinkStr(String link, String pwd) {
        final ChainShareNoticeConfig chainShareNoticeConfig = new
                ChainShareNoticeConfig(ServerConfigKey.getConfig(ServerConfigKey.ConfigType
                .CHAIN_SHARE_TEXT));
        String chainShareNoticeText = chainShareNoticeConfig.chainShareNoticeText;
        String text;
        if (TextUtils.isEmpty(pwd)) {
            text = mActivity.getResources().getString(
                    R.string.share_link_without_code, chainShareNoticeText, link);
        } else {
            text = mActivity.getResources().getString(
                    R.string.share_link_pwd_code, chainShareNoticeText, link, pwd);
        }

        // Certification is loaded from the cache on each call, separately from the
        // mCertificationUser used by handleShareFile.
        CertificationUserCache certificationUserCache = new CertificationUserCache();
        CertificationUser certificationUser = certificationUserCache.loadCertificationUser();
        boolean hasCertificated = certificationUser != null && certificationUser.hasCertified();

        // 实名认证的账号在分享文本后附加真实姓名，否则超级会员附加身份提示
        String certificatedName = hasCertificated ? certificationUser.getName() : null;
        if (!TextUtils.isEmpty(certificatedName)) {
            text += mActivity.getApplicationContext().getResources()
                    .getString(R.string.share_tips_certification_user_suffix, certificatedName);
        } else if (AccountPrivilegeManager.isSVip()) {
            text += mActivity.getApplicationContext().getResources()
                    .getString(R.string.share_tips_vip_suffix, IdentityDisplayInformationKt.getIdentityShortTip());
        }
        return text;
    }


    // Success stores task status 1 locally, then may open the task popup. Failure only logs before
    // the base handling.
    private static class ReportTaskStatusResultReceiver extends BaseResultReceiver<FileShareController> {

        public ReportTaskStatusResultReceiver(FileShareController shareController, Handler handler) {
            super(shareController, handler, null);
        }

        @Override
        public void onSuccess(@NonNull FileShareController shareController, @Nullable Bundle resultData) {
            super.onSuccess(shareController,resultData);
            DebugLog.debug(TAG, "report success");
            shareController.updateShareTaskStatus();
            shareController.showTaskPopup();
        }

        @Override
        public boolean onFailed(@NonNull FileShareController shareController, @NonNull ErrorType errorType, int errorCode, @NonNull Bundle resultData) {
            DebugLog.debug(TAG, "report fail errno " + errorCode);
            return super.onFailed(shareController, errorType, errorCode, resultData);
        }
    }

    // Success stores progress 1 locally, which stops showTaskPopup and reportShareTaskPopupStatus
    // from popping up again.
    private static class ReportTaskPopupStatusResultReceiver extends BaseResultReceiver<FileShareController> {

        public ReportTaskPopupStatusResultReceiver(FileShareController shareController, Handler handler) {
            super(shareController, handler, null);
        }

        @Override
        public void onSuccess(@NonNull FileShareController shareController, @Nullable Bundle resultData) {
            super.onSuccess(shareController,resultData);
            DebugLog.debug(TAG, "report success");
            shareController.updateSharePopupStatus();
        }

        @Override
        public boolean onFailed(@NonNull FileShareController shareController, @NonNull ErrorType errorType, int errorCode, @NonNull Bundle resultData) {
            DebugLog.debug(TAG, "report fail errno " + errorCode);
            return super.onFailed(shareController, errorType, errorCode, resultData);
        }
    }

    /**
     * 上报该任务是可执行状态
     *
     * @param context      上下文
     * @param shareSuccess 是否来自其他应用的分享结果
     */
    @Override
    public void reportShareTaskStatus(Context context, boolean shareSuccess) {
        // A result coming back from another app (shareSuccess true) counts only while a
        // launchShareApp is pending. The flag is cleared here, so a second result report is
        // dropped.
        if (shareSuccess && !mWaitOtherShareResult) {
            return;
        }
        DebugLog.debug(TAG, "fromOther:" + shareSuccess);
        mWaitOtherShareResult = false;
        final ConfigActivitySettings settings = new ConfigActivitySettings(ServerConfigKey
                .getConfig(ServerConfigKey.ConfigType.ACTIVITY_SETTINGS));
        // The server setting, an activity xepType, task 5 existing and its status still being 0
        // are each required before anything is reported.
        boolean isReport = settings.isShareTaskReport();
        if (!isReport) {
            return;
        }
        final String xepType = new ActivityConfig(ServerConfigKey.getConfig
                (ServerConfigKey.ConfigType.ACTIVITY_INFO)).getXepType();
        if (TextUtils.isEmpty(xepType)) {
            DebugLog.debug(TAG, "there are no activities any more");
            return;
        }

        TaskModel task = OnlineActivityProvider.getInstance()
                .getTaskInfo(5);
        if (task == null) {
            return;
        }
        boolean isFinish = task.getStatus() != 0;
        DebugLog.debug(TAG, "share task status isFinish " + isFinish);
        if (isFinish) {
            return;
        }

        // The status is set to 1 before the report is sent. The stored activity index is split on
        // "&", so "12&34" yields the ids "12" and "34"; an empty index sends nothing.
        task.setTaskStatus(1);
        String str = PersonalConfig.getInstance().getString(
                OnlineActivityStorage.activityIndexKey());
        if (!TextUtils.isEmpty(str)) {
            String[] array = str.split("&");
            doReport(context, Arrays.asList(array), task,
                    new ReportTaskStatusResultReceiver(this, new Handler()));
        }
    }

    // Progress 1 means the popup has already been shown, so it is never reported twice; otherwise
    // it is set to 1 and sent to the server.
    private void reportShareTaskPopupStatus(Context context) {
        final String xepType = new ActivityConfig(ServerConfigKey.getConfig
                (ServerConfigKey.ConfigType.ACTIVITY_INFO)).getXepType();
        if (TextUtils.isEmpty(xepType)) {
            DebugLog.debug(TAG, "there are no activities any more");
            return;
        }
        TaskModel task = OnlineActivityProvider.getInstance().getTaskInfo(5);
        if (task == null) {
            return;
        }
        boolean hasPopuped = task.getProgress() == 1;
        DebugLog.debug(TAG, "share task popup status hasPopuped " + hasPopuped);
        if (hasPopuped) {// 不可重复弹出
            return;
        }

        task.setProgress(1);
        String str = PersonalConfig.getInstance().getString(
                OnlineActivityStorage.activityIndexKey());
        if (!TextUtils.isEmpty(str)) {
            String[] array = str.split("&");
            doReport(context, Arrays.asList(array), task,
                    new ReportTaskPopupStatusResultReceiver(this, new Handler()));
        }
    }

    // Nothing is sent when any argument is null or the id list is empty. Each id must be numeric,
    // because Long.valueOf throws NumberFormatException otherwise.
    private void doReport(Context context, List<String> activityList, TaskModel task, BaseResultReceiver<FileShareController> resultReceiver) {
        if (context == null || CollectionUtils2.isEmpty(activityList) || task == null
                || resultReceiver == null) {
            return;
        }
        for (String o : activityList) {
            // Only activities whose status is 2 are considered; the others are skipped with a log
            // line.
            boolean isActive = OnlineActivityProvider.getInstance()
                    .getActivityStatus(Long.valueOf(o)) == 2;
            if (!isActive) {
                DebugLog.debug(TAG, "current activityId " + o + " activation " + isActive);
                continue;
            }
            List<String> tasks = OnlineActivityProvider.getInstance().getActivityTasks(
                    Long.valueOf(o));
            if (CollectionUtils2.isEmpty(tasks)) {
                DebugLog.debug(TAG, "there are no tasks in the activity " + o);
                continue;
            }
            for (String taskId : tasks) {
                // The first share task found in an activity sends one report, carrying the
                // configured share task id plus the task's status and progress. The break then
                // moves on to the next activity, so each active activity gets at most one report.
                if (CommonApiCaller.isShareTask(taskId)) {// 是分享任务
                    CommonApiCaller.reportTaskStatusToServer(context,
                            resultReceiver, Long.valueOf(o),
                            String.valueOf(ConstantApiCaller.getShareTaskId()),
                            task.getStatus(), task.getProgress());
                    break;
                }
            }
        }
    }

    // When the provider has no task 5, a new TaskModel(5, 1) is built. All of the task's fields
    // are then written back through updateTaskState.
    private void updateShareTaskStatus() {
        TaskModel task = OnlineActivityProvider.getInstance().getTaskInfo(5);
        if (task == null) {
            task = new TaskModel(5, 1);
        } else {
            task.setTaskStatus(1);
        }
        OnlineActivityProvider.getInstance().updateTaskState(task.getTaskId(),
                task.isEnabled(), task.getStatus(), task.getProgress(), task.getExtraInfo());
    }

    // Unlike updateShareTaskStatus, a missing task stores nothing here.
    private void updateSharePopupStatus() {
        TaskModel task = OnlineActivityProvider.getInstance().getTaskInfo(5);
        if (task == null) {
            return;
        } else {
            task.setProgress(1);
        }
        OnlineActivityProvider.getInstance().updateTaskState(task.getTaskId(),
                task.isEnabled(), task.getStatus(), task.getProgress(), task.getExtraInfo());
    }

    // The popup opens only when the server setting allows it, the task's extra info holds a
    // non-empty URL, progress is not already 1, and the activity is not finishing.
    private void showTaskPopup() {
        TaskModel task = OnlineActivityProvider.getInstance().getTaskInfo(5);
        if (task == null) {
            DebugLog.debug(TAG, "task is null");
            return;
        }

        boolean hasPopuped = task.getProgress() == 1;
        final String url = task.getExtraInfo();

        boolean isPopupTask = new ConfigActivitySettings(ServerConfigKey.getConfig
                (ServerConfigKey.ConfigType.ACTIVITY_SETTINGS)).isShareTaskPopup();
        DebugLog.debug(TAG, "isShareTaskPopup " + isPopupTask + " hasPopuped "
                + hasPopuped + " popupUrl " + url);
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (isPopupTask && !TextUtils.isEmpty(url) && !hasPopuped) {// 可弹出且url不为空且未弹出
            Intent intent = CommonApiCaller.getRichMediaPopupActivityStartIntent(mActivity,
                    task.getExtraInfo());
            if (intent != null) {
                // REORDER_TO_FRONT brings an existing instance of the popup activity forward
                // instead of starting a second one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                mActivity.startActivity(intent);
                shareCallBack(true);
            }

            // 已弹出
            reportShareTaskPopupStatus(mActivity);
        }
    }

    // The flag is set after the base class starts the other app, so a later
    // reportShareTaskStatus(context, true) is accepted once.
    @Override
    public void launchShareApp(String title, Intent intent) {
        super.launchShareApp(title, intent);
        mWaitOtherShareResult = true;
    }

    // Closes the loading dialog and stops both result handlers from acting on replies that arrive
    // later.
    @Override
    public void onBackKeyDownListener() {
        dismissProgressDialog();
        continueRecieve = false;
    }

    // Logs each non-null file, then either opens ShareCoverActivity with share-from 0 when the
    // server config allows mini programs for all files, or shares directly through
    // WeChatShareHelper. Both paths report success.
    public void shareWeixin(String link, String extraPassword, int imgParam) {
        DebugLog.debug(TAG, "onResult : CREATE_SHARE_WEIXIN7");
        final WeChatConfig weChatConfig = new WeChatConfig(ServerConfigKey.getConfig
                (ServerConfigKey.ConfigType.WECHAT_INFO));
        for (CloudFile cp : mShareFilesList) {
            if (cp != null)
                FileStatistics.reportShareFile(cp.getFilePath());
        }
        NetdiskStatisticsLog.recordOldEvent("share_to_weixin");
        if (weChatConfig.supportAllWxMiniProgram) {
            Intent intent = new Intent(mActivity.getApplicationContext(),
                    ShareCoverActivity.class);
            Bundle data = new Bundle();
            data.putInt(BUNDLE_SHARE_FROM, 0);
            data.putParcelableArrayList("bundle_share_files",
                    mShareFilesList);
            data.putString("bundle_share_link",
                    link);
            if (!TextUtils.isEmpty(extraPassword)) {
                data.putString("bundle_share_extra_link",
                        extraPassword);
            }
            data.putInt("single_image_param",
                    imgParam);
            intent.putExtras(data);
            mActivity.startActivity(intent);
            shareCallBack(true);
        } else {
            WeChatShareHelper.getInstance().shareCloudFiles(mShareFilesList, link,
                    false, true, null, imgParam, "", extraPassword);
            shareCallBack(true);
        }
    }

    public void shareQqFriend(String link, String extraPassword, int imgParam) {
        Intent intent = new Intent(mActivity.getApplicationContext(),
                ShareCoverActivity.class);
        Bundle data = new Bundle();
        final ConfigQq qqConfig = new ConfigQq(ServerConfigKey.getConfig(ServerConfigKey.ConfigType.QQ_INFO));
        boolean allowMiniPlayer = qqConfig.enableQqMiniProgram;
        // The mini-program path (share-from 5) needs both QQ support and the server switch;
        // otherwise share-from 2 is used and the fallback is logged.
        if (QqApiUtils.isSupportMiniProgram() && allowMiniPlayer) {
            data.putInt(BUNDLE_SHARE_FROM, 5);
            data.putInt("bundle_share_qq_mini_program_type", QqApiUtils.QQType.QQ.getValue());
        } else {
            data.putInt(BUNDLE_SHARE_FROM, 2);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("share_click_qq_wap");
        }
        data.putParcelableArrayList("bundle_share_files",
                mShareFilesList);
        data.putString("bundle_share_link",
                link);
        if (!TextUtils.isEmpty(extraPassword)) {
            data.putString("bundle_share_extra_link",
                    extraPassword);
        }
        data.putInt("single_image_param",
                imgParam);
        intent.putExtras(data);
        mActivity.startActivity(intent);
        shareCallBack(true);
    }

    // Both link and code must be non-empty, so a link without a code shows nothing here. When the
    // "not_first_share_link" key is absent, the base notice dialog is shown instead of the success
    // toast and callback.
    public void showCopyLinkSuccessView(String link, String pwd) {
        if (TextUtils.isEmpty(link) || TextUtils.isEmpty(pwd)) {
            DebugLog.error(TAG, "ling is null");
            return;
        }
        if (!PersonalConfig.getInstance().has("not_first_share_link")) {
            showShareNoticeDialog(link, pwd);
        } else {
            ToastHelper.showAppResToast(R.string.copy_link_success);
            shareCallBack(true);
        }
    }

    // An inner class, so it reads the controller's mCurrentCreate and continueRecieve directly.
    private class ShareResultView extends ResultCallback {

        private ShareResultView(@NonNull Activity activity) {
            super(activity);
        }

        /**
         * The version dialog is only queued as a low-priority dialog.
         */
        @Override
        public void handleVersionDialog(@NonNull Activity activity, @NonNull VersionDialogDispatcher versionDialogDispatcher) {
            versionDialogDispatcher.addLowPriorityDialog(new VersionDialogDispatcher.DialogHolder());
        }

        /**
         * Network errors get a fixed text. Otherwise the error-number table is used first, falling
         * back by target; for example, an unknown code 999 during a QR share gives the
         * cover-failure text with no "(999)" suffix.
         */
        @Override
        public String getErrorMessage(ErrorType type, int errorCode, @NonNull Bundle resultData, @NonNull Activity activity) {
            if (type.equals(ErrorType.NETWORK_ERROR)) {
                return activity.getString(R.string.share_file_network_error);
            } else {
                String errorMsg = getShareErrorMsgFromErrorNum(activity, errorCode);
                if (TextUtils.isEmpty(errorMsg)) {
                    switch (mCurrentCreate) {
                        case CREATE_SHARE_COPY_LINK:
                            errorMsg = activity.getString(R.string.copy_link_failed);
                            break;
                        case CREATE_SHARE_OTHER:
                        case CREATE_SHARE_SINA:
                        case CREATE_SHARE_WEIXIN:
                        case CREATE_SHARE_WEIXIN_QUAN:
                        case CREATE_SHARE_QQ_ZONE:
                        case CREATE_SHARE_QQ_FRIEND:
                            errorMsg = activity.getString(R.string.send_link_to_other_failed);
                            break;
                        case CREATE_SHARE_QR_CODE:
                            errorMsg = activity.getString(R.string.share_create_cover_fail);
                            break;
                        default:
                            errorMsg = activity.getString(R.string.operation_failed);
                            break;
                    }
                }
                return errorMsg;
            }
        }

        @Override
        public void dismissLoading() {
            dismissProgressDialog();
        }

        /**
         * The base handling runs first, then nothing more after a back press. The QR loading
         * dialog is left open for ShareResultReceiver and Glide to close.
         */
        @Override
        public void onSuccess(@Nullable Bundle resultData) {
            super.onSuccess(resultData);

            if (!continueRecieve) {
                return;
            }
            if (mCurrentCreate != CREATE_SHARE_QR_CODE) {
                dismissLoading();
            }
            if (mCurrentCreate == CREATE_SHARE_COPY_LINK) {
                // A true "RESULT" flag shows the under-review toast in place of the copy-success
                // view; the clipboard copy has already been done by ShareResultReceiver.
                if (resultData != null && resultData.getBoolean("com.baidu.netdisk.RESULT")) {
                    ToastHelper.showAppResToast(R.string.copy_link_success_under_examine);
                } else {
                    String link = null;
                    if (resultData != null) {
                        link = resultData.getString(Intent.EXTRA_TEXT);
                    }
                    //获取提取码
                    String extraPassword = null;
                    if (resultData != null) {
                        extraPassword = resultData.getString(ConstantApiCaller.getShareExtraPassword());
                    }
                    showCopyLinkSuccessView(link, extraPassword);
                }
            } else if (mCurrentCreate == CREATE_SHARE_OTHER) {
                String link = null;
                String pwd = null;
                if (resultData != null) {
                    link = resultData.getString(Intent.EXTRA_TEXT);
                }
                if (resultData != null) {
                    pwd = resultData.getString(ConstantApiCaller.getShareExtraPassword());
                }
                if (TextUtils.isEmpty(link)) {
                    DebugLog.error(TAG, "ling is null");
                } else {
                    // Built like getCopyLinkStr but with an empty notice string and no
                    // certification or SVIP suffix.
                    String text = TextUtils.isEmpty(pwd)
                            ? mActivity.getResources().getString(
                            R.string.share_link_without_code, "", link)
                            : mActivity.getResources().getString(
                            R.string.share_link_pwd_code, "", link, pwd);

                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    String className[] = {
                            "com.baidu.netdisk.ui.EnterShareFileActivity",
                            "com.baidu.netdisk.p2pshare.ui.ReceiverP2PShareFileActivity"
                    };
                    // The app list is built from the MIME type, action, two class names, the link
                    // text and mShare2OtherText; the chooser dialog then launches the chosen app
                    // with the send intent.
                    List<ShareAppInfo> shareAppInfos = getShareAppListInfo(mActivity.getApplicationContext(),
                            "text/plain", Intent.ACTION_SEND, className, text,
                            mShare2OtherText);
                    buildAppChooseDialog(R.string.choose_app_dialog_title,
                            shareAppInfos, intent);
                }
            }
        }
    }

}
