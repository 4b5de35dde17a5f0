/*
 * Shows the safe box's cloud file list by extending the netdisk file list fragment, and adds a
 * collapsible quota header, a VIP purchase tip, lock and exit actions, and a sort config of its
 * own. onCreate reads the launch arguments, clears the stored "safe_box_lock" flag, and builds the
 * space info config and a presenter that holds this view through a weak reference.
 * initListHeaderView inflates the quota header, and initView binds its views and requests the
 * quota. The ISafeBoxView overrides then fill in and animate that header. The header exists only
 * at the root (historyDir empty), and scrolling or changing directory fades the title bar's left
 * label in and out around it.
 */
package com.baidu.netdisk.ui.secondpwd.safebox;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.filesystem.caller.ConstantCaller;
import com.baidu.netdisk.component.filesystem.caller.PrivilegeCaller;
import com.baidu.netdisk.component.filesystem.caller.TransferApiCaller;
import com.baidu.netdisk.component.filesystem.caller.UiRouterApiCaller;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.secondpwd.SafeBoxApiHelper;
import com.baidu.netdisk.sort.config.SharedPrefSortConfig;
import com.baidu.netdisk.sort.converter.FileListSortConverter;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.cloudfile.MyNetdiskFragment;
import com.baidu.netdisk.ui.cloudfile.SearchActivity;
import com.baidu.netdisk.ui.cloudfile.editmenu.DeleteMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.EditMoveMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.EditRenameMenu;
import com.baidu.netdisk.ui.secondpwd.SecondPwdUnlockActivity;
import com.baidu.netdisk.ui.widget.titlebar.FileTitleBar;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

public class MySafeBoxFragment extends MyNetdiskFragment implements ISafeBoxView {

    /**
     * Argument key read in onCreate. When true, the bottom empty view is kept INVISIBLE rather
     * than GONE, and upload, search and exit take their embedded paths.
     */
    public static final String EXTRA_EMBED_IN_MAIN_TAB = "extra_embed_in_main_tab";

    public TextView mUserTip;
    public TextView mSafeBoxTitle;
    public TextView mSpaceDetail;
    public ImageView mVipIcon;
    public TextView mVipButtonText;
    public View mSpaceDetailGroup;
    public ImageView mSpaceInfoTip;
    public ViewGroup mBuyVipTip;
    /**
     * Built from server config in onCreate. At the root, getSwitchOn() == 1 shows the header and
     * hides the title label when title bar listeners are set up.
     */
    public SafeBoxSpaceInfoConfig mSafeBoxSpaceInfoConfig;
    /**
     * List header inflated in initListHeaderView. Its top offset, read while scrolling, drives the
     * title label's alpha.
     */
    public ViewGroup mSpaceInfo;
    /**
     * Measured once at inflation; controlSafeBoxInfoDisplay replaces it with the laid-out height
     * if the measure gave 0.
     */
    public int mSpaceInfoHeight;
    public SafeBoxPresenter mSafeBoxPresenter;
    public boolean mDisplaySpaceInfoLock = false;

    /**
     * Expand states kept in mExpandState and replayed by onResume to restore the title arrow. FAIL
     * means no arrow, which also makes title taps do nothing.
     */
    public static final int SPACE_INTO_FAIL = 0;
    public static final int SPACE_INTO_PICKUP = 1;
    public static final int SPACE_INTO_EXPAND = 2;

    /**
     * Pixel offset used as a negative top padding to push the detail group, or the whole header,
     * out of view. The sign of the group's top padding doubles as its collapsed or expanded flag.
     */
    public static final int SPACE_INTO_HINT_HEIGHT = 400;

    public int mExpandState = SPACE_INTO_FAIL;

    /**
     * When true, the lock button returns to the main activity and the search button just finishes
     * this screen.
     */
    public boolean isShowSearchResult = false;

    public static final String TAG = "MySafeBoxFragment";
    /**
     * 保存文件列表排序设置
     */
    public SharedPrefSortConfig mFileListSortConfig = new SharedPrefSortConfig("sort_config_file_list");

