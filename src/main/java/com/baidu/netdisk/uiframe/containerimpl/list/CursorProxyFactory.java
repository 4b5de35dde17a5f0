/*
 * Turns a CursorInfo into a concrete ICursorProxy by switching on its integer type code from
 * CursorProxyType. For some types, the untyped mCursorInfo argument is cast to the class that
 * proxy's constructor expects. The other types are built with no argument, so their mCursorInfo is
 * ignored. A fresh proxy is created on each call; nothing is cached or shared between calls.
 */
package com.baidu.netdisk.uiframe.containerimpl.list;

import com.baidu.netdisk.ui.search.PictureClassInfo;
import com.baidu.netdisk.uiframe.containerimpl.list.cursor.CloudFileCursorLoader;
import com.baidu.netdisk.uiframe.containerimpl.list.cursor.CloudFileVideoCursorProxy;
import com.baidu.netdisk.uiframe.containerimpl.list.cursor.CloudImageRecentCursorProxy;
import com.baidu.netdisk.uiframe.containerimpl.list.cursor.CloudImageVideoCursorProxy;
import com.baidu.netdisk.uiframe.containerimpl.list.cursor.LocalSearchAdapter;
import com.baidu.netdisk.uiframe.containerimpl.list.cursor.PersonSearchAdapter;
import com.baidu.netdisk.uiframe.containerimpl.list.cursor.PictureClassAdapter;
import com.baidu.netdisk.uiframe.containerimpl.list.cursor.RecentCursorProxyInfo;
import com.baidu.netdisk.uiframe.containerimpl.list.cursor.SearchHistoryAdapter2;
import com.baidu.netdisk.uiframe.containerimpl.list.cursor.SearchLocationCursorProxy;
import com.baidu.netdisk.uiframe.containerimpl.list.cursor.SearchTagCursorLoader;
import com.baidu.netdisk.uiframe.containerimpl.list.cursor.VideoCursorProxyInfo;

public class CursorProxyFactory {

    /**
     * Returns null for a null info and for any code without a case, including the default -1 from
     * CursorInfo's constructor.
     */
    public ICursorProxy createCursorProxy(CursorInfo info) {
        if (info == null) {
            return null;
        }
        ICursorProxy cursorProxy;
        switch (info.mCursorType) {
            case CursorProxyType.CURSOR_TYPE_VIDEO:
                // A non-null mCursorInfo that is not a VideoCursorProxyInfo throws
                // ClassCastException here; a null one passes the cast unchanged.
                cursorProxy = new CloudImageVideoCursorProxy(
                        (VideoCursorProxyInfo)info.mCursorInfo);
                break;
            case CursorProxyType.CURSOR_TYPE_VIDEO_LIST:
                cursorProxy = new CloudFileVideoCursorProxy(
                        (VideoCursorProxyInfo)info.mCursorInfo);
                break;
            // As with the video types, mCursorInfo must be a RecentCursorProxyInfo or null, or the
            // cast fails.
            case CursorProxyType.CURSOR_TYPE_RECENT:
                cursorProxy = new CloudImageRecentCursorProxy(
                        (RecentCursorProxyInfo)info.mCursorInfo);
                break;
            case CursorProxyType.CURSOR_TYPE_FOLDER:
                cursorProxy = new SearchHistoryAdapter2();
                break;
            case CursorProxyType.CURSOR_TYPE_500:
                cursorProxy = new CloudFileCursorLoader();
                break;
            case CursorProxyType.CURSOR_TYPE_IMAGE:
                cursorProxy = new SearchTagCursorLoader();
                break;
            case CursorProxyType.CURSOR_TYPE_APK:
                cursorProxy = new SearchLocationCursorProxy();
                break;
            case CursorProxyType.CURSOR_TYPE_AUDIO:
                cursorProxy = new PersonSearchAdapter();
                break;
            // mCursorInfo must be a PictureClassInfo or null here.
            case CursorProxyType.CURSOR_TYPE_PICTURE:
                cursorProxy = new PictureClassAdapter(
                        (PictureClassInfo)info.mCursorInfo);
                break;
            case CursorProxyType.CURSOR_TYPE_DOCUMENT:
                cursorProxy = new LocalSearchAdapter();
                break;
            default:
                cursorProxy = null;
                break;
        }
        return cursorProxy;
    }
}
