/*
 * Carries paging state for a paged request: a page number, a cursor page, hasMore and valueCount
 * as ints, and an fsid. It is a mutable bean with getters and setters. It is Parcelable, written
 * and read field by field in one fixed order, and PageInfoBeanCreator calls the Parcel constructor
 * to rebuild it.
 */
package com.baidu.netdisk.cloudp2p.network.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PageInfoBean implements Parcelable {
    public static final String TAG = "PageInfoBean";

    public int page = 1;
    public int cursorPage = 1;
    public int hasMore = 0;
    public int valueCount = 0;
    public long fsid = 0L;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getCursorPage() {
        return cursorPage;
    }

    public void setCursorPage(int cursorPage) {
        this.cursorPage = cursorPage;
    }

    public int getHasMore() {
        return hasMore;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    public int getValueCount() {
        return valueCount;
    }

    public void setValueCount(int valueCount) {
        this.valueCount = valueCount;
    }

    public long getFsid() {
        return fsid;
    }

    public void setFsid(long fsid) {
        this.fsid = fsid;
    }

    /**
     * Stores all five values exactly as given, with no range or consistency checks.
     */
    public PageInfoBean(int page, int cursorPage, int hasMore, int valueCount, long fsid) {
        this.page = page;
        this.cursorPage = cursorPage;
        this.hasMore = hasMore;
        this.valueCount = valueCount;
        this.fsid = fsid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in the same order writeToParcel writes: page, cursorPage, hasMore and valueCount as
     * ints, then fsid as a long. Changing the order on one side only would shift every value that
     * follows.
     */
    public PageInfoBean(Parcel in) {
        page =in.readInt();
        cursorPage = in.readInt();
        hasMore = in.readInt();
        valueCount =in.readInt();
        fsid =in.readLong();
    }

    @Override
    public String toString() {
        return " page: " + page + " cursorPage: " + cursorPage + " hasMore: " + hasMore + " valueCount: " + valueCount + " fsid: " + fsid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(page);
        dest.writeInt(cursorPage);
        dest.writeInt(hasMore);
        dest.writeInt(valueCount);
        dest.writeLong(fsid);
    }

    public static final Parcelable.Creator<PageInfoBean> CREATOR = (Parcelable.Creator<PageInfoBean>) new PageInfoBeanCreator();
}