    /**
     * Wraps the same config object, so values written through writeSortRule and writeSortOrder
     * change what getOrderBy returns.
     */
    public FileListSortConverter mSortConverter = new FileListSortConverter(mFileListSortConfig);
    /**
     * 是否从首页进入保险箱
     */
    public boolean embedInMainTab = false;

    /**
     * Arguments go through setArguments so onCreate can read them and they survive fragment
     * re-creation.
     */
    public static MySafeBoxFragment newInstance(Bundle args) {
        MySafeBoxFragment fragment = new MySafeBoxFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Both flags are read only when the "in_safe_box_extra" key is present; otherwise they
        // keep their false defaults.
        if (args != null && args.containsKey("in_safe_box_extra")) {
            isShowSearchResult = args.getBoolean("in_search_result_extra",false);
            embedInMainTab = args.getBoolean(EXTRA_EMBED_IN_MAIN_TAB, false);
        }
        // Stores false under "safe_box_lock" and commits it every time the fragment is created.
        PersonalConfig.getInstance().putBoolean("safe_box_lock", false);
        PersonalConfig.getInstance().commit();
        mSafeBoxSpaceInfoConfig = new SafeBoxSpaceInfoConfig(ServerConfigKey.getConfig(ServerConfigKey.ConfigType.SAFE_BOX_SPACE_INFO_CONFIG));
        // The presenter gets a weak reference, so it does not keep this fragment reachable;
        // onDestroy also tells it to release.
        mSafeBoxPresenter = new SafeBoxPresenter(new WeakReference<ISafeBoxView>(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the label to fully opaque, since the scroll fading may have left it partly or
        // fully transparent.
        if (mTitleBar != null) {
            ((FileTitleBar)mTitleBar).setLeftLabelAlpha(1f);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is created in onCreate, so it is non-null here.
        mSafeBoxPresenter.onDestroy();
    }


    @Override
    public void initView(View root) {
        super.initView(root);
        KernelLog.d(TAG, "initView");
        // INVISIBLE keeps the view's space in the layout when embedded in the main tab; GONE
        // removes it. cancelEditMode repeats this choice.
        mBottomEmptyView.setVisibility(embedInMainTab ? View.INVISIBLE : View.GONE);
        // Requested on every view creation; the root-only refresh, move and delete hooks below
        // request it again.
        mSafeBoxPresenter.requestSafeBoxQuota();
        mVipIcon = (ImageView) findViewById(R.id.icon_vip);
        mVipButtonText = (TextView) findViewById(R.id.vip_text);
        mUserTip = (TextView) findViewById(R.id.user_tip);
        mSafeBoxTitle = (TextView) findViewById(R.id.safe_box_title);
        mSpaceDetail = (TextView) findViewById(R.id.space_detail);
        mSpaceDetailGroup = findViewById(R.id.group);
        // The detail group starts collapsed: a top padding of -400 moves its content above the
        // visible area until expandSafeBoxSpaceInfo animates it to 0.
        mSpaceDetailGroup.setPadding(0, -SPACE_INTO_HINT_HEIGHT, 0, 0);
        mSpaceInfoTip = (ImageView) findViewById(R.id.space_tip_icon);
        mBuyVipTip = (ViewGroup) findViewById(R.id.buy_vip_tip);
        mSafeBoxTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 2 is the right compound drawable. It is null in the FAIL state, so taps
                // are ignored when no arrow is shown.
                if (mSafeBoxTitle.getCompoundDrawables()[2] == null) {
                    return;
                }
                // Negative padding means collapsed, so the tap expands; otherwise it collapses.
                // isStandSpace is true here, so an arrow stays shown.
                expandSafeBoxSpaceInfo(mSpaceDetailGroup.getPaddingTop() < 0, true);
            }
        });
        this.hideShadowView();
        initSortUI();
    }

