/*
 * Describes which share targets a share panel offers and what is being shared, and carries that
 * description between Android components as a Parcelable. Callers create a Builder with a Context
 * and an optional layout type, chain add* calls that append localized TypeItem entries, optionally
 * flag entries as enabled, then call build(), which hands the builder's field references to a new
 * ShareOption. The layout type decides where each add* puts its entry: TYPE_COLUMNS puts every
 * entry in one list, and any other value splits entries between a first and a second line. The
 * Parcel constructor and writeToParcel must handle the same fields in the same order.
 */
package com.baidu.netdisk.ui.share;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;

import com.baidu.netdisk.base.storage.config.LimitShareEntryConfigLoader;
import com.baidu.netdisk.base.utils.AppInfo2;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudp2p.network.model.MsgRichTextBean;
import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.TypeItem;
import com.baidu.netdisk.ui.share.model.PluginShareBean;

import java.util.ArrayList;

public class ShareOption implements Parcelable {
    /**
     * Share target ids passed to TypeItem by the add* methods below. Several entries can carry the
     * same id; for example, both friend entries use SHARE_TO_FRIENDS.
     */
    public static final int SHARE_BY_MESSAGE = 0;
    public static final int SHARE_BY_MAIL = 1;
    public static final int SHARE_COPY_LINK = 2;
    public static final int SHARE_TO_OTHERS = 3;
    public static final int SHARE_TO_WEIXIN = 4;
    public static final int SHARE_TO_WEIXIN_QUAN = 5;
    public static final int SHARE_TO_FRIENDS = 6;
    public static final int SHARE_LOCAL_TO_FRIENDS = 7;
    public static final int SHARE_QR_CODE = 8;
    public static final int SHARE_QQ = 9;
    public static final int SHARE_QQ_ZONE = 10;
    public static final int SHARE_TO_PCODE = 11;
    public static final int SHARE_SINA = 11;
    public static final int SHARE_PDF_LONG_PIC = 12;
    public static final int SHARE_OFFICE_TO_PDF = 13;
    public static final int SHARE_TO_PC = 14;
    /**
     * Placeholder id passed ahead of the target's own id for the entries built with an enable
     * flag: view limit, PDF long picture and office to PDF.
     */
    public static final int SHARE_LOADING = -1;
    public static final int SHARE_VIEW_LIMIT = 15;
    public static final int SHARE_VIEW_LIMIT_WX = 16;
    public static final int SHARE_VIEW_LIMIT_QQ = 17;
    public static final int SHARE_VIEW_LIMIT_COPY = 18;

    public static final int SHARE_QR_CODE_TO_WX = 9;

    public static final int SHARE_QR_CODE_TO_WX_QUAN = 10;


    /**
     * Layout values for mType. TYPE_COLUMNS collects entries in mTypeItems, and every other value,
     * TYPE_TWO_LINES included, sends them to mLine1Items or mLine2Items.
     */
    public static final int TYPE_COLUMNS = 0;

    public static final int TYPE_TWO_LINES = 1;

    public String mTitlePrompt = "";

    public int mType = TYPE_COLUMNS;

    /**
     * Entries for the TYPE_COLUMNS layout. This is the same list object the Builder filled, not a
     * copy.
     */
    public ArrayList<TypeItem> mTypeItems;

    /**
     * First row in the two-line layout: the friends, WeChat, Moments, QQ, Qzone and Sina entries.
     */
    public ArrayList<TypeItem> mLine1Items;

    /**
     * Second row in the two-line layout: the copy link, view limit, other apps, pcode, QR code,
     * PDF long picture, office to PDF and PC entries.
     */
    public ArrayList<TypeItem> mLine2Items;

    /**
     * Files being shared. This is null when the Builder's setSelectList was never called, and it
     * stays null through a Parcel round trip.
     */
    public ArrayList<CloudFile> mSelectList;

