/*
 * Describes the set of actions shown in a bottom bar. A Builder collects OptionItems, each pairing
 * a localized label, a drawable and one of the OPTION_ codes, and build() hands that list to a new
 * BottomBarOption. The object also carries a clean-record type and can travel through a Parcel,
 * where writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.baidu.netdisk.uiframe.containerimpl.bottombar;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.R;
import com.baidu.netdisk.uiframe.containerimpl.titlebar.OptionItem;

import java.io.Serializable;
import java.util.ArrayList;

public class BottomBarOption implements Parcelable, Serializable {

    public static final String TAG = "uiframe";
    
    /**
     * Action codes stored in each OptionItem to tell which bottom-bar action it represents.
     */
    public static final int OPTION_DOWNLOAD = 0;
    public static final int OPTION_SHARE = 1;
    public static final int OPTION_DELETE = 2;
    public static final int OPTION_RENAME = 3;
    public static final int OPTION_MORE = 4;
    public static final int OPTION_MOVE = 5;
    public static final int OPTION_COPY = 6;
    public static final int OPTION_DETAIL = 7;
    public static final int OPTION_MOVE_TO_SAFEBOX = 8;
    public static final int OPTION_CLEAN_RECORD = 9;
    public static final int OPTION_OPEN_DIR = 10;
    public static final int OPTION_SHOW_DIR = 13;
    public static final int OPTION_ADD_AUDIO_LIST = 14;


    /**
     * Stays -1 until setCleanRecentType is called, and is parceled along with the option list.
     */
    public int mCleanRecordType = -1;

    // OptionItem list.
    public ArrayList<OptionItem> mOptionItems;

    /**
     * The builder's list is assigned by reference, not copied, so items added to the builder after
     * build() also appear here; mCleanRecordType keeps its default of -1.
     */
    public BottomBarOption(Builder builder) {
        mOptionItems = builder.mOptionItems;
    }

    /**
     * Reads fields in the order writeToParcel writes them, the typed OptionItem list first and
     * then the clean-record int; changing one order without the other misreads the data.
     */
    public BottomBarOption(Parcel in) {
        mOptionItems = in.createTypedArrayList(OptionItem.CREATOR);
        mCleanRecordType = in.readInt();
    }

    /**
     * Parcelable factory the Android framework uses to rebuild instances, and arrays of them, from
     * a Parcel.
     */
    public static final Creator<BottomBarOption> CREATOR = new Creator<BottomBarOption>() {
        @Override
        public BottomBarOption createFromParcel(Parcel in) {
            return new BottomBarOption(in);
        }

        @Override
        public BottomBarOption[] newArray(int size) {
            return new BottomBarOption[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents flag is reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The option list is written, followed by the clean-record type.
        dest.writeTypedList(mOptionItems);
        dest.writeInt(mCleanRecordType);
    }

    public void setCleanRecentType(int cleanRecentType) {
        mCleanRecordType = cleanRecentType;
    }

    public int getCleanRecentType() {
        return mCleanRecordType;
    }

    /**
     * Collects options in the order the add methods are called, and each call appends one item, so
     * calling the same method twice yields a duplicate entry. It needs a Context because label
     * strings are resolved when each item is added, not at build time.
     */
    public static final class Builder {

        public Context mContext;

        public ArrayList<OptionItem> mOptionItems;

        public Builder(Context context) {
            mContext = context;
            mOptionItems = new ArrayList<OptionItem>();
        }

        /**
         * Each add method resolves its label through mContext.getString at once and returns this
         * so calls can be chained; for example, new
         * Builder(ctx).addDownloadOption().addShareOption().build() gives a two-item list with
         * codes 0 then 1.
         */
        public Builder addDownloadOption() {
            mOptionItems.add(new OptionItem(mContext.getString(R.string.quick_action_download),
                    R.drawable.edit_tools_download_btn, OPTION_DOWNLOAD));
            return this;
        }

        public Builder addShareOption() {
            mOptionItems.add(new OptionItem(mContext.getString(R.string.quick_action_share),
                    R.drawable.edit_tools_share_btn, OPTION_SHARE));
            return this;
        }

        public Builder addDeleteOption() {
            mOptionItems.add(new OptionItem(mContext.getString(R.string.quick_action_delete),
                    R.drawable.edit_tools_delete_btn, OPTION_DELETE));
            return this;
        }

        public Builder addRenameOption() {
            mOptionItems.add(new OptionItem(mContext.getString(R.string.quick_action_rename),
                    R.drawable.edit_tools_rename_btn, OPTION_RENAME));
            return this;
        }

        public Builder addMoreOption() {
            mOptionItems.add(new OptionItem(mContext.getString(R.string.quick_action_more), R.drawable.edit_tools_more_btn,
                    OPTION_MORE));
            return this;
        }

        public Builder addClearRecordOption() {
            mOptionItems.add(new OptionItem(mContext.getString(R.string.clear_recent), R.drawable.edit_tools_clear_btn,
                    OPTION_CLEAN_RECORD));
            return this;
        }

        public Builder addOpenDirOption() {
            mOptionItems.add(new OptionItem(mContext.getString(R.string.recent_view_dir), R.drawable.edit_tools_dir_open,
                    OPTION_OPEN_DIR));
            return this;
        }

        public Builder addMoveOption() {
            mOptionItems.add(new OptionItem(mContext.getString(R.string.quick_action_move), R.drawable.edit_tools_move_btn,
                    OPTION_MOVE));
            return this;
        }

        public Builder addCopyOption() {
            mOptionItems.add(new OptionItem(mContext.getString(R.string.quick_action_copy), R.drawable.edit_tools_copy_btn,
                    OPTION_COPY));
            return this;
        }

        public Builder addDetailOption() {
            mOptionItems.add(new OptionItem(mContext.getString(R.string.quick_action_view_detail), R.drawable.edit_tools_detail_btn,
                    OPTION_DETAIL));
            return this;
        }

        public Builder addMoveToSafeboxOption() {
            mOptionItems.add(new OptionItem(mContext.getString(R.string.quick_action_move_safebox_in),
                    R.drawable.edit_tools_move_safebox_in, OPTION_MOVE_TO_SAFEBOX));
            return this;
        }

        public Builder addDeleteRecentOption() {
            // Uses OPTION_DELETE (2), the same code as addDeleteOption, only with a different
            // label and icon.
            mOptionItems.add(new OptionItem(mContext.getString(R.string.delete_recent), R.drawable.edit_more_delete, OPTION_DELETE));
            return this;
        }

        public Builder addShowDirOption() {
            mOptionItems.add(new OptionItem(mContext.getString(R.string.quick_action_view_dir), R.drawable.edit_tools_view_dir_btn, OPTION_SHOW_DIR));
            return this;
        }

        public Builder addAddAudioListOption() {
            mOptionItems.add(new OptionItem(mContext.getString(R.string.quick_action_more_into_playlist), R.drawable.audio_list_add_nor, OPTION_ADD_AUDIO_LIST));
            return this;
        }

        /**
         * Each call creates a new BottomBarOption that shares this builder's list.
         */
        public BottomBarOption build() {
            return new BottomBarOption(this);
        }
    }
}
