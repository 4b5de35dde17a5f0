/*
 * RecyclerView adapter for a share's detail page that lists the shared CloudFiles and, when
 * setNeedShowChainInfo is on, puts one header row describing the sharer at position 0, so later
 * positions map to mCloudFiles index position - 1. The first setChainInfo call with a non-null
 * sharer starts two asynchronous lookups, certification info and the profile signature, whose
 * results refresh the header through updateChainInfoUI and resetSignatureView. File rows send
 * clicks through the ChainInfoAdapter$1 to $3 listeners to handleOnClick and handleOnLongClick,
 * which also drive a multi-choice mode whose selection lives in mSelectedCloudFile. The sort rule
 * is stored in SortConfig: 0 sorts by name and any other value by time, and the user picks it from
 * a popup anchored on the header's sort control.
 */
package com.baidu.netdisk.module.sharelink;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.account.EvidenceKt;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.ChainFriendConfig;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.businessplatform.io.model.sharelink.ShareLinkContent;
import com.baidu.netdisk.certuser.CertificationUser;
import com.baidu.netdisk.certuser.CertificationUserRemote;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.config.SortConfig;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.utils.CloudFileHelper;
import com.baidu.netdisk.cloudp2p.network.model.UserInfoBean;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kotlin.service.Result;
import com.baidu.netdisk.module.sharelink.chainskin.ui.SkinRepository;
import com.baidu.netdisk.share.personalinfo.io.model.UserInfo;
import com.baidu.netdisk.share.personalinfo.service.PersonalPageServiceDelegate;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.ui.widget.CheckableItemLayout;
import com.baidu.netdisk.ui.widget.ListItem2;
import com.baidu.netdisk.ui.widget.PopupMenu;
import com.baidu.netdisk.util.LoadingDialog2;
import com.baidu.netdisk.util.imageloader.AvatarLoader;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.utils.CollectionUtils2;
import com.baidu.netdisk.utils.FormatUtil;
import com.baidu.netdisk.utils.TimeUtils;
import com.baidu.netdisk.utils.DateFormatUtils;
import com.baidu.netdisk.wpfile.WpFileUtils;
import com.baidu.netdisk.wpfile.WpFileViews;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

/**
 * 详情页显示分享文件列表适配器
 */
public class ChainInfoAdapter extends BaseRecycleViewAdapter implements View.OnClickListener, IBaseView {

    public static final String TAG = "ChainInfoAdapter";
    public static final int NORMAL_TYPE = 0;
    public static final int CHAIN_INFO_TYPE = 1;
    @SuppressLint("SimpleDateFormat")
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
    public FragmentActivity mActivity;
    /**
     * File rows in display order, with no header entry. updateCloudFiles replaces the list, and
     * the sort menu resorts it in place.
     */
    public ArrayList<CloudFile> mCloudFiles = new ArrayList<>();

    public String mStrUserSignature;
    /**
     * updateChainInfoUI dereferences this without a null check, so a header row must not be bound
     * until setChainInfo has supplied a non-null value.
     */
    public UserInfo2 mChainShareInfoBean;
    /**
     * Most recently created header holder, null until a header row is inflated. The async
     * callbacks and onClick reach the header views through it.
     */
    public ChainInfoHolder mChainInfoHolder;
    /**
     * Receives getSignature results on a Handler created in the constructor.
     */
    public GetSignatureResultReceiver mGetSignatureResultReceiver;
    public LoadingDialog2 mLoadingDialogHelper;
    /**
     * When true, position 0 is the header and every count and index shifts by one.
     * setNeedShowChainInfo does not notify, so a change shows only at the next data-set refresh.
     */
    public boolean mIsNeedShowChainInfo = false;
    public UserInfoBean mUserInfoBean;
    /**
     * Refreshed on every header bind and compared with the current account uid to hide messaging
     * on one's own share.
     */
    public Long mUk;
    public boolean mIsMultiChoiceMode = false;//多选状态
    /**
     * Membership is tested with contains and remove, so it relies on CloudFile equality, and each
     * toggle scans the whole list.
     */
    public ArrayList<CloudFile> mSelectedCloudFile = new ArrayList<>();//多选已选择项

