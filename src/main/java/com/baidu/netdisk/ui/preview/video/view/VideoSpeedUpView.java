/*
 * Drives the video player's playback-rate controls and their hints. It binds the rate panel, the
 * rate button and the long-press speed tips from a root view, forwards user choices to a
 * SpeedUpPresent, and redraws the views when that presenter calls back through ISpeedUpView. The
 * expected order is the constructor, which gets the activity-scoped VideoPressSpeedViewModel and
 * subscribes to its press-speed states, then showSpeedUpButton, which binds views and creates the
 * presenter, then initSpeedBtn, which wires the rate button and sets its first label. Several
 * callbacks post their work to the main looper, so they can be called from any thread. Transient
 * hints are hidden by delayed runnables, and each new hint cancels the pending hide before
 * scheduling its own.
 */
package com.baidu.netdisk.ui.preview.video.view;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.AudioVideoCardKt;
import com.baidu.netdisk.account.model.IdentityDisplayInformationKt;
import com.baidu.netdisk.account.ui.SpeedUpSvipHelper;
import com.baidu.netdisk.businessplatform.guide.GuideDialogStyle;
import com.baidu.netdisk.businessplatform.widget.dialog.IBusinessDialog;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.preview.video.VideoPlayerConstants.SpeedUpRate;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.businessplatform.enjoy.BusinessColorHelper;
import com.baidu.netdisk.ui.businessplatform.guide.BusinessGuideViewModel;
import com.baidu.netdisk.ui.businessplatform.guide.GuideData;
import com.baidu.netdisk.ui.businessplatform.guide.action.VipGuideAction;
import com.baidu.netdisk.ui.businessplatform.product.PayUrlBuilder;
import com.baidu.netdisk.ui.preview.common.ActivityPresents;
import com.baidu.netdisk.ui.preview.common.IActivtyViewPresent;
import com.baidu.netdisk.ui.preview.common.speedup.ISpeedUpView;
import com.baidu.netdisk.ui.preview.common.speedup.SpeedUpPresent;
import com.baidu.netdisk.ui.preview.video.VipLevel;
import com.baidu.netdisk.ui.preview.video.viewmodel.VideoPressSpeedViewModel;
import com.baidu.netdisk.ui.preview.video.viewmodel.ViewState;
import com.baidu.netdisk.ui.vip.VipActivity;
import com.baidu.netdisk.ui.businessplatform.BusinessPrivilegeProductActivity;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VideoSpeedUpView implements ISpeedUpView {

    /**
     * Log tag for the debug messages written by the press-speed handlers.
     */
    public String TAG = "VideoSpeedUpView";

    /**
     * Status codes compared against SpeedUpPresent.getSpeedUpStatusCode(). Only TYPE_SVIP_SPEED
     * gets the svip highlight color and the hint icon; the other two differ only in which string
     * resources the hint text uses.
     */
    public static final int TYPE_NORMAL_SPEED = 1001;
    public static final int TYPE_SVIP_SPEED = 1002;
    public static final int TYPE_NORMAL_SWITCH = 1003;

    public View rightBarSpeedView;
    public View pressSpeedTipsLayout;

    public RadioGroup speedRadioGroup;
    public TextView speedChooseTopLine;
    public LinearLayout speedBottomLayout;
    public RadioButton rateZeroSevenFiveButton;
    public RadioButton rateNormalButton;
    public RadioButton rateOneTwoFiveButton;
    public RadioButton rateOneFiveButton;
    public RadioButton rateDoubleButton;
    public TextView speedBottomChanceText;
    public TextView speedBottomOpenSvipText;

    public LinearLayout speedHintLayout;
    public ImageView speedHintIcon;
    public TextView speedHintPromptText;
    public TextView pressSpeedAnimationTip;
    public TextView pressSpeedTextTip;
    public TextView speedNewTagView;
    public FragmentActivity mActivity;
    /**
     * Null until showSpeedUpButton runs; the touch listener, initSpeedBtn's click handler and most
     * callbacks dereference it.
     */
    public SpeedUpPresent mSpeedUpPresent;
    public Handler hintHandler;

    /**
     * Filled lazily by getActivityViewPresent; code reads the field directly after that method
     * returns non-null.
     */
    public IActivtyViewPresent activityViewPresent;
    public TextView speedButton;

    /**
     * Captured in the guide dialog's onActionClick so that hideLoading can dismiss it later.
     */
    public IBusinessDialog mBusinessDialog;

    /**
     * When true, showSpeedHintDelayed returns early, so a stop hint from showSpeedSwitchHint is
     * not overwritten; only the svip branch of showSpeedSwitchHint clears it.
     */
    public boolean hintPinned;
    /**
     * Milliseconds that press-speed text tips and rate-switch hints stay visible;
     * setRemainingSeconds and setSpeedProgress pass their own literal 3000 instead.
     */
    public static final int HINT_DURATION_MS = 3000;
    /**
     * Assigned in initViewModel; it stays null when the activity passed to the constructor is
     * null.
     */
    public VideoPressSpeedViewModel pressSpeedViewModel;
    /**
     * Only stores the activity and subscribes to press-speed states; no views are bound until
     * showSpeedUpButton runs.
     */
    public VideoSpeedUpView(FragmentActivity activity) {
        mActivity = activity;
        initViewModel();
    }

    @Override
    public void showSpeedUpButton(View root) {
        // Binds every view the panel and hint methods use; most of those methods dereference these
        // fields without a null check, so this must run before the presenter calls back.
        rightBarSpeedView = root.findViewById(R.id.video_right_bar_speed);
        speedRadioGroup = (RadioGroup) root.findViewById(R.id.video_right_rg_speed);
        speedChooseTopLine = (TextView) root.findViewById(R.id.speed_choose_top_line);
        speedBottomLayout = (LinearLayout) root.findViewById(R.id.spped_btm_layout);
        rateZeroSevenFiveButton = (RadioButton) root.findViewById(R.id.video_sp_zero_sevenfive);
        rateNormalButton = (RadioButton) root.findViewById(R.id.video_sp_normal);
        rateOneTwoFiveButton = (RadioButton) root.findViewById(R.id.video_sp_fast_onetwofive);
        rateOneFiveButton = (RadioButton) root.findViewById(R.id.video_sp_fast_onefive);
        rateDoubleButton = (RadioButton) root.findViewById(R.id.video_sp_fast_double);
        speedBottomChanceText = (TextView) root.findViewById(R.id.speed_btm_chance_tv);
        speedBottomOpenSvipText = (TextView) root.findViewById(R.id.speed_btm_open_svip_tv);

        speedHintLayout = (LinearLayout) root.findViewById(R.id.videoplayer_speed_hint_layout);
        speedHintIcon = (ImageView) root.findViewById(R.id.videoplayer_speed_hint_icon);
        speedHintPromptText = (TextView) root.findViewById(R.id.videoplayer_speed_hint_prompt);

        pressSpeedTipsLayout = root.findViewById(R.id.ll_press_speed_tips);
        pressSpeedAnimationTip = (TextView) root.findViewById(R.id.tv_press_speed_animation_tip);
        // The animated tip's label is read from the view model once, when the views are bound.
        pressSpeedAnimationTip.setText(pressSpeedViewModel.getPressSpeedAniText());
        pressSpeedTextTip = (TextView) root.findViewById(R.id.tv_press_speed_text_tip);
        // LinkMovementMethod lets any clickable spans in the tip text respond to taps. The
        // transparent highlight keeps a tapped span from being tinted.
        pressSpeedTextTip.setMovementMethod(LinkMovementMethod.getInstance());
        pressSpeedTextTip.setHighlightColor(Color.TRANSPARENT);

        // All five rate buttons and the open-svip text share one touch listener, which dispatches
        // on the touched view's id.
        rateZeroSevenFiveButton.setOnTouchListener(speedTouchListener);
        rateNormalButton.setOnTouchListener(speedTouchListener);
        rateOneTwoFiveButton.setOnTouchListener(speedTouchListener);
        rateOneFiveButton.setOnTouchListener(speedTouchListener);
        rateDoubleButton.setOnTouchListener(speedTouchListener);
        speedBottomOpenSvipText.setOnTouchListener(speedTouchListener);

        // The presenter is created here, not in the constructor, so every path that uses
        // mSpeedUpPresent depends on this call. It is also registered against the activity through
        // ActivityPresents.
        mSpeedUpPresent = new SpeedUpPresent(this, mActivity, "0");
        ActivityPresents.setSpeedUpPresent(mActivity, mSpeedUpPresent);
    }

    @Override
    public void initSpeedBtn(View root) {
        // setSpeedBtnEnabled only toggles the new-tag badge, so audio-video card users start with
        // the badge hidden.
        speedNewTagView = (TextView) root.findViewById(R.id.speed_new_tag);
        setSpeedBtnEnabled(!AudioVideoCardKt.isAudioVideoCardUser(AccountPrivilegeManager.INSTANCE));
        speedButton = (TextView) root.findViewById(R.id.speed_btn);
        if (speedButton != null && speedNewTagView != null) {
            // The click listener is attached only when both the button and the badge exist in this
            // layout.
            speedButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click hides the badge and tells the presenter the tip under getNewTagKey()
                    // has been shown. It then opens the speed content through the activity
                    // presenter, if one is registered, and records the click.
                    setSpeedBtnEnabled(false);
                    mSpeedUpPresent.showSpeedTipOnce(getNewTagKey());
                    if (getActivityViewPresent() != null) {
                        activityViewPresent.showSpeedUpContent(true);
                    }
                    onSpeedButtonClick();
                }
            });
        }
        // Posts the default label and checks the normal radio button, because a null rate is
        // treated like NORMAL.
        setSpeedUpRate(null);
    }

    /**
     * Sends the click to two statistics channels; the first is tagged with the current VIP type.
     */
    public void onSpeedButtonClick() {
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_speed_button_click", VipLevel.getVipType());
        UBCStatistics.onEventStatistics("2386", "video", "clk", "video_page", "speed_butt", "");
    }

    /**
     * ViewModelProvider is scoped to the activity, so any other component asking this activity for
     * VideoPressSpeedViewModel shares this instance and its state.
     */
    private void initViewModel() {
        if (mActivity == null) {
            return;
        }
        pressSpeedViewModel = new ViewModelProvider(mActivity).get(VideoPressSpeedViewModel.class);
        pressSpeedViewModel.startPressSpeedObserver(mActivity, new Observer<ViewState>() {
            @Override
            public void onChanged(ViewState viewState) {
                onStateChanged(viewState);
            }

            public void onStateChanged(ViewState viewState) {
                // Maps the three press-speed states to the tip methods; any other state is
                // ignored.
                switch (viewState) {
                    case PRESS_SPEED_SWITCH_ON_SUCCESS:
                        showPressSpeedTrialTip();
                        break;
                    case PRESS_SPEED_SWITCH_ON_NO_TRIAL:
                        showPressSpeedNoTrialTip();
                        break;
                    case PRESS_SPEED_SWITCH_OFF:
                        hidePressSpeedTipView();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Called when a long press begins. The switch-on request reaches the view model only while the
     * presenter reports playback and the activity is not finishing. Its outcome comes back through
     * the observer registered in initViewModel.
     */
    public void onPressSpeedStart() {
        DebugLog.d(TAG, "onPressSpeed");
        if (mSpeedUpPresent.isPlaying()) {
            UBCStatistics.onEventStatistics("2021", "video", "", "", "start", "");
            if (mActivity != null && !mActivity.isFinishing()) {
                pressSpeedViewModel.pressSpeedSwitchOn(mActivity);
            }
        }
    }

    /**
     * Requests switch-off whenever an activity is present, even if no switch-on happened; the
     * resulting state runs hidePressSpeedTipView.
     */
    public void onPressSpeedEnd() {
        DebugLog.d(TAG, "checkPressSpeedEnd");
        if (mActivity != null) {
            pressSpeedViewModel.pressSpeedSwitchOff(mActivity);
        }
    }

    /**
     * Acts only on ACTION_DOWN; every other action returns false and falls through to the view's
     * own touch handling.
     */
    public View.OnTouchListener speedTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (MotionEvent.ACTION_DOWN == event.getAction()) {
                // Touching the rate that is already checked returns false, so nothing is sent to
                // the presenter.
                if (speedRadioGroup.getCheckedRadioButtonId() == v.getId()) {
                    return false;
                }

                // Example: touching the video_sp_fast_onefive button sends ONE_POINT_FIVE to the
                // presenter. The open-svip text goes to gotoVip instead, with the presenter's
                // current free-chance state.
                if (v.getId() == R.id.video_sp_zero_sevenfive) {
                    mSpeedUpPresent.onRateSelected(SpeedUpRate.ZERO_POINT_SEVEN_FIVE);
                } else if (v.getId() == R.id.video_sp_normal) {
                    mSpeedUpPresent.onRateSelected(SpeedUpRate.NORMAL);
                } else if (v.getId() == R.id.video_sp_fast_onetwofive) {
                    mSpeedUpPresent.onRateSelected(SpeedUpRate.ONE_POINT_TWO_FIVE);
                } else if (v.getId() == R.id.video_sp_fast_onefive) {
                    mSpeedUpPresent.onRateSelected(SpeedUpRate.ONE_POINT_FIVE);
                } else if (v.getId() == R.id.video_sp_fast_double) {
                    mSpeedUpPresent.onRateSelected(SpeedUpRate.DOUBLE);
                } else if (v.getId() == R.id.speed_btm_open_svip_tv) {
                    gotoVip(mSpeedUpPresent.hasFreeChance());
                }

                // The presenter's change flag is cleared once it has been logged, so a later touch
                // logs again only if the presenter sets the flag again.
                if (mSpeedUpPresent.isSpeedUpChanged()) {
                    mSpeedUpPresent.setSpeedUpChanged(false);
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_play_next_speed_up_change");
                }
                // After a handled down event, the activity's overlay views are hidden. Returning
                // true consumes the event so the button's own handling does not see it; the
                // group's checked button is set by setSpeedUpRate.
                if (getActivityViewPresent() != null) {
                    activityViewPresent.hideAllActivityView();
                }
                return true;
            }
            return false;
        }

    };

    private void hidePressSpeedTipView() {
        // Index 0 of getCompoundDrawables is the left drawable; the instanceof test also covers an
        // empty slot.
        Drawable animationTipDrawables = pressSpeedAnimationTip.getCompoundDrawables()[0];
        if (animationTipDrawables instanceof AnimationDrawable) {
            ((AnimationDrawable) animationTipDrawables).stop();
        }
        pressSpeedAnimationTip.setVisibility(View.GONE);

        // With a free chance left and online speed not enabled, the text tip is shown again and
        // hidden after HINT_DURATION_MS. Removing the pending runnable first restarts that window
        // rather than stacking a second hide.
        if (mSpeedUpPresent.hasFreeChance() && !mSpeedUpPresent.isOnlineSpeedEnabled()) {
            pressSpeedTextTip.removeCallbacks(hidePressSpeedTipRunnable);
            pressSpeedTextTip.setVisibility(View.VISIBLE);
            pressSpeedTextTip.postDelayed(hidePressSpeedTipRunnable, HINT_DURATION_MS);
        }
    }

    /**
     * Shows only the text tip, with the view model's guide text appended. The pending hide is
     * cancelled and none is posted here, so the text stays until a later state schedules one.
     */
    private void showPressSpeedNoTrialTip() {
        pressSpeedTipsLayout.setVisibility(View.VISIBLE);
        pressSpeedAnimationTip.setVisibility(View.GONE);
        SpannableString spannableString = SpannableString.valueOf(new SpannableStringBuilder(getString(R.string.press_speed_no_trial_tip)).append(pressSpeedViewModel.getGuideSVipText(mActivity)));
        pressSpeedTextTip.setText(spannableString);

        pressSpeedTextTip.removeCallbacks(hidePressSpeedTipRunnable);
        pressSpeedTextTip.setVisibility(View.VISIBLE);

        UBCStatistics.onEventStatistics("2018", "video","","","","");
    }

    /**
     * With a free chance left and online speed not enabled, both the running animation and the
     * trial text are shown, and the text hides after HINT_DURATION_MS. Otherwise only the
     * animation is shown and the text tip is hidden at once.
     */
    private void showPressSpeedTrialTip() {
        if (mSpeedUpPresent.hasFreeChance() && !mSpeedUpPresent.isOnlineSpeedEnabled()) {
            pressSpeedTipsLayout.setVisibility(View.VISIBLE);
            pressSpeedAnimationTip.setVisibility(View.VISIBLE);
            Drawable animationTipDrawables = pressSpeedAnimationTip.getCompoundDrawables()[0];
            if (animationTipDrawables instanceof AnimationDrawable) {
                ((AnimationDrawable) animationTipDrawables).start();
            }
            SpannableString spannableString = SpannableString.valueOf(new SpannableStringBuilder(getString(R.string.press_speed_trial_tip)).append(pressSpeedViewModel.getGuideSVipText(mActivity)));
            pressSpeedTextTip.setText(spannableString);
            pressSpeedTextTip.removeCallbacks(hidePressSpeedTipRunnable);
            pressSpeedTextTip.setVisibility(View.VISIBLE);
            pressSpeedTextTip.postDelayed(hidePressSpeedTipRunnable, HINT_DURATION_MS);

            UBCStatistics.onEventStatistics("2020", "video","","","","");
        } else {
            pressSpeedTipsLayout.setVisibility(View.VISIBLE);
            pressSpeedTextTip.setVisibility(View.GONE);
            pressSpeedAnimationTip.setVisibility(View.VISIBLE);

            Drawable animationTipDrawables = pressSpeedAnimationTip.getCompoundDrawables()[0];
            if (animationTipDrawables instanceof AnimationDrawable) {
                ((AnimationDrawable) animationTipDrawables).start();
            }
        }
        // Logged for both branches, after the branch-specific event.
        UBCStatistics.onEventStatistics("2021", "video","","","success","");
    }

    /**
     * Hides only the text tip; the tips layout and the animation tip keep their current
     * visibility.
     */
    public Runnable hidePressSpeedTipRunnable = new Runnable() {
        @Override
        public void run() {
            pressSpeedTextTip.setVisibility(View.GONE);
        }
    };

    /**
     * Logs one of two events depending on whether a free trial is available, tagged with the VIP
     * type. It then opens VipActivity with fixed numeric arguments.
     */
    public void gotoVip(boolean canFreeTrial) {
        if (canFreeTrial) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_speed_right_free_tobe_svip", VipLevel.getVipType());
        } else {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("video_speed_right_no_free_tobe_svip", VipLevel.getVipType());
        }

        VipActivity.startActivity(mActivity, 37, 132);
    }


    @Override
    public void showSpeedUpDialog() {
        // showSpeedUpDialog and dismissSpeedUpDialog both collapse the panel to its normal layout.
        // They differ only in the rate text colors: dismiss applies the svip color set.
        updateSpeedPanelLayout(false);
        updateRateTextColors(false);
    }

    @Override
    public void dismissSpeedUpDialog() {
        updateSpeedPanelLayout(false);
        updateRateTextColors(true);
    }

    @Override
    public void showSpeedUpSuccess() {
        // Success expands the panel and fills the bottom area with the trial hint and the
        // open-svip text.
        updateSpeedPanelLayout(true);
        updateRateTextColors(false);
        setSvipTrialHint();
        setOpenSvipText();
    }

    @Override
    public void showSpeedUpFailure() {
        // Failure expands the panel but fills it with the prompts chosen by VIP status instead of
        // the trial hint.
        updateSpeedPanelLayout(true);
        updateRateTextColors(false);
        updateSvipPromptText();
    }

    @Override
    public void setSpeedBtnVisible(boolean isVisible) {
        // Toggles the whole right-bar speed view between VISIBLE and GONE.
        rightBarSpeedView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSpeedBtnEnabled(boolean enabled) {
        // Only the new-tag badge is affected; the speed button's own state is not touched.
        if (speedNewTagView != null) {
            if (enabled) {
                speedNewTagView.setVisibility(View.VISIBLE);
            } else {
                speedNewTagView.setVisibility(View.GONE);
            }
        }
    }

    public void updateSvipPromptText() {

        // Chooses one of two text pairs, for the chance line and the open-svip text, by
        // AccountPrivilegeManager.isVip().
        if (AccountPrivilegeManager.isVip()) {
            speedBottomOpenSvipText.setText(R.string.speed_now_svip_open_vip);
            speedBottomChanceText.setText(R.string.speed_svip_only_vip);
        } else {
            speedBottomChanceText.setText(R.string.speed_svip_only);
            speedBottomOpenSvipText.setText(R.string.speed_now_svip_open_normal);
        }
    }

    public void setSvipTrialHint() {
        // The presenter's free-chance text is formatted into the trial string. The characters at
        // indices 5 and 6 then get the svip hint color, and SPAN_EXCLUSIVE_INCLUSIVE also colors
        // text inserted later at index 7.
        String trialTipString = String.format(getString(R.string.speed_svip_try), mSpeedUpPresent.getFreeChanceText());
        int trialHintColor = getColor(R.color.speed_svip_hint_color);
        SpannableStringBuilder styledText = new SpannableStringBuilder(trialTipString);
        styledText.setSpan(new ForegroundColorSpan(trialHintColor), 5, 7,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        speedBottomChanceText.setText(styledText);
    }

    private void setOpenSvipText() {
        if (AccountPrivilegeManager.isVip()) {
            speedBottomOpenSvipText.setText(R.string.speed_open_svip_vip);
        } else {
            speedBottomOpenSvipText.setText(R.string.speed_open_svip);
        }
    }

    /**
     * True shows the top line and bottom area and gives the radio group the vip height and top
     * margin. False hides them and uses the normal height with a zero top margin. The cast
     * requires the group's parent to be a RelativeLayout.
     */
    public void updateSpeedPanelLayout(boolean isSvip) {
        if (isSvip) {
            speedChooseTopLine.setVisibility(View.VISIBLE);
            speedBottomLayout.setVisibility(View.VISIBLE);
            speedBottomOpenSvipText.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams rgParams = (RelativeLayout.LayoutParams) speedRadioGroup
                    .getLayoutParams();
            rgParams.height = getDimensionPx(
                    R.dimen.video_right_rg_speed_height_vip);
            rgParams.topMargin = getDimensionPx(
                    R.dimen.video_right_rg_speed_marginTop_vip);
            speedRadioGroup.setLayoutParams(rgParams);

        } else {
            speedChooseTopLine.setVisibility(View.GONE);
            speedBottomLayout.setVisibility(View.GONE);
            speedBottomOpenSvipText.setVisibility(View.GONE);
            RelativeLayout.LayoutParams rgParams = (RelativeLayout.LayoutParams) speedRadioGroup
                    .getLayoutParams();
            rgParams.height = getDimensionPx(
                    R.dimen.video_right_rg_speed_height_normal);
            rgParams.topMargin = 0;
            speedRadioGroup.setLayoutParams(rgParams);
        }
    }

    /**
     * True gives all five rate buttons the color state list from getSvipTextColorRes, false the
     * one from getNormalTextColorRes. Both are resolved through ThemeSkinLoader.
     */
    private void updateRateTextColors(boolean enabled) {
        if (enabled) {
            rateZeroSevenFiveButton.setTextColor(ThemeSkinLoader.getInstance().
                    getColorStateList(getSvipTextColorRes()));
            rateNormalButton.setTextColor(ThemeSkinLoader.getInstance().
                    getColorStateList(getSvipTextColorRes()));
            rateOneTwoFiveButton.setTextColor(ThemeSkinLoader.getInstance().
                    getColorStateList(getSvipTextColorRes()));
            rateOneFiveButton.setTextColor(ThemeSkinLoader.getInstance().
                    getColorStateList(getSvipTextColorRes()));
            rateDoubleButton.setTextColor(ThemeSkinLoader.getInstance().
                    getColorStateList(getSvipTextColorRes()));
        } else {
            rateZeroSevenFiveButton.setTextColor(ThemeSkinLoader.getInstance().
                    getColorStateList(getNormalTextColorRes()));
            rateNormalButton.setTextColor(ThemeSkinLoader.getInstance().
                    getColorStateList(getNormalTextColorRes()));
            rateOneTwoFiveButton.setTextColor(ThemeSkinLoader.getInstance().
                    getColorStateList(getNormalTextColorRes()));
            rateOneFiveButton.setTextColor(ThemeSkinLoader.getInstance().
                    getColorStateList(getNormalTextColorRes()));
            rateDoubleButton.setTextColor(ThemeSkinLoader.getInstance().
                    getColorStateList(getNormalTextColorRes()));
        }

    }

    /**
     * These return resource ids handed to getColorStateList. Because they are public, a subclass
     * can override them to use other resources.
     */
    public int getSvipTextColorRes() {
        return R.drawable.gold_white_reverse_drawable;
    }

    public int getNormalTextColorRes() {
        return R.drawable.blue_white_reverse_drawable;
    }

    /**
     * The resource helpers below all resolve through mActivity's Resources.
     */
    public int getDimensionPx(int resId) {
        return mActivity.getResources().getDimensionPixelSize(resId);
    }

    public int getColor(int resId) {
        return mActivity.getResources().getColor(resId);
    }

    public String getString(int resId) {
        return mActivity.getResources().getString(resId);
    }

    /**
     * Formats the resource string with one argument, as Resources.getString(int, Object...) does.
     */
    private String getString(int resId, String argument) {
        return mActivity.getResources().getString(resId, argument);
    }


    @Override
    public void setSpeedUpRate(final SpeedUpRate rate) {
        // Posts to the main looper so the view work runs there. It does nothing if initSpeedBtn
        // has not bound the button by the time the runnable runs.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (speedButton == null) {
                    return;
                }

                // null and NORMAL share the same label, white text and the normal radio button.
                // Every other rate gets its own label, the BusinessColorHelper tint and its
                // matching radio button.
                if (rate == null) {
                    speedButton.setText(R.string.speed_choose);
                } else {
                    switch (rate) {
                        case ZERO_POINT_SEVEN_FIVE:
                            speedButton.setText(R.string.speed_zero_sevenfive);
                            break;
                        case NORMAL:
                            speedButton.setText(R.string.speed_choose);
                            break;
                        case ONE_POINT_TWO_FIVE:
                            speedButton.setText(R.string.speed_fast_onetwofive);
                            break;
                        case ONE_POINT_FIVE:
                            speedButton.setText(R.string.speed_fast_onefive);
                            break;
                        case DOUBLE:
                            speedButton.setText(R.string.speed_fast_double);
                            break;
                        default:
                            break;
                    }
                }


                if (rate == null || rate == SpeedUpRate.NORMAL) {
                    speedButton.setTextColor(getColor(R.color.common_white));
                } else {
                    BusinessColorHelper.tintViews(speedButton);
                }

                if (rate == SpeedUpRate.ZERO_POINT_SEVEN_FIVE) {
                    speedRadioGroup.check(R.id.video_sp_zero_sevenfive);
                } else if (rate == SpeedUpRate.ONE_POINT_TWO_FIVE) {
                    speedRadioGroup.check(R.id.video_sp_fast_onetwofive);
                } else if (rate == SpeedUpRate.ONE_POINT_FIVE) {
                    speedRadioGroup.check(R.id.video_sp_fast_onefive);
                } else if (rate == SpeedUpRate.DOUBLE) {
                    speedRadioGroup.check(R.id.video_sp_fast_double);
                } else {
                    speedRadioGroup.check(R.id.video_sp_normal);
                }
            }
        });

    }


    /**
     * showLoading first cancels any pending hide and hides the layout; updateHintLayout then
     * decides whether the layout shows at all. With isSvip false the hint is pinned and shows stop
     * text; otherwise it is unpinned and shows the in-progress text. Either way it hides after
     * HINT_DURATION_MS.
     */
    public void showSpeedSwitchHint(int speedType, boolean isSvip, String speedString) {
        showLoading();
        updateHintLayout();
        // speedString must be non-null. Example: a value equal to speed_hint_one is replaced by
        // speed_hint_normal, which formatHintText then treats as the normal rate.
        if (speedString.equals(getString(R.string.speed_hint_one))) {
            speedString = getString(R.string.speed_hint_normal);
        }

        if (!isSvip) {
            hintPinned = true;
            speedHintPromptText.setTextColor(getColor(R.color.speed_hint_color_white));
            showStopSwitchHint(speedType, speedString);
        } else {
            hintPinned = false;
            showSwitchingHint(speedType);
            if (speedType == TYPE_NORMAL_SWITCH) {
                showNoSvipSwitchProcess(speedString);
            } else {
                showSvipSwitchProcess(speedString);
            }
        }
        scheduleHintHide(HINT_DURATION_MS);
    }


    /**
     * Used for the rate reported by setRemainingSeconds. It does nothing while a stop hint is
     * pinned; otherwise it shows the success text in white, with the icon only for
     * TYPE_SVIP_SPEED.
     */
    private void showSpeedHintDelayed(final int speedType, final String speedString, final int duration) {
        if (hintPinned) {
            return;
        }
        showLoading();
        updateHintLayout();
        String modifiedSpeedString = speedString;
        if (modifiedSpeedString.equals(getString(R.string.speed_hint_one))) {
            modifiedSpeedString = getString(R.string.speed_hint_normal);
        }
        updateHintIcon(speedType);
        speedHintPromptText.setTextColor(getColor(R.color.speed_hint_color_white));
        showSwitchSuccessHint(speedType, modifiedSpeedString);
        scheduleHintHide(duration);
    }

    /**
     * Shows the switch-failed text with the switching icon and color, and hides it after the given
     * duration.
     */
    private void showSwitchFailedHint(int speedType, int duration) {
        showLoading();
        updateHintLayout();
        showSwitchingHint(speedType);
        speedHintPromptText.setText(R.string.speed_switch_faild);
        scheduleHintHide(duration);
    }

    private void showNoSvipSwitchProcess(String speedString) {

        // Both process hints fill the rate into their string through formatHintText, so the normal
        // rate gets the reduced wording.
        speedHintPromptText.setText(formatHintText(getString(R.string.speed_no_svip_switch_process), speedString));
    }

    private void showSvipSwitchProcess(String speedString) {
        speedHintPromptText.setText(formatHintText(getString(R.string.speed_svip_switch_process), speedString));
    }

    private void showSwitchSuccessHint(int speedType, String speedString) {
        // TYPE_SVIP_SPEED and any unrecognised type both use the svip success string with the
        // identity prefix; only TYPE_SVIP_SPEED gets the svip highlight color. TYPE_NORMAL_SWITCH
        // uses the other success string and no prefix.
        switch (speedType) {
            case TYPE_SVIP_SPEED:
                setHintText(buildHintSpan(
                        IdentityDisplayInformationKt.addIdentityPrefix(getString(getSvipSwitchSuccessRes(), speedString)),
                        speedString, TYPE_SVIP_SPEED));
                break;
            case TYPE_NORMAL_SWITCH:
                setHintText(buildHintSpan(getString(getNoSvipSwitchSuccessRes(),
                        speedString), speedString, TYPE_NORMAL_SWITCH));
                break;
            default:
                setHintText(buildHintSpan(
                        IdentityDisplayInformationKt.addIdentityPrefix(getString(getSvipSwitchSuccessRes(), speedString)),
                        speedString, TYPE_NORMAL_SPEED));
                break;
        }
    }

    /**
     * Public, so a subclass can supply different success strings.
     */
    public int getSvipSwitchSuccessRes() {
        return R.string.speed_svip_switch_success;
    }

    public int getNoSvipSwitchSuccessRes() {
        return R.string.speed_no_svip_switch_success;
    }

    private void showStopSwitchHint(int speedType, String speedString) {
        // The no-svip stop string serves TYPE_NORMAL_SPEED and TYPE_NORMAL_SWITCH; the svip one
        // serves TYPE_SVIP_SPEED and any other value. Only TYPE_SVIP_SPEED is colored with the
        // svip hint color.
        switch (speedType) {
            case TYPE_NORMAL_SPEED:
                setHintText(buildHintSpan(getString(R.string.speed_no_svip_stop_switch, speedString), speedString, TYPE_NORMAL_SPEED));
                break;
            case TYPE_SVIP_SPEED:
                setHintText(buildHintSpan(getString(R.string.speed_svip_stop_switch, speedString), speedString, TYPE_SVIP_SPEED));
                break;
            case TYPE_NORMAL_SWITCH:
                setHintText(buildHintSpan(getString(R.string.speed_no_svip_stop_switch, speedString), speedString, TYPE_NORMAL_SWITCH));
                break;
            default:
                setHintText(buildHintSpan(getString(R.string.speed_svip_stop_switch, speedString), speedString, TYPE_NORMAL_SWITCH));
                break;
        }
    }

    private void setHintText(SpannableStringBuilder hint) {
        // A null or empty hint leaves the previous prompt text in place.
        if (speedHintPromptText != null && !TextUtils.isEmpty(hint)) {
            speedHintPromptText.setText(hint);
        }
    }



    /**
     * Example: if the formatted text were "now 2.0 play" and speedValue "2.0", indexOf gives 4 and
     * end is 7, so those three characters are colored. Only the first occurrence of speedValue is
     * spanned.
     */
    private SpannableStringBuilder buildHintSpan(String rawText, String speedValue, int speedType) {
        String display = formatHintText(rawText, speedValue);
        int color = speedType == TYPE_SVIP_SPEED
                ? getColor(R.color.speed_svip_hint_color)
                : getColor(R.color.speed_normal_hint_color);
        int start = display.indexOf(speedValue);
        int end = start + speedValue.length();
        SpannableStringBuilder builder = new SpannableStringBuilder(display);
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    private void updateHintIcon(int speedType) {
        // The icon is shown only for TYPE_SVIP_SPEED and hidden for every other type.
        boolean isSvip = speedType == TYPE_SVIP_SPEED;
        setViewVisible(speedHintIcon, isSvip);
    }

    // At normal speed the word "free" is dropped from the hint.
    private String formatHintText(String text, String speedString) {
        // The removal applies only when speedString equals the normal-rate hint string; a null or
        // empty speedString returns the text unchanged.
        if (!TextUtils.isEmpty(speedString) && speedString.equals(getString(R.string.speed_hint_normal))) {
            return text.replace("\u514d\u8d39", "");
        }
        return text;
    }

    /**
     * Sets the icon visibility and prompt color for the type; the caller sets the text afterwards.
     */
    private void showSwitchingHint(int speedType) {
        updateHintIcon(speedType);
        speedHintPromptText.setTextColor(speedType == TYPE_SVIP_SPEED
                ? getColor(R.color.speed_svip_hint_color)
                : getColor(R.color.speed_hint_color_white));
    }

    private void scheduleHintHide(int duration) {
        // The no-argument Handler binds to the calling thread's looper. The field is replaced on
        // each call, so showLoading can cancel only the most recently scheduled hide; every caller
        // runs showLoading just before this.
        hintHandler = new Handler();
        hintHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setViewVisible(speedHintLayout, false);
            }
        }, duration);
    }

    @Override
    public void showLoading() {
        // Removes every pending message on the current hint handler, then hides the hint layout.
        if (hintHandler != null) {
            hintHandler.removeCallbacksAndMessages(null);
        }
        setViewVisible(speedHintLayout, false);
    }

    @Override
    public void setSpeedBtnSelected(boolean selected) {
        // false makes the button unclickable and gray. true only restores clickability; the color
        // is left for setSpeedUpRate to set.
        speedButton.setClickable(selected);
        if (!selected) {
            speedButton.setTextColor(getColor(R.color.audio_speed_gray));
        }
    }

    @Override
    public void hideLoading() {
        // Dismisses the dialog captured in the guide's onActionClick, if it is still showing.
        if (mBusinessDialog != null && mBusinessDialog.isShowing()) {
            mBusinessDialog.dismiss();
        }
    }

    private void updateHintLayout(){
        // The hint layout is hidden only when isSVip() is true and a free chance remains; every
        // other combination shows it.
        boolean visible = !AccountPrivilegeManager.isSVip() || !mSpeedUpPresent.hasFreeChance();
        setViewVisible(speedHintLayout, visible);
    }

    /**
     * Only switches between VISIBLE and GONE: an INVISIBLE view stays INVISIBLE either way, and a
     * null view is ignored.
     */
    private void setViewVisible(View view, boolean visible) {
        if (view != null) {
            if (visible) {
                if (view.getVisibility() == View.GONE) {
                    view.setVisibility(View.VISIBLE);
                }
            } else {
                if (view.getVisibility() == View.VISIBLE) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void setFreeChanceCount(final int remainTimes) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Example: remainTimes 150 gives 150 / 100f = 1.5, so the hint receives "1.5"
                // followed by the fixed suffix. The presenter's playing state is passed as the
                // isSvip flag.
                showSpeedSwitchHint(mSpeedUpPresent.getSpeedUpStatusCode(), mSpeedUpPresent.isPlaying(), remainTimes / 100f + "\u500d");
            }
        });
    }

    @Override
    public void setRemainingSeconds(final int second) {
        // When the value equals the view model's press-speed success value while a press-speed
        // process is active, no rate hint is posted for that switch. Any other value is formatted
        // as in setFreeChanceCount and shown for 3000 ms.
        if (pressSpeedViewModel != null && second == pressSpeedViewModel.getPressSpeedSwitchSuccessValue() && pressSpeedViewModel.getInPressSpeedProcess().getValue() == Boolean.TRUE) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                showSpeedHintDelayed(mSpeedUpPresent.getSpeedUpStatusCode(), second / 100f + "\u500d", 3000);
            }
        });

    }

    @Override
    public void setSpeedProgress(final int progress) {
        // progress is not used: any call shows the switch-failed hint for 3000 ms.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                showSwitchFailedHint(mSpeedUpPresent.getSpeedUpStatusCode(), 3000);
            }
        });

    }

    public IActivtyViewPresent getActivityViewPresent() {
        // Looks the activity presenter up lazily and caches it; while the lookup returns null, it
        // is retried on each call.
        if (activityViewPresent == null) {
            activityViewPresent = ActivityPresents.getActivityPresent(mActivity);
        }

        return activityViewPresent;
    }

    @Override
    public void showToast(String toast) {
        // Both presenter error paths open the same video guide. showToast passes zero tries and
        // the toast text as the value to log; showSpeedUpError passes the try count and the error
        // number.
        showBusinessGuide(SpeedUpSvipHelper.SpeedUpType.SPEEDUP_VIDEO_TYPE, 0, toast);
    }

    @Override
    public void showSpeedUpError(String errorNo, int times) {
        showBusinessGuide(SpeedUpSvipHelper.SpeedUpType.SPEEDUP_VIDEO_TYPE, times, errorNo);
    }

    public void showBusinessGuide(final SpeedUpSvipHelper.SpeedUpType type, int times, final String s) {
        // Returns early for a null or finishing activity and acts only for SPEEDUP_VIDEO_TYPE. The
        // guide data carries the try count under "try_count".
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        BusinessGuideViewModel businessGuideViewModel = new ViewModelProvider(mActivity).get(BusinessGuideViewModel.class);
        if (type == SpeedUpSvipHelper.SpeedUpType.SPEEDUP_VIDEO_TYPE) {
            GuideData guideData = new GuideData(3, 0, GuideData.fromPair("try_count", String.valueOf(times)));
            // Opening the svip page logs s first. Closing resets the presenter and reports -1 to
            // SpeedUpSvipHelper. An action click keeps the dialog for hideLoading. Other actions
            // dismiss the dialog and reset the presenter. The privilege-product path opens the
            // payment page for a result.
            businessGuideViewModel.showBusinessGuide(mActivity, guideData, new VipGuideAction(37) {
                @Override
                public void openSvipPage(@Nullable IBusinessDialog dialog, @Nullable Integer situation, @Nullable String toast) {
                    mSpeedUpPresent.logSpeedEvent(s);
                    super.openSvipPage(dialog, situation, toast);
                }

                @Override
                public void onClose() {
                    super.onClose();
                    mSpeedUpPresent.resetSpeedUpState();
                    SpeedUpSvipHelper.notifySpeedUpResult(mActivity, type, -1);
                }

                @Override
                public void onActionClick(@NotNull IBusinessDialog dialog, @NotNull GuideDialogStyle style) {
                    super.onActionClick(dialog, style);
                    mBusinessDialog = dialog;
                }

                @Override
                public void onOther(@Nullable IBusinessDialog dialog, @Nullable Integer situation, @Nullable String toast, @Nullable Integer scene) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    mSpeedUpPresent.resetSpeedUpState();
                }

                @Override
                public void onAdvancedPrivilegeProduct(@Nullable IBusinessDialog dialog, @Nullable String productId, @Nullable Integer scene) {
                    // Inside this block type is always SPEEDUP_VIDEO_TYPE, so the first source
                    // value is the one used.
                    String sourceFrom = type == SpeedUpSvipHelper.SpeedUpType.SPEEDUP_VIDEO_TYPE ? "videoplayback" : "Audioplayback";
                    PayUrlBuilder builder = new PayUrlBuilder("privilegecard_audio_video", null, sourceFrom);
                    BusinessPrivilegeProductActivity.startActivityForResult(mActivity, builder.getSinglePayUrl(), builder.getPayResultUrl(), 104, true);
                }
            });
        }
    }

    /**
     * Key passed to showSpeedTipOnce when the speed button is clicked.
     */
    public String getNewTagKey() {
        return "video_player_speed_new_tag_show";
    }
}
