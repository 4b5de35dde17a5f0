/*
 * Builds the edit-mode bottom bar of a cloud file list and routes title-bar, header and
 * empty-state clicks to search, upload, sort, folder creation and safe-box actions. Candidate edit
 * menus are created once from initView through setupBottomBarMenu. refreshBottomMenu then filters
 * them against the current selection on every call, placing as many as fit on the bar and sending
 * the rest to a More dialog. A weakly referenced FragmentHandler receives broadcast and posted
 * messages that reload, re-sort, finish the host activity or complete a share. It is registered in
 * onCreate and onViewCreated and unregistered in onDestroyView and onDestroy. More-button click
 * times from the last 30 minutes decide whether to suggest a two-row bar, and the flags for that
 * suggestion are persisted in PersonalConfig.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.base.utils.HandlerBroadcaster;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.config.SortConfig;
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller;
import com.baidu.netdisk.component.filesystem.caller.ConstantCaller;
import com.baidu.netdisk.component.filesystem.caller.CreateObjectCaller;
import com.baidu.netdisk.component.filesystem.caller.UiRouterApiCaller;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.document.DocumentConvertInfo;
import com.baidu.netdisk.document.DocumentResHelper;
import com.baidu.netdisk.document.DocumentTypeFilter;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.sns.util.NotificationUtil;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.transfer.base.UploadInfoGenerator;
import com.baidu.netdisk.transfer.task.IUploadTaskManager;
import com.baidu.netdisk.transfer.task.upload.UploadTaskRequest;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.cloudfile.editmenu.BaseEditMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.CopyMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.DeleteMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.DetailMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.EditDownloadMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.EditMoreMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.EditMoveMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.EditOpenDirMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.EditPlayMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.EditPrintMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.EditRenameMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.EditSafeBoxInMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.EditSafeBoxOutMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.EditSaveMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.EditShareMenu;
import com.baidu.netdisk.ui.cloudfile.editmenu.FavoriteMenu;
import com.baidu.netdisk.ui.cloudfile.presenter.CreateFolderHelper;
import com.baidu.netdisk.ui.cloudfile.view.IHeaderView;
import com.baidu.netdisk.ui.share.type.FileType2;
import com.baidu.netdisk.ui.transfer.UploadAddTaskListener;
import com.baidu.netdisk.ui.userguide.IFileTabGuideView;
import com.baidu.netdisk.ui.view.widget.bottombar.UIEditBottomBar;
import com.baidu.netdisk.ui.view.widget.tooltip.UITooltip;
import com.baidu.netdisk.ui.widget.EditLoadingDialog;
import com.baidu.netdisk.ui.widget.ListItem2;
import com.baidu.netdisk.ui.widget.EmptyView;
import com.baidu.netdisk.ui.widget.PopupMenu;
import com.baidu.netdisk.ui.widget.TextGuidePopMenu;
import com.baidu.netdisk.ui.widget.dialog.EditMoreDialog;
import com.baidu.netdisk.ui.widget.dialog.MoreDialogBuilder;
import com.baidu.netdisk.ui.widget.dialog.PopupMenuItem;
import com.baidu.netdisk.ui.widget.downloadguide.GuidePosition;
import com.baidu.netdisk.utils.CollectionUtils2;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.widget.ClickThrottle;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 用于管理文件列表：编辑菜单、排序、搜索及保险箱相关操作。
 */