    /**
     * Null until fetchCertificationUser succeeds. When certified, its name and cert info take
     * precedence over the sharer's user name and profile signature.
     */
    public CertificationUser mCertificationUser;
    public Drawable mSortDrawable;
    public PopupMenu mSortPopupMenu;

    /**
     * Makes setChainInfo start the certification and signature requests only once per adapter,
     * even if sharer data is set again.
     */
    public boolean mHasFetchUserInfo = false;

    public ShareLinkContent mSkinContent;              //换肤资源

    /**
     * Set by setExpireTime when the remaining time is urgent. Nothing in this class resets it to
     * false.
     */
    public boolean isExpiredInThreeDays;

    //排序菜单点击回调
    public PopupMenu.OnMenuItemClickListener mItemClick = new ChainInfoAdapter$4(this);

    /** 获取签名的callback */
    public static class GetSignatureResultReceiver extends BaseResultReceiver<ChainInfoAdapter> {

        private GetSignatureResultReceiver(@NonNull ChainInfoAdapter field, @NonNull Handler handler) {
            super(field, handler, null);
        }

        @Override
        public void onSuccess(@NonNull ChainInfoAdapter field, @Nullable Bundle resultData) {
            super.onSuccess(field, resultData);

            // A missing bundle or key leaves the current signature untouched.
            if (null == resultData || !resultData.containsKey("com.baidu.netdisk.RESULT")) {
                return;
            }

            UserInfo userInfo = resultData.getParcelable("com.baidu.netdisk.RESULT");
            // An empty intro keeps any earlier signature instead of clearing it.
            if (userInfo != null && !TextUtils.isEmpty(userInfo.intro)) {
                field.mStrUserSignature = userInfo.intro;
                field.resetSignatureView();
            }
        }

