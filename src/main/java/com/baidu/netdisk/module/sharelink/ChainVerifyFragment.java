/*
 * Shows a share-link verification form. It reads the share details from its arguments, builds a
 * ChainVerifyPresenter, and forwards typed or supplied extraction codes and captcha input to it.
 * The presenter reports back through the IView methods to show success, errors, captcha images and
 * a loading dialog. Separately, the sharer's profile, certification status and personal intro
 * arrive from separate asynchronous requests, and each one re-renders part of the header when it
 * lands, so the render methods must cope with the others still being absent. When a password
 * argument is present, the fragment submits it automatically, and onResume keeps the layout
 * invisible until that attempt has failed.
 */
package com.baidu.netdisk.module.sharelink;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.account.EvidenceKt;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.storage.config.ChainFriendConfig;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.businessplatform.io.model.sharelink.ShareLinkContent;
import com.baidu.netdisk.businessplatform.io.model.sharelink.SkinInfo;
import com.baidu.netdisk.businessplatform.widget.IdentityImageView;
import com.baidu.netdisk.certuser.CertificationUser;
import com.baidu.netdisk.certuser.CertificationUserRemote;
import com.baidu.netdisk.cloudp2p.network.model.UserInfoBean;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kotlin.service.Result;
import com.baidu.netdisk.module.sharelink.chainskin.ui.ChainSkinPreviewView;
import com.baidu.netdisk.module.sharelink.chainskin.ui.SkinRepository;
import com.baidu.netdisk.share.personalinfo.io.model.UserInfo;
import com.baidu.netdisk.share.personalinfo.service.PersonalPageServiceDelegate;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.view.widget.UIButton;
import com.baidu.netdisk.ui.widget.CircleImageView;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.util.LoadingDialog2;
import com.baidu.netdisk.util.imageloader.AvatarLoader;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.utils.DateFormatUtils;
import com.baidu.netdisk.utils.TimeUtils;

/**
 * Acts as its own click listener, editor-action listener and presenter view, so every callback
 * below runs on this one instance.
 */