    private void initSortUI() {
        int rule = readSortRule();
        // The file category bar is shown only for sort rule 2.
        mCursorAdapter.setShowFileCategoryBar(rule == 2);
    }

    @Override
    public void refreshAdapterStatus(boolean isNetworkConnected) {
        super.refreshAdapterStatus(isNetworkConnected);
        // The label is reset to opaque only when connected; a disconnect leaves the alpha as it
        // is.
        if (isNetworkConnected) {
            ((FileTitleBar)mTitleBar).setLeftLabelAlpha(1f);
        }
    }

    @Override
    public void initTitleBarListener() {
        super.initTitleBarListener();
        // An empty historyDir means the list shows the safe box root, the only level with the
        // header.
        if (historyDir != null && historyDir.size() == 0) {
            if (mSafeBoxSpaceInfoConfig != null && mSafeBoxSpaceInfoConfig.getSwitchOn() == 1) {
                ((FileTitleBar)mTitleBar).setLeftLabelAlpha(0f);
                dispalySafeBoxSpaceInfo(true);
            }
        }
        // Both callbacks pass the first visible position to controlSafeBoxInfoDisplay. The logging
        // reads mSpaceInfo, which relies on initListHeaderView having run first.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                KernelLog.d(TAG, "onScrollStateChanged spaceinfo top:" + mSpaceInfo.getTop());
                controlSafeBoxInfoDisplay(view.getFirstVisiblePosition());
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                KernelLog.d(TAG, "onScroll spaceinfo top:" + mSpaceInfo.getTop());
                controlSafeBoxInfoDisplay(firstVisibleItem);
                // The add button receives the same scroll values so it can react to scrolling.
                if (mAddBtn != null) {
                    mAddBtn.scroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });

    }

    @Override
    public void initListHeaderView() {
        // Inflated with no parent and measured with UNSPECIFIED specs to get its natural height
        // before any layout pass.
        mSpaceInfo = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.safe_fragment_header_tip, null);
        mSpaceInfo.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Added as a non-selectable header before calling super, so it comes ahead of any header
        // that super adds.
        mListView.addHeaderView(mSpaceInfo, null, false);
        mSpaceInfoHeight = mSpaceInfo.getMeasuredHeight();
        super.initListHeaderView();
    }

    @Override
    public void onReFreshListView() {
        super.onReFreshListView();
        // The quota is refetched only at the root, where the header is shown; onMoveFinished and
        // onDeleteSuccess follow the same rule.
        if (historyDir != null && historyDir.size() == 0) {
            mSafeBoxPresenter.requestSafeBoxQuota();
        }
    }

    @Override
    public void onMoveFinished(int moveCount) {
        super.onMoveFinished(moveCount);
        if (historyDir != null && historyDir.size() == 0) {
            mSafeBoxPresenter.requestSafeBoxQuota();
        }
    }

    @Override
    public void onDeleteSuccess(int count) {
        super.onDeleteSuccess(count);
        if (historyDir != null && historyDir.size() == 0) {
            mSafeBoxPresenter.requestSafeBoxQuota();
        }
    }

    @Override
    public void setupBottomBarMenu() {
        // Menus are added in this order: download, move, delete, rename, then move out of the safe
        // box.
        addEditDownloadMenu();
        addEditMoveMenu();
        addEditDeleteMenu();
        addEditRenameMenu();
        addEditSafeBoxOutMenu();
    }

    @Override
    public void addEditRenameMenu() {
        mEditMenus.add(new EditRenameMenu(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs a safe-box-specific event before delegating the rename to the shared
                // presenter.
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("safe_box_rename_file");
                mPresenter.renameSelectedItem();
            }

        }));
    }

    @Override
    public void addEditMoveMenu() {
        mEditMenus.add(new EditMoveMenu(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonMoveClick();
            }
        }));
    }

    @Override
    public void addEditDeleteMenu() {
        mEditMenus.add(new DeleteMenu(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonDeleteClick();
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("safe_box_delete_file");
            }
        }));
    }


    @Override
    public void cancelEditMode() {
        super.cancelEditMode();
        mBottomEmptyView.setVisibility(embedInMainTab ? View.INVISIBLE : View.GONE);
    }

    @Override
    public void onRightButtonClicked(View v) {
        // 跳转至传输列表页
        startActivity(TransferApiCaller.getTransferListTabIntent(getActivity()));
    }

    @Override
    public void onButtonUploadClick() {
        // Runs only when hosted by MySafeBoxActivity or embedded in the main tab; otherwise the
        // click does nothing. Below the root it passes the current folder as the target. It sends
        // source 2 and uses request code 11.
        if (getActivity() instanceof MySafeBoxActivity || embedInMainTab) {
            Intent uploadIntent = new Intent(getActivity(), ConstantCaller.getHomeEntryActivity());
            if (!isRootDir()) {
                uploadIntent.putExtra("create_folder_path", getCurrentFile());
            }
            uploadIntent.putExtra(ConstantCaller.getHomeEntryFragment2SourceFrom(), 2);
            getActivity().startActivityForResult(uploadIntent, 11);
        }
    }

    @Override
    public void onButtonLockClick() {
        // Launched from search results, the fragment routes back to the main activity with
        // CLEAR_TOP and SINGLE_TOP and an action that opens the unlock screen. Otherwise it opens
        // the unlock screen, locks the second password, finishes this activity and logs the lock.
        if (isShowSearchResult && getActivity() != null && !getActivity().isFinishing()) {
            Intent intent = new Intent(getActivity(), ConstantCaller.getMainActivity());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setAction(ConstantCaller.getMainActivity2ActionStartSafeBoxUnlockActivity());
            startActivity(intent);
        } else {
            // The unlock screen is started before finish(), so it comes up as this activity
            // closes.
            SecondPwdUnlockActivity.startActivity(getActivity(), 1);
            SafeBoxApiHelper.lockSecondPwd(new BasicParam(getContext(), null), 0);

            getActivity().finish();
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("safe_box_lock_by_user");
        }
    }

    @Override
    public void onButtonSearchClick() {
        // In the search-result context the search screen is already behind this one, so finishing
        // returns to it.
        if (isShowSearchResult && getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        } else {
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            intent.putExtra("search_activity_source_from", 2);
            intent.putExtra("extra_from_embed_safe_box", embedInMainTab);
            intent.putExtra("search_activity_extra_type", 0);
            // Request code 1 is matched in onActivityResult, which opens the folder returned under
            // "dir_path_extra".
            getActivity().startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onTitleBarSearchClick() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.putExtra("search_activity_source_from", 2);
        intent.putExtra("search_activity_extra_type", 0);
        intent.putExtra("extra_from_embed_safe_box", embedInMainTab);
        getActivity().startActivityForResult(intent, 1);
    }

    @Override
    public void onTitleBarUploadClick() {
        Intent uploadIntent = new Intent(getActivity(), ConstantCaller.getHomeEntryActivity());
        // Here the folder path and the source extra are both added only below the root, and the
        // launch is skipped when the fragment is detached.
        if (!isRootDir()) {
            uploadIntent.putExtra("create_folder_path", getCurrentFile());
            uploadIntent.putExtra(ConstantCaller.getHomeEntryFragment2SourceFrom(), 2);
        }
        if (getActivity() != null) {
            getActivity().startActivityForResult(uploadIntent, 11);
        }
    }

    @Override
    public void onButtonExitSafeBoxClick() {
        // Standalone, the base exit is used. Embedded, the fragment is popped through the router
        // and the unlock screen is opened, but only while the activity is alive.
        if (!embedInMainTab) {
            super.onButtonExitSafeBoxClick();
        } else {
            if (getActivity() != null && !getActivity().isFinishing()) {
                UiRouterApiCaller.onPopFragmentSupportAudioPlayerActivity(getActivity());
                SecondPwdUnlockActivity.startActivity(getActivity(), 1);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A search result that carries a folder is opened in place inside this list.
        if (requestCode == 1 && data != null && data.hasExtra("dir_path_extra")) {
            enterDirectory((CloudFile)data.getParcelableExtra("dir_path_extra"));
        }
    }

    @Override
    public void playMediaFile(int resApi, CloudFile file, String password, String shield) {
        super.playMediaFile(resApi, file, password, shield);

        // Logs a video play event only for resApi 0 and file category 1, after the base class has
        // started playback.
        if (resApi == 0 && file.category == 1) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("play_video_in_file_list", String.valueOf(0));
        }
    }

    @Override
    public void enterDirectory(CloudFile file) {
        super.enterDirectory(file);

        // Inside any subfolder the header is hidden and the title label made fully visible, since
        // the header belongs only to the root.
        if (historyDir.size() > 0) {
            ((FileTitleBar)mTitleBar).setLeftLabelAlpha(1f);
            dispalySafeBoxSpaceInfo(false);
            KernelLog.d(TAG, "spaceInfoHeight:" + mSpaceInfoHeight);
        }
    }

    @Override
    public boolean back() {
        // super.back() runs first so historyDir already reflects the new depth. On reaching the
        // root, the header is shown again and the label alpha is recomputed from the current
        // scroll position.
        boolean ret = super.back();
        KernelLog.d(TAG, "enterDirectory：" + historyDir.size());
        if (historyDir.size() == 0) {
            KernelLog.d(TAG, "back to root");
            KernelLog.d(TAG, "visible position:" + mListView.getFirstVisiblePosition());
            dispalySafeBoxSpaceInfo(true);
            controlSafeBoxInfoDisplay(mListView.getFirstVisiblePosition());
        }
        return ret;
    }

    /**
     * Fades the title label as the header scrolls. Example: header height 300, title height 40 and
     * top margin 20 give a threshold of 60. A header top of -150 is within 60..300 and not above
     * the touch slop, so alpha = 150/300 = 0.5. A top of -30 is below 60, so alpha becomes 0. With
     * the first visible position past 1, alpha is 1.
     */
    final void controlSafeBoxInfoDisplay(int firstVisibleItemPosition) {

        // Does nothing below the root, where enterDirectory has already hidden the header.
        if (historyDir == null || historyDir.size() > 0) {
            return;
        }

        if (mSpaceInfoHeight == 0) {
            mSpaceInfoHeight = mSpaceInfo.getHeight();
        }
        // The cast relies on the title's parent being a ConstraintLayout; its top margin is
        // counted as part of the title's own space.
        int textTopMargin = ((ConstraintLayout.LayoutParams)mSafeBoxTitle.getLayoutParams()).topMargin;
        if (firstVisibleItemPosition <= 1 && mSpaceInfo != null && mSafeBoxTitle != null) {
            if (Math.abs(mSpaceInfo.getTop()) <= mSpaceInfo.getHeight()
                    &&  Math.abs(mSpaceInfo.getTop()) >= (mSafeBoxTitle.getHeight() + textTopMargin)) {
                // Skips the fade when the header top is more than the touch slop below the list
                // top, so only upward scrolling changes the alpha.
                if (mSpaceInfo.getTop() <= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    float alpha = Math.abs(mSpaceInfo.getTop()) * 1f / mSpaceInfo.getHeight();
                    KernelLog.d(TAG, "controlSafeBoxInfoDisplay alpha:" + alpha);
                    ((FileTitleBar)mTitleBar).setLeftLabelAlpha(alpha);
                }
            }
            // While the scrolled distance is still within the title's own space the label stays
            // fully hidden. A distance beyond the header height leaves the last alpha unchanged.
            if (Math.abs(mSpaceInfo.getTop()) < (mSafeBoxTitle.getHeight() + textTopMargin)) {
                ((FileTitleBar)mTitleBar).setLeftLabelAlpha(0f);
            }
        } else {
            ((FileTitleBar)mTitleBar).setLeftLabelAlpha(1f);
        }
    }

    @Override
    public String currentPage() {
        return "safe_box";
    }

    @Override
    public void setSpaceDetail(CharSequence spaceDetail) {
        // An empty or null value keeps whatever text is already shown.
        if (TextUtils.isEmpty(spaceDetail)) {
            return;
        }
        mSpaceDetail.setText(spaceDetail);
    }

    @Override
    public void setUserTip(String tipText, @ColorInt int tipColor) {
        if (TextUtils.isEmpty(tipText)) {
            return;
        }

        // Skipped when detached, so a late result does not touch the views.
        if (isAdded()) {
            KernelLog.d(TAG, "setUserTip");
            mUserTip.setText(tipText);
            mUserTip.setTextColor(tipColor);
        }
    }

    @Override
    public void vipGuideUi(boolean isSuperVip, String buttonTextContent, boolean needSuperVip) {
        KernelLog.d(TAG, "vipGuideUi");
        if(!isAdded()){
            return;
        }
        // A false first flag hides the tip. A true flag with empty button text returns without
        // changing the tip. Otherwise needSuperVip picks the svip or the vip styling, event labels
        // and payment route.
        if (isSuperVip) {
            if (TextUtils.isEmpty(buttonTextContent)) {
                return;
            }

            if (needSuperVip) {
                // 开通svip
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("hidden_quota_guide_pay_show",
                        "hidden_quota", "svip");
                // svip styling: its own background, a gold text color and the svip icon. The click
                // opens the svip payment guide.
                mBuyVipTip.setBackgroundResource(R.drawable.bg_safe_box_apply_super_vip);
                mVipButtonText.setTextColor(Color.parseColor("#CA963B"));
                mVipIcon.setBackground(getResources().getDrawable(R.drawable.icon_svip));
                mBuyVipTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("hidden_quota_guide_pay_click",
                                "hidden_quota_1", "svip");
                        PrivilegeCaller.toPrivilegeChangedGuideHelperSvipPay(getActivity(),
                                PrivilegeCaller.getVipActivity2FromSafeBoxSpaceGuide());

                    }
                });
            } else {
                // 开通vip
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("hidden_quota_guide_pay_show",
                        "hidden_quota_1", "vip");
                // vip styling: the common background, a red text color and the vip icon. The click
                // opens the vip payment guide.
                mBuyVipTip.setBackgroundResource(R.drawable.bg_safe_box_apply_common_vip);
                mVipButtonText.setTextColor(Color.parseColor("#E45858"));
                mVipIcon.setBackground(getResources().getDrawable(R.drawable.icon_vip));
                mBuyVipTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("hidden_quota_guide_pay_click",
                                "hidden_quota", "vip");
                        PrivilegeCaller.toPrivilegeChangedGuideHelperVipPay(getActivity(),
                                PrivilegeCaller.getVipActivity2FromSafeBoxSpaceGuide());
                    }
                });

            }
            // Set after either branch so both stylings share the text and visibility update.
            mVipButtonText.setText(buttonTextContent);
            mBuyVipTip.setVisibility(View.VISIBLE);
        } else {
            mBuyVipTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        // Runs before super.onResume.
        attachTaskQueryTip();
        super.onResume();
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("hidden_quota_page_show");
        // Restores the title arrow from the last expand state, for example a pick-up arrow when
        // expanded and a dropdown arrow when collapsed.
        switch (mExpandState) {
            case SPACE_INTO_EXPAND:
                mSafeBoxTitle.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ThemeSkinLoader.getInstance().getDrawable(R.drawable.bg_dn_common_titlebar_icon_packup), null);
                break;
            case SPACE_INTO_PICKUP:
                mSafeBoxTitle.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ThemeSkinLoader.getInstance().getDrawable(R.drawable.bg_dn_common_titlebar_icon_dropdown), null);
                break;
            case SPACE_INTO_FAIL:
                mSafeBoxTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void expandSafeBoxSpaceInfo(boolean expand, boolean isStandSpace) {
        KernelLog.d(TAG, "expandSafeBoxSpaceInfo:" + expand);
        if(!isAdded()){
            return;
        }
        // A non-standard space removes the arrow and sets FAIL without animating, so the group's
        // padding stays as it was.
        if (!isStandSpace) {
            mSafeBoxTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mExpandState = SPACE_INTO_FAIL;
        } else {
            if (expand) {
                mSafeBoxTitle.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ThemeSkinLoader.getInstance().getDrawable(R.drawable.bg_dn_common_titlebar_icon_packup), null);
                mExpandState = SPACE_INTO_EXPAND;
            } else {
                mSafeBoxTitle.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ThemeSkinLoader.getInstance().getDrawable(R.drawable.bg_dn_common_titlebar_icon_dropdown), null);
                mExpandState = SPACE_INTO_PICKUP;
            }

            // Animates only when a change is needed: expand while collapsed (padding < 0) or
            // collapse while expanded (padding >= 0). Example: a collapsed group at -400 asked to
            // expand animates -400 to 0 with ValueAnimator's default duration.
            if (expand && mSpaceDetailGroup.getPaddingTop() < 0
                    || !expand && mSpaceDetailGroup.getPaddingTop() >= 0) {
                ValueAnimator valueAnimator;
                if (expand) {
                    valueAnimator = ValueAnimator.ofInt(-SPACE_INTO_HINT_HEIGHT, 0);
                } else {
                    valueAnimator = ValueAnimator.ofInt(0, -SPACE_INTO_HINT_HEIGHT);
                }
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        int top = (Integer) valueAnimator.getAnimatedValue();
                        // Each frame writes the interpolated value as the group's top padding,
                        // which slides its content in or out.
                        mSpaceDetailGroup.setPadding(0, top, 0, 0);
                    }
                });
                valueAnimator.start();
            }
        }

    }

    @Override
    public void dispalySafeBoxSpaceInfo(boolean isShow) {
        KernelLog.d(TAG, "dispalySafeBoxSpaceInfo:" + isShow);
        if(!isAdded()){
            return;
        }
        // Showing restores zero padding and VISIBLE; hiding applies the -400 padding and GONE, so
        // the header takes no list space.
        if (isShow) {
            mSpaceInfo.setPadding(0, 0, 0, 0);
            mSpaceInfo.setVisibility(View.VISIBLE);
        } else {
            mSpaceInfo.setPadding(0, -SPACE_INTO_HINT_HEIGHT, 0, 0);
            mSpaceInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void displayMarkIcon(boolean isShow, @NotNull final String url) {
        // The click listener is attached even when the icon is hidden; tapping opens the given url
        // in the common web view.
        mSpaceInfoTip.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mSpaceInfoTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                UiRouterApiCaller.startCommonWebViewActivity(getContext(),url);
            }
        });
    }

    @Override
    public void setSortType() {
        // mSort becomes the converter's order-by string built from the stored rule and order.
        mSort = mSortConverter.getOrderBy();
    }

    @Override
    public int readSortRule() {
        // Sort rule and order are read from and written to the "sort_config_file_list"
        // preferences, kept apart from other lists' settings.
        return mFileListSortConfig.getType();
    }

    @Override
    public int readSortOrder() {
        return mFileListSortConfig.getOrder();
    }

    @Override
    public void writeSortRule(int rule) {
        mFileListSortConfig.setType(rule);
    }

    @Override
    public void writeSortOrder(int order) {
        mFileListSortConfig.setOrder(order);
    }

    @Override
    public String generateCurrentSort(int rule) {
        // Builds the order-by string from the requested rule and the currently stored order.
        return mSortConverter.updateSort(rule, readSortOrder());
    }

    @Override
    public String getCurrentSortRule() {
        return mSortConverter.getOrderBy();
    }
}
