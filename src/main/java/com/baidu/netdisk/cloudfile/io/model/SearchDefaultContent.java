/*
 * Holds hot-search hint lists that Gson fills from the "important" and "common" JSON arrays, and
 * passes them through a Parcel. Two getters filter one list down to items with non-null show text.
 * The map getter merges both lists and maps text taken from each show string to that item's tag.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.utils.CollectionUtils2;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 网盘热搜词的model
 */
public class SearchDefaultContent implements Parcelable {

    @SerializedName("important")
    public ArrayList<SearchDefaultContentItem> mImportantList;

    @SerializedName("common")
    public ArrayList<SearchDefaultContentItem> mCommonList;

    /**
     * Reads common before important, matching the write order in writeToParcel; swapping either
     * side would put each list into the other field.
     */
    public SearchDefaultContent(final Parcel in) {
        mCommonList = in.readArrayList(SearchDefaultContentItem.class.getClassLoader());
        mImportantList = in.readArrayList(SearchDefaultContentItem.class.getClassLoader());
    }

    public static final Creator<SearchDefaultContent> CREATOR
            = new Creator<SearchDefaultContent>() {
        @Override
        public SearchDefaultContent createFromParcel(final Parcel in) {
            return new SearchDefaultContent(in);
        }

        @Override
        public SearchDefaultContent[] newArray(final int size) {
            return new SearchDefaultContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Common is written first; keep this in step with the Parcel constructor.
        dest.writeList(mCommonList);
        dest.writeList(mImportantList);
    }

    /**
     * 获取所有一级文案中不为空的，按原顺序排列
     */
    public ArrayList<SearchDefaultContentItem> getAllImportantItemWithText() {
        DebugLog.d("SearchDefaultContentHelper", "获取一级文案中不为空的");
        return getAllItemWithText(mImportantList);
    }

    /**
     * 获取所有二级文案中不为空的，按原顺序排列
     */
    public ArrayList<SearchDefaultContentItem> getAllCommonItemWithText() {
        DebugLog.d("SearchDefaultContentHelper", "获取二级文案中不为空的");
        return getAllItemWithText(mCommonList);
    }

    /**
     * 获取某级文案中不为空的
     */
    private ArrayList<SearchDefaultContentItem> getAllItemWithText(
            final ArrayList<SearchDefaultContentItem> list) {
        // Null or empty input yields null rather than an empty list, so callers must handle null;
        // a non-empty list whose texts are all null still returns an empty list.
        if (list == null || list.size() == 0) {
            DebugLog.d("SearchDefaultContentHelper", "某级文案列表为空的");
            return null;
        }

        ArrayList<SearchDefaultContentItem> itemsWithText =
                new ArrayList<SearchDefaultContentItem>();
        for (SearchDefaultContentItem item : list) {
            // Only null text is skipped; an empty string still counts as having text.
            if (item.mShowText == null) {
                continue;
            }

            itemsWithText.add(item);
        }
        return itemsWithText;
    }

    /**
     * 获取所有级别的文案，该map的key为文案，value为tag
     */
    public HashMap<String, String> getAllItemWithText() {
        // Returns null only when CollectionUtils2.isEmpty reports both lists empty; if just one is
        // empty, the other is still processed.
        if (CollectionUtils2.isEmpty(mImportantList)
                && CollectionUtils2.isEmpty(mCommonList)) {
            DebugLog.d("SearchDefaultContentHelper", "某级文案列表为空的");
            return null;
        }

        ArrayList<SearchDefaultContentItem> list =
                new ArrayList<SearchDefaultContentItem>();
        // Important items go in first, so for a repeated key the common item's tag, put later,
        // wins.
        if (mImportantList != null) {
            list.addAll(mImportantList);
        }
        if (mCommonList != null) {
            list.addAll(mCommonList);
        }

        HashMap<String, String> map = new HashMap<String, String>();
        for (SearchDefaultContentItem item : list) {
            if (item.mShowText == null) {
                continue;
            }

            // Splits on the full-width colon, e.g. hot："movie" gives key movie; text without that
            // colon is skipped, and with several colons only the second segment is kept.
            String[] texts = item.mShowText.split("：");
            if (texts.length < 2) {
                continue;
            }

            map.put(texts[1].replace("\"", ""), item.mTag);
        }
        return map;
    }
}