        @Override
        public boolean onFailed(@NonNull ChainInfoAdapter field, @NonNull ErrorType errorType,
                                   int resultCode, @NonNull Bundle resultData) {

            // On failure the view is still redrawn so a certification signature or earlier intro
            // can show.
            field.resetSignatureView();

            return super.onFailed(field, errorType, resultCode, resultData);
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper, so the adapter must be built on a Looper
     * thread, normally the UI thread, for signature results to arrive there.
     */
    public ChainInfoAdapter(FragmentActivity activity) {
        mActivity = activity;
        mLoadingDialogHelper = new LoadingDialog2(mActivity);
        mGetSignatureResultReceiver = new GetSignatureResultReceiver(this, new Handler());
    }

    public void setSkinContent(ShareLinkContent content) {
        mSkinContent = content;
        // Only row 0 is refreshed, which is the header when one is shown. With no rows nothing is
        // notified.
        if (getItemCount() > 0) {
            notifyItemChanged(0);
        }
    }

    /**
     * 设置是否在列表首项显示分享者信息
     *
     * @param needShowChainInfo true为显示
     */
    public void setNeedShowChainInfo(boolean needShowChainInfo) {
        mIsNeedShowChainInfo = needShowChainInfo;
    }

    public void setChainInfo(UserInfo2 chainInfoBean, UserInfoBean userInfoBean) {
        mChainShareInfoBean = chainInfoBean;
        mUserInfoBean = userInfoBean;

        // Only the first non-null sharer triggers the fetches. Later calls with another UK keep
        // the earlier certification and signature results.
        if (!mHasFetchUserInfo && mChainShareInfoBean != null) {
            mHasFetchUserInfo = true;
            fetchCertificationUser(mChainShareInfoBean.getUK());
            getSignature(String.valueOf(mChainShareInfoBean.getUK()));
        }

        notifyDataSetChanged();
    }

    /**
     * 更新分享文件列表
     *
     * @param shareList 分享的文件列表
     */
    public void updateCloudFiles(@NonNull ArrayList<CloudFile> shareList) {
        // sortShareList sorts the given list in place and returns it, so the caller's list object
        // becomes the adapter's backing list.
        mCloudFiles = sortShareList(shareList);
        notifyDataSetChanged();
    }

    private String getName(String path, String file) {
        path = CloudFileHelper.getSuffixAfterColon(path, file);
        return CloudFileHelper.getAppDisplayName(path, file);
    }

    private CloudFile getItem(int position) {
        // With the header on, position 3 maps to index 2. Position 0 must never reach here in that
        // case because it is the header.
        if (mIsNeedShowChainInfo) {
            return mCloudFiles.get(position - 1);
        } else {
            return mCloudFiles.get(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mIsNeedShowChainInfo && position == 0) {
            return CHAIN_INFO_TYPE;
        }

        return NORMAL_TYPE;
    }

    @Override
    public int getItemCount() {
        /** 是否是用户信息页 */
        if (mIsNeedShowChainInfo) {
            // The extra item is the header, so an empty file list still yields one row.
            return mCloudFiles.size() + 1;
        }
        return mCloudFiles.size();
    }

    @Override
    public int getRealCloudFileSize() {
        // File count without the header row.
        return mCloudFiles.size();
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        if (viewType == CHAIN_INFO_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_chain_decription, parent, false);
            // Storing the newest header holder lets async results and onClick reach its views. If
            // another header holder is created, the field moves to it.
            mChainInfoHolder = new ChainInfoHolder(view);
            return mChainInfoHolder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.gray_item_filelist, parent, false);
            return new CloudFileHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, final int position) {
        // The casts rely on onCreateViewHolder having built the holder type that matches each view
        // type.
        if (getItemViewType(position) == CHAIN_INFO_TYPE) {
            bindChainInfoHolder((ChainInfoHolder) holder);
        } else {
            bindCloudFileHolder((CloudFileHolder) holder, position);
        }
    }

    private void bindChainInfoHolder(ChainInfoHolder holder) {
        updateChainInfoUI(holder);

        if (mChainShareInfoBean != null) {
            // The svip skin and its top-bar color are applied only for svip sharers and only while
            // an activity is present.
            if (AccountPrivilegeManager.isSVipLevel(mChainShareInfoBean.getVipType())) {
                if (mActivity != null) {
                    setSvipSkin(holder);
                }
            }
        }
    }

    private void updateChainInfoUI(ChainInfoHolder holder) {
        // The send-message button shows only when the chain-friend server config is open and the
        // current user follows the sharer. It is hidden again below when the sharer is the current
        // account.
        if (new ChainFriendConfig(ServerConfigKey.getConfigKey(ServerConfigKey.ConfigType.CHAIN_FRIEND)).isOpenChainFriend) {
            if (mUserInfoBean != null && mUserInfoBean.isFollow()) {
                holder.getMSendMessage().setVisibility(View.VISIBLE);
            } else {
                holder.getMSendMessage().setVisibility(View.GONE);
            }
        } else {
            holder.getMSendMessage().setVisibility(View.GONE);
        }
        holder.getMSendMessage().setOnClickListener(this);
        holder.getMUserInfoView().setOnClickListener(this);

        mUk = mChainShareInfoBean.getUK();
        // The UK is compared in its string form against the account uid.
        if (String.valueOf(mUk).equals(AccountUtils.getInstance().getUid())) {
            holder.getMSendMessage().setVisibility(View.GONE);
        }

        /** 用户头像加载 */
        if (!TextUtils.isEmpty(mChainShareInfoBean.getAvatarUrl())) {
            AvatarLoader.getInstance().displayAvatar(
                    mChainShareInfoBean.getAvatarUrl(), R.drawable.default_user_head_icon,
                    holder.getMAvatarImg());
        }

        /** 用户名和标识 */
        boolean hasCert = mCertificationUser != null && mCertificationUser.hasCertified();
        // The certification state is null until fetchCertificationUser's callback runs, and that
        // callback calls this method again to show the label and name.
        holder.getMCertificationUserLabel().setVisibility(hasCert ? View.VISIBLE : View.GONE);

        // A certified name wins. Otherwise the sharer's user name is used, and if both are empty
        // the TextView keeps its previous text.
        String userName = hasCert ? mCertificationUser.getName() : null;
        if (!TextUtils.isEmpty(userName)) {
            holder.getMUserName().setText(userName);
        } else if (!TextUtils.isEmpty(mChainShareInfoBean.getUserName())) {
            holder.getMUserName().setText(mChainShareInfoBean.getUserName());
        }

        // The signature depends on both the certification and mStrUserSignature, so it is
        // recomputed on every header bind.
        resetSignatureView();

        /** 文件失效时间 */
        setExpireTime(holder.getMShareValidPeriod(), mChainShareInfoBean.getExpireTime());

        /** 文件数 */
        if (!TextUtils.isEmpty(mChainShareInfoBean.getAuthToken())) {
            // The getAuthToken value is shown as text in the file-count view, and sorting is
            // enabled only outside multi-choice mode.
            holder.getMShareFileCount().setText(mChainShareInfoBean.getAuthToken());
            holder.getShareSort().setEnabled(!mIsMultiChoiceMode);
        } else {
            // Without that value, the validity row and divider are hidden and sorting is disabled.
            // The other branch does not set these views back to visible.
            holder.getMValidPeriodLayout().setVisibility(View.GONE);
            holder.getDividerLine().setVisibility(View.GONE);
            holder.getShareSort().setEnabled(false);
        }
        holder.getShareSort().setOnClickListener(this);
        if (null != mChainShareInfoBean) {
            holder.getMUserInfoView().identity
                    (mChainShareInfoBean.getVipType(), mChainShareInfoBean.getVipLevel());
        }
    }

    private void setSvipSkin(ChainInfoHolder holder) {
        // A supplied skin wins. Otherwise the default from SkinRepository is used and a display
        // event is logged on each such header bind.
        if (mSkinContent != null) {
            setTopBarColor(mSkinContent);
            holder.getMUserInfoView().applySkin(mSkinContent);
        } else {
            ShareLinkContent defaultContent =
                    new SkinRepository().getDefaultSkinInfo().getShareLinkContent();
            setTopBarColor(defaultContent);
            //用户信息卡片
            holder.getMUserInfoView().applySkin(defaultContent);
            UBCStatistics.onEventStatistics("2144", "share", "display", "svipsharepage", "", "");
        }
    }

    /**
     * 设置过期时间
     *
     * @param validPeriodTV   过期时间显示控件
     * @param strExpirePeriod 过期时间，单位为秒
     */
    private void setExpireTime(TextView validPeriodTV, long strExpirePeriod) {
        // A missing view or a negative value leaves the text as it was. Zero means the share never
        // expires.
        if (validPeriodTV == null || strExpirePeriod < 0) {
            return;
        }

        Resources resource = mActivity.getApplicationContext().getResources();

        if (strExpirePeriod == 0) {
            validPeriodTV.setText(resource.getString(R.string.share_file_always_valid));
            validPeriodTV.setTextColor(resource.getColor(R.color.ui_color_gc1));
        } else {
            // The current time is converted to seconds, so timeInterval is the number of seconds
            // left before the expiry timestamp.
            long curTime = TimeUtils.getTime() / 1000;
            long timeInterval = strExpirePeriod - curTime;
            // The branches compare the remaining time in milliseconds. Over 364 days shows the
            // expiry date, over one day shows days rounded up, over one hour shows hours, any
            // positive remainder shows minutes, and otherwise the share shows as expired.
            if (timeInterval * 1000 > 364 * 86400000L) {
                /**用yyyy-MM-dd显示元素，超过1年之后显示这种格式的日期*/
                validPeriodTV.setText(resource.getString(
                        R.string.share_link_expire_date, DateFormatUtils.formatDate
                                (strExpirePeriod * 1000, "yyyy-MM-dd")));
                validPeriodTV.setTextColor(resource.getColor(R.color.ui_color_gc1));
            } else if (timeInterval * 1000 > 86400000) {
                // For example, 90000 s left is over one day, and ceil(90000 / 86400) gives 2 days.
                double days = Math.ceil(timeInterval / 86400.0d);
                validPeriodTV.setText(resource.getString(R.string.share_link_expire_days, (int) days));
                // The check is strict: exactly three days (259200 s) is not urgent, while 259199 s
                // sets the flag, the urgent color and the event.
                if (timeInterval * 1000 < 86400000L * 3) {
                    isExpiredInThreeDays = true;
                    validPeriodTV.setTextColor(resource.getColor(R.color.ui_color_gc33));
                    UBCStatistics.onEventStatistics("2178", "share", "", "", "sha_urgent", "");
                } else {
                    validPeriodTV.setTextColor(resource.getColor(R.color.ui_color_gc1));
                }
            } else if (timeInterval * 1000 > 3600000) {
                /**用HH小时显示元素，超过1小时显示这种格式的时间*/
                isExpiredInThreeDays = true;
                // Anything under one day is urgent. For example, 5400 s gives ceil(1.5) = 2 hours.
                double hours = Math.ceil(timeInterval / 3600.0d);
                validPeriodTV.setText(resource.getString(R.string.share_link_expire_hours, (int) hours));
                validPeriodTV.setTextColor(resource.getColor(R.color.ui_color_gc33));
                UBCStatistics.onEventStatistics("2178", "share", "", "", "sha_urgent", "");
            } else if (timeInterval * 1000 > 0) {
                /**用mm分钟显示元素，超过1分钟显示这种格式的时间*/
                isExpiredInThreeDays = true;
                // For example, 61 s shows 2 minutes and 30 s shows 1 minute.
                double minutes = Math.ceil(timeInterval / 60.0d);
                validPeriodTV.setText(resource.getString(R.string.share_link_expire_minutes, (int) minutes));
                validPeriodTV.setTextColor(resource.getColor(R.color.ui_color_gc33));
                UBCStatistics.onEventStatistics("2178", "share", "", "", "sha_urgent", "");
            } else {
                /**已过期直接显示*/
                validPeriodTV.setText(resource.getString(R.string.share_link_expire));
                validPeriodTV.setTextColor(resource.getColor(R.color.ui_color_gc2));
            }
        }
    }

    private void bindCloudFileHolder(CloudFileHolder holder, int position) {
        // Each bind creates new listeners that capture this position's CloudFile, so a recycled
        // view acts on the file it currently shows.
        final CloudFile file = getItem(position);

        holder.itemView.setOnClickListener(new ChainInfoAdapter$1(this, file));

        holder.actionButton.setOnClickListener(new ChainInfoAdapter$2(this, file));

        holder.itemView.setOnLongClickListener(new ChainInfoAdapter$3(this, file));

        // The type icon is shown at once and also serves as the placeholder, loading and failure
        // image for the thumbnail below.
        boolean isDirectory = CloudFileContract.isDirectory(file.isDir);
        int tsBgIconIdRes = CloudFileHelper.getTsBgIconResId(file.filename, isDirectory, file.path, file.getDirectoryType());//文件图标ID
        holder.thumbImage.setImageResource(tsBgIconIdRes);

        if (isDirectory) {
            holder.mFileSize.setVisibility(View.GONE);
        } else {
            holder.mFileSize.setVisibility(View.VISIBLE);
            holder.mFileSize.setText(FormatUtil.formatSize(file.size));
        }

        // serverMTime is treated as seconds and multiplied by 1000 for Date. A zero or negative
        // time clears the text so a recycled row does not keep an old value.
        if (file.serverMTime > 0) {
            String modifiedTime = DATE_FORMAT.format(new Date(file.serverMTime * 1000));
            holder.mtimeText.setText(modifiedTime);
        } else {
            holder.mtimeText.setText(null);
        }

        /** 显示文件或者目录名 */
        String fileName = getName("", file.filename);
        // The special suffix is removed only from the displayed name. The size check below
        // receives the full name.
        holder.mFileName.setText(WpFileUtils.removeSpecialSuffix(fileName));
        WpFileViews.setSpecialFileSizeGone(holder.mFileSize, fileName);

        String url = "";
        // Prefers the large thumbnail and falls back to the icon URL. Missing thumbs or empty URLs
        // leave only the type icon.
        if (file.thumbs != null) {
            if (!TextUtils.isEmpty(file.thumbs.getLargeThumb())) {
                url = file.thumbs.getLargeThumb();
            } else {
                url = file.thumbs.icon;
            }
        }

        if (TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().displayImageResource(tsBgIconIdRes, holder.thumbImage);
        } else {
            ImageLoader.getInstance().displayImage(
                    url /** fileUrl */,
                    tsBgIconIdRes /** defaultResourceId */,
                    tsBgIconIdRes /** loadingResourceId */,
                    tsBgIconIdRes /** failResourceId */,
                    true /** crossFade */,
                    holder.thumbImage,
                    null /** loadListener */
            );
        }
        // In multi-choice mode the action button is hidden and the check state comes from
        // mSelectedCloudFile. setChoiceMode receives 2 here and 0 in the other branch.
        if (mIsMultiChoiceMode) {
            holder.checkableLayout.setChoiceMode(2);
            holder.actionButton.setVisibility(View.GONE);
            holder.checkableLayout.setChecked(mSelectedCloudFile.contains(file));
        } else {
            holder.checkableLayout.setChoiceMode(0);
            holder.actionButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击事件处理.
     */
    final void handleOnClick(CloudFile cloudFile) {
        // In multi-choice mode the file's selection is toggled before the listener is called, so
        // getSelectedCount is already updated when the listener reads it. Outside the mode the
        // click is only redrawn and forwarded.
        if (mIsMultiChoiceMode) {
            if (mSelectedCloudFile.contains(cloudFile)) {
                mSelectedCloudFile.remove(cloudFile);
            } else {
                mSelectedCloudFile.add(cloudFile);
            }
        }
        // A full refresh redraws every row's check state and the header's sort enablement.
        notifyDataSetChanged();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(cloudFile);
        }
    }

    /**
     * 长按事件处理.
     */
    final void handleOnLongClick(final CloudFile cloudFile) {
        // Long presses are ignored while multi-choice mode is on.
        if (!mIsMultiChoiceMode) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemLongClick(cloudFile);
            }
        }
    }