    /**
     * Per-file directory flags as given to setIsDirectory; nothing here checks that its length
     * matches mSelectList.
     */
    public boolean[] mIsDirectory;

    public MsgRichTextBean mRichTextBean;

    public boolean mNeedPeriod;

    public boolean mHideTitle;

    public PluginShareBean mPluginText;

    public boolean mNeedShowC2c;

    public static final String BAIDU_FRIEND = "to_baidu_friend";

    public static final String WEIXIN = "to_weixin";

    public static final String WEIXIN_QUAN = "to_weixin_quan";

    public static final String QQ_FRIEND = "to_qq_friend";

    public static final String QQ_ZONE = "to_qq_zone";

    public static final String SINA = "to_sina";

    public static final String COPY_LINK = "to_copy_link";

    public static final String OTHER_APP = "to_other_app";

    public static final String QR_CODE = "to_qr_code";

    public static final String PCODE = "to_pcode";

    /**
     * 构造方法，请使用 ShareOption.Builder 创建
     */
    public ShareOption(Builder builder) {
        // Only the field references are copied, not the lists. Entries the Builder adds after
        // build() therefore also appear in this option, and changes made through this option show
        // in the Builder.
        mTypeItems = Builder.getTypeItems(builder);
        mLine1Items = builder.mLine1Items;
        mLine2Items = builder.mLine2Items;
        mSelectList = Builder.getSelectList(builder);
        mIsDirectory = Builder.getIsDirectory(builder);
        mRichTextBean = Builder.getRichText(builder);
        mNeedPeriod = Builder.getNeedPeriod(builder);
        mHideTitle = Builder.getHideTitle(builder);
        mPluginText = Builder.getPluginText(builder);
        mTitlePrompt = builder.mTitlePrompt;
        mType = builder.mType;
        // Always false here, whatever the Builder holds; only the Parcel constructor can restore
        // true.
        mNeedShowC2c = false;
    }

    /**
     * Rebuilds an option in exactly the field order writeToParcel uses. Reordering either side
     * without the other shifts every later read. Lists written as null come back as null from
     * createTypedArrayList.
     */
    public ShareOption(Parcel in) {
        mTypeItems = in.createTypedArrayList(TypeItem.CREATOR);
        mLine1Items = in.createTypedArrayList(TypeItem.CREATOR);
        mLine2Items = in.createTypedArrayList(TypeItem.CREATOR);
        mSelectList = in.createTypedArrayList(CloudFile.CREATOR);
        mIsDirectory = in.createBooleanArray();
        mRichTextBean = in.readParcelable(MsgRichTextBean.class.getClassLoader());
        // Each boolean travels as one byte: 0 reads as false, and any other byte reads as true.
        mNeedPeriod = (in.readByte() != 0);
        mHideTitle = (in.readByte() != 0);
        mPluginText = in.readParcelable(PluginShareBean.class.getClassLoader());
        mTitlePrompt = in.readString();
        mType = in.readInt();
        mNeedShowC2c = (in.readByte() != 0);
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fields in the order the Parcel constructor reads them. A new field must be added
        // at the same position on both sides.
        dest.writeTypedList(mTypeItems);
        dest.writeTypedList(mLine1Items);
        dest.writeTypedList(mLine2Items);
        dest.writeTypedList(mSelectList);
        dest.writeBooleanArray(mIsDirectory);
        dest.writeParcelable(mRichTextBean, flags);
        dest.writeByte((byte) (mNeedPeriod ? 1 : 0));
        dest.writeByte((byte) (mHideTitle ? 1 : 0));
        dest.writeParcelable(mPluginText, flags);
        dest.writeString(mTitlePrompt);
        dest.writeInt(mType);
        dest.writeByte((byte)(mNeedShowC2c ? 1 : 0));
    }

    /**
     * Lets a Parcel, for example one behind Intent extras, rebuild a ShareOption through the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<ShareOption> CREATOR = new Parcelable.Creator<ShareOption>() {
        @Override
        public ShareOption createFromParcel(Parcel in) {
            return new ShareOption(in);
        }

        @Override
        public ShareOption[] newArray(int size) {
            return new ShareOption[size];
        }
    };

    /**
     * ShareOption的构造器
     */
    public static final class Builder {

