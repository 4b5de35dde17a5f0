/*
 * Builds a bottom share sheet inside a host activity and drives it. The constructor copies the
 * item lists and flags from a ShareOption. showShareDialog builds the dialog once through
 * refreshShareDialog and initShareDialogView, and each tapped grid item flows through onItemClick
 * to handleShareFile. An optional validity-period row keeps mPeriod in step with the mode picked
 * in ShareLinkPeriodDialog, which calls back into refreshPeriod. For system share targets,
 * getShareAppListInfo collects ACTION_SEND activities, buildAppChooseDialog lists them, and a tap
 * launches an explicit intent from getResolvedIntent. Outcomes reach the IShareResult listener
 * through shareCallBack, and static helpers classify paths by file extension.
 */
package com.baidu.netdisk.share.ui.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.account.EvidenceKt;
import com.baidu.netdisk.businessplatform.io.model.sharelink.SkinInfo;
import com.baidu.netdisk.businessplatform.service.SkinServiceImpl;
import com.baidu.netdisk.certuser.CertificationUser;
import com.baidu.netdisk.certuser.CertificationUserCache;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kotlin.service.Result;
import com.baidu.netdisk.share.R;
import com.baidu.netdisk.share.ShareTaskManager;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.TypeAdapter;
import com.baidu.netdisk.ui.TypeItem;
import com.baidu.netdisk.ui.dialog.CustomListAdapter;
import com.baidu.netdisk.ui.share.type.FileType2;
import com.baidu.netdisk.ui.share.IProgressDialogListener;
import com.baidu.netdisk.ui.share.IShareResult;
import com.baidu.netdisk.ui.share.OnBaseShareListener;
import com.baidu.netdisk.ui.share.ShareInfoType;
import com.baidu.netdisk.ui.share.ShareLinkPeriodDialog;
import com.baidu.netdisk.ui.share.ShareOption;
import com.baidu.netdisk.ui.widget.BasePopupMenu;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.utils.ContentUriUtils;
import com.baidu.netdisk.utils.DateFormatUtils;
import com.baidu.netdisk.utils.TimeUtils;
import com.baidu.netdisk.share.ui.view.ShareDialog;

import com.bralatec.themeskin.loader.ThemeSkinLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Every method touches dialogs and views directly, so calls must come from the UI thread of
 * mActivity. The instance is its own item click listener for every share grid and the refresh
 * listener for each period picker it opens.
 */
public class BaseShareController implements AdapterView.OnItemClickListener, OnBaseShareListener, ShareLinkPeriodDialog.IRefreshListener, BasePopupMenu.IPopupwindowItemClickListener, LoadingDialog.DialogOnBackKeyDownListener {

    public static final int FOURTEEN = 14;
    public static final int ONE_DAY = 1;
    public static final int ZERO = 0;
    public static final int FROM_DEFAULT = -1;
    public static final int FROM_HOME = 0;
    public static final int FROM_STORY_VIDEO_SHARE = 0x03;
    public static final int SEVEN = 7;
    public static final int THIRTY = 30;

    public static final String TAG = "BaseShareController";
    public static final String SHARE_ENCRYPT_SWITCH_KEY = "share_encrypt_switch_key";
    public boolean mNeedC2c;
    public int mNowShareFrom = FROM_HOME;
    public Activity mActivity;
    public CertificationUser mCertificationUser;
    /**
     * mDialogShowItems feeds the single-grid layout, while the two line lists feed the two-row
     * layout. The fields hold the ShareOption lists themselves, so edits to those lists show up
     * the next time the sheet content is built.
     */
    public ArrayList<TypeItem> mDialogShowItems;
    public ArrayList<TypeItem> mDialogLine1Items;
    public ArrayList<TypeItem> mDialogLine2Items;
    public Dialog mShareDialog;
    /**
     * When true, the sheet shows the period row. A non-portrait orientation then uses the
     * landscape layout, and the saved period mode is applied each time the content is rebuilt.
     */
    public boolean mNeedPeriod;
    // 是否点击了“其他”分享项
    public boolean isClickOther;

    /**
     * Link validity in days, as last set by refreshPeriod, updatePeriod or setPeriod. 0 means
     * forever, 7, 14 or 30 belong to the fixed modes, and a custom deadline gives its day count.
     * The value is sent with the share_to_different_item statistics event.
     */
    public int mPeriod;
    public String mTitlePrompt = "";
    public Dialog mShareNoticeDialog;
    public IShareResult mShareResultListener;
    public Dialog mSharePeriodDialog;
    public Dialog mProgressDialog;
    public boolean mHideTitle;
    public boolean mIsSingleImage;
    /**
     * Custom deadline text shown on the period title. It is set only when a deadline counts to at
     * least one day; otherwise it is read back from the saved config.
     */
    public String mShareDeadLine;
    /**
     * These three views are bound by showPeriodCheck. Until then they are null, and refreshPeriod
     * returns without doing anything.
     */
    public TextView mPeriodLine;
    public TextView mPeriodDays;
    public TextView mPeriodTips;
    public ShareInfoType mShareInfoType = ShareInfoType.OTHER;