public class ChainVerifyFragment extends BaseFragment implements View.OnClickListener
        , TextView.OnEditorActionListener, ChainVerifyPresenter.IView {

    public static final String TAG = "ChainVerifyFragment";
    /**
     * Bundle keys written by the two getInstance factories and read in onCreate and the error
     * views. SHARE_SURL is written only by the short-link factory; SHARE_ID, SHARE_VISITED and
     * SHARE_COUNT only by the id-based one.
     */
    public static final String SHARE_ID = "share_id";
    public static final String SHARE_UK = "share_uk";
    public static final String SHARE_PASSWORD = "share_password";
    public static final String SHARE_VISITED = "share_visited";
    public static final String SHARE_COUNT = "share_count";
    public static final String SHARE_EXPIRE = "share_expire";
    public static final String SHARE_SURL = "share_surl";
    public CircleImageView mUserHeadView;
    public TextView mUserName;
    public EditText mExtractionText;
    public TextView mExtractionErrMsg;
    public EditText mCodeText;
    public TextView mCodeErrMsg;
    public ImageView mCodeImage;
    public TextView mCodeImageMsg;
    public View mCodeProgressBar;
    public View mCertificationUserLabel;
    public ChainVerifyPresenter mChainVerifyPresenter;
    public VerifyResultListener mVerifyResultListener;
    /**
     * True when the arguments carried a non-null password. It triggers automatic submission in
     * onCreateView and makes the error views refill the extraction field with that password.
     */
    public boolean isFromOutside;
    /**
     * Set true when automatic verification fails and false on any success. onResume keeps the
     * layout invisible while isFromOutside is true and this is still false.
     */
    public boolean isAutoCheckFail;

    public UserInfoBean mUserInfoBean;
    /**
     * Set by setExpireTime when some time, but less than three days, remains. Nothing here resets
     * it, and onClick reads it to log an extra submit event.
     */
    public boolean isExpiredInThreeDays;
    /**
     * Sharer's personal intro, filled by GetSignatureResultReceiver. resetSignatureView shows it
     * only when no certification text is available.
     */
    public String mStrUserSignature;
    /**
     * Copied from the arguments in onCreate. With the short-link factory the count and visited
     * values are absent, so they read as 0.
     */
    public int mShareCount;
    public long mShareExpire;
    public int mShareVisited;
    public TextView mUserSignature;
    public UIButton mSendMessage;
    public ChainSkinPreviewView mChainHeadView;
    public IdentityImageView mLevelImageView;
    public ImageView mChainHeadBg;
    public TextView mShareVisitedView;
    public TextView mShareExpireView;
    /**
     * Dialog returned by LoadingDialog.show. startLoading reuses it while it is showing, and
     * dismissLoading closes it.
     */
    public Dialog mLoadingDialog;
    public LoadingDialog2 mLoadingDialogHelper;

    // 认证用户
    public CertificationUser mCertificationUser;
    /**
     * Receives the intro request started in getSignature and writes the result back into this
     * fragment.
     */
    public GetSignatureResultReceiver mGetSignatureResultReceiver;

    /**
     * Builds the fragment for a share identified by id and sharer. A non-null password makes
     * onCreate mark it as coming from outside and onCreateView auto-submit that password.
     */
    public static ChainVerifyFragment getInstance(String shareId, String shareUK, String password,
                                                  int shareVisited, int shareCount, long shareExpire) {
        ChainVerifyFragment fragment = new ChainVerifyFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SHARE_ID, shareId);
        bundle.putString(SHARE_UK, shareUK);
        bundle.putString(SHARE_PASSWORD, password);
        bundle.putInt(SHARE_VISITED, shareVisited);
        bundle.putInt(SHARE_COUNT, shareCount);
        bundle.putLong(SHARE_EXPIRE, shareExpire);
        fragment.setArguments(bundle);
        fragment.isAutoCheckFail = false;
        return fragment;
    }

    /**
     * Short-link variant: stores surl instead of a share id and omits visited and count. As a
     * result, onCreate reads those two as 0 and SHARE_ID as null.
     */
    public static ChainVerifyFragment getInstance(String shareUK, String password, String surl, long shareExpire) {
        ChainVerifyFragment fragment = new ChainVerifyFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SHARE_SURL, surl);
        bundle.putString(SHARE_UK, shareUK);
        bundle.putString(SHARE_PASSWORD, password);
        bundle.putLong(SHARE_EXPIRE, shareExpire);
        fragment.setArguments(bundle);
        fragment.isAutoCheckFail = false;
        return fragment;
    }

    public ChainVerifyFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced without a check, so the fragment must be created through
        // one of the getInstance factories.
        String uk = getArguments().getString(SHARE_UK);
        // The fourth presenter argument records whether a password was supplied. Both branches
        // pass the share id and surl, one of which is null depending on the factory used.
        if (getArguments().getString(SHARE_PASSWORD) != null) {
            mChainVerifyPresenter = new ChainVerifyPresenter(this, getArguments().getString(SHARE_ID), uk, true, getArguments().getString(SHARE_SURL));
            isFromOutside = true;
        } else {
            mChainVerifyPresenter = new ChainVerifyPresenter(this, getArguments().getString(SHARE_ID), uk, false, getArguments().getString(SHARE_SURL));
            isFromOutside = false;
        }

        mShareCount = getArguments().getInt(SHARE_COUNT);
        mShareVisited = getArguments().getInt(SHARE_VISITED);
        mShareExpire = getArguments().getLong(SHARE_EXPIRE);

        KernelLog.d(TAG, "mShareCount " + mShareCount + " mShareVisited " + mShareVisited
                + " mShareExpire " + mShareExpire);

        // 获取用户信息
        mChainVerifyPresenter.fetchUserInfo();

        // Created before any getSignature call; those calls only happen once user info or
        // certification data arrives. new Handler() binds to the looper of the thread running
        // onCreate.
        mGetSignatureResultReceiver = new GetSignatureResultReceiver(this, new Handler());

        mLoadingDialogHelper = new LoadingDialog2(getActivity());
        // 获取用户认证信息
        fetchCertificationUser(uk);
    }

    /**
     * 获取用户的认证信息
     */
    private void fetchCertificationUser(final String uk) {
        // Account evidence built from the current account and sent with the certification request
        // below.
        Evidence evidence = EvidenceKt.toEvidence(AccountUtils.getInstance(), () -> {
            return null;
        });
        // A uk that does not parse as a long, null included, ends the method quietly.
        // mCertificationUser then stays null and the header shows the profile name.
        long lUk = 0;
        try {
            lUk = Long.parseLong(uk);
        } catch (Exception e) {
            return;
        }
        // Observed with the fragment as lifecycle owner, so the callback runs only while the
        // fragment is at least started.
        LiveData<Result<CertificationUser>> result =
                new CertificationUserRemote(getContext()).fetchCertificationInfo(evidence, lUk, false);

        // 获取用户认证信息
        result.observe(this, o -> {
            // Loading and error results are ignored; only a success replaces mCertificationUser.
            if (!(o instanceof Result.Success)) {
                return;
            }
            CertificationUser user = ((Result.Success<CertificationUser>) o).getData();

            // Certification may land before or after the user info. updateUserInfoUI returns early
            // while mUserInfoBean is null, but resetSignatureView runs either way, so whichever
            // source arrives last produces the final header.
            mCertificationUser = user;

            // 更新界面
            updateUserInfoUI();

            resetSignatureView();
        });
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onResume toggles the visibility of mLayoutView, which hides or shows the whole form.
        mLayoutView = inflater.inflate(R.layout.fragment_chain_verify, container, false);
        mUserHeadView = findViewById(R.id.user_head_img);
        mUserName = findViewById(R.id.user_name);
        mExtractionText = findViewById(R.id.edit_extraction);
        // Only the extraction field gets DONE here; the captcha field's action is set in
        // showVerifyCodeErrView once a captcha is required.
        mExtractionText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mExtractionText.setOnEditorActionListener(this);
        mExtractionErrMsg = findViewById(R.id.extraction_err_msg);
        mCodeText = findViewById(R.id.edit_code);
        mCodeText.setOnEditorActionListener(this);
        mCodeErrMsg = findViewById(R.id.code_err_msg);
        mCodeImage = findViewById(R.id.code_img);
        mCodeImageMsg = findViewById(R.id.code_img_msg);
        mCodeImageMsg.setOnClickListener(this);
        mCodeProgressBar = findViewById(R.id.code_img_loading);
        mCertificationUserLabel = findViewById(R.id.certification_user_label);

        findViewById(R.id.btn_submit).setOnClickListener(this);
        // A supplied password is submitted immediately with no captcha, while onResume keeps the
        // form hidden until a failure is reported.
        if (isFromOutside) {
            autoVerifyExtraction(getArguments().getString(SHARE_PASSWORD));
            KernelLog.d(TAG, "进行自动判断提取码");
        }
        mUserSignature = findViewById(R.id.user_signature);
        mSendMessage = findViewById(R.id.send_message_button);
        mLevelImageView = (IdentityImageView) findViewById(R.id.vip_status);
        mSendMessage.setOnClickListener(this);
        mChainHeadView = findViewById(R.id.chain_head);
        mChainHeadView.setOnClickListener(this);
        mChainHeadBg = findViewById(R.id.chain_head_bg);
        mShareVisitedView = findViewById(R.id.share_visited);
        mShareExpireView = findViewById(R.id.share_expire);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // During an automatic check the form stays hidden, so a successful check goes straight to
        // the listener without the form ever appearing. After a failure the form is shown for
        // manual input.
        if (isFromOutside && !isAutoCheckFail) {
            mLayoutView.setVisibility(View.INVISIBLE);
        } else {
            mLayoutView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 自动进行提取码验证
     */
    public void autoVerifyExtraction(String extraction) {
        // Passes null as the captcha because none has been requested at this point.
        mChainVerifyPresenter.submitVerification(extraction, null);
    }

    @Override
    public void onClick(View view) {
        // A submit logs a second event when setExpireTime has found fewer than three days left.
        if (view.getId() == R.id.btn_submit) {
            verifyExtraction();
            UBCStatistics.onEventStatistics("2178", "share", "", "", "et_pick", "");
            if (isExpiredInThreeDays) {
                UBCStatistics.onEventStatistics("2178", "share", "", "", "et_pk_urgent", "");
            }
        } else if (view.getId() == R.id.code_img_msg) {
            // 刷新验证码
            mChainVerifyPresenter.fetchCaptcha();
            // Hides the old captcha and shows a spinner. showVerifyCodeErrView hides the spinner
            // again only when it receives a non-empty image URL.
            mCodeImage.setVisibility(View.INVISIBLE);
            mCodeProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Both edit fields share this handler. NEXT from the extraction field returns false, so
        // the system moves focus to the captcha field; DONE from either field submits.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // 触发软键盘完成操作
            verifyExtraction();
            return true;
        }
        return false;
    }

    private void verifyExtraction() {
        // Sends both fields exactly as typed, even when the captcha row is hidden and its field is
        // empty.
        mChainVerifyPresenter.submitVerification(mExtractionText.getEditableText().toString(),
                mCodeText.getEditableText().toString());
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("chain_verify_extraction");
    }

    public void setVerifyResultListener(VerifyResultListener verifyResultListener) {
        mVerifyResultListener = verifyResultListener;
    }

    @Override
    public void showVerifySuccessView(@NonNull String shareId, @NonNull String shareUK,
                                      @NonNull String extractionCode) {
        // Clears the failure flag before notifying the listener.
        isAutoCheckFail = false;
        KernelLog.d(TAG, "验证成功，isAutoCheckFail设为false");
        if (mVerifyResultListener != null) {
            mVerifyResultListener.onSuccess(shareId, shareUK, extractionCode);
        }
    }

    @Override
    public void showVerifySurSuccessView(@NonNull String shareUK, @NonNull String extractionCode, String surl) {
        isAutoCheckFail = false;
        KernelLog.d(TAG, "短链验证成功，isAutoCheckFail设为false");
        if (mVerifyResultListener != null) {
            mVerifyResultListener.onSurlSuccess(shareUK, extractionCode, surl);
        }
    }

    @Override
    public void onAutoVerifyFailed() {
        if (mVerifyResultListener != null) {
            mVerifyResultListener.onAutoVerifyFail();
        }
        // The flag is set after the listener has been notified, and nothing here re-runs onResume,
        // so the visibility change waits for the next onResume.
        isAutoCheckFail = true;
        KernelLog.d(TAG, "自动验证失败，isAutoCheckFail设为true");
    }

    @Override
    public void showExtractionErrView(@NonNull String msg) {
        // 通知外层View提取码输入错误
        if (mVerifyResultListener != null) {
            mVerifyResultListener.onAutoVerifyFail();
        }
        // Re-applies the onResume visibility rule. The form becomes visible if isAutoCheckFail is
        // already true or no password argument was given.
        onResume();
        KernelLog.d(TAG, "extraction err:" + msg);
        mExtractionErrMsg.setVisibility(View.VISIBLE);
        mExtractionErrMsg.setText(msg);
        // Hides the whole captcha row, so DONE from the extraction field submits again.
        mCodeImage.setVisibility(View.GONE);
        mCodeImageMsg.setVisibility(View.GONE);
        mCodeText.setVisibility(View.GONE);
        mCodeErrMsg.setVisibility(View.GONE);
        mExtractionText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Refills the field with the password that was tried automatically, so the user can see
        // and edit it.
        if (isFromOutside) {
            mExtractionText.setText(getArguments().getString(SHARE_PASSWORD));
        }
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("chain_no_extraction_code");
    }

    @Override
    public void showVerifyCodeErrView(@NonNull String msg, @Nullable String codeImgUrl) {
        // 通知外层View验证码输入错误
        if (mVerifyResultListener != null) {
            mVerifyResultListener.onAutoVerifyFail();
        }
        onResume();
        KernelLog.d(TAG, "code err:" + msg);
        // INVISIBLE rather than GONE keeps the extraction error's space reserved while the captcha
        // row appears below it.
        mExtractionErrMsg.setVisibility(View.INVISIBLE);
        mCodeImage.setVisibility(View.VISIBLE);
        mCodeImageMsg.setVisibility(View.VISIBLE);
        mCodeText.setVisibility(View.VISIBLE);
        mCodeErrMsg.setVisibility(View.VISIBLE);
        mCodeErrMsg.setText(msg);
        // With an empty URL, the image and spinner are left as they were; for example, a spinner
        // started by a refresh keeps showing.
        if (!TextUtils.isEmpty(codeImgUrl)) {
            mCodeImage.setVisibility(View.VISIBLE);
            mCodeProgressBar.setVisibility(View.INVISIBLE);
            ImageLoader.getInstance().displayImage(codeImgUrl
                    , R.drawable.image_loading_small, false, mCodeImage, null);
        }
        // Switches the keyboard actions so the extraction field moves on to the captcha field and
        // the captcha field submits.
        mExtractionText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        mCodeText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        if (isFromOutside) {
            mExtractionText.setText(getArguments().getString(SHARE_PASSWORD));
        }
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("chain_no_verify_code");
    }

    @Override
    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            KernelLog.d(TAG, "结束加载fragment的loading");
        }
    }

    @Override
    public void startLoading() {
        // Prevents stacking dialogs on repeated calls. A dialog that has already been dismissed is
        // replaced by a new one.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            return;
        }
        mLoadingDialog = LoadingDialog.show(getActivity());
        KernelLog.d(TAG, "开始加载fragment的loading");

    }

    @Override
    public void updateUserInfo(UserInfoBean user) {

        // A repeated delivery for the same uk is ignored, so skins, statistics and the intro
        // request are not redone. The first delivery always proceeds because mUserInfoBean starts
        // null.
        if (mUserInfoBean != null && mUserInfoBean.mUK == user.mUK) {
            return;
        }

        mUserInfoBean = user;

        updateUserInfoUI();

        // SVIP sharers get the default skin at once; getSVipSkin may replace it when the fetched
        // skin arrives.
        if (AccountPrivilegeManager.isSVipLevel(mUserInfoBean.mVipType)) {
            setDefaultSvipSkin();
            getSVipSkin();
        }

        updateSvipType();
        // The visited and expiry lines depend only on the arguments, but they are drawn here,
        // where the views are sure to exist.
        updateShareExtraInfo();
    }

    private void updateUserInfoUI() {
        if (mUserInfoBean == null) {
            return;
        }
        // Called from both updateUserInfo and the certification callback, so it re-renders the
        // whole header from whatever state is present.
        AvatarLoader.getInstance().displayAvatar(mUserInfoBean.mAvatarUrl,
                R.drawable.default_user_head_icon, mUserHeadView);

        // 是否是已认证用户
        boolean isCertified = mCertificationUser != null && mCertificationUser.hasCertified() ? true : false;
        if (isCertified) { // 展示已认证的文案
            UBCStatistics.onEventStatistics("2513", "net_basics", "display", "certification",
                    "yrzshow_shareb", "");
        }
        mCertificationUserLabel.setVisibility(isCertified ? View.VISIBLE : View.GONE);
        // Certified users show their certified name; if that name is empty, the profile name is
        // used instead.
        String strDisplayName = isCertified ? mCertificationUser.getName() : null;
        if (!TextUtils.isEmpty(strDisplayName)) {
            mUserName.setText(strDisplayName);
        } else {
            mUserName.setText(mUserInfoBean.getName());
        }
        // The message button shows only when the server config enables the feature and
        // mUserInfoBean.isFollow() is true. It is hidden again below if the sharer's uk equals the
        // current account's.
        final ChainFriendConfig chainFriendConfig =
                new ChainFriendConfig(ServerConfigKey.getConfig(ServerConfigKey.ConfigType.CHAIN_FRIEND));
        if (chainFriendConfig.isOpenChainFriend) {
            if (mUserInfoBean.isFollow()) {
                mSendMessage.setVisibility(View.VISIBLE);
            } else {
                mSendMessage.setVisibility(View.GONE);
            }
        } else {
            mSendMessage.setVisibility(View.GONE);
        }

        // Every render requests the intro again, including renders triggered by certification
        // data.
        getSignature(String.valueOf(mUserInfoBean.mUK));

        if (mUserInfoBean.mUK == AccountUtils.getInstance().getUk()) {
            mSendMessage.setVisibility(View.GONE);
        }
        // Passes the VIP type and level to the header view so its identity decoration matches the
        // sharer.
        mChainHeadView.identity(mUserInfoBean.mVipType, mUserInfoBean.mVipLevel);
    }

    private void updateSvipType() {
        if (mUserInfoBean == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        // Only a ChainVerifyActivity host receives the VIP type; any other host gets nothing.
        if (activity instanceof ChainVerifyActivity) {
            ((ChainVerifyActivity) activity).setSvipType(mUserInfoBean.mVipType);
        }
    }

    private void setDefaultSvipSkin() {
        // The local default skin is applied before any network result, so the header is styled
        // even if the fetch fails.
        SkinInfo skinInfo = new SkinRepository().getDefaultSkinInfo();
        ShareLinkContent shareLinkContent = skinInfo.getShareLinkContent();
        setTopBarColor(shareLinkContent);
        mChainHeadView.applySkin(shareLinkContent);
        UBCStatistics.onEventStatistics("2144", "share", "display", "svipsharetiqu", "", "");
    }

    private void getSVipSkin() {
        // Skips non-SVIP sharers and uk values of zero or less, so only an SVIP sharer with a
        // positive uk triggers a skin request.
        if (mUserInfoBean == null || !AccountPrivilegeManager.isSVipLevel(mUserInfoBean.mVipType) || (mUserInfoBean.mUK <= 0)) {
            return;
        }
        // 获取用户皮肤
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The sharer's uk, converted to a string, is what goes out as the lookup key, despite the
        // variable name.
        String shareId = String.valueOf(mUserInfoBean.mUK);
        final LiveData<Result<SkinInfo>> resultLiveData = new SkinRepository().fetchSkinInfo(activity,
                shareId, false);
        if (resultLiveData == null) {
            return;
        }
        // Observed with the activity as owner, so the callback stays active for as long as the
        // activity does.
        resultLiveData.observe(activity, result -> {
            // A failed result, or a success with no data, leaves the default skin in place.
            if (!(result instanceof Result.Success) || ((Result.Success<SkinInfo>) result).getData() == null) {
                return;
            }
            ShareLinkContent shareLinkContent = ((Result.Success<SkinInfo>) result).getData().getShareLinkContent();
            // 初始化顶部栏颜色 与ChainVerifyActivity.setSvipBgColor()配合使用
            setTopBarColor(shareLinkContent);
            mChainHeadView.applySkin(shareLinkContent);
            UBCStatistics.onEventStatistics("2144", "share", "display", "svipsharetiqu",
                    ((Result.Success<SkinInfo>) result).getData().getServerId(), "");
        });
    }

    final void setTopBarColor(final ShareLinkContent shareLinkContent) {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing() || shareLinkContent == null) {
            return;
        }
        // A parsed colour of -1 is treated as no colour, and the host keeps its current bar
        // colour.
        int bgColor = new SkinRepository().parseTopBackColor(activity, shareLinkContent);
        if (activity instanceof ChainVerifyActivity && bgColor != -1) {
            ((ChainVerifyActivity) activity).setSvipBgColor(bgColor);
        }
    }

    private void updateShareExtraInfo() {
        // The visited line needs a positive limit. For example, count 10 and visited 3 fill the
        // limit string with 10 and 3, while a count of 0 (short-link case) hides the line.
        if (mShareCount > 0 && mShareVisited >= 0) {
            mShareVisitedView.setVisibility(View.VISIBLE);
            mShareVisitedView.setText(getString(R.string.share_link_visited_limit, mShareCount, mShareVisited));
        } else {
            mShareVisitedView.setVisibility(View.GONE);
        }
        // A negative expiry hides the line; 0 and positive values are handled by setExpireTime.
        if (mShareExpire < 0) {
            mShareExpireView.setVisibility(View.GONE);
        } else {
            mShareExpireView.setVisibility(View.VISIBLE);
            setExpireTime(mShareExpireView, mShareExpire);
        }
    }

    private void setExpireTime(TextView textView, long expireTime) {
        if (textView == null || expireTime < 0) {
            return;
        }
        // 0表示长期有效
        if (expireTime == 0) {
            textView.setText(getString(R.string.share_file_always_valid));
            textView.setTextColor(getResources().getColor(R.color.ui_color_gc1));
        } else {
            // expireTime is in seconds, so the current time is converted to seconds and the
            // difference back to milliseconds.
            long currentTime = TimeUtils.getTime() / 1000;
            // 单位ms
            long leftTime = (expireTime - currentTime) * 1000;
            // More than 364 days left shows a calendar date instead of a count.
            if (leftTime > 364L * 24 * 60 * 60 * 1000) {
                String strDate = DateFormatUtils.format(1000L * expireTime, "yyyy-MM-dd");
                textView.setText(getString(R.string.share_link_expire_date, strDate));
                textView.setTextColor(getResources().getColor(R.color.ui_color_gc1));
            } else if (leftTime > 24L * 60 * 60 * 1000) {
                // Days round up. Integer division first drops milliseconds; then 36 hours left
                // gives 129600 / 86400.0 = 1.5, shown as 2 days.
                int days = (int) Math.ceil(leftTime / 1000 / (double) (24 * 60 * 60));
                textView.setText(getString(R.string.share_link_expire_days, days));
                // Between one and three days counts as urgent. The text gets the warning colour,
                // the flag for the submit statistic is set, and an urgency event is logged each
                // time this runs.
                if (leftTime < 3 * 24 * 60 * 60 * 1000) {
                    isExpiredInThreeDays = true;
                    textView.setTextColor(getResources().getColor(R.color.ui_color_gc33));
                    UBCStatistics.onEventStatistics("2178", "share", "", "", "et_urgent", "");
                } else {
                    textView.setTextColor(getResources().getColor(R.color.ui_color_gc1));
                }
            } else if (leftTime > 60 * 60 * 1000) {
                // More than an hour but at most a day rounds hours up: 90 minutes left is 5400 /
                // 3600.0 = 1.5, shown as 2 hours.
                isExpiredInThreeDays = true;
                int hours = (int) Math.ceil(leftTime / 1000 / (double) (60 * 60));
                textView.setText(getString(R.string.share_link_expire_hours, hours));
                textView.setTextColor(getResources().getColor(R.color.ui_color_gc33));
                UBCStatistics.onEventStatistics("2178", "share", "", "", "et_urgent", "");
            } else if (leftTime > 0) {
                // Under an hour rounds minutes up, so 30 seconds left is 30 / 60.0 = 0.5, shown as
                // 1 minute.
                isExpiredInThreeDays = true;
                int minutes = (int) Math.ceil(leftTime / 1000 / (double) 60);
                textView.setText(getString(R.string.share_link_expire_minutes, minutes));
                textView.setTextColor(getResources().getColor(R.color.ui_color_gc33));
                UBCStatistics.onEventStatistics("2178", "share", "", "", "et_urgent", "");
            } else {
                // Zero or negative time left shows the expired text in a separate colour and does
                // not set the urgency flag.
                textView.setText(getString(R.string.share_link_expire));
                textView.setTextColor(getResources().getColor(R.color.ui_color_gc2));
            }
        }
    }

    /**
     * 刷新简介view
     */
    private void resetSignatureView() {
        // 是否是已认证用户
        boolean isCertified = mCertificationUser != null && mCertificationUser.hasCertified() ? true : false;
        // 显示用户的认证信息
        mUserSignature.setVisibility(View.GONE);
        // Certification info takes priority over the personal intro. The view starts hidden and
        // stays hidden when both are empty.
        String strDisplayName = isCertified ? mCertificationUser.getCertInfo() : null;
        if (!TextUtils.isEmpty(strDisplayName)) {
            mUserSignature.setVisibility(View.VISIBLE);
            mUserSignature.setText(strDisplayName);
        } else { // 显示用户的个性签名
            if (!TextUtils.isEmpty(mStrUserSignature)) {
                mUserSignature.setVisibility(View.VISIBLE);
                mUserSignature.setText(mStrUserSignature);
            }
        }
    }

    /**
     * 获取用户简介
     */
    private void getSignature(String userUk) {
        // Uses the application context and delivers the result to the receiver created in
        // onCreate.
        PersonalPageServiceDelegate.getUserInfo(BaseApplication.getInstance()
                        .getApplicationContext(),
                mGetSignatureResultReceiver, userUk, false);
    }

    /**
     * Host callbacks: onSuccess for id-based links and onSurlSuccess for short links.
     * onAutoVerifyFail is also called by both error views, so it fires on manual failures too.
     */
    public interface VerifyResultListener {
        void onSuccess(@NonNull String shareId, @NonNull String shareUK, @NonNull String extractionCode);

        void onSurlSuccess(@NonNull String shareUK, @NonNull String extractionCode, String surl);

        void onAutoVerifyFail();
    }

    /**
     * Static nested receiver that is handed the fragment in each callback rather than holding an
     * outer-instance reference.
     */
    public static class GetSignatureResultReceiver extends BaseResultReceiver<ChainVerifyFragment> {
        private GetSignatureResultReceiver(@NonNull ChainVerifyFragment fragment, @NonNull Handler handler) {
            super(fragment, handler, null);
        }

        @Override
        public void onSuccess(@NonNull ChainVerifyFragment fragment, @Nullable Bundle resultData) {
            super.onSuccess(fragment, resultData);
            // Only a non-empty intro under the result key updates the stored signature; an empty
            // one leaves any earlier intro in place.
            if (resultData != null && resultData.containsKey("com.baidu.netdisk.RESULT")) {
                UserInfo userInfo = resultData
                        .getParcelable("com.baidu.netdisk.RESULT");
                if (userInfo != null && !TextUtils.isEmpty(userInfo.intro)) {
                    fragment.mStrUserSignature = userInfo.intro;
                    fragment.resetSignatureView();
                }
            }
        }

        @Override
        public boolean onFailed(@NonNull ChainVerifyFragment fragment, @NonNull ErrorType errorType,
                                int errorNo, @NonNull Bundle resultData) {
            return super.onFailed(fragment, errorType, errorNo, resultData);
        }

    }
}