    public void showSortPopupMenu(View anchor) {
        // Returns early when the activity is gone or finishing, because the popup needs a live
        // window.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // A new popup is built on each call. The stored rule decides which item gets the switch
        // flag and the drop icon.
        SortConfig sortConfig = new SortConfig();
        mSortDrawable = mActivity.getApplicationContext().getResources().getDrawable(R.drawable.video_sort_popup_icon_drop);
        mSortPopupMenu = new PopupMenu(getActivity());
        mSortPopupMenu.setDividerColor(ThemeSkinLoader.getInstance().getColor(R.color.bg_dn_popmenu_divider_color));
        mSortPopupMenu.setGravity(Gravity.CENTER_VERTICAL);
        mSortPopupMenu.setScrollerBackground(R.drawable.bg_dn_file_classify_more);
        mSortPopupMenu.setMargins2(0, DisplayUtils.dip2px(getActivity(), 6), DisplayUtils.dip2px(getActivity(), -7), 0);
        mSortPopupMenu.setItemBackgroundResource(0);
        mSortPopupMenu.setTextAppearance(R.style.NetDisk_TextAppearance_Small_Bold);
        mSortPopupMenu.setItemTextColor(R.drawable.bg_dn_btn_popup_menu_item);
        //设置其item View的宽度和父view的一样
        int minWidth = (int)(240.0f * (DisplayUtils.getDensity() / 2.0f));
        mSortPopupMenu.setItemWidth(anchor.getMeasuredWidth() >= minWidth ? anchor.getMeasuredWidth() : minWidth);

        // Item ids 0 and 1 must match the cases in ChainInfoAdapter$4 and the rule values in
        // sortShareList.
        addPopupItem(getActivity(), 0, R.string.sort_by_filename_text, R.drawable.bg_dn_file_sort_popup_name,
                sortConfig.getSortRuleValue() == 0,
                sortConfig.getSortRuleValue() == 0 ? mSortDrawable : null);
        addPopupItem(getActivity(), 1, R.string.sort_by_time_text, R.drawable.bg_dn_file_popup_time_sort,
                sortConfig.getSortRuleValue() == 1,
                sortConfig.getSortRuleValue() == 1 ? mSortDrawable : null);
        // 设置menu item消息
        mSortPopupMenu.setOnMenuItemClickListener(mItemClick);

        mSortPopupMenu.show(anchor);

    }