    /**
     * Compared against FROM_VIDEO for the portrait video statistics and against the
     * FileType2.packThree value in showShareDialog. It is also passed as fromWhere into
     * handleShareFile.
     */
    public int mFromType = FROM_DEFAULT;

    /**
     * Sent as the last field of the share_to_different_item event; nothing in this class changes
     * it from 1.
     */
    public int isShareByEncrypt = 1;
    public static final String RECEIVE_P2PSRHARE_ACTIVITY = "com.baidu.netdisk.p2pshare.ui.ReceiverP2PShareFileActivity";
    public static final String RECEIVE_SRHARE_ACTIVITY = "com.baidu.netdisk.ui.EnterShareFileActivity";
    /**
     * Created in the constructor: true shows the copy-link loading dialog, and false dismisses it.
     */
    public IProgressDialogListener mProgressDialogListener;

    /**
     * Message what code sent to mHandler when launching a chosen app throws.
     */
    public static final int SHARE_ERROR_MESSAGE = 1092;
    public Handler mHandler;
    /**
     * The (?i) flag follows the escaped dot, so only the extension is matched without regard to
     * case, and $ ties the match to the end of the path. For example, "clip.MP4" matches but
     * "clip.mp4.bak" does not. The four type patterns below split this list into video, audio,
     * document and image.
     */
    public static final Pattern C2C_SUPPORT_TYPE = Pattern
            .compile("\\.(?i)(mp4|avi|mov|mkv|rmvb|flv|mp3|m4a|aac|ogg|wav|pdf|doc|docx|ppt|pptx|txt|epub|bmp|jpg|jpeg|png)$");
    public static final Pattern C2C_VIDEO_TYPE = Pattern
            .compile("\\.(?i)(mp4|avi|mov|mkv|rmvb|flv)$");
    public static final Pattern C2C_AUDIO_TYPE = Pattern
            .compile("\\.(?i)(mp3|m4a|aac|ogg|wav)$");
    public static final Pattern C2C_DOC_TYPE = Pattern.compile("\\.(?i)(pdf|doc|docx|ppt|pptx|txt|epub)$");
    public static final Pattern C2C_IMAGE_TYPE = Pattern.compile("\\.(?i)(bmp|jpg|jpeg|png)$");

    public static final int FROM_PIC = 1;
    public static final int FROM_VIDEO = 2;
    /**
     * Layout selector: 1 builds the two scrollable rows from the line lists, and any other value
     * builds one grid from mDialogShowItems.
     */
    public int mShowType = 0;
    /**
     * 在 ON_RESUME 事件中，若分享弹窗正在显示，刷新分享弹窗中的皮肤提示。
     */
    public LifecycleObserver lifecycleObserver = new LifecycleObserver() {

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume() {
            // observeSkinTip adds its own checks on the activity type, finishing state and account
            // level before it requests anything.
            if (mShareDialog != null && mShareDialog.isShowing()
                    && isChainSkinSwitchOn()) {
                observeSkinTip();
            }
        }
    };

    /**
     * Copies the share options into fields before any dialog exists. The certification user is
     * read from its cache once, here.
     */
    public BaseShareController(Activity activity,
                               @NonNull ShareOption shareOption, Handler handler, int fromType) {
        this.mActivity = activity;
        mDialogShowItems = shareOption.mTypeItems;
        mDialogLine1Items = shareOption.mLine1Items;
        mDialogLine2Items = shareOption.mLine2Items;
        mHandler = handler;
        mNeedPeriod = shareOption.mNeedPeriod;
        mHideTitle = shareOption.mHideTitle;
        mTitlePrompt = shareOption.mTitlePrompt;
        mShowType = shareOption.mType;
        mFromType = fromType;
        mNeedC2c = shareOption.mNeedShowC2c;

        mProgressDialogListener = new IProgressDialogListener() {
            @Override
            public void onResult(boolean isFetchingUrl) {
                if (isFetchingUrl) {
                    showProgressDialog("", mActivity.getResources().getString(R.string.doing_copy_link_to_other));
                } else {
                    dismissProgressDialog();
                }
            }
        };
        mCertificationUser = new CertificationUserCache().loadCertificationUser();

    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        DebugLog.d(TAG, "onItemClick");
        if (view.getId() == -1) {
            return;
        }
        DebugLog.d("ShareDealTime", "onItemClick");
        onPopupwindowItemClicked(view, position, view.getId(), mFromType);
        closePopupWindow();
        // id 为 3 的分享项为“其他”
        if (view.getId() == 3) {
            isClickOther = true;
        }
    }

    @Override
    public void onPopupwindowItemClicked(View view, long id, int shareTo, int fromWhere) {
        handleShareFile(shareTo, fromWhere);
    }

    public void closePopupWindow() {
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
    }

