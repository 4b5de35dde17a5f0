/*
 * Names of events that tell the web page to refresh: a book added to the shelf, or a purchase that
 * succeeded.
 */
package com.baidu.netdisk.ui.webview.hybrid.call;

/**
 * 刷新h5api
 *
 */
public interface IRefreshH5Action {

    public static final String BOOKSHELF_ADD = "bookshelfAdd"; // 添加书架成功

    public static final String GOODS_BOUGHT_SUCCESS = "goodsBoughtSuccess"; // 购买成功
}
