/*
 * Decides how a file list opens its safe box and card package behind a second password, and keeps
 * their header rows in that list in step with stored flags. A tap or a start call asks the helper
 * whether a second password is set. It then opens the target directly, opens the unlock screen, or
 * asks the helper for a fresh check whose callback picks the unlock, bind-phone or set-password
 * screen. Header rows are added and removed through the host view, and two boolean fields keep
 * each row from being added twice. PersonalConfig keys are shared state, read here and written by
 * the guide listeners.
 */
package com.baidu.netdisk.ui.secondpwd;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.netdisk.base.storage.config.SystemLimitConfig;
import com.baidu.netdisk.component.filesystem.caller.ActivityStartCaller;
import com.baidu.netdisk.component.filesystem.caller.ConstantCaller;
import com.baidu.netdisk.component.filesystem.caller.UiRouterApiCaller;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.router.RouteNavigator;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.cloudfile.view.ISecondPwdHeadView;
import com.baidu.netdisk.ui.secondpwd.cardpackage.presenter.IPrepareVerifyInfoView;
import com.baidu.netdisk.ui.widget.IGuideClickListener;

public class SecondPwdPresenter implements View.OnClickListener,
        IPrepareVerifyInfoView {
    public static final String TAG = "SecondPwdPresenter";

    /**
     * Each anonymous type reports a from-type, 2 for the card package and 1 for the safe box,
     * matching the codes that gotoUnlock and startSecondPwdActivity branch on.
     */
    public ISecondPwdType mCardPackageType;
    public ISecondPwdType mSafeBoxType;

    public ISecondPwdHeadView mHeaderView;
    public Activity mActivity;
    public SecondPwdCheckHelper mSecondPwdCheckHelper;
    public IRefreshSecondPwdInfoListener mIRefreshSecondPwdInfoListener;

    /**
     * Track whether each header row is currently added: add calls skip while a flag is true, and
     * remove calls reset it.
     */
    public boolean mHasCardPackageHeader;
    public boolean mHasSafeBoxHeader;
    /**
     * This field is only read here; while it is null, the card package add and remove calls do
     * nothing.
     */
    public View mCardPackageHeadView;
    public View mSafeBoxHeaderView;

    public SecondPwdPresenter(@NonNull ISecondPwdHeadView headerView) {
        mHasCardPackageHeader = false;
        mHasSafeBoxHeader = false;

        mCardPackageType = new ISecondPwdType() {
            @Override
            public int getFromType() {
                return 2;
            }
        };
        mSafeBoxType = new ISecondPwdType() {
            @Override
            public int getFromType() {
                return 1;
            }
        };

        mHeaderView = headerView;
        // The activity is taken once and later used for intents and the refresh, while other calls
        // ask the header view again.
        mActivity = mHeaderView.getActivity();
        mSecondPwdCheckHelper = new SecondPwdCheckHelper(mActivity);
    }

    /**
     * 设置对应的展示已经播放过的提示
     */
    final void setMyCradGuideDisplayed() {
        PersonalConfig.getInstance().putBoolean("key_has_displayed_mycard_guide", true);
    }

    /**
     * 设置mycard动效播放过
     */
    final void playMyCradLottie() {
        PersonalConfig.getInstance().putBoolean("key_play_mycard_lottie", true);
    }

    /**
     * 保险箱同理
     */
    final void setSafeBoxGuideDisplayed() {
        PersonalConfig.getInstance().putBoolean("key_has_displayed_safebox_guide", true);
    }

    /**
     * A guide tap logs an event, marks the animation as played and opens the main activity with 4.
     * It then marks the guide shown, so addCardPackageHeadView returns early from then on, and
     * removes the row, since false always leads to removal.
     */
    public IGuideClickListener cardClickListener = new IGuideClickListener() {
        @Override
        public void onClickGuide() {
            UBCStatistics.onEventStatistics("2222", "file", "clk", "entrance_move", "card_go", "");
            playMyCradLottie();
            ActivityStartCaller.openMainActivity(mHeaderView.getActivity(), 4);
            setMyCradGuideDisplayed();
            onRefreshCardPkgHeadViews(false);
        }

        @Override
        public void onClickClose() {
            setMyCradGuideDisplayed();
            onRefreshCardPkgHeadViews(false);
        }
    };

    /**
     * Both safe box guide actions do the same thing: mark the guide shown and remove the header
     * row.
     */
    public IGuideClickListener safeBoxClickListener = new IGuideClickListener() {
        @Override
        public void onClickGuide() {
            setSafeBoxGuideDisplayed();
            onRefreshSafeBoxHeadViews(false);
        }

        @Override
        public void onClickClose() {
            setSafeBoxGuideDisplayed();
            onRefreshSafeBoxHeadViews(false);
        }
    };

    @Override
    public void onClick(View view) {
        // Only the safe box header is handled and other views are ignored. Both events are logged
        // on every tap, but the safe box starts only when is_view_mode is true, which is also its
        // default when unset.
        if (view == mSafeBoxHeaderView) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("safe_box_click_entrance");
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("filelist_hidden_quota_click");
            if (PersonalConfig.getInstance().getBoolean("is_view_mode", true)) {
                startSafeBox();
            }
        }
    }

    public void startCardPackage(int cardPackageFrom) {
        if (mSecondPwdCheckHelper.hasSecondPwd()) { // 表示用户设置过二级密码，利用二级密码的界面进行展示
            // An unset lock flag counts as locked, so a user who never changed it must unlock.
            boolean isNeedPWD = PersonalConfig.getInstance().getBoolean("card_package_lock", true);
            if (isNeedPWD) {
                gotoUnlock(2, cardPackageFrom);
            } else { // 直接进入卡包
                // cardPackageFrom travels as a query parameter; for 3 the URL ends with
                // ?cardPackageFrom=3.
                RouteNavigator.INSTANCE.openUrl(Uri.parse("bdnetdisk://router/cardPackage/native/MyCardPackageActivity")
                        .buildUpon().appendQueryParameter("cardPackageFrom", String.valueOf(cardPackageFrom)).toString());
            }
        } else {
            DebugLog.d(TAG, "『二级密码』关闭，发起云端检测");
            DebugLog.d(TAG, "refreshResultSuccess refreshSecondPwdInfo");
            // Without a known second password the helper checks again, and the listener built in
            // refreshSecondPwdInfo picks the next screen.
            refreshSecondPwdInfo(mActivity, mCardPackageType);
        }
    }

    /**
     * 直接进入该函数，表示用户点击“保险箱”进入产品线，要根据用户的“二级密码”状态进行跳转逻辑处理
     */
    public void startSafeBox() {
        if (mSecondPwdCheckHelper.hasSecondPwd()) { // 表示用户设置过二级密码，利用二级密码的界面进行展示
            // Same default as the card package: an unset flag means locked.
            boolean isNeedPWD = PersonalConfig.getInstance().getBoolean("safe_box_lock", true);
            if (isNeedPWD) {
                gotoUnlock(1, -1);
            } else { // 直接进入保险箱
                mHeaderView.openSafeBox();
            }
        } else {
            DebugLog.d(TAG, "『二级密码』关闭，发起云端检测");
            refreshSecondPwdInfo(mActivity, mSafeBoxType);
        }
    }

    /** Opens the safe box as its header's click does (startSafeBox). */
    public void startSafeBoxActivity() {
        startSafeBox();
    }

    /** Opens the card package with no entry source (-1), as after a refresh. */
    public void startCardPkgActivity() {
        startCardPackage(-1);
    }

    /** Shows the safe box header again with the refreshed info, where the host shows it. */
    public void refreshSafeBoxHeadViewsData() {
        onRefreshSafeBoxHeadViews(true);
    }

    /** Shows the card package header again with the refreshed info, where the host shows it. */
    public void refreshCardPkgHeadViewsData() {
        onRefreshCardPkgHeadViews(true);
    }

    /**
     * 进入二级密码解锁界面
     */
    final void gotoUnlock(int fromType, int cardPackageFrom) {
        DebugLog.d(TAG, "『人脸开关』关闭，使用二级密码");
        startSecondPwdActivity(fromType, cardPackageFrom);
    }

    private void refreshSecondPwdInfo(Activity activity, ISecondPwdType secondPwdType) {
        // The listener is kept in a field, replacing any earlier one, and is handed to the helper
        // on the last line of this method.
        mIRefreshSecondPwdInfoListener = new IRefreshSecondPwdInfoListener() {
            @Override
            public void onSecondPwdInfoRefreshed(int fromType) {
                if (mSecondPwdCheckHelper.hasSecondPwd()) {
                    // The callback only receives fromType, so the card package entry source is
                    // lost and -1 is passed.
                    gotoUnlock(fromType, -1);
                } else {
                    DebugLog.d(TAG, "『二级密码』云端检测完毕，缺失基础账户信息");
                    // With still no second password, the user first binds a phone if no contact
                    // info is known; otherwise the user goes straight to setting a password, with
                    // request code 1000.
                    if (!mSecondPwdCheckHelper.hasContactInfo()) {
                        UiRouterApiCaller.startBindPhoneActivityForResult(
                                activity, fromType, ConstantCaller.getBindPhoneActivity2StartBindActivityRequestCode());
                    } else {
                        SetSecondPwdActivity.startSetPasswdSafeBoxActivity(activity, fromType,
                                1000);
                    }
                }
            }
        };
        mSecondPwdCheckHelper.refreshSecondPwdInfo(activity, secondPwdType, mIRefreshSecondPwdInfoListener);
    }

    /**
     * 初始化保险箱头部
     */
    public void onInitHeaderView() {
        // Must run before the safe box header can be added or matched in onClick, since both use
        // this view. It is inflated with no parent, so the list can attach it later.
        mSafeBoxHeaderView = LayoutInflater.from(mHeaderView.getActivity()).inflate(R.layout.safe_box_listview_header, null);
        TextView textView = (TextView) mSafeBoxHeaderView.findViewById(R.id.text);
        textView.setText(R.string.safe_box);
        mSafeBoxHeaderView.setOnClickListener(this);
    }

    /**
     * 刷新Header View
     */
    public void onRefreshCardPkgHeadViews(boolean isAnimationState) {
            // Adds only when the host shows the card package and the flag is true, and removes if
            // either is false. Example: isShowCardPackage true with false still removes the row.
            if (mHeaderView.isShowCardPackage() && isAnimationState) {
                addCardPackageHeadView();
            } else {
                removeCardPackageHeadView();
            }
    }

    /***
     * 刷新Box Head View
     */
    public void onRefreshSafeBoxHeadViews(boolean isAnimationState) {
        if (mHeaderView.isShowSafeBox() && isAnimationState) {
            addSafeBoxHeadView();
            // The show event is logged on every call that reaches here, even when
            // addSafeBoxHeadView skips because the row is already in.
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("filelist_hidden_quota_show");
        } else {
            removeSafeBoxHeadView();
        }
    }

    public void addSafeBoxHeadView() {
        // Both the system limit switch and the flag must allow it, so a second call while the row
        // is added does nothing.
        if (SystemLimitConfig.getInstance().isShowSafeBoxHeader && !mHasSafeBoxHeader) {
            mHeaderView.addHeaderView(mSafeBoxHeaderView);
            mHasSafeBoxHeader = true;
        }
    }

    public void removeSafeBoxHeadView() {
        // Calls the host even when the row was never added, then clears the flag so a later add
        // works.
        mHeaderView.removeHeaderView(mSafeBoxHeaderView);
        mHasSafeBoxHeader = false;
    }

    public void addCardPackageHeadView() {
        if (mCardPackageHeadView == null) {
            return;
        }
        // Once the guide has been shown or closed, the row is never added again. Before that, each
        // call logs a display event, even if the row is already in.
        boolean hasDisplayedGuide = PersonalConfig.getInstance().getBoolean("key_has_displayed_mycard_guide", false);
        if (!hasDisplayedGuide) {
            UBCStatistics.onEventStatistics("2223", "file", "display", "file_list", "old_card", "");
        } else {
            return;
        }
        if (SystemLimitConfig.getInstance().isShowCardPackageHeader && !mHasCardPackageHeader) {
            mHeaderView.addHeaderView(mCardPackageHeadView);
            mHasCardPackageHeader = true;
        }
    }

    public void removeCardPackageHeadView() {
        if (mCardPackageHeadView == null) {
            return;
        }
        mHeaderView.removeHeaderView(mCardPackageHeadView);
        mHasCardPackageHeader = false;
    }

    public boolean hasCardPackageHeader() {
        return mHasCardPackageHeader;
    }

    public boolean hasSafeBoxHeader() {
        return mHasSafeBoxHeader;
    }

    /**
     * 启动二级密码输入界面
     *  @param secondPwdFromType 不同的二级密码进入的来源
     * @param cardPackageFrom 卡包入口来源
     */
    private void startSecondPwdActivity(int secondPwdFromType, int cardPackageFrom) {
        // Card package unlock uses an explicit intent carrying both the type and the entry source,
        // while safe box unlock uses the activity's helper with type 1. Both use request code 9,
        // and any other type starts nothing.
        if (secondPwdFromType == 2) {
            Intent secondPwdActivity = new Intent(mActivity, SecondPwdUnlockActivity.class);
            secondPwdActivity.putExtra("com.baidu.netdisk.SecondPwdConstant.SECOND_PWD_TYPE_EXTRA",
                    2);
            secondPwdActivity.putExtra("cardPackageFrom", cardPackageFrom);
            mActivity.startActivityForResult(secondPwdActivity, 9);
        } else if (secondPwdFromType == 1) {
            SecondPwdUnlockActivity.startSecondPwdActivityForResult(mActivity, 1,
                    9);
        }
    }

    @Override
    public Activity getActivity() {
        // Returns the header view's activity, not the cached mActivity.
        return mHeaderView.getActivity();
    }
}