    private void addPopupItem(Context context, int id, int titleId, int icon, boolean isSwitch, Drawable rightIcon) {
        String title = context.getString(titleId);
        Drawable iconDrawable = ThemeSkinLoader.getInstance().getDrawable(icon);
        ListItem2 item = new ListItem2(id, title, iconDrawable,
                rightIcon, false, false/* 是开关 */);
        mSortPopupMenu.addItem(item, true, isSwitch);
    }

    /** 对分享出来的文件列表进行排序 */
    final ArrayList<CloudFile> sortShareList(@NonNull ArrayList<CloudFile> shareList) {
        // Sorts the argument in place with the stable Collections.sort. Any rule value other than
        // 0 falls through to time order.
        SortConfig sortConfig = new SortConfig();
        // sort by filename
        if (sortConfig.getSortRuleValue() == 0) {
            Collections.sort(shareList, new ChainInfoAdapter$5(this));
        } else { // sort by lastmodified time
            Collections.sort(shareList, new ChainInfoAdapter$6(this));
        }
        return shareList;
    }

    static class CloudFileHolder extends RecyclerView.ViewHolder {
        public TextView mFileName;
        public TextView mFileSize;
        public TextView mtimeText;
        public ImageView thumbImage;
        public ImageView actionButton;
        public CheckableItemLayout checkableLayout;