    /**
     * Clears the task type held by ShareTaskManager and logs the target together with the current
     * mPeriod and isShareByEncrypt. By itself it starts no share.
     */
    public void handleShareFile(int shareToWhere, int fromWhere) {
        DebugLog.d(TAG, "handleShareFile shareTo:" + shareToWhere + " ,fromWhere:" + fromWhere);
        ShareTaskManager.getInstance().setTaskType(null);
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("share_to_different_item", String.valueOf(shareToWhere), String.valueOf(mPeriod), String.valueOf(isShareByEncrypt));
    }

    @Override
    public void showShareDialog() {
        showShareDialog(null);
    }


    @Override
    public void showShareDialog(String filePath) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        DebugLog.d(TAG, "分享组件弹窗");
        // First call only: the cancel listener reports failure. The lifecycle observer is added
        // here and removed when the dialog is dismissed, both only for a FragmentActivity that is
        // not finishing.
        if (mShareDialog == null) {
            mShareDialog = new Dialog(mActivity, R.style.BaiduNetDiskDialogTheme);
            mShareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            mShareDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            refreshShareDialog(mActivity.getResources().getConfiguration().orientation);
            mShareDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    shareCallBack(false);
                }
            });
            mShareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (mActivity instanceof FragmentActivity && !mActivity.isFinishing()) {
                        ((FragmentActivity) mActivity).getLifecycle().removeObserver(lifecycleObserver);
                    }
                }
            });
            if (mActivity instanceof FragmentActivity && !mActivity.isFinishing()) {
                ((FragmentActivity) mActivity).getLifecycle().addObserver(lifecycleObserver);
            }
        }
        // mFromType is compared with the value FileType2.packThree returns for these three
        // arguments. On a match, the window is shown while FLAG_NOT_FOCUSABLE is set and the flag
        // is cleared right after show. The window therefore cannot take focus during the show call
        // itself and becomes focusable afterward.
        int shareFlag = FileType2.packThree(3, 10, 12);
        if (mFromType == shareFlag) {
            mShareDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            mShareDialog.show();
            mShareDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } else {
            mShareDialog.show();
        }

        // Display statistics are logged on every show, not only the first.
        UBCStatistics.onEventStatistics("2175", "share", "sp_disp", "", "", "");
        UBCStatistics.onEventStatistics("2209", "share", "display", "", String.valueOf(AccountPrivilegeManager.getLevel()), "");
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("share_dialog_show");

        // Counts a portrait video display only when the activity requested sensor portrait and
        // mFromType is FROM_VIDEO. The two-argument shareCallBack logs the matching success event
        // under the same test.
        if (mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                && mFromType == FROM_VIDEO) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_share_portrait_show");
        }
    }

    /**
     * Pins the window to the bottom at full width with no decor padding, then inflates fresh
     * content. The landscape layout is used only when the orientation is not portrait and the
     * period row is needed, so ORIENTATION_UNDEFINED also picks it.
     */
    public void refreshShareDialog(int orientation) {
        if (mShareDialog != null) {
            Window dialogWindow = mShareDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.BOTTOM);

                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                if (lp == null) {
                    lp = new WindowManager.LayoutParams();
                }
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(lp);
            }

            View shareView = null;
            if (orientation != Configuration.ORIENTATION_PORTRAIT && mNeedPeriod) {
                shareView = LayoutInflater.from(mActivity).inflate(R.layout.landscape_dialog_share_layout, null);
            } else {
                shareView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_share_layout, null);
            }
            initShareDialogView(shareView, orientation);
            if (mNeedPeriod) {
                // Restores the saved period mode, defaulting to 3, which refreshPeriod maps to 14
                // days. This must follow initShareDialogView, because the period views are bound
                // there; before that, refreshPeriod returns early.
                refreshPeriod(PersonalConfig.getInstance().getInt("share_period_mode_key", 3), PersonalConfig.getInstance().getString("share_period_custom_key", ""));
            }

        }
    }

    /**
     * Wires the cancel button, title prompt and item grids, applies the theme colors and optional
     * rows, and only then sets the view as dialog content, so mShareDialog must already exist. The
     * prompt is rendered as HTML, and an empty prompt leaves the title tip with whatever
     * visibility the layout gives it.
     */
    public void initShareDialogView(View shareView, int orientation) {
        ImageView cancelBtn = (ImageView) shareView.findViewById(R.id.cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closePopupWindow();
                shareCallBack(false);
            }
        });
        TextView titleTip = (TextView) shareView.findViewById(R.id.share_title_prompt);
        if (!TextUtils.isEmpty(mTitlePrompt)) {
            titleTip.setVisibility(View.VISIBLE);
            titleTip.setText(Html.fromHtml(mTitlePrompt));
        }

        if (mShowType == 1) { // 该showType的分享需要用
            // LinearLayout和两个
            // GridView实现
            shareView.findViewById(R.id.share_grid).setVisibility(View.GONE);
            shareView.findViewById(R.id.scrollview_line1).setVisibility(View.VISIBLE);
            // perItemWidth is a fraction of the screen width: 4.5 items per screen width when not
            // in landscape, 10.5 in landscape. On a screen 1080 px wide that gives 240 px, so five
            // line-one items make a grid 1200 px wide, wider than the screen.
            float perItemWidth;
            ArrayList<TypeItem> typeList = new ArrayList<TypeItem>();
            // Here any orientation other than landscape, including undefined, takes the two-row
            // path, unlike the layout choice in refreshShareDialog.
            if (orientation != Configuration.ORIENTATION_LANDSCAPE) { // 竖屏情况下，出现两行分享项
                perItemWidth = (float) mActivity.getResources().getDisplayMetrics().widthPixels
                        / 4.5f;
                typeList.addAll(mDialogLine1Items);
                shareView.findViewById(R.id.scrollview_line2).setVisibility(View.VISIBLE);
            } else { // 横屏情况下，只出现第一行分享项
                perItemWidth = (float) mActivity.getResources().getDisplayMetrics().widthPixels
                        / 10.5f;
                // In landscape both lists are merged into the first grid. The second grid is still
                // filled with line two below, but it stays hidden.
                typeList.addAll(mDialogLine1Items);
                typeList.addAll(mDialogLine2Items);
                shareView.findViewById(R.id.scrollview_line2).setVisibility(View.GONE);
            }
            GridView line1Grid = (GridView) shareView.findViewById(R.id.share_grid_line1);
            line1Grid.setClipChildren(false);
            // Each grid gets an exact width of item count times perItemWidth, truncated to whole
            // pixels, and NO_STRETCH keeps every column at perItemWidth.
            line1Grid.setLayoutParams(new LinearLayout.LayoutParams(
                    (int) (typeList.size() * perItemWidth), ViewGroup.LayoutParams.WRAP_CONTENT));
            line1Grid.setStretchMode(GridView.NO_STRETCH);
            line1Grid.setColumnWidth((int) perItemWidth);
            line1Grid.setAdapter(new TypeAdapter(mActivity.getApplicationContext(), typeList,
                    R.layout.item_share_grid, 3, (int) perItemWidth));
            line1Grid.setOnItemClickListener(this);
            GridView line2Grid = (GridView) shareView.findViewById(R.id.share_grid_line2);
            line2Grid.setClipChildren(false);
            line2Grid.setLayoutParams(new LinearLayout.LayoutParams(
                    (int) (mDialogLine2Items.size() * perItemWidth), ViewGroup.LayoutParams.WRAP_CONTENT));
            line2Grid.setStretchMode(GridView.NO_STRETCH);
            line2Grid.setColumnWidth((int) perItemWidth);
            line2Grid.setAdapter(new TypeAdapter(mActivity.getApplicationContext(), mDialogLine2Items,
                    R.layout.item_share_grid, 3, (int) perItemWidth));
            line2Grid.setOnItemClickListener(this);
        } else {
            // Single-grid mode passes no per-item width to the adapter and leaves column sizing to
            // the grid layout.
            shareView.findViewById(R.id.scrollview_line1).setVisibility(View.GONE);
            shareView.findViewById(R.id.scrollview_line2).setVisibility(View.GONE);
            shareView.findViewById(R.id.share_grid).setVisibility(View.VISIBLE);
            GridView shareGrid = (GridView) shareView.findViewById(R.id.share_grid);
            shareGrid.setClipChildren(false);
            shareGrid.setAdapter(new TypeAdapter(mActivity.getApplicationContext(), mDialogShowItems,
                    R.layout.item_share_grid, 3));
            shareGrid.setOnItemClickListener(this);
        }
        // setDark looks up the period views too, so both layouts must contain them even when the
        // period row stays hidden; a missing id would make findViewById return null there.
        setDark(shareView);
        if (mNeedPeriod) {
            showPeriodCheck(shareView, false);
        }

        showChainSkin(shareView);

        if (mHideTitle) {
            hideTitle(shareView);
        }

        // Set last, so the content is complete when attached; each rebuild replaces the previous
        // content view.
        mShareDialog.setContentView(shareView);

    }

    /**
     * Colors are read from ThemeSkinLoader each time the content is built, so a theme change shows
     * up on the next rebuild.
     */
    private void setDark(View shareView) {
        shareView.findViewById(R.id.root_share_layout).setBackgroundColor(
                ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc14));
        ((TextView) shareView.findViewById(R.id.share_title)).setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc1));
        shareView.findViewById(R.id.title_divider_line).setBackgroundColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc5));
        shareView.findViewById(R.id.layout_share_config_period_item).setBackgroundColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc14));
        shareView.findViewById(R.id.period_container).setBackgroundColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc16));
        ((TextView) shareView.findViewById(R.id.period_days)).setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc32));
        ((TextView) shareView.findViewById(R.id.period_title)).setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc1));
        ((TextView) shareView.findViewById(R.id.period_subtitle)).setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc2));
    }

    /**
     * Builds the notice dialog on the first call and reuses it afterward. Both the background
     * layout and the button mark the notice as seen in PersonalConfig and dismiss it, and any
     * dismissal reports a successful share through shareCallBack(true). An empty password hides
     * the password line.
     */
    public void showShareNoticeDialog(String shareLink, String sharePassword) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (null == mShareNoticeDialog) {
            mShareNoticeDialog = new Dialog(mActivity, R.style.ShareNoticeDialog);
            View shareNoticeDialogView = null;
            mShareNoticeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            shareNoticeDialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_first_share_notice_layout, null);
            LinearLayout transLayout = (LinearLayout) shareNoticeDialogView.findViewById(R.id.dialog_first_share_notice_trans_layout);
            transLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mShareNoticeDialog != null && mShareNoticeDialog.isShowing()) {
                        PersonalConfig.getInstance().putBoolean("not_first_share_link", true);
                        mShareNoticeDialog.dismiss();
                    }
                }

            });

            TextView linkTitleText = (TextView) shareNoticeDialogView.findViewById(R.id.first_share_notice_link_text);
            TextView passwordTitleText = (TextView) shareNoticeDialogView.findViewById(R.id.first_share_notice_password_text);

            linkTitleText.setText(shareLink);
            if (TextUtils.isEmpty(sharePassword)) {
                passwordTitleText.setVisibility(View.GONE);
            } else {
                passwordTitleText.setText("密码: " + sharePassword);
            }

            if (TextUtils.isEmpty(shareLink) || TextUtils.isEmpty(sharePassword)) {
                DebugLog.d(TAG, "share link or password is null");
            }

            Button knowButton = (Button) shareNoticeDialogView.findViewById(R.id.first_share_notice_button);
            knowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mShareNoticeDialog != null && mShareNoticeDialog.isShowing()) {
                        PersonalConfig.getInstance().putBoolean("not_first_share_link", true);
                        mShareNoticeDialog.dismiss();
                    }
                }
            });

            mShareNoticeDialog.setContentView(shareNoticeDialogView);
            mShareNoticeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    shareCallBack(true);
                }
            });
        }
        mShareNoticeDialog.show();
    }

    /**
     * Shows the period row and binds the three period views used by refreshPeriod and
     * updatePeriod. Each tap on the container creates a new ShareLinkPeriodDialog with this
     * controller as its refresh listener, in video mode when isVideoShare is true.
     */
    public void showPeriodCheck(@NonNull View dialog, final boolean isVideoShare) {
        View periodLayout = dialog.findViewById(R.id.layout_share_config_period_item);
        periodLayout.setVisibility(View.VISIBLE);
        mPeriodLine = (TextView) dialog.findViewById(R.id.period_title);
        mPeriodTips = (TextView) dialog.findViewById(R.id.period_subtitle);
        mPeriodDays = (TextView) dialog.findViewById(R.id.period_days);
        dialog.findViewById(R.id.period_container).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UBCStatistics.onEventStatistics("2175", "share", "sp_period", "", "", "");
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("share_dialog_period_setting_diplay");
                mSharePeriodDialog = new ShareLinkPeriodDialog(mActivity, true);
                ((ShareLinkPeriodDialog) mSharePeriodDialog).setRefreshListener(BaseShareController.this);
                if (isVideoShare) {
                    ((ShareLinkPeriodDialog) mSharePeriodDialog).setVideoMode();
                }
                mSharePeriodDialog.show();
            }
        });
    }

    private void showChainSkin(@NonNull View dialog) {
        dialog.findViewById(R.id.cl_chain_skin_entrance).setVisibility(View.GONE);
    }

    /**
     * Requests skin info only for a FragmentActivity that is not finishing and only when
     * AccountPrivilegeManager.isSVip() is true. The activity is passed to observe as lifecycle
     * owner, and results go to a SkinTipObserver built on this controller.
     */
    final void observeSkinTip() {
        if (!(mActivity instanceof FragmentActivity) || mActivity.isFinishing()
                || !AccountPrivilegeManager.isSVip()) {
            return;
        }
        FragmentActivity fragmentActivity = (FragmentActivity) mActivity;
        Evidence evidence = EvidenceKt.toEvidence(
                AccountUtils.getInstance(), SkinTipInvoker.INSTANCE
        );
        SkinServiceImpl skinService = new SkinServiceImpl(mActivity);

        skinService.getSkin(1001, evidence, null, true)
                .observe(fragmentActivity, new SkinTipObserver(this));
    }

    /**
     * The evidence's extra value (SkinTipInvoker): none.
     */
    static Object _lambda$observeSkinTip$0() {
        return null;
    }

    /**
     * Each skin result observed by SkinTipObserver.
     */
    final void _lambda$observeSkinTip$1$BaseShareController(Result<SkinInfo> result) {
        onSkinTipResult(result);
    }

    /**
     * Updates the tip only for a successful result with data, while the sheet is showing and the
     * skin carries share page content. Failures and empty results leave the current text in place.
     */
    protected void onSkinTipResult(Result<SkinInfo> result) {
        if (result instanceof Result.Success && result.getData() != null) {
            SkinInfo skinInfo = result.getData();
            if (mShareDialog != null && mShareDialog.isShowing() && skinInfo.getExtra() != null &&
                    skinInfo.getExtra().getSharePageContent() != null) {
                TextView skinTip = mShareDialog.findViewById(R.id.tv_skin_tip);
                skinTip.setText(skinInfo.getExtra().getSharePageContent());
            }
        }
    }

    /**
     * 隐藏标题栏
     */
    private void hideTitle(@NonNull View dialog) {
        dialog.findViewById(R.id.share_title_layout).setVisibility(View.GONE);
        if (!mNeedPeriod) { // 通过该view来为无标题情况下填补分享项上方空白区域
            dialog.findViewById(R.id.no_title_empty_fill).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.title_divider_line).setVisibility(View.GONE);
        }

    }

    /**
     * Shows the loading dialog only while mActivity is the top activity and not finishing, with
     * this controller as its back-key listener.
     */
    public void showProgressDialog(String title, String message) {
        if (mActivity != BaseActivity.getTopActivity() || mActivity.isFinishing()) {
            DebugLog.d(TAG, "context is not topactivity");
            return;
        }
        mProgressDialog = LoadingDialog.show(mActivity,
                message, this);
    }

    /**
     * Does nothing when no loading dialog was shown or it is already gone.
     */
    public void dismissProgressDialog() {
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Returns null when the activity is gone. Otherwise it lists the apps in the order given and
     * returns the dialog already showing. mIsSingleImage is recomputed here from the intent type
     * and read later by getResolvedIntent, so a tap always resolves against this same intent.
     */
    public Dialog buildAppChooseDialog(int titleId,
                                       final List<ShareAppInfo> list, final Intent intent) {
        if (mActivity == null || mActivity.isFinishing()) {
            return null;
        }

        final Dialog dialog = new Dialog(mActivity, R.style.BaiduNetDiskDialogTheme);

        final View view = ((LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.choose_app_dialog_layout, null);
        dialog.setCancelable(true);
        dialog.setContentView(view);

        mIsSingleImage = judgeIsSingleImage(intent.getType());

        TextView txtTitle = (TextView) dialog.findViewById(R.id.txt_confirmdialog_title);
        txtTitle.setText(titleId);

        ListView lstApp = (ListView) dialog.findViewById(R.id.list_content);
        lstApp.setVisibility(View.VISIBLE);
        // The click handler reads info and shareContent back from the map at the tapped row
        // position.
        final List<HashMap<String, Object>> mapList = new ArrayList<HashMap<String, Object>>();

        // 将集合list中元素转换到新的mapList类型下面来
        final int size = list.size();
        for (int i = 0; i < size; ++i) {
            ShareAppInfo info = list.get(i);
            // 每个Item的数据信息（icon/text）放入map
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("icon", info.icon);
            map.put("text", info.title);
            map.put("info", info.activityInfo);
            map.put("shareContent", info.shareContent);
            mapList.add(map);
        }

        lstApp.setAdapter(new CustomListAdapter(mActivity, R.layout.icon_text_horizontal_item_layout,
                mapList, 1));

        lstApp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Rows whose app has no activity info or no share content do nothing, and the
                // dialog stays open.
                HashMap<String, Object> map = mapList.get(position);
                if (map != null) {
                    ActivityInfo activityInfo = (ActivityInfo) map.get("info");
                    if (activityInfo != null) {
                        String shareContent = (String) map.get("shareContent");
                        if (shareContent != null) {
                            Intent shareIntent = getResolvedIntent(shareContent, intent, activityInfo);
                            boolean launched = false;
                            try {
                                launchShareApp(activityInfo.packageName, shareIntent);
                                // completeShareTask runs only if the launch returned without
                                // throwing.
                                ShareTaskManager.getInstance().completeShareTask();
                                launched = true;
                            } catch (Exception e) {
                                ToastHelper.showAppResToast(R.string.open_app_failed);
                                if (mHandler != null) {
                                    mHandler.sendEmptyMessage(SHARE_ERROR_MESSAGE);
                                }
                            } finally {
                                // 完成之后,要把dialog dismiss
                                dialog.dismiss();
                            }
                            // Runs whether or not the launch threw, and reports success only when it did not.
                            shareCallBack(launched);
                        }
                    }
                }
            }
        });

        dialog.show();
        // Set after show. Each dismissal, including the one after a tap, finishes the host when it
        // is a ShareDialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mActivity instanceof ShareDialog) {
                    mActivity.finish();
                }
            }
        });
        // Cancelling also dismisses the dialog, so a cancel both reports failure and runs the
        // dismiss listener above.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                shareCallBack(false);
            }
        });
        return dialog;
    }

    /**
     * Copies the base intent and targets the chosen activity explicitly. For a single image, the
     * path becomes an EXTRA_STREAM content URI; otherwise shareExtraUrl goes in EXTRA_TEXT.
     * setFlags replaces any earlier flags, which is why NEW_TASK is repeated in every branch.
     */
    final Intent getResolvedIntent(String shareExtraUrl, Intent intent,
                                   ActivityInfo activityInfo) {
        Intent resolvedIntent = new Intent(intent);
        if (mIsSingleImage) { // 单个图片分享
            resolvedIntent.putExtra(Intent.EXTRA_STREAM, new ContentUriUtils().getUriForPath(mActivity, shareExtraUrl));
            // android7.0之后的版本，需要授予读写权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                resolvedIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else {
                resolvedIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        } else {
            resolvedIntent.putExtra(Intent.EXTRA_TEXT, shareExtraUrl);
            resolvedIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        resolvedIntent.setComponent(new ComponentName(activityInfo.applicationInfo.packageName,
                activityInfo.name));

        return resolvedIntent;
    }

    /**
     * An exception from startActivity, such as when no activity matches, propagates to the caller
     * in buildAppChooseDialog, which shows a toast and signals mHandler.
     */
    public void launchShareApp(String pkgName, Intent shareIntent) {
        mActivity.startActivity(shareIntent);
    }

    public boolean isShareDialogShowing() {
        return mShareDialog != null ? mShareDialog.isShowing() : false;
    }

    /**
     * Lists activities that handle ACTION_SEND for the given MIME type, sorted by display label.
     * extInfos must be non-null, and an activity whose class name equals any of its entries is
     * skipped. Each kept entry's shareContent is filedAction (when non-empty) followed by
     * filedURI.
     */
    public List<ShareAppInfo> getShareAppListInfo(Context activity, String type,
                                                  String sendTo, String[] extInfos, String filedAction,
                                                  String filedURI) {

        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        List<ShareAppInfo> list = new ArrayList<ShareAppInfo>();
        PackageManager pManager = activity.getPackageManager();
        List<ResolveInfo> appList = pManager.queryIntentActivities(intent, 0);
        Collections.sort(appList, new ResolveInfo.DisplayNameComparator(pManager));
        final int appCount = appList.size();
        for (int i = 0; i != appCount; ++i) {
            ShareAppInfo appInfo = new ShareAppInfo();
            ResolveInfo resolveInfo = appList.get(i);
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            String clsName = activityInfo.name;
            boolean block = false;
            int length = extInfos.length;
            for (int j = 0; j < length; j++) { // 循环检查是否被屏蔽
                if (clsName != null && clsName.equals(extInfos[j])) {
                    block = true;
                }
            }
            if (block) {
                continue;
            }
            Drawable icon = resolveInfo.loadIcon(pManager);
            // Falls back to the application icon when the resolved activity provides none.
            if (icon == null) {
                icon = activityInfo.applicationInfo.loadIcon(pManager);
            }
            String title = resolveInfo.loadLabel(pManager).toString();

            appInfo.icon = icon;
            appInfo.title = title;
            appInfo.activityInfo = activityInfo;
            StringBuffer sbUrl = new StringBuffer();
            if (!TextUtils.isEmpty(filedAction)) {
                sbUrl.append(filedAction);
            }
            // filedURI is appended as is, so a null value adds the text "null".
            sbUrl.append(filedURI);
            // Class names containing the first prefix are inserted at index 0, so several such
            // apps end up ahead of the rest in reverse sorted order; for text/plain they also get
            // an extra string appended. Among the other apps, a null class name or one containing
            // the second prefix is left out.
            if (clsName != null && clsName.contains("com.sina.weibo")) {
                if ("text/plain".equals(type)) {
                    sbUrl.append(activity.getResources().getString(R.string.share_weibo_text));
                }
                appInfo.shareContent = sbUrl.toString();
                list.add(0, appInfo);
            } else {

                appInfo.shareContent = sbUrl.toString();
                if (clsName != null && (!clsName.contains("com.tencent.mm"))) {
                    list.add(appInfo);
                }
            }

        }

        return list;
    }

    private boolean judgeIsSingleImage(String type) {
        return "image/*".equals(type);
    }

    @Override
    public void refreshPeriod(int mode, String deadLine) {
        if (mPeriodLine == null || mPeriodDays == null || mPeriodTips == null) {
            return;
        }
        switch (mode) {
            case 0: // 永久
                mPeriodLine.setText(mActivity.getString(R.string.forever_share_title));
                mPeriodTips.setText(mActivity.getString(R.string.forever_share_tip));
                mPeriodDays.setVisibility(View.GONE);
                mPeriod = 0;
                break;
            case 1: // 7天
                mPeriodDays.setVisibility(View.VISIBLE);
                mPeriodLine.setText(mActivity.getString(R.string.days_share_title));
                mPeriodTips.setText(mActivity.getString(R.string.seven_day_share_tip));
                mPeriod = 7;
                mPeriodDays.setText(mActivity.getString(R.string.seven));
                break;
            case 3: // 14天
                mPeriodDays.setVisibility(View.VISIBLE);
                mPeriodLine.setText(mActivity.getString(R.string.days_share_title));
                mPeriodTips.setText(mActivity.getString(R.string.fourteen_days_share_tip));
                mPeriodDays.setText(mActivity.getString(R.string.fourteen));
                mPeriod = 14;
                break;
            case 4: // 30天
                mPeriodDays.setVisibility(View.VISIBLE);
                mPeriodLine.setText(mActivity.getString(R.string.days_share_title));
                mPeriodTips.setText(mActivity.getString(R.string.thirty_days_share_tip));
                mPeriod = 30;
                mPeriodDays.setText(mActivity.getString(R.string.thirty));
                break;
            case 2: // 自定义
                mPeriodTips.setText(mActivity.getString(R.string.custom_share_tip));
                mPeriodDays.setVisibility(View.GONE);
                updatePeriod(deadLine);
                break;
        }

    }

    /**
     * Custom mode counts the days from today to the deadline, reading both with the same
     * year-month-day pattern. A parse failure returns with mPeriod and the title unchanged. A
     * count below 1 falls back to mode 3, so mPeriod becomes 14, and clears the saved custom
     * deadline. An empty deadline reuses the saved one without recomputing mPeriod.
     */
    public void updatePeriod(String deadline) {
        if (!TextUtils.isEmpty(deadline)) {
            try {
                mPeriod = (int) DateFormatUtils.daysBetween(
                        DateFormatUtils.formatDate(TimeUtils.getTime(), "yyyy年MM月dd日"), deadline, "yyyy年MM月dd日");
            } catch (IllegalArgumentException e1) {
                return;
            }
            DebugLog.d(TAG, "period:" + mPeriod);
            if (mPeriod < 1) {
                refreshPeriod(3, "");
                PersonalConfig.getInstance().putString("share_period_custom_key", "");
                return;
            }
            mShareDeadLine = deadline;
        } else {
            mShareDeadLine = PersonalConfig.getInstance().getString("share_period_custom_key", "");
        }
        mPeriodLine.setText(mShareDeadLine);
    }

    public ShareInfoType getShareInfoType() {
        return mShareInfoType;
    }

    public void setShareInfoType(ShareInfoType shareInfoType) {
        this.mShareInfoType = shareInfoType;
    }

    /**
     * Reports to the listener with an empty JSON target and skips the video statistics that the
     * two-argument form logs.
     */
    public void shareCallBack(boolean successful) {
        if (mShareResultListener != null) {
            mShareResultListener.onShareResult(successful, new JSONObject());
        }
    }

    public void shareCallBack(boolean successful, JSONObject shareToWhere) {
        if (mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                && mFromType == FROM_VIDEO) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_share_portrait_success");
        }
        if (mShareResultListener != null) {
            mShareResultListener.onShareResult(successful, shareToWhere);
        }
    }

    public void setPeriod(int period) {
        this.mPeriod = period;
    }

    /**
     * Null or empty paths are never supported; any other path must end in one of the listed
     * extensions.
     */
    public static boolean isSupportC2cType(String path) {
        if (!TextUtils.isEmpty(path)) {
            return C2C_SUPPORT_TYPE.matcher(path).find();
        }
        return false;
    }

    /**
     * Counts the matching paths and compares the count with the list size, so an empty list
     * returns true, and any null or empty path makes the result false. For example, ["a.MP4",
     * "b.avi"] gives 2 of 2, which is true; adding "c.txt" gives 2 of 3, which is false. paths
     * must be non-null, and the three helpers below work the same way with their own patterns.
     */
    public static boolean isAllVideoType(ArrayList<String> paths) {
        int count = 0;
        for (String path : paths) {
            if (!TextUtils.isEmpty(path) && C2C_VIDEO_TYPE.matcher(path).find()) {
                count++;
            }
        }
        return count == paths.size();
    }

    public static boolean isAllAudioType(ArrayList<String> paths) {

        int count = 0;
        for (String path : paths) {
            if (!TextUtils.isEmpty(path) && C2C_AUDIO_TYPE.matcher(path).find()) {
                count++;
            }
        }
        return count == paths.size();
    }

    public static boolean isAllDocType(ArrayList<String> paths) {

        int count = 0;
        for (String path : paths) {
            if (!TextUtils.isEmpty(path) && C2C_DOC_TYPE.matcher(path).find()) {
                count++;
            }
        }
        return count == paths.size();
    }

    public static boolean isAllImageType(ArrayList<String> paths) {

        int count = 0;
        for (String path : paths) {
            if (!TextUtils.isEmpty(path) && C2C_IMAGE_TYPE.matcher(path).find()) {
                count++;
            }
        }
        return count == paths.size();
    }

    /**
     * One system share target: the icon and label from the resolver, the activity to launch, and
     * the text or file path that getResolvedIntent puts into the intent.
     */
    protected class ShareAppInfo {
        public Drawable icon;
        public String title;
        public String url; // 分享 url
        public String shareContent;
        public ActivityInfo activityInfo;
    }

    private void hideC2cReleaseEnter() {
    }

    final boolean isChainSkinSwitchOn() {
        return false;
    }

    @Override
    public void onBackKeyDownListener() {

    }

    @Override
    public void reportShareTaskStatus(final Context context, final boolean completed) {
    }
}