public abstract class MyNetdiskFragment extends BaseNetdiskFragment implements View.OnClickListener,
        IMyNetdiskFragment, IHeaderView, IFileTabGuideView {

    /**
     * 30 * 60 * 1000 = 1,800,000 ms. removeOverTime drops More-click timestamps that lie further
     * than this from the current time.
     */
    public static final long HALF_HOUR = 30 * 60 * 1000;
    public EditMoreDialog mMoreDialog;
    /**
     * Every candidate menu, in the order setupBottomBarMenu adds it. refreshBottomMenu keeps this
     * order when filtering, so the order of the add calls decides the left-to-right order on the
     * bar. The open-dir, detail and more menus live in their own fields instead, because
     * refreshBottomMenu places them explicitly.
     */
    public List<BaseEditMenu> mEditMenus = new ArrayList<>();
    /**
     * Rebuilt on each refreshBottomMenu call: the menus whose bottom items are handed to
     * mEditBottomBar.
     */
    public List<BaseEditMenu> mEditShowMenus = new ArrayList<>();
    /**
     * Overflow menus from the last refreshBottomMenu call. showMoreAction turns these into the
     * rows of the More dialog.
     */
    public List<BaseEditMenu> mEditMoreMenus = new ArrayList<>();
    /**
     * Times in milliseconds of recent More clicks, appended by recordMoreClickTime. The list is
     * pruned in place through an iterator by removeOverTime, and its size is compared with
     * CLICK_INVOKE_DUAL_TIMES.
     */
    public List<Long> mMoreClickTimes = new LinkedList<>();
    public BaseEditMenu mEditDownload, mEditMore, mEditDetail, mEditOpenDir;
    public LinearLayout mBottomSafety;
    public ImageView mButtonUploadForEmpty;
    public ImageView mButtonSearchForEmpty;
    public ImageView mButtonCreateFolderForEmpty;
    public ImageView mButtonLockForEmpty;
    public LinearLayout bottomBarView;
    public TextView tvSearchText;
    public ViewGroup mHeadSearch;
    public UIEditBottomBar mEditBottomBar;
    /**
     * Created lazily by showEditBottomBarDualTip and then reused. setEditButtonsEnable hides it
     * when the bar is hidden.
     */
    public UITooltip mEditDualTooltip = null;

    /**
     * Minimum number of More clicks within HALF_HOUR before suggestDual suggests the two-row bar.
     * refreshBottomMenu also compares the slot count against it: only the 10-slot layout exceeds
     * 5.
     */
    public static final int CLICK_INVOKE_DUAL_TIMES = 5;

    public IUpdateTitleBarListener mUpdateTitleBarListener;
    public LinearLayout mHeadShareTips;
    public ShareDirectoryPresenter mShareDirectoryPresenter;
    public TextGuidePopMenu mTextGuidePopMenu; // 引导气泡
    public static final int START_ACTIVITY_REQUEST_CODE = 119;
    /**
     * Filters rapid repeat taps on the layout_search header in onClick, so a double tap opens the
     * search screen only once.
     */
    public ClickThrottle searchBtnClick = new ClickThrottle();

    /**
     * 创建文件夹帮助类
     */
    public CreateFolderHelper mCreateFolderHelperFromUpload;

    /**
     * Single handler instance for this fragment. It is added to HandlerBroadcaster and to the
     * activity stack helper, and checkListSortRule and onActivityResult post to it directly.
     */
    public Handler mMutiHandler = new FragmentHandler(this);

    /**
     * Static, holding the fragment only through a WeakReference, so queued messages do not keep
     * the fragment alive. Once the fragment has been collected, every message is dropped.
     */
    private static class FragmentHandler extends Handler {

        public WeakReference<MyNetdiskFragment> fragmentRef;

        public FragmentHandler(MyNetdiskFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyNetdiskFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            // Message 1090 reloads the list, 200 and 201 finish the host activity, 1091 completes
            // a share, and 5008 or 5011 reload with the stored sort rule. Any other code is
            // ignored.
            switch (msg.what) {
                case 1090:
                    fragment.refresh();
                    break;
                case 200:
                case 201:
                    fragment.getActivity().finish();
                    break;
                case 1091:
                    fragment.onShareFinished();
                    break;
                case 5008:
                case 5011:
                    // readSortRule supplies the persisted rule, so the list is rebuilt with the
                    // latest sort. This is how the 5008 posted by checkListSortRule takes effect.
                    fragment.refreshListBySort(fragment.readSortRule());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Defaults to -1. Together with mCategoryExtraFrom, it chooses the packed share type in the
     * fallback branch of onButtonShareClick.
     */
    public int mCategoryFrom;
    public int mCategoryExtraFrom;

    public boolean mMoveSafeBox;
    public boolean mAudioEnabled;
    public boolean mPushEnabled;
    public PopupMenu mSortPopupMenu;
    public boolean mIsFirstInEditMode = true;
    /**
     * showFileTabGuide shows the guide only while this is true, the title bar exists and the
     * fragment is added. onPause resets it to false.
     */
    public boolean mShouldShowNewGuide = false;
    /**
     * Set to true when showFileTabGuide is asked to show the guide but one of its conditions is
     * not met.
     */
    public boolean mHasPendingNewGuide = false;
    /**
     * Tracks mCurrentDir. It is copied in onCreate and again after every showDirFile, and
     * getCurrentUploadFile returns it.
     */
    public CloudFile currentUploadFile;

    /**
     * Upload category indices 0 to 4.
     */
    public interface IUploadCategoryIndex {
        int ALL = 0;
        int DOCUMENT = 1;
        int AUDIO = 2;
        int VIDEO = 3;
        int OTHER = 4;
    }

    /**
     * The defaults -1 and 0 match none of the category cases in onButtonShareClick, so until a
     * subclass sets them, shares take the final packTwo(1, 6) branch.
     */
    public MyNetdiskFragment() {
        mCategoryFrom = -1;
        mCategoryExtraFrom = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the upload target at whatever directory the base class holds at creation.
        // showDirFile keeps it in step afterwards.
        currentUploadFile = mCurrentDir;
        // Paired with unregActivityStackHelper in onDestroy. Messages 200 and 201, which finish
        // the activity, are handled in FragmentHandler.
        CommonApiCaller.regActivityStackHelper(mMutiHandler);
        mShareDirectoryPresenter = new ShareDirectoryPresenter(this);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Only hosts that implement IUpdateTitleBarListener get title-bar mode callbacks.
        // Otherwise the field stays null and updateTitleBar skips the calls.
        if (activity instanceof IUpdateTitleBarListener) {
            mUpdateTitleBarListener = (IUpdateTitleBarListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initHandler adds the handler to HandlerBroadcaster. onDestroyView removes it, so
        // broadcasts reach the fragment only while its view exists.
        initHandler();
    }

    @Override
    public void onViewModeChanged(boolean isInView) {
        super.onViewModeChanged(isInView);

        // Edit buttons are enabled only when the list leaves view mode, that is while items are
        // being selected.
        setEditButtonsEnable(!isInView);
    }

    /**
     * Enabling rebuilds the menus for the current selection before showing the bar, so it never
     * shows entries from an older selection. Disabling first hides the dual-row tooltip, which is
     * anchored to the bar, and then hides the bar.
     */
    @Override
    public void setEditButtonsEnable(boolean enabled) {
        if (enabled) {
            refreshBottomMenu();
            mEditBottomBar.show(true);
        } else {
            if (mEditDualTooltip != null && mEditDualTooltip.isShowing()) {
                mEditDualTooltip.hide();
            }
            mEditBottomBar.hide(false);
        }
    }

    /**
     * Splits the menus that accept the current selection between the bar and the More dialog. It
     * clears both lists first, so every call reflects only the current selection and directory. It
     * must run before showMoreAction, which reads mEditMoreMenus.
     */
    public void refreshBottomMenu() {
        mEditShowMenus.clear();
        mEditMoreMenus.clear();

        // Evaluated before choosing the slot count. While a suggestion is pending, the bar is
        // already laid out with 10 slots, even though the stored dual preference is still false.
        boolean suggestDual = suggestDual();
        boolean dual = PersonalConfig
                .getInstance().getBoolean("key_file_list_edit_bottom_bar_dual", false);

        List<CloudFile> cloudFiles = getSelectAllFiles();
        List<BaseEditMenu> canShowMenu = new ArrayList<>();
        // Keeps only the menus whose acceptSelection passes for mCurrentDir and the non-null
        // selected files. The order of mEditMenus is preserved.
        for (BaseEditMenu menuItem : mEditMenus) {
            if (menuItem.acceptSelection(mCurrentDir, cloudFiles)) {
                canShowMenu.add(menuItem);
            }
        }
        int showMenuSize = canShowMenu.size();

        int maxCount = getEditBottomBarMaxCount(dual || suggestDual);

        // Open-dir and detail use slots only when they accept the selection. Each can add at most
        // one, so alwayShowCount is at most 2.
        int alwayShowCount = 0;
        if (mEditOpenDir != null && mEditOpenDir.acceptSelection(mCurrentDir, cloudFiles)) {
            alwayShowCount++;
        }
        if (mEditDetail != null && mEditDetail.acceptSelection(mCurrentDir, cloudFiles)) {
            alwayShowCount++;
        }

        // Everything fits, so regular menus come first, then open-dir and detail, with no More
        // entry. Example with 5 slots: 3 regular menus plus detail and open-dir make 5 ≤ 5, so all
        // five are shown.
        if (alwayShowCount + showMenuSize <= maxCount) {
            mEditShowMenus.addAll(canShowMenu);
            if (mEditOpenDir != null && mEditOpenDir.acceptSelection(mCurrentDir, cloudFiles)) {
                mEditShowMenus.add(mEditOpenDir);
            }
            if (mEditDetail != null && mEditDetail.acceptSelection(mCurrentDir, cloudFiles)) {
                mEditShowMenus.add(mEditDetail);
            }
        } else {
            // Overflow branch. Because alwayShowCount ≤ 2, showMenuSize is at least maxCount − 1
            // here, so both subList bounds are valid. Example: 7 regular menus and 5 slots give
            // the first 4 plus More on the bar and menus 5 to 7 in the dialog. Open-dir and detail
            // are not placed in this branch.
            mEditShowMenus.addAll(canShowMenu.subList(0, maxCount - 1));
            if (mEditMore != null) {
                mEditShowMenus.add(mEditMore);
            }
            mEditMoreMenus.addAll(canShowMenu.subList(maxCount - 1, showMenuSize));
        }

        // maxCount is above 5 only when it is 10. Combined with !dual, this means the suggestion
        // alone widened the bar, so the tip that stores the preference is shown.
        if (maxCount > CLICK_INVOKE_DUAL_TIMES && !dual && suggestDual) {
            showEditBottomBarDualTip();
        }

        // Collects each shown menu's bottom item in mEditShowMenus order, which becomes the order
        // of the items on the bar.
        List menuItems = new LinkedList<>();
        for (BaseEditMenu menuItem : mEditShowMenus) {
            menuItems.add(menuItem.getBottomItem());
        }
        mEditBottomBar.setMenuItems(menuItems);
    }

    /**
     * Returns true only when the dual key has never been stored, the suggestion flag is not true,
     * and at least 5 clicks remain after pruning to the last 30 minutes. Once
     * showEditBottomBarDualTip has stored both keys, this returns false from then on. The pruning
     * of mMoreClickTimes happens as a side effect.
     */
    private boolean suggestDual() {
        boolean containsKey = PersonalConfig.getInstance().has("key_file_list_edit_bottom_bar_dual");
        if (!containsKey && !PersonalConfig.getInstance()
                .getBoolean("key_file_list_suggest_edit_bottom_bar_dual", false)) {
            long now = System.currentTimeMillis();
            removeOverTime(now);
            if (mMoreClickTimes.size() >= CLICK_INVOKE_DUAL_TIMES) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns without doing anything when there is no context. The tooltip is built once, anchored
     * 200 px above the bar, and reused on later calls.
     */
    private void showEditBottomBarDualTip() {
        if (getContext() == null) {
            return;
        }
        if (mEditDualTooltip == null) {
            mEditDualTooltip = new UITooltip.Builder(getContext())
                    .anchorTo(mEditBottomBar, 0, -200, false)
                    .setLayout(R.layout.ui_tooltip_custom_blue_button, R.id.ui_id_toast_text)
                    .setMessage(R.string.setting_edit_bottom_bar_dual_tip)
                    .setDuration(0L)
                    .build();
            mEditDualTooltip.setOnShowListener(new UITooltip.OnShowListener() {
                @Override
                public void onShow(UITooltip tooltip, View anchor) {
                    new MyNetdiskFragment$12(MyNetdiskFragment.this).invoke(tooltip);
                }
            }).setOnDismissListener(new UITooltip.OnDismissListener() {
                @Override
                public void onDismiss(UITooltip tooltip, View anchor, boolean fromUser) {
                    // The dismiss callback can run while the activity is finishing. In that case
                    // advanced settings are not opened.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        goAdvancedSetting();
                    }
                }
            });
        }
        mEditDualTooltip.show(mEditBottomBar, UITooltip.Gravity.TOP, false);
        // Stores dual = true as soon as the tip appears, so the next refreshBottomMenu uses 10
        // slots. Setting the suggestion flag also makes recordMoreClickTime clear the click list.
        PersonalConfig.getInstance().putBoolean("key_file_list_edit_bottom_bar_dual", true);
        PersonalConfig.getInstance().putBoolean("key_file_list_suggest_edit_bottom_bar_dual", true);
    }

    /**
     * Opens the settings child activity, with an extra that selects its advanced-settings
     * fragment.
     */
    public void goAdvancedSetting() {
        Intent intent = new Intent(getContext(), ConstantCaller.getSettingChildActivity());
        intent.putExtra(ConstantCaller.getSettingChildActivity2FragmentTag(),
                ConstantCaller.getSettingChildActivity2AdvancedSettingTag());
        startActivity(intent);
    }

    /**
     * Returns the same handler that getHandler exposes, after adding it to HandlerBroadcaster.
     */
    public Handler initHandler() {
        HandlerBroadcaster.addHandler(mMutiHandler);
        return mMutiHandler;
    }

    @Override
    public Handler getHandler() {
        return mMutiHandler;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks whether the persisted sort rule changed while the fragment was paused. If it did,
        // a 5008 message is posted so the reload runs after onResume returns.
        checkListSortRule();
        DebugLog.d("BaseNetdiskFragment", "onResume");
        if (mPresenter != null) {
            mPresenter.onActivityResume();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the addHandler in initHandler. After this, broadcast messages no longer
        // reach this fragment.
        HandlerBroadcaster.removeHandler(mMutiHandler);
    }

    @Override
    public void updateTitleBar() {
        super.updateTitleBar();
        if (mTitleBar != null) {
            mTitleBar.setBackLayoutVisible(true);
        }

        // getCategoryTitleName is called twice. A null result becomes an empty title.
        String dirName = getCategoryTitleName() == null ? "" : getCategoryTitleName();
        SpannableStringBuilder title = new SpannableStringBuilder(dirName);
        // Mode 0 when at the root with category 0, mode 2 for any positive category, and mode 1
        // otherwise. For example, a subfolder in category 0 gets mode 1.
        if (isRootDir() && getCurrentCategory() == 0) {
            if (mUpdateTitleBarListener != null) {
                mUpdateTitleBarListener.updateTitleBarMode(0);
            }
        }

        else if (getCurrentCategory() > 0) {
            if (mUpdateTitleBarListener != null) {
                mUpdateTitleBarListener.updateTitleBarMode(2);
            }
        }

        else {
            if (mUpdateTitleBarListener != null) {
                mUpdateTitleBarListener.updateTitleBarMode(1);
            }

        }

        // The left label is set when there is directory history, or when there is none and the
        // category is 0 or more. With no history and a negative category, the previous label
        // stays.
        if (historyDir.size() > 0) {
            if (mTitleBar != null) {
                mTitleBar.setLeftLabel(title);
            }

        } else {
            if (getCurrentCategory() >= 0) {
                if (mTitleBar != null) {
                    mTitleBar.setLeftLabel(title);
                }
            }
        }
    }

    @Override
    public void initView(View root) {
        super.initView(root);
        // Inflates the bottom bar and creates every edit menu. The empty view's upload action then
        // goes to onButtonUploadClick, which is empty in this class.
        initBottomBar();
        this.mEmptyView.setUploadListener(new EmptyView.OnUploadListener() {

            @Override
            public void onUpload() {
                onButtonUploadClick();
            }
        });
    }

    @Override
    public void onReFreshListView() {
        isRootDir();
    }

    /**
     * A ViewStub is removed from its parent when inflated, so this can run only once per fragment
     * view. setupBottomBar then finds the inflated bar.
     */
    public void initBottomBar() {
        ViewStub bottomViewStub = (ViewStub) findViewById(R.id.bottom_view_stub);
        bottomViewStub.setLayoutResource(R.layout.my_netdisk_edit_bottom_bar);
        bottomViewStub.inflate();

        setupBottomBar();
    }

    @Override
    public void initListHeaderView() {
        initFileListHeader(getActivity());
    }

    private void initFileListHeader(Context context) {
        // The empty-state header starts hidden. Its button fields are kept so they can be shown
        // later.
        mEmptyOperationHeader.setVisibility(View.GONE);
        mButtonUploadForEmpty = (ImageView) mEmptyOperationHeader.findViewById(R.id.button_upload_for_empty);
        mButtonUploadForEmpty.setOnClickListener(this);
        ImageView buttonViewForEmpty = (ImageView) mEmptyOperationHeader.findViewById(R.id.button_sort_for_empty);
        buttonViewForEmpty.setOnClickListener(this);

        mButtonCreateFolderForEmpty = (ImageView) mEmptyOperationHeader
                .findViewById(R.id.button_create_folder_for_empty);
        mButtonCreateFolderForEmpty.setOnClickListener(this);

        mButtonLockForEmpty = (ImageView) mEmptyOperationHeader.findViewById(R.id.button_lock_for_empty);
        mButtonLockForEmpty.setOnClickListener(this);

        mButtonSearchForEmpty = (ImageView) mEmptyOperationHeader.findViewById(R.id.button_search_for_empty);
        mButtonSearchForEmpty.setOnClickListener(this);
        // Outside the safe box, only the sort, create-folder and search buttons stay visible.
        // Upload and lock are shown only in the safe box.
        if (!mIsInSafeBox) {
            mButtonUploadForEmpty.setVisibility(View.GONE);
            mButtonLockForEmpty.setVisibility(View.GONE);
        }

        // 初始化搜索部分.
        initSearchHeaderView(context);
        // The safety footer is always added as a non-selectable footer, whether or not the search
        // header was added.
        initSafetyBottomView(context);

    }

    /**
     * Returns before inflating when showRootHeaderView is false, leaving mHeadSearch and
     * tvSearchText null. The header is added as non-selectable, so it shifts list positions, which
     * is why handleCannotMoveFiles adds the header count.
     */
    public void initSearchHeaderView(Context context) {
        if (!showRootHeaderView()) {
            return;
        }
        mHeadSearch = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.filelist_search_header, null);
        tvSearchText = (TextView) mHeadSearch.findViewById(R.id.tv_search_text);
        mHeadSearch.setOnClickListener(this);
        // The hint text depends on whether the list is inside the safe box.
        if (mIsInSafeBox) {
            this.tvSearchText.setText(R.string.search_box_hint_text_in_safebox);
        } else {
            this.tvSearchText.setText(R.string.search_box_hint_text);
        }
        if (isShowSearchHeader()) {
            this.mListView.addHeaderView(mHeadSearch, null, false);
        }
    }

    /**
     * Hook that returns true in this class. When it returns false, the header is still inflated
     * and wired but not added to the list.
     */
    public boolean isShowSearchHeader() {
        return true;
    }

    /**
     * Hook that returns true in this class. When it returns false, initSearchHeaderView does
     * nothing at all.
     */
    public boolean showRootHeaderView() {
        return true;
    }

    // 安全说明
    private void initSafetyBottomView(Context context) {
        mBottomSafety = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.file_list_safety_ability_layout,
                null);
        this.mListView.addFooterView(mBottomSafety, null, false);
    }

    // 分享提示
    public void initShareHeadTip() {
        // Looked up once from the activity layout and cached. It stays null if called before the
        // fragment is attached.
        if (mHeadShareTips == null && getActivity() != null) {
            mHeadShareTips = (LinearLayout) getActivity().findViewById(R.id.share_tips);
        }
    }

    public void setupBottomBar() {
        bottomBarView = (LinearLayout) findViewById(R.id.root_bottom_bar);
        // The empty placeholder below the list stays invisible while the bar is in use.
        // cancelEditMode also sets it invisible.
        mBottomEmptyView.setVisibility(View.INVISIBLE);
        mEditBottomBar = (UIEditBottomBar) findViewById(R.id.edit_bottom_bar);
        setupBottomBarMenu();
    }

    /**
     * The order of these calls is the bar order. The three hooks that are empty here (online
     * document, add to playlist, PDF tools) insert their menus at their position when overridden.
     * The print, safe-box-out, collect, save and open-dir builders are not called here.
     */
    public void setupBottomBarMenu() {
        addEditDownloadMenu();
        addEditOnlineDocumentMenu();
        addEditShareMenu();
        addEditDeleteMenu();
        addEditPDFToolsMenu();
        addEditRenameMenu();
        addEditSafeBoxInMenu();
        addEditMoveMenu();
        addEditCopyMenu();
        addEditPlayMenu();
        addEditAddToPlayListMenu();
        addEditDetailMenu();
        addEditMoreMenu();
    }

    public void addEditDownloadMenu() {
        // Kept in a field so onButtonDownloadClick can find this menu's bottom view by tag.
        mEditDownload = new EditDownloadMenu(this, new MyNetdiskFragment$20(this));

        mEditMenus.add(mEditDownload);
    }

    public void addEditShareMenu() {
        mEditMenus.add(new EditShareMenu(this, new MyNetdiskFragment$21(this)));
    }

    public void addEditDeleteMenu() {
        mEditMenus.add(new DeleteMenu(this, new MyNetdiskFragment$22(this)));
    }

    public void addEditPrintMenu() {
        mEditMenus.add(new EditPrintMenu(this, new MyNetdiskFragment$23(this)));
    }

    public void addEditRenameMenu() {
        mEditMenus.add(new EditRenameMenu(this, new MyNetdiskFragment$24(this)));
    }

    public void addEditSafeBoxInMenu() {
        mEditMenus.add(new EditSafeBoxInMenu(this, new MyNetdiskFragment$25(this)));
    }

    public void addEditSafeBoxOutMenu() {
        mEditMenus.add(new EditSafeBoxOutMenu(this, new MyNetdiskFragment$2(this)));
    }

    public void addEditMoveMenu() {
        mEditMenus.add(new EditMoveMenu(this, new MyNetdiskFragment$3(this)));
    }

    public void addEditCopyMenu() {
        mEditMenus.add(new CopyMenu(this, new MyNetdiskFragment$4(this)));
    }

    public void addEditPlayMenu() {
        mEditMenus.add(new EditPlayMenu(mCategory, mPresenter, this, new MyNetdiskFragment$5(this)));
    }

    public void addEditCollectMenu() {
        mEditMenus.add(new FavoriteMenu(this, new MyNetdiskFragment$6(this)));
    }

    public void addEditSaveMenu() {
        mEditMenus.add(new EditSaveMenu(this, new MyNetdiskFragment$7(this)));
    }

    public void addEditOpenDirMenu() {
        // Stored only in a field and never added to mEditMenus. setupBottomBarMenu does not call
        // this, so mEditOpenDir stays null unless this method is called, and refreshBottomMenu
        // then skips it.
        mEditOpenDir = new EditOpenDirMenu(this, new MyNetdiskFragment$8(this));
    }

    public void addEditDetailMenu() {
        // Like open-dir, detail is appended by refreshBottomMenu after the regular menus, and only
        // when everything fits.
        mEditDetail = new DetailMenu(this, new MyNetdiskFragment$9(this));
    }

    public void addEditMoreMenu() {
        // Placed on the bar only in the overflow branch of refreshBottomMenu, as the last slot.
        mEditMore = new EditMoreMenu(this, new MyNetdiskFragment$10(this));
    }

    public void addEditOnlineDocumentMenu() {
        // Do nothing in base fragment
    }

    public void addEditAddToPlayListMenu() {
        // Do nothing in base fragment
    }

    public void addEditPDFToolsMenu() {
        // Do nothing in base fragment
    }

    /**
     * Returns a file only when exactly one selected position resolves to a non-null item.
     * Otherwise it returns null.
     */
    public CloudFile getFirstSelectedFile() {
        List<CloudFile> cloudFiles = getSelectAllFiles();
        if (cloudFiles.size() != 1) {
            return null;
        }
        return cloudFiles.get(0);
    }

    /**
     * Returns if no download menu was created. The download guide is positioned from the bar's
     * download view, found by its tag, and the title-bar anchor, and then started by the
     * presenter.
     */
    public void onButtonDownloadClick() {
        if (mEditDownload == null) {
            return;
        }
        View anchorView = getActivity().findViewById(R.id.file_list_title_right_two);
        View bottomDownView = mEditBottomBar.findViewWithTag(mEditDownload.getBottomItem().getTag());
        GuidePosition position = GuidePosition.create(getContext(), bottomDownView, anchorView);
        mPresenter.setDownloadGuideAndStart(position);
    }

    public void onButtonShareClick(int type) {
        // Explicit share types go straight to the presenter: the two packed values and 6, 7 and 9,
        // each repacked as shown.
        if (type == FileType2.packTwo(1, 8)) {
            mPresenter.shareSelectedFiles(FileType2.packTwo(1, 8));
        } else if (type == FileType2.packTwo(2, 8)) {
            mPresenter.shareSelectedFiles(FileType2.packTwo(2, 8));
        } else if (type == 6) {
            mPresenter.shareSelectedFiles(FileType2.packTwo(1, 6));
        } else if (type == 7) {
            mPresenter.shareSelectedFiles(FileType2.packTwo(1, 7));
        } else if (type == 9) {
            mPresenter.shareSelectedFiles(FileType2.packTwo(2, 9));
        } else {
            // Other types pick the first packed part from mCategoryExtraFrom (1 or 2) and the last
            // part from mCategoryFrom (1, 4, 2, 5, 7, 6 map to 12 to 17). Example: extra 2 with
            // category 5 gives packThree(2, 4, 15). An unmatched category falls back to packTwo(1,
            // 6) or packTwo(2, 9).
            if (mCategoryExtraFrom == 1) {
                /*
                * 判断当前的categoryFrom
                */
                if (mCategoryFrom == 1) {
                    mPresenter.shareSelectedFiles(FileType2.packThree(1, 4, 12));
                } else if (mCategoryFrom == 4) {
                    mPresenter.shareSelectedFiles(FileType2.packThree(1, 4, 13));
                } else if (mCategoryFrom == 2) {
                    mPresenter.shareSelectedFiles(FileType2.packThree(1, 4, 14));
                } else if (mCategoryFrom == 5) {
                    mPresenter.shareSelectedFiles(FileType2.packThree(1, 4, 15));
                } else if (mCategoryFrom == 7) {
                    mPresenter.shareSelectedFiles(FileType2.packThree(1, 4, 16));
                } else if (mCategoryFrom == 6) {
                    mPresenter.shareSelectedFiles(FileType2.packThree(1, 4, 17));
                } else {
                    mPresenter.shareSelectedFiles(FileType2.packTwo(1, 6));
                }

            } else if (mCategoryExtraFrom == 2) {
                if (mCategoryFrom == 1) {
                    mPresenter.shareSelectedFiles(FileType2.packThree(2, 4, 12));
                } else if (mCategoryFrom == 4) {
                    mPresenter.shareSelectedFiles(FileType2.packThree(2, 4, 13));
                } else if (mCategoryFrom == 2) {
                    mPresenter.shareSelectedFiles(FileType2.packThree(2, 4, 14));
                } else if (mCategoryFrom == 5) {
                    mPresenter.shareSelectedFiles(FileType2.packThree(2, 4, 15));
                } else if (mCategoryFrom == 7) {
                    mPresenter.shareSelectedFiles(FileType2.packThree(2, 4, 16));
                } else if (mCategoryFrom == 6) {
                    mPresenter.shareSelectedFiles(FileType2.packThree(2, 4, 17));
                } else {
                    mPresenter.shareSelectedFiles(FileType2.packTwo(2, 9));
                }

            } else {
                mPresenter.shareSelectedFiles(FileType2.packTwo(1, 6));
            }
        }
    }

    public void onButtonDeleteClick() {
        mPresenter.enterEditMode();
    }

    public void onButtonMoveClick() {
        // The presenter receives a numeric move mode: 3 here, 4 from onButtonMove, and 1 and 2
        // from the safe-box handlers.
        mPresenter.moveSelectedItems(3);
    }

    public void onButtonCopy() {
        mShareDirectoryPresenter.onButtonCopy();
    }

    public void onButtonMove() {
        mPresenter.moveSelectedItems(4);
    }

    /**
     * Closes both popups and clears their fields, so later code builds new ones instead of reusing
     * popups from before the configuration change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mMoreDialog != null) {
            mMoreDialog.close();
            mMoreDialog = null;
        }

        if (mSortPopupMenu != null) {
            mSortPopupMenu.dismiss();
            mSortPopupMenu = null;
        }

    }

    @Override
    public void cancelEditMode() {
        super.cancelEditMode();
        // Leaving edit mode resets the first-entry flag and hides the bottom placeholder.
        mIsFirstInEditMode = true;
        mBottomEmptyView.setVisibility(View.INVISIBLE);

    }

    @Override
    public void changeListToEditMode() {
        super.changeListToEditMode();
        mIsFirstInEditMode = true;

        // Entering edit mode resets the first-entry flag and hides the soft keyboard.
        hideSoftKeyboard();
    }

    @Override
    public void showCollectionGuide() {
        CloudFile checkCloudFile = getCheckedItem();
        if (mIsInSafeBox
                || PersonalConfig.getInstance().getBoolean("file_tab_is_shown_collection_guide",
                        false) || checkCloudFile == null || isCollectFile(checkCloudFile)) {
            return;
        }
    }

    /**
     * A single selection gets a header with its name and path, plus click listeners for the path
     * and for details. A multiple selection gets a header with the count. Rows come only from
     * mEditMoreMenus, so this shows whatever the last refreshBottomMenu overflowed. The dialog is
     * kept in mMoreDialog so onConfigurationChanged can close it.
     */
    public void showMoreAction(View anchorView) {
        getCheckedItem();
        MoreDialogBuilder moreDialogBuilder = new MoreDialogBuilder(getActivity());
        moreDialogBuilder.setShowCloseButton(false);

        final CloudFile firstCloudFile = getFirstCheckedItem();
        if (firstCloudFile != null) {
            if (isEditSingleFile()) {
                View.OnClickListener pathClickListener = new MyNetdiskFragment$11(this, firstCloudFile);
                View.OnClickListener showDetailListener = new MyNetdiskFragment$13(this, firstCloudFile);
                moreDialogBuilder.setHeader(null, firstCloudFile.filename, firstCloudFile.path, pathClickListener, null,
                        showDetailListener, firstCloudFile);
            } else {
                if (selectedItems.size() > 1) {
                    moreDialogBuilder.setHeaderWithCount(null, firstCloudFile.filename, selectedItems.size(),
                            firstCloudFile);
                }
            }
        }

        for (BaseEditMenu menuItem : mEditMoreMenus) {
            PopupMenuItem popupMenuItem = menuItem.getOptionItem();
            // Each row's own click listener is handed to a wrapper listener, which is what the
            // dialog registers.
            final View.OnClickListener listener = popupMenuItem.mClickListener;
            View.OnClickListener clickListener = new MyNetdiskFragment$14(this, listener);
            moreDialogBuilder.addItem(popupMenuItem.mTitle, popupMenuItem.mIcon, clickListener, false);
        }
        mMoreDialog = moreDialogBuilder.buildDialog();
        mMoreDialog.show();
    }

    /**
     * Once the suggestion flag is stored, the click list is emptied and no longer grows. Otherwise
     * it prunes and then appends. Example: clicks at 0, 5, 10, 20 and 25 minutes and a new click
     * at 31 drop the 0-minute entry and leave 5 entries, so suggestDual returns true.
     */
    public void recordMoreClickTime() {
        if (PersonalConfig.getInstance().getBoolean("key_file_list_suggest_edit_bottom_bar_dual", false)) {
            mMoreClickTimes.clear();
        } else {
            long now = System.currentTimeMillis();
            removeOverTime(now);
            mMoreClickTimes.add(now);
        }
    }

    /**
     * Uses an absolute difference, so entries more than 30 minutes in the future are also removed,
     * for example after the clock moves back. The iterator removal keeps the loop valid while the
     * list shrinks.
     */
    private void removeOverTime(long now) {
        Iterator<Long> iterator = mMoreClickTimes.iterator();
        while (iterator.hasNext()) {
            Long next = iterator.next();
            if (Math.abs(now - next) > HALF_HOUR) {
                iterator.remove();
            }
        }
    }

    /**
     * Resolves each selected position to its item and skips positions whose item is null. Returns
     * an empty list when nothing is selected.
     */
    private List<CloudFile> getSelectAllFiles() {
        List<CloudFile> cloudFiles = new ArrayList<>();
        if (!CollectionUtils2.isEmpty(getSelectedItemsPosition())) {
            for (Integer position : getSelectedItemsPosition()) {
                CloudFile file = getItem(position);
                if (file == null) {
                    continue;
                }
                cloudFiles.add(file);
            }
        }
        return cloudFiles;
    }

    /**
     * 获取仅仅选中的条目
     *
     * @return 如果选择了多个条目或者没有选中条目，将会返回空。
     */
    @Nullable
    public CloudFile getCheckedItem() {
        CloudFile cloudFile = null;
        ArrayList<Integer> selectedItemsPosition = getSelectedItemsPosition();
        if (selectedItemsPosition != null && !selectedItemsPosition.isEmpty()
                && selectedItemsPosition.size() <= 1) {
            cloudFile = getItem(selectedItemsPosition.get(0));
        }
        return cloudFile;
    }

    /**
     * 获取第一个选中条目
     *
     * @return 如果没有选中任何条目，将返回null
     */
    @Nullable
    public CloudFile getFirstCheckedItem() {
        // Returns the item at the first selected position, which may be null. It is null when
        // nothing is selected.
        CloudFile cloudFile = null;
        ArrayList<Integer> selectedItemsPosition = getSelectedItemsPosition();
        if (selectedItemsPosition != null && !selectedItemsPosition.isEmpty()) {
            cloudFile = getItem(selectedItemsPosition.get(0));
        }
        return cloudFile;
    }

    @Nullable
    private ArrayList<Long> getCheckedItems() {
        ArrayList<Long> itemIds = new ArrayList<>();
        ArrayList<Integer> selectedItemsPosition = getSelectedItemsPosition();
        if (selectedItemsPosition == null) {
            return null;
        }
        if (!selectedItemsPosition.isEmpty()) {
            for (Integer position : selectedItemsPosition) {
                itemIds.add(getItem(position).id);
            }
            return itemIds;
        }
        return null;
    }

    public boolean isCollectFile(CloudFile file) {
        boolean flag = false;
        // True only for a single selection whose file is not already a collection file.
        if (isEditSingleFile() && file != null && !file.isCollectionFile()) {
            flag = true;
        }
        return flag;
    }

    public boolean isEditSingleFile() {
        ArrayList<Integer> selectedItemsPosition = getSelectedItemsPosition();
        if (selectedItemsPosition != null && selectedItemsPosition.size() == 1) {
            return true;
        }
        return false;
    }

    @Override
    public void showDirFile(CloudFile movingFile, boolean isMovingFile) {
        super.showDirFile(movingFile, isMovingFile);
        // Keeps the upload target in step with the shown directory. The avatar is shown only at
        // the root.
        currentUploadFile = mCurrentDir;
        if (mTitleBar != null) {
            mTitleBar.showAvatar(isRootDir());
        }
    }

    @Override
    public void selectItem(int position) {
        super.selectItem(position);
        // Logs a statistic when a PDF is selected, in addition to the base selection.
        statisticsSelectItemType(position);
    }

    /**
     * 选中条目时记录文档类型
     *
     * @param position 选中条目所在的索引
     */
    private void statisticsSelectItemType(int position) {
        // Any exception is caught and logged, so a failed statistics call never stops item
        // selection.
        try {
            CloudFile cloudFile = getItem(position);
            if (cloudFile != null && FileType.isPDF(cloudFile.getFileName())) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent(
                        isFromSearch ? "search_file_list_choose_pdf"
                                : "file_list_choose_pdf");
            }
        } catch (Exception e) {
            DebugLog.e("BaseNetdiskFragment", e.getMessage(), e);
        }
    }

    @Override
    public void onRightButtonClicked(View view) {
    }

    public void onTitleBarSearchClick() {
        Intent i;
        // Below the root, the directory search screen gets the current path. At the root, the
        // general search screen opens.
        if (!isRootDir()) {
            i = new Intent(getActivity(), SearchDirectoryActivity.class);
            i.putExtra("search_dir_path", mCurrentDir.getFilePath());

        } else {
            i = new Intent(getActivity(), SearchActivity.class);
        }
        // Each later matching check overwrites the source extra, so the last match wins. A
        // CategoryFileFragment in a my-netdisk host ends with 4, other fragments there with 2, a
        // CategoryFileFragment in the home activity with 3, and any other host with 0.
        i.putExtra("search_activity_source_from", 0);

        if (CommonApiCaller.isMyNetdiskActivity(getActivity())) {
            i.putExtra("search_activity_source_from", 1);
        }

        if (CommonApiCaller.isMyNetdiskActivity(getActivity())) {
            i.putExtra("search_activity_source_from", 2);
        }
        if (CommonApiCaller.isHomeActivity(getActivity())) {
            if (this instanceof CategoryFileFragment) {
                i.putExtra("search_activity_source_from", 3);
                i.putExtra("category_extra", getCurrentCategory());
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("filelist_search_button_click_count",
                        String.valueOf(mCategory));
            }
        }
        if (CommonApiCaller.isMyNetdiskActivity(getActivity())) {
            if (this instanceof CategoryFileFragment) {
                i.putExtra("search_activity_source_from", 4);
                i.putExtra("category_extra", getCurrentCategory());
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("filelist_search_button_click_count",
                        String.valueOf(mCategory));
            }
        }
        if (CommonApiCaller.isMyNetdiskActivity(getActivity())) {
            if (this instanceof NetdiskFileFragment) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("filelist_search_button_click_count",
                        String.valueOf(11));
            }
        }

        startActivity(i);
    }

    @Override
    public void onTitleBarUploadClick() {
        // Below the root, the current file is passed as the target folder. The source extra is 2
        // inside the safe box and 0 otherwise. The activity starts with request code 11, and only
        // when attached.
        Intent intent = new Intent(getActivity(), ConstantCaller.getHomeEntryActivity());
        if (!isRootDir()) {
            intent.putExtra("create_folder_path", getCurrentFile());
        }
        intent.putExtra(ConstantCaller.getHomeEntryFragment2SourceFrom(),
                mIsInSafeBox ? 2 : 0);
        if (getActivity() != null) {
            getActivity().startActivityForResult(intent, 11);
        }
    }

    @Override
    public void onNavigationMoreClick(View anchor) {
        if (getActivity() == null) {
            return;
        }
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("titlebar_more_click");
        UBCStatistics.onEventStatistics("2225", "file", "clk", "file_list", "more", "");
        mSortPopupMenu = new PopupMenu(getActivity());
        mSortPopupMenu.setDividerColor(ThemeSkinLoader.getInstance().getColor(R.color.bg_dn_popmenu_divider_color));
        mSortPopupMenu.setGravity(Gravity.CENTER_VERTICAL);
        mSortPopupMenu.setScrollerBackground(R.drawable.bg_dn_file_classify_more);
        mSortPopupMenu.setMargins2(0, DisplayUtils.dip2px(getActivity(), 6.0F),
                DisplayUtils.dip2px(getActivity(), -7.0F), 0);
        mSortPopupMenu.setItemBackgroundResource(0);
        mSortPopupMenu.setTextAppearance(R.style.NetDisk_TextAppearance_Small_Bold);
        mSortPopupMenu.setItemTextColor(R.drawable.bg_dn_btn_popup_menu_item);
        // The item width is at least 240 px scaled by half the density, for example 360 px at
        // density 3.0. A wider anchor widens it to match.
        int width = (int) ((DisplayUtils.getDensity() / 2.0F) * 240.0F);
        width = anchor.getMeasuredWidth() >= width ? anchor.getMeasuredWidth() : width;
        mSortPopupMenu.setItemWidth(width);

        // 列表非空时，显示选择文件
        if (mEmptySrcollView.getVisibility() == View.GONE) {
            // The select-file item (id 2) appears only while the empty view is gone, meaning the
            // list has content.
            mSortPopupMenu.addItem(new ListItem2(2, getString(R.string.select_file),
                    ThemeSkinLoader.getInstance().getDrawable(R.drawable.bg_dn_file_popup_select_file)), true);
        }

        // Advanced settings (id 5) is offered only at the root. Exit (id 4) is offered only inside
        // the safe box.
        if (isRootDir()) {
            mSortPopupMenu.addItem(new ListItem2(5, getString(R.string.advanced_setting),
                    ThemeSkinLoader.getInstance().getDrawable(R.drawable.bg_dn_file_popup_advanced_setting)), true);
        }

        if (mIsInSafeBox) {
            mSortPopupMenu.addItem(new ListItem2(4, getString(R.string.safe_exit),
                    ThemeSkinLoader.getInstance().getDrawable(R.drawable.bg_dn_titlebar_more_exit)));
        }

        mSortPopupMenu.setOnMenuItemClickListener(new MyNetdiskFragment$15(this));
        mSortPopupMenu.show(anchor);
    }

    public void showRankPopMenu(View anchor) {
        mSortPopupMenu = new PopupMenu(getActivity());
        mSortPopupMenu.setShowDivider(true);
        mSortPopupMenu.setItemBackgroundResource(0);
        mSortPopupMenu.setTextAppearance(R.style.NetDisk_TextAppearance_Small_Blue2White);
        int width = (int) ((DisplayUtils.getDensity() / 2.0F) * 240.0F);
        width = anchor.getMeasuredWidth() >= width ? anchor.getMeasuredWidth() : width;
        mSortPopupMenu.setItemWidth(width);

        // The item for the current rule is added with the extra flags, so it is the marked one.
        // Rule 0 marks the name item, and any other value marks the time item.
        final SortConfig sortConfig = getSortConfig();
        if (sortConfig.getSortRuleValue() == 0) {
            mSortPopupMenu.addItem(new ListItem2(0, getString(R.string.sort_by_filename_text)), true, true);
            mSortPopupMenu.addItem(new ListItem2(1, getString(R.string.sort_by_time_text)));

        } else {
            mSortPopupMenu.addItem(new ListItem2(0, getString(R.string.sort_by_filename_text)));
            mSortPopupMenu.addItem(new ListItem2(1, getString(R.string.sort_by_time_text)), true, true);
        }

        mSortPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public void onItemClick(int itemId) {
                int sortRule = itemId;
                // Choosing the rule that is already active does nothing, so there is no reload. A
                // new rule is persisted before the list reloads with it.
                if (sortConfig.getSortRuleValue() == sortRule) {
                    return;
                }
                sortConfig.setSortRuleValue(sortRule);
                refreshListBySort(sortRule);
            }
        });
        mSortPopupMenu.show(anchor);
    }

    @Override
    public boolean back() {
        return super.back();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 110:
                /*选择目标文件夹路径返回*/
                if (resultCode == Activity.RESULT_CANCELED) {
                    return;
                }
                // A non-cancelled result opens the chosen folder through the presenter. Nothing
                // happens when no folder came back.
                CloudFile selectCloudFile = (CloudFile) data.getParcelableExtra("SELECT_PATH");
                if (selectCloudFile != null) {
                    mPresenter.openFolder(selectCloudFile.getFilePath(), null,
                            selectCloudFile.getDirectoryType());
                }
                break;
            case 2:
                // The share result is posted as 1091 rather than handled
                // directly, so onShareFinished runs after this callback returns.
                if (Activity.RESULT_OK == resultCode) {
                    mMutiHandler.sendMessage(mMutiHandler.obtainMessage(1091));
                }
                break;
            case 351:
                // A successful result from request 351 makes the presenter reload.
                if (resultCode == Activity.RESULT_OK) {
                    if (mPresenter != null) {
                        mPresenter.refresh();
                    }
                }
                break;
            case 103:
                break;
            case 10:
                // 通过上传过来的文件路径
                if (data == null) {
                    return;
                }
                // Returns before uploading when data or EXTRA_STREAM is missing. The upload tasks
                // use the current account's credentials and the target path from the result, and
                // the toast maker is sized by the number of streams.
                ArrayList streams = data.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                String path = data.getStringExtra("com.baidu.netdisk.TO_UPLOAD_PATH");
                if (streams == null) {
                    return;
                }
                UploadTaskRequest request = new UploadTaskRequest(AccountUtils.getInstance().getBduss(),
                        AccountUtils.getInstance().getUid(), new UploadAddTaskListener());
                UploadInfoGenerator generator = new UploadInfoGenerator(streams,
                        CreateObjectCaller.createUploadToastMaker(streams.size()), path, 1);
                ((IUploadTaskManager)getService("upload_service")).addUploadTasks(generator, request, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void handleStartPropertyAlbumResult(CloudFile dirCloudFile) {
        // Only directory type 0 is entered. Other types are ignored.
        if (dirCloudFile.getDirectoryType() == 0) {
            enterDirectory(dirCloudFile);

        }
    }

    @Override
    public void refreshListBySort(int paramInt) {
        // Leaves edit mode first, because the reload replaces the items the selection refers to.
        if (!isViewMode) {
            cancelEditMode();
        }
        // mSort is regenerated from the new rule before the loaders restart. checkListSortRule
        // later compares this value with the config.
        this.mSort = generateCurrentSort(paramInt);
        reloadLoaders();
    }

    public void reloadLoaders() {
        DebugLog.d("BaseNetdiskFragment", "reloadLoaders");
        LoaderManager lm = getLoaderManager();
        int size = historyDir.size();
        for (int i = 0; i < size; i++) {
            // Each loader id is the hashCode of the lowercase directory path, for example "/Docs"
            // becomes "/docs".hashCode(). The loaders of every directory in the history are
            // therefore discarded.
            lm.destroyLoader(historyDir.get(i).getFilePath().toLowerCase().hashCode());

        }
        // In a category view, the root loader with id "/".hashCode() is also discarded.
        if (mCategory > 0) {
            lm.destroyLoader("/".hashCode());
        }
        destroyLoaderAndCursor();
        // Reloads the current directory, which starts new loaders with the new mSort.
        showDirFile(mCurrentDir, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSortPopupMenu != null) {
            mSortPopupMenu.dismiss();
        }
        // Clears the guide flag so showFileTabGuide records a pending guide instead of showing
        // one. Any open guide popup is closed.
        mShouldShowNewGuide = false;
        if (null != mTextGuidePopMenu) {
            mTextGuidePopMenu.closePopupWindow();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate. The folder dialog is dismissed here because
        // its helper can outlive the click that created it.
        CommonApiCaller.unregActivityStackHelper(mMutiHandler);
        // 关闭提示弹窗
        if (mCreateFolderHelperFromUpload != null) {
            mCreateFolderHelperFromUpload.dismissDialog();
        }
    }

    /**
     * A completed share is handled by going back. It arrives as message 1091 from
     * onActivityResult.
     */
    public void onShareFinished() {
        back();
    }

    public CloudFile getCurrentUploadFile() {
        return currentUploadFile;
    }

    @Override
    public void onClick(View v) {
        // Each toolbar button and its empty-state twin share a branch, so both behave the same.
        int id = v.getId();
        if (id == R.id.button_sort || id == R.id.button_sort_for_empty) {
            onButtonSortClick(v);
        } else if (id == R.id.button_create_folder || id == R.id.button_create_folder_for_empty) {
            onButtonCreateFolderClick();
        } else if (id == R.id.button_search || id == R.id.button_search_for_empty) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("click_search_button");
            onButtonSearchClick();
        } else if (id == R.id.button_upload || id == R.id.button_upload_for_empty) {
            onButtonUploadClick();
        } else if (id == R.id.button_lock || id == R.id.button_lock_for_empty) {
            onButtonLockClick();
        } else if (id == R.id.layout_search) {
            // The search header acts only in view mode, and the throttle ignores a fast second
            // tap.
            if (!isViewMode()) {
                return;
            }
            if (!searchBtnClick.isFastDoubleClick()) {
                onTitleBarSearchClick();
            }
        }

    }

    public void onButtonShareAddMember() {
    }

    public void onButtonUploadClick() {
    }

    public void onButtonLockClick() {

    }

    public void onButtonSearchClick() {

        // Starts the general search screen with the application context, whatever the current
        // directory.
        startActivity(new Intent(getActivity().getApplicationContext(), SearchActivity.class));
    }

    private void onButtonCreateFolderClick() {
        // Stored in a field so onDestroy can dismiss its dialog. The dialog type is NORMAL in the
        // safe box and CHECKBOX elsewhere.
        mCreateFolderHelperFromUpload = new CreateFolderHelper(getActivity(), null, mCurrentDir.getFilePath(), null,
                2);
        EditLoadingDialog.Type type = mIsInSafeBox ? EditLoadingDialog.Type.NORMAL : EditLoadingDialog.Type.CHECKBOX;
        mCreateFolderHelperFromUpload.showLoadingDialog(type);
        if (mIsInSafeBox) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("safe_box_create_folder");
        }
    }

    private void onButtonSortClick(View v) {
        if (mIsInSafeBox) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("safe_box_sort_file");
        }
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("MYNETDISKACTIVITY_SORT_BUTTON_CLICK");
        // Safe-box sorts get an extra statistic. Every sort click logs and opens the rank menu
        // anchored to the tapped view.
        showRankPopMenu(v);
    }

    public void onCloseAudioClick() {

    }

    public void onButtonExitSafeBoxClick() {
        // Returns if the activity is gone or finishing. Otherwise it brings the main activity to
        // the top with the safe-box unlock action.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        Intent intent = new Intent(getActivity(), ConstantCaller.getMainActivity());
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction(ConstantCaller.getMainActivity2ActionStartSafeBoxUnlockActivity());
        startActivity(intent);
        UiRouterApiCaller.onPopFragmentSupportAudioPlayerActivity(getActivity());
    }

    @Override
    public void handleCannotMoveFiles(HashSet<Integer> fails) {
        // The failure indices are data positions, while the list view's positions include headers.
        // With one header, failure 3 clears list row 4. Each failure is also removed from
        // selectedItems, and the edit view is refreshed.
        int offset = mListView.getHeaderViewsCount();

        for (Integer fail : fails) {
            int position = fail + offset;
            mListView.clearCurrentItemChecked(position);
            selectedItems.remove(fail);
            updateEditView();
        }
    }

    private void checkListSortRule() {
        // Does nothing when mSort is empty or already equals the configured rule. Otherwise it
        // posts 5008 so the handler reloads with the stored rule.
        if (TextUtils.isEmpty(mSort) || mSort.equals(getCurrentSortRule())) {
        } else {
            mMutiHandler.sendMessage(mMutiHandler.obtainMessage(5008));
        }
    }

    public String getCurrentSortRule() {
        return getSortConfig().getCurrentSortRule();
    }

    @Override
    public void showEditModeView(int position) {
        super.showEditModeView(position);
        statisticsSelectItemType(position);
    }

    @Override
    public void addHeaderView(@NonNull View view) {
        // A NullPointerException from adding the header is logged, not thrown. A null list view is
        // skipped.
        try {
            if (mListView != null) {
                mListView.addHeaderView(view);
            }
        } catch (NullPointerException e) {
            DebugLog.e("BaseNetdiskFragment", e.toString());
        }
    }

    @Override
    public void removeHeaderView(@NonNull View view) {
        if (mListView != null) {
            mListView.removeHeaderView(view);
        }
    }

    @Override
    public void showFileTabGuide() {
        // When the guide cannot be shown yet, the request is recorded in mHasPendingNewGuide. When
        // it can, the guide appears under the first right-hand title-bar view, offset by 4dp.
        if (mShouldShowNewGuide && mTitleBar != null && isAdded()) {
            View root = mTitleBar.getRootView();
            initPopup();
            mTextGuidePopMenu.showScreenBelowWithoutClose(
                    root.findViewById(R.id.file_list_title_right_one), 0,
                    (int) getResources().getDimension(R.dimen.dimen_4dp), new MyNetdiskFragment$17(this));
            root.invalidate();
        } else {
            mHasPendingNewGuide = true;
        }
    }

    public void initPopup() {
        // The popup is created once. Its pointer is placed 40dp from the right, and its text is
        // set when the views exist.
        if (mTextGuidePopMenu == null) {
            mTextGuidePopMenu = new TextGuidePopMenu(getContext(), true, null);
            View root = mTextGuidePopMenu.mMenul;
            if (root != null) {
                View point_root_layout = root.findViewById(R.id.point_root_layout);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) point_root_layout.getLayoutParams();
                params.rightMargin = NotificationUtil.DensityUtils.dip2px(getActivity(), 40.0F);
                point_root_layout.setLayoutParams(params);
                TextView textView = (TextView) root.findViewById(R.id.point_text_1);
                if (textView != null) {
                    textView.setText(R.string.file_tab_guide_text);
                }
            }
        }
    }

    public void onOpenDirClick(CloudFile file) {
        // Returns when the file's parent is already the current directory, which shows a toast.
        // Otherwise the parent folder is opened.
        if (parentDirIsCurrentDir(file)) {
            return;
        }

        final OpenFileSystemHelper helper = new OpenFileSystemHelper();
        helper.openFile(getActivity(), file.getParent(), true);
    }

    private boolean parentDirIsCurrentDir(CloudFile file) {
        // Returns false when there is no current directory, file or parent. Matching either path,
        // or the current path with "/" appended, counts as the same folder. Example: current "/a"
        // and parent "/a/" match.
        if (mCurrentDir == null) {
            return false;
        }
        if (file == null || file.getParent() == null) {
            return false;
        }
        CloudFile parent = file.getParent();
        if (TextUtils.equals(mCurrentDir.path, parent.path)) {
            ToastHelper.showAppTextToast("当前已在该文件目录下");
            return true;
        } else if (TextUtils.equals(mCurrentDir.path+"/", parent.path)) {
            ToastHelper.showAppTextToast("当前已在该文件目录下");
            return true;
        }
        return false;
    }

    public void onViewDetailClick(CloudFile detailFile) {
        // Details always come from the presenter. For files that FileType reports as pand, an
        // extra statistic is logged.
        mPresenter.showSubShareInfoDialog(detailFile);
        if (FileType.isPand(detailFile.filename)) {
            UBCStatistics.onEventStatistics("2406", "doc", "", "op_pand", "op_pand_info", "");
        }
    }

    public void onButtonCancelShare() {
    }

    public void onMoveToSafeBoxClick() {
        // Move modes 1 and 2 go to the presenter for moving into and out of the safe box.
        mPresenter.moveSelectedItems(1);
    }

    public void onMoveOutSafeBoxClick() {
        mPresenter.moveSelectedItems(2);
    }

    public void onButtonShareDetail() {
    }

    public void onButtonShareDetailManager() {
    }

    public void onRenameButtonClick() {
        // Logs the rename statistic, then lets the presenter rename the selected item.
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("multiple_choice_rename");
        mPresenter.renameSelectedItem();
    }

    public void setFastScrollEnabled(boolean enabled) {
        // Forwards the setting to the list view and logs the value.
        mListView.setFastScrollEnabled(enabled);
        DebugLog.d("BaseNetdiskFragment", "setFastScrollEnabled() enabled=" + enabled);
    }

    private void showConvertChooseDialog(List<DocumentConvertInfo> documentConvertInfos) {
        if (documentConvertInfos == null || documentConvertInfos.size() == 0) {
            return;
        }
        MoreDialogBuilder builder = new MoreDialogBuilder(getActivity());
        builder.setTitleRes(R.string.convert_format_choose);
        builder.setScrollable(true);
        for (final DocumentConvertInfo item : documentConvertInfos) {
            final DocumentResHelper.PopWindowResources popWindowResources = getPopResByOption(item.getConvertOption());
            if (popWindowResources == null) {
                return;
            }
            builder.addButton(popWindowResources.getConvertText(), popWindowResources.getConvertIconRes(),
                    new MyNetdiskFragment$18(this, item));
        }
        EditMoreDialog dialog = builder.buildDialog();
        dialog.show();
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("document_conversion_pop_shown");
    }

    /**
     * convert option:
     *
     * @value 1 pdf => word;
     * @value 2 pdf => ppt;
     * @value 3 pdf => excel;
     * @value 4 pdf => image;
     * @value 5 word => pdf;
     * @value 6 ppt => pdf;
     * @value 7 excel => pdf;
     * @value 11 pdf merge;
     * @value 12 pand => word
     * @param item
     */
    final void dispatchConvert(final DocumentConvertInfo item) {
        int option = item.getConvertOption();
        if (option == 5 || option == 7 || option == 6) {// 另存为PDF
            UBCStatistics.onEventStatistics("2220", "file", "clk", "file_list", "save_as_pdf", "");
        }
        List<CloudFile> files = getSelectAllFiles();
        if (item.getSecondaryOption() == 1) {
        } else if (item.getSecondaryOption() == 2) {
            if (item.getConvertOption() == 11) {
                List<CloudFile> files1 = new ArrayList<CloudFile>(files);
                UBCStatistics.onEventStatistics("2140", "doc", "clk", "FileChoice", "FileChoicemerge", null);
                return;
            }
            doConvertByNative(item.getConvertOption(), getSelectAllFiles().get(0));
        }
    }

    private void doConvertByNative(int convertOption, CloudFile firstSelectFile) {
        DocumentTypeFilter typeFilter = new DocumentTypeFilter();
        typeFilter.isSupportedByType(convertOption);
    }

    @SuppressWarnings("unused")
    private DocumentResHelper.FileListResources getResByOption(int option) {
        switch (option) {
            case 1:
                return DocumentResHelper.FileListResources.PDF_TO_WORD;
            case 2:
                return DocumentResHelper.FileListResources.PDF_TO_PPT;
            case 3:
                return DocumentResHelper.FileListResources.PDF_TO_EXCEL;
            case 4:
                return DocumentResHelper.FileListResources.PDF_TO_IMAGE;
            case 5:
                return DocumentResHelper.FileListResources.WORD_TO_PDF;
            case 6:
                return DocumentResHelper.FileListResources.PPT_TO_PDF;
            case 7:
                return DocumentResHelper.FileListResources.EXCEL_TO_PDF;
            case 11:
                return DocumentResHelper.FileListResources.PDF_MERGE;
            case 12:
                return DocumentResHelper.FileListResources.PAND_WORD;
            default:
                return DocumentResHelper.FileListResources.MULTI;
        }
    }

    private DocumentResHelper.PopWindowResources getPopResByOption(int option) {
        switch (option) {
            case 1:
                return DocumentResHelper.PopWindowResources.PDF_TO_WORD;
            case 2:
                return DocumentResHelper.PopWindowResources.PDF_TO_PPT;
            case 3:
                return DocumentResHelper.PopWindowResources.PDF_TO_EXCEL;
            case 4:
                return DocumentResHelper.PopWindowResources.PDF_TO_IMAGE;
            case 11:
                return DocumentResHelper.PopWindowResources.PDF_MERGE;
            default:
                return null;
        }
    }

    /**
     * 5 slots for a single row and 10 for a dual row.
     */
    private int getEditBottomBarMaxCount(boolean dual) {
        return (dual ? 2 : 1) * 5;
    }

}