        public CloudFileHolder(View itemView) {
            super(itemView);
            // The views come from the gray_item_filelist layout. The action button is found under
            // android.R.id.button1 and cast to ImageButton.
            checkableLayout = (CheckableItemLayout) itemView.findViewById(R.id.checkable_layout);
            mFileName = (TextView) itemView.findViewById(R.id.text1);
            mFileSize = (TextView) itemView.findViewById(R.id.filesize);
            mtimeText = (TextView) itemView.findViewById(R.id.server_mtime);
            thumbImage = (ImageView) itemView.findViewById(R.id.image1);
            actionButton = (ImageButton) itemView.findViewById(android.R.id.button1);

        }
    }

    /**************************************************************************
     ************************** 多选支持函数    开始***************************
     **************************************************************************/

    /**
     * 进入多选模式
     *
     * @param resetCloudFile 进入时默认选中的文件，可为空
     */
    @Override
    public void enterMultiChoiceMode(@Nullable CloudFile resetCloudFile) {
        // Repeated calls while already in the mode keep the current selection and ignore the
        // argument.
        if (mIsMultiChoiceMode) {
            return;
        }
        mIsMultiChoiceMode = true;
        mSelectedCloudFile.clear();

        if (resetCloudFile != null) {
            mSelectedCloudFile.add(resetCloudFile);
        }
        notifyDataSetChanged();
    }