        // 保存分享的类型项的列表
        public ArrayList<TypeItem> mTypeItems;

        // 保存第一行分享的类型项的列表
        public ArrayList<TypeItem> mLine1Items;

        // 保存第二行分享的类型项的列表
        public ArrayList<TypeItem> mLine2Items;

        // 保存所选择文件的列表
        public ArrayList<CloudFile> mSelectList;

        // 针对文件夹分享情况设置
        public boolean[] mIsDirectory;

        // 替换富文本的内容
        public MsgRichTextBean mRichText;

        // 第三方插入的分享内容
        public PluginShareBean mPluginText;

        // 上下文
        public Context mContext;

        public boolean mNeedPeriod;

        public boolean mHideTitle;
        
        public boolean mNeedShowC2c = false; //默认不需要显示c2c分享

        public String mTitlePrompt = "";

        public int mType = TYPE_COLUMNS;

        /**
         * Creates empty row lists so the add* methods can append without null checks. mType stays
         * TYPE_COLUMNS, so every entry goes to mTypeItems unless setType runs first. mSelectList,
         * mIsDirectory and the content fields start out null.
         */
        public Builder(Context context) {
            mContext = context;
            mTypeItems = new ArrayList<TypeItem>();
            mLine1Items = new ArrayList<>();
            mLine2Items = new ArrayList<>();
        }

        /**
         * Same as the one-argument constructor but fixes the layout up front, so add* calls route
         * into the line lists from the first entry.
         */
        public Builder(Context context, int type) {
            mContext = context;
            mType = type;
            mTypeItems = new ArrayList<>();
            mLine1Items = new ArrayList<>();
            mLine2Items = new ArrayList<>();
        }

        /**
         * Only affects entries added afterward; items already appended stay in the list they went
         * to. For example, new Builder(ctx).addQq().setType(TYPE_TWO_LINES).addQrCode() leaves QQ
         * in mTypeItems and the QR code entry in mLine2Items.
         */
        public Builder setType(int type) {
            mType = type;
            return this;
        }

        public Builder setSelectList(ArrayList<CloudFile> list) {
            mSelectList = list;
            return this;
        }

        public Builder setRichText(MsgRichTextBean richText) {
            mRichText = richText;
            return this;
        }

        public Builder setIsDirectory(boolean[] isDirectory) {
            mIsDirectory = isDirectory;
            return this;
        }

        public Builder setPluginText(PluginShareBean pluginText) {
            mPluginText = pluginText;
            return this;
        }

        /**
         * 添加分享给百度好友
         */
        public Builder addShareToFriends() {
            // Branch shared by every add*: TYPE_COLUMNS goes to the single list, and any other
            // mType goes to a line list.
            if (mType == TYPE_COLUMNS) {
                mTypeItems.add(new TypeItem(mContext.getString(R.string.share_to_friends),
                        R.drawable.ic_share_to_friends_selector, SHARE_TO_FRIENDS));
            } else {
                mLine1Items.add(new TypeItem(mContext.getString(R.string.share_to_friends),
                        R.drawable.ic_share_to_friends_selector, SHARE_TO_FRIENDS));
            }
            return this;
        }

        /**
         * 添加私密分享给百度好友
         */
        public Builder addPrivacyShareToFriends() {
            // Same icon and type id as addShareToFriends. The two entries differ only by label,
            // since both carry SHARE_TO_FRIENDS.
            if (mType == TYPE_COLUMNS) {
                mTypeItems.add(new TypeItem(mContext.getString(R.string.privacy_share_to_friends),
                        R.drawable.ic_share_to_friends_selector, SHARE_TO_FRIENDS));
            } else {
                mLine1Items.add(new TypeItem(mContext.getString(R.string.privacy_share_to_friends),
                        R.drawable.ic_share_to_friends_selector, SHARE_TO_FRIENDS));
            }
            return this;
        }

