/*
 * Describes the entries of a title-bar menu as a list of OptionItem, each tagged with one of the
 * OPTION_* ids. The nested builder keeps a Context to resolve string resources and appends items
 * in call order. build() then wraps that list in a TitleBarOption. The option can also cross a
 * Parcel, where writeToParcel and the Parcel constructor must write and read the same typed list.
 */
package com.baidu.netdisk.uiframe.containerimpl.titlebar;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.R;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * more menu items of title bar
 */
public class TitleBarOption implements Parcelable, Serializable {

    /**
     * 默认选择操作
     */
    public static final int OPTION_SELECT_ITEM = 0;
    /**
     * 备份设置
     */
    public static final int OPTION_BACKUP_SETTING = 1;
    /**
     * 按照时间排序
     */
    public static final int OPTION_SORT_BY_TIME = 2;

    /**
     * 按照文件名排序，从 A至Z
     */
    public static final int OPTION_SORT_BY_NAME = 3;

    /**
     * 编辑item
     */
    public static final int OPTION_EDIT_ITEM = 4;

    /**
     * 查看信息
     */
    public static final int OPTION_VIEW_INFO = 5;

    public static final String TAG = "uiframe";


    /**
     * This is the builder's own list instance, not a copy, so items added to the builder after
     * build() also show up here.
     */
    public ArrayList<OptionItem> mOptionItems;

    public TitleBarOption(TitleBarOptionBuilder builder) {
        mOptionItems = TitleBarOptionBuilder.getOptionItems(builder);
    }

    /**
     * Only the item list crosses the Parcel; the builder's Context is never part of it.
     */
    public TitleBarOption(Parcel in) {
        mOptionItems = in.createTypedArrayList(OptionItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with createTypedArrayList in the Parcel constructor; any field added
        // later has to be written here and read there in the same order.
        dest.writeTypedList(mOptionItems);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TitleBarOption> CREATOR = new Parcelable.Creator<TitleBarOption>() {
        @Override
        public TitleBarOption createFromParcel(Parcel source) {
            return new
                    TitleBarOption(source);
        }

        @Override
        public TitleBarOption[] newArray(int size) {
            return new TitleBarOption[size];
        }
    };

    /**
     * TitleBarOption Builder class,用来构建
     */
    public static final class TitleBarOptionBuilder {

        public ArrayList<OptionItem> optionItems;

        /**
         * Used only to turn string resource ids into text. Methods that take a ready String don't
         * touch it, but the resource-based ones throw NullPointerException if it is null.
         */
        public Context mContext;

        public TitleBarOptionBuilder(Context context) {
            mContext = context;
            optionItems = new ArrayList<>();
        }

        /**
         * Every item added here gets OPTION_SELECT_ITEM, so such items can't be told apart by id.
         * addOptionFromResource and addMoreOption both end up here.
         */
        public TitleBarOptionBuilder addOption(String text, int drawableId) {
            optionItems.add(new OptionItem(text, drawableId, OPTION_SELECT_ITEM));
            return this;
        }

        /**
         * 从resource 中构建item
         *
         * @param textResource     menu text id
         * @param drawableResource menu drawable id
         */
        public TitleBarOptionBuilder addOptionFromResource(int textResource, int drawableResource) {
            return addOption(mContext.getString(textResource), drawableResource);
        }

        /**
         * This is the only builder method that lets the caller pick the id. For example, passing
         * OPTION_SORT_BY_NAME gives the same id as addSortByNameOption, but with the caller's own
         * text and icon.
         */
        public TitleBarOptionBuilder addTypedOption(int textResource, int drawableResource, int type) {
            optionItems.add(new OptionItem(mContext.getString(textResource), drawableResource, type));
            return this;
        }

        /**
         * The icon is fixed; only the text comes from the caller.
         */
        public TitleBarOptionBuilder addBackupSettingOption(int textResource) {
            optionItems.add(new OptionItem(mContext.getString(textResource),
                    R.drawable.album_timeline_set, OPTION_BACKUP_SETTING));
            return this;
        }

        public TitleBarOptionBuilder addSortByTimeOption() {
            optionItems.add(new OptionItem(mContext.getString(R.string.sort_by_time_reverse_order),
                    R.drawable.tittlebar_popup_time_sort,
                    OPTION_SORT_BY_TIME));
            return this;
        }

        public TitleBarOptionBuilder addSortByNameOption() {
            optionItems.add(new OptionItem(mContext.getString(R.string.sort_by_filename_from_a_to_z),
                    R.drawable.video_sort_popup_name,
                    OPTION_SORT_BY_NAME));
            return this;
        }

        public TitleBarOptionBuilder addMoreOption(int itemResId) {
            return addOption(mContext.getString(itemResId), R.drawable.titlebar_more_select);
        }

        public TitleBarOptionBuilder addEditItem(String itemText) {
            optionItems.add(new OptionItem(itemText, OptionItem.TEXT_REOURCE, OPTION_EDIT_ITEM));
            return this;
        }

        /**
         * Builds the same item as addEditItem, but sets the color on it before it joins the list.
         */
        public TitleBarOptionBuilder addEditItemWithColor(String itemText, int textColor) {
            OptionItem optionItem = new OptionItem(itemText, OptionItem.TEXT_REOURCE, OPTION_EDIT_ITEM);
            optionItem.updataTextColor(textColor);
            optionItems.add(optionItem);
            return this;
        }
        /**
         * Unlike the other fixed entries it needs no Context, because its text is an empty
         * literal.
         */
        public TitleBarOptionBuilder addViewInfoOption(){
            OptionItem optionItem = new OptionItem("",R.drawable.bg_dn_ic_details
                    ,OPTION_VIEW_INFO);
            optionItems.add(optionItem);
            return this;
        }

        /**
         * 不做任何处理，直接返回当前 Builder
         *
         * @param option
         */
        public TitleBarOptionBuilder skipOption(int option) {
            return this;
        }

        /**
         * Each call wraps the same list, so two options built from one builder share their items.
         */
        public TitleBarOption build() {
            return new TitleBarOption(this);
        }

        /**
         * Returns a raw ArrayList, so the constructor's assignment to ArrayList<OptionItem>
         * compiles as an unchecked conversion.
         */
        public static ArrayList getOptionItems(TitleBarOptionBuilder optionBuilder) {
            return optionBuilder.optionItems;
        }
    }
}