    /**
     * 退出多选模式
     */
    @Override
    public void exitMultiChoiceMode() {
        // Clears the selection and redraws so rows drop their check state and show their action
        // buttons again.
        mIsMultiChoiceMode = false;
        mSelectedCloudFile.clear();
        notifyDataSetChanged();
    }

    /**
     * 全选所有文件，或取消所有文件
     */
    @Override
    public void selectAllFiles() {
        DebugLog.d(TAG, "select count:" + mSelectedCloudFile.size());
        DebugLog.d(TAG, "all count:" + mCloudFiles.size());
        // Works as a toggle by comparing counts, not contents. For example, 3 of 5 selected
        // becomes all 5 selected, and 5 of 5 clears the selection.
        if (mSelectedCloudFile.size() == mCloudFiles.size()) {
            mSelectedCloudFile.clear();
        } else {
            mSelectedCloudFile.clear();
            mSelectedCloudFile.addAll(mCloudFiles);
        }

        notifyDataSetChanged();
    }

    /**
     * 返回当前文件列表中的所有图片文件
     */
    @Override
    public ArrayList<CloudFile> getAllImageFiles() {
        // Returns null for an empty list but an empty list when files exist and none are images,
        // so callers must handle both results.
        if (CollectionUtils2.isEmpty(mCloudFiles)) {
            return null;
        }

        ArrayList<CloudFile> imageFiles = new ArrayList<>();

        for (CloudFile file : mCloudFiles) {
            if (FileType.getType(file.getFileName(), file.isDir()) == FileType.IMAGE) {
                imageFiles.add(file);
            }
        }

        return imageFiles;
    }

    /**
     * 选中的文件数
     */
    @Override
    public int getSelectedCount() {
        return mSelectedCloudFile.size();
    }