        public Builder addWeixin() {
            // Delegates with the default icon; addWeixinWithIcon holds the placement logic.
            return addWeixinWithIcon(R.drawable.ic_share_weixin_selector);
        }

        public Builder addWeixinWithIcon(@DrawableRes int resId) {
            // In the Samsung app no WeChat entry is added, and the builder is returned unchanged.
            // The same guard appears in addWeixinQuanWithIcon, addQq and addQqZone, so
            // setWeixinMsgToEnable and setQqMsgToEnable then find nothing to mark.
            if (AppInfo2.isSamsungApp()) {
                return this;
            }
            if (mType == TYPE_COLUMNS) {
                mTypeItems.add(new TypeItem(mContext.getString(R.string.share_weixin), resId, SHARE_TO_WEIXIN));
            } else {
                mLine1Items.add(new TypeItem(mContext.getString(R.string.share_weixin), resId, SHARE_TO_WEIXIN));
            }
            return this;
        }

        /** Marks the WeChat entry added so far as enabled: it shares straight away, not after loading. */
        public Builder setWeixinMsgToEnable() {
            return enableItem(SHARE_TO_WEIXIN);
        }

        /** Marks the QQ entry added so far as enabled, as setWeixinMsgToEnable does for WeChat. */
        public Builder setQqMsgToEnable() {
            return enableItem(SHARE_QQ);
        }

        /**
         * Walks all three lists because the entry may sit in any of them depending on mType. It
         * updates every match, not only the first. A call with no matching entry changes nothing
         * and raises no error.
         */
        private Builder enableItem(int realTypeId) {
            for (ArrayList<TypeItem> items : new ArrayList[] {mTypeItems, mLine1Items, mLine2Items}) {
                // Skips a list that a caller replaced with null through the public fields.
                if (items == null) {
                    continue;
                }
                for (TypeItem item : items) {
                    if (item.realTypeId == realTypeId) {
                        item.enable = true;
                        // Overwrites the id with the real one. For example, an item holding typeId
                        // -1 (SHARE_LOADING) and realTypeId 4 ends with typeId 4 and enable set to
                        // true.
                        item.typeId = realTypeId;
                    }
                }
            }
            return this;
        }

        public Builder addWeixinQuan() {
            // Delegates with the default Moments icon; addWeixinQuanWithIcon holds the Samsung
            // guard and the placement.
            return addWeixinQuanWithIcon(R.drawable.ic_share_quan_selector);
        }

        public Builder addWeixinQuanWithIcon(@DrawableRes int resId) {
            if (AppInfo2.isSamsungApp()) {
                return this;
            }
            if (mType == TYPE_COLUMNS) {
                mTypeItems.add(new TypeItem(mContext.getString(R.string.share_weixin_quan), resId, SHARE_TO_WEIXIN_QUAN));
            } else {
                mLine1Items.add(new TypeItem(mContext.getString(R.string.share_weixin_quan), resId, SHARE_TO_WEIXIN_QUAN));
            }
            return this;
        }

        public Builder addSecretLink() {
            // Goes through addItem, so the secret link entry carries SHARE_COPY_LINK and lands in
            // mLine2Items in the two-line layout.
            return addItem(mContext.getString(R.string.share_secrete_link), R.drawable.ic_share_copy_selector);
        }

        public Builder addViewLimit() {
            // Adds nothing when the loaded limit-share config hides the entry. Otherwise the entry
            // starts with the SHARE_LOADING placeholder, and its enable state is read from
            // ShareSettings at call time.
            if (LimitShareEntryConfigLoader.getLimitShareEntryConfig().getShowLimitShareEntry()) {
                boolean enable = ShareSettings.isViewLimitEnabled();
                if (mType == TYPE_COLUMNS) {
                    mTypeItems.add(new TypeItem(mContext.getString(R.string.share_view_limit),
                            R.drawable.ic_share_secret_link_selector, SHARE_LOADING, SHARE_VIEW_LIMIT, enable));
                } else {
                    mLine2Items.add(new TypeItem(mContext.getString(R.string.share_view_limit),
                            R.drawable.ic_share_secret_link_selector, SHARE_LOADING, SHARE_VIEW_LIMIT, enable));
                }
            }
            return this;
        }

