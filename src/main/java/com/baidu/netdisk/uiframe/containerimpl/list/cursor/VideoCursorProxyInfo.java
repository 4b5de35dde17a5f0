/*
 * Holds the video list's sort field, sort direction and duration filter, and turns them into the
 * query pieces and loader key that the video cursor proxies use. The direction is read from
 * PersonalConfig at construction; setOrderType changes it in memory only. getSelection and
 * getSelectionArgs must be used as a pair, because the filter decides how many placeholders the
 * clause has.
 */
package com.baidu.netdisk.uiframe.containerimpl.list.cursor;

import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.config.PersonalConfig;

import java.io.Serializable;

/**
 * 向视频cursor proxy传递数据的数据类型
 * @Package com.baidu.netdisk.uiframe.containerimpl.list.cursor
 */
public class VideoCursorProxyInfo implements Serializable {
    /**
     * 排序的方式
     */
    public int mOrderType;
    /**
     * 过滤的类型
     */
    public int mFilterType;
    /**
     * 升序或者降序
     */
    public boolean mOrderSequence;

    /**
     * 按文件名排序
     */
    public static final int ORDER_BY_NAME = 0;
    /**
     * 按上传时间排序
     */
    public static final int ORDER_BY_TIME = 1;
    /**
     * 按文件大小排序
     */
    public static final int ORDER_BY_SIZE = 3;

    /**
     * 全部
     */
    public static final int FILTER_ALL = 1;
    /**
     * 少于1分钟
     */
    public static final int FILTER_LESS_THAN_ONE_MINUTE = 2;
    /**
     * 大于1分钟小于十分钟
     */
    public static final int FILTER_LESS_THAN_TEN_MINUTE = 3;
    /**
     * 大于十分钟
     */
    public static final int FILTER_MORE_THAN_TEN_MINUTE = 4;

    public VideoCursorProxyInfo(int filterType ,int orderType){
        mFilterType = filterType;
        mOrderType = orderType;
        // mOrderType is assigned first because getDefaultSequence reads it to pick the fallback
        // when nothing is stored.
        mOrderSequence = PersonalConfig.getInstance().getBoolean(
                "key_video_page_order_sequence", getDefaultSequence());
    }

    public void setOrderType(int orderType){
        // Choosing the current field again flips the direction; choosing a new field resets the
        // direction to its default, e.g. switching to time order sets descending.
        if (mOrderType == orderType) {
            mOrderSequence = !mOrderSequence;
        } else {
            mOrderType = orderType;
            mOrderSequence = getDefaultSequence();
        }
    }

    /**
     * 获取默认的排序序列
     */

    private boolean getDefaultSequence(){
        // true means ascending: upload time defaults to newest first, and name and size to
        // ascending.
        return mOrderType != VideoCursorProxyInfo.ORDER_BY_TIME;
    }

    /**
     * 获取查询条件
     */
    public String getSelection() {
        // The single ? here is the file_category value, which is the first argument in every
        // getSelectionArgs array.
        String selection = "(" + FileType.getFileSelection("file_name", FileType.VIDEO_SUFFIX) + ") AND " + "file_category" + "=?";
        switch (mFilterType) {
            case FILTER_LESS_THAN_ONE_MINUTE:
                selection += " AND duration<? AND duration>0";
                break;
            case FILTER_LESS_THAN_TEN_MINUTE:
                selection += " AND duration>=? AND duration<?";
                break;
            case FILTER_MORE_THAN_TEN_MINUTE:
                selection += " AND duration>=?";
                break;
            default:
                break;
        }
        return selection;
    }

    public String[] getSelectionArgs() {
        // Durations are in milliseconds: 60000 for one minute and 600000 for ten. Each array holds
        // one argument per ? in getSelection: 1 for all videos, 2 under one minute, 3 between one
        // and ten minutes, 2 over ten.
        switch (mFilterType) {
            case FILTER_ALL:
                 return new String[] { Integer.toString(1) };
            case FILTER_LESS_THAN_ONE_MINUTE:
                return new String[] { Integer.toString(1), Long.toString(60 * 1000) };
            case FILTER_LESS_THAN_TEN_MINUTE:
                return new String[] { Integer.toString(1), Long.toString(60 * 1000), Long.toString(10 * 60 * 1000) };
            case FILTER_MORE_THAN_TEN_MINUTE:
                return new String[] { Integer.toString(1), Long.toString(10 * 60 * 1000) };
        }
        // Unknown filters get no duration clause, so only the category argument is returned.
        return new String[] { Integer.toString(1) };

    }

    public String getSortOrder(){
        // For example, size order with mOrderSequence true gives "file_size ASC".
        String sequence = mOrderSequence ? "ASC" : "DESC";
        return getOrderType() + " " + sequence;
    }


    private String getOrderType() {
        switch (mOrderType) {
            /**
             * 按上传时间排序
             */
            case VideoCursorProxyInfo.ORDER_BY_TIME:
                return "server_ctime";
            /**
             * 按文件大小排序
             */
            case VideoCursorProxyInfo.ORDER_BY_SIZE:
                return "file_size";
            /**
             * 按文件名排序
             */
            case VideoCursorProxyInfo.ORDER_BY_NAME:
            default:
                return "file_name";
        }
    }

    /**
     * 该接口用于LoaderID的区分，为了区别排序&筛选项
     */
    public int getLoadID() {
        // Bit 0 holds the direction, bits 1–2 the order type (0, 1 and 3 become 0, 2 and 6), and
        // bits 3 and up the filter (1–4 become 8–32). Defined combinations therefore stay distinct
        // and below 40, e.g. size order, over ten minutes, descending gives 6+32+0=38.
        return (mOrderType << 1) + (mFilterType<<3) + (mOrderSequence ? 1 : 0);
    }

};