    /**
     * 获取所有选中的文件
     *
     * @return 返回所有选中的文件，如果一个都没选中，则返回size为0的list
     */
    @Override
    public ArrayList<CloudFile> getSelectFiles() {
        // Returns the live selection list, not a copy, so later selection changes show in it and
        // caller edits change the adapter's selection.
        return mSelectedCloudFile;
    }

    /**
     * 当前是否支持多选
     */
    @Override
    public boolean isSupportMultiChoiceMode() {
        return true;
    }

    /**************************************************************************
     ************************** 多选支持函数    结束***************************
     **************************************************************************/

    @Override
    public void onClick(View v) {
        // The listeners that lead here are attached in updateChainInfoUI, so mChainInfoHolder is
        // set by the time this runs.
        if (v == mChainInfoHolder.getMSendMessage()) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("chain_detail_info_page_send_click");
        } else if (v == mChainInfoHolder.getMUserInfoView()) {
        } else if (v == mChainInfoHolder.getShareSort()) {
            // The sort control itself is the popup's anchor and sets its width.
            showSortPopupMenu(v);
        }
    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    private void getSignature(String uk) {
        // Uses the application context and the receiver built in the constructor. The result lands
        // in GetSignatureResultReceiver.
        PersonalPageServiceDelegate.getUserInfo(
                BaseApplication.getInstance().getApplicationContext(),
                mGetSignatureResultReceiver,
                uk, false);
    }

    private void setTopBarColor(ShareLinkContent defaultContent) {
        if (mActivity != null && !mActivity.isFinishing() && defaultContent != null) {
            // A color of -1 is treated as no color, and the bar is only recolored when the host is
            // a ChainInfoActivity.
            int topBarColor = new SkinRepository().parseTopBackColor(mActivity, defaultContent);
            if (topBarColor != -1 && mActivity instanceof ChainInfoActivity) {
                ((ChainInfoActivity) mActivity).setSvipBgColor(topBarColor);
            }
        }
    }

    public boolean isExpiredInThreeDays() {
        return isExpiredInThreeDays;
    }

    private void resetSignatureView() {
        // The receiver may call this before any header exists. In that case it returns, and the
        // stored signature is applied on the next header bind.
        if (mChainInfoHolder == null) {
            return;
        }

        boolean hasCert = mCertificationUser != null && mCertificationUser.hasCertified();

        // The view is hidden first so it stays gone when neither text exists. Cert info takes
        // precedence over the profile intro.
        mChainInfoHolder.getMUserSignature().setVisibility(View.GONE);

        String certSignature = hasCert ? mCertificationUser.getCertInfo() : null;

        if (!TextUtils.isEmpty(certSignature)) {
            mChainInfoHolder.getMUserSignature().setVisibility(View.VISIBLE);
            mChainInfoHolder.getMUserSignature().setText(certSignature);
        } else if (!TextUtils.isEmpty(mStrUserSignature)) {
            mChainInfoHolder.getMUserSignature().setVisibility(View.VISIBLE);
            mChainInfoHolder.getMUserSignature().setText(mStrUserSignature);
        }
    }

    private void fetchCertificationUser(long uk) {
        Evidence evidence = EvidenceKt.toEvidence(AccountUtils.getInstance(), () -> null);

        CertificationUserRemote remote = new CertificationUserRemote(mActivity.getApplicationContext());

        // Results are observed with mActivity as the lifecycle owner.
        remote.fetchCertificationInfo(evidence, uk, false)
                .observe(mActivity, result -> {
                    // Non-success results are ignored, leaving any earlier certification data and
                    // header unchanged.
                    if (!(result instanceof Result.Success)) {
                        return;
                    }

                    mCertificationUser = result.getData();

                    boolean hasCert = mCertificationUser != null && mCertificationUser.hasCertified();
                    if (hasCert) {
                        UBCStatistics.onEventStatistics("2513", "net_basics", "display", "certification", "yrzshow_sharea", "");
                    }

                    // With no header holder yet, the data is kept and used on the next header
                    // bind.
                    if (mChainInfoHolder == null) {
                        return;
                    }

                    updateChainInfoUI(mChainInfoHolder);
                    resetSignatureView();
                });
    }
}