        /**
         * Copy-link entry with a caller-supplied label and icon. The id is always SHARE_COPY_LINK,
         * so several addItem entries can be told apart only by label and icon.
         */
        public Builder addItem(String name, int icon) {
            if (mType == TYPE_COLUMNS) {
                mTypeItems.add(new TypeItem(name, icon, SHARE_COPY_LINK));
            } else {
                mLine2Items.add(new TypeItem(name, icon, SHARE_COPY_LINK));
            }
            return this;
        }

        public Builder addOther() {
            if (mType == TYPE_COLUMNS) {
                mTypeItems.add(new TypeItem(mContext.getString(R.string.share_other),
                        R.drawable.ic_share_other_selector, SHARE_TO_OTHERS));
            } else {
                mLine2Items.add(new TypeItem(mContext.getString(R.string.share_other),
                        R.drawable.ic_share_other_selector, SHARE_TO_OTHERS));
            }

            return this;
        }

        public Builder addPcode() {
            if (mType == TYPE_COLUMNS) {
                mTypeItems.add(new TypeItem(mContext.getString(R.string.share_pcode),
                        R.drawable.ic_share_pcode_selector, SHARE_TO_PCODE));
            } else {
                mLine2Items.add(new TypeItem(mContext.getString(R.string.share_pcode),
                        R.drawable.ic_share_pcode_selector, SHARE_TO_PCODE));
            }
            return this;
        }

        public Builder addQrCode() {
            if (mType == TYPE_COLUMNS) {
                mTypeItems.add(new TypeItem(mContext.getString(R.string.share_qr_code),
                        R.drawable.ic_share_qr_code_selector, SHARE_QR_CODE));
            } else {
                mLine2Items.add(new TypeItem(mContext.getString(R.string.share_qr_code),
                        R.drawable.ic_share_qr_code_selector, SHARE_QR_CODE));
            }
            return this;
        }

        public Builder addQq() {
            // Skipped in the Samsung app like the WeChat entries; otherwise QQ joins the first
            // line in the two-line layout.
            if (AppInfo2.isSamsungApp()) {
                return this;
            }
            if (mType == TYPE_COLUMNS) {
                mTypeItems.add(new TypeItem(mContext.getString(R.string.share_qq), R.drawable.ic_share_qq_selector, SHARE_QQ));
            } else {
                mLine1Items.add(new TypeItem(mContext.getString(R.string.share_qq), R.drawable.ic_share_qq_selector, SHARE_QQ));
            }
            return this;
        }

        public Builder addQqZone() {
            if (AppInfo2.isSamsungApp()) {
                return this;
            }
            if (mType == TYPE_COLUMNS) {
                mTypeItems.add(new TypeItem(mContext.getString(R.string.share_qq_zone), R.drawable.ic_share_zone_selector, SHARE_QQ_ZONE));
            } else {
                mLine1Items.add(new TypeItem(mContext.getString(R.string.share_qq_zone), R.drawable.ic_share_zone_selector, SHARE_QQ_ZONE));
            }
            return this;
        }

        public Builder addSina() {
            // Not behind the Samsung guard, unlike the WeChat and QQ entries, so the Sina entry is
            // added in every build.
            if (mType == TYPE_COLUMNS) {
                mTypeItems.add(new TypeItem(mContext.getString(R.string.share_sina), R.drawable.share_icon_sina_pressed, SHARE_SINA));
            } else {
                mLine1Items.add(new TypeItem(mContext.getString(R.string.share_sina), R.drawable.share_icon_sina_pressed, SHARE_SINA));
            }
            return this;
        }

        public Builder addPdfLongPic() {
            // The enable state is read once here; a later change in ShareSettings doesn't update
            // an item already added.
            boolean enable = ShareSettings.isPdfLongPicEnabled();
            if (mType == TYPE_COLUMNS) {
                mTypeItems.add(new TypeItem(mContext.getString(R.string.pdf_long_pic_share),
                        R.drawable.ic_share_pdf_long_pic_selector, SHARE_LOADING, SHARE_PDF_LONG_PIC, enable));
            } else {
                mLine2Items.add(new TypeItem(mContext.getString(R.string.pdf_long_pic_share),
                        R.drawable.ic_share_pdf_long_pic_selector, SHARE_LOADING, SHARE_PDF_LONG_PIC, enable));
            }
            // Records a display statistics event each time the entry is added, so calling this
            // twice logs twice and also adds two entries.
            UBCStatistics.onEventStatistics("1567","doc","display","pdfshare","pdftopicshow","");
            return this;
        }

        public Builder addOfficeToPdf() {
            // Always added disabled with the SHARE_LOADING placeholder; unlike addViewLimit and
            // addPdfLongPic, nothing here reads a setting.
            if (mType == TYPE_COLUMNS) {
                mTypeItems.add(new TypeItem(mContext.getString(R.string.office_to_pdf_share),
                        R.drawable.ic_share_office_to_pdf_selector, SHARE_LOADING, SHARE_OFFICE_TO_PDF,false));
            } else {
                mLine2Items.add(new TypeItem(mContext.getString(R.string.office_to_pdf_share),
                        R.drawable.ic_share_office_to_pdf_selector, SHARE_LOADING, SHARE_OFFICE_TO_PDF,false));
            }
            return this;
        }

        public Builder addPc() {
            if (mType == TYPE_COLUMNS) {
                mTypeItems.add(new TypeItem(mContext.getString(R.string.share_pc),
                        R.drawable.ic_share_pc_selector, SHARE_TO_PC));
            } else {
                mLine2Items.add(new TypeItem(mContext.getString(R.string.share_pc),
                        R.drawable.ic_share_pc_selector, SHARE_TO_PC));
            }
            return this;
        }

        public Builder setNeedPeriod(boolean needPeriod) {
            mNeedPeriod = needPeriod;
            return this;
        }


        public Builder setHideTitle(boolean isHideTitle) {
            mHideTitle = isHideTitle;
            return this;
        }

        /**
         * 是否需要显示C2C分享方式，参数目前被忽略
         */
        public Builder setNeedShowC2c(boolean showC2c) {
            return this;
        }

        public Builder setTitlePrompt(String titlePrompt) {
            // Accepts null; the option then carries a null prompt, and Parcel writeString and
            // readString keep it null.
            this.mTitlePrompt = titlePrompt;
            return this;
        }

        public ShareOption build() {
            // Can be called more than once. Each resulting option shares the same list objects
            // with this builder and with each other.
            return new ShareOption(this);
        }

        public static ArrayList<TypeItem> getTypeItems(Builder builder) {
            // Static accessors used by the ShareOption(Builder) constructor. Each returns the
            // builder's field itself, with no copy and no null handling.
            return builder.mTypeItems;
        }

        public static ArrayList<CloudFile> getSelectList(Builder builder) {
            return builder.mSelectList;
        }

        public static boolean[] getIsDirectory(Builder builder) {
            return builder.mIsDirectory;
        }

        public static MsgRichTextBean getRichText(Builder builder) {
            return builder.mRichText;
        }

        public static PluginShareBean getPluginText(Builder builder) {
            return builder.mPluginText;
        }

        public static boolean getNeedPeriod(Builder builder) {
            return builder.mNeedPeriod;
        }

        public static boolean getHideTitle(Builder builder) {
            return builder.mHideTitle;
        }
    }
}
