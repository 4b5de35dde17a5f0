/*
 * Maps the numeric type in a ContainerInfo to a newly built container object. createContainer
 * reads nothing from the info but getType and sets nothing on the object it creates. A null info
 * and a type with no case both give null.
 */
package com.baidu.netdisk.uiframe.container;

import com.baidu.netdisk.ui.search.SearchAladdinTitle;
import com.baidu.netdisk.ui.search.SearchBoxContainer;
import com.baidu.netdisk.ui.search.SearchEmptyContainer;
import com.baidu.netdisk.ui.search.SearchEmptyTipsContainer;
import com.baidu.netdisk.ui.search.SearchEnterBaiduContainer;
import com.baidu.netdisk.ui.search.SearchFileDetailContainer;
import com.baidu.netdisk.ui.search.SearchHistoryDeleteContainer;
import com.baidu.netdisk.ui.search.SearchResultContainer;
import com.baidu.netdisk.ui.search.SearchTipTitleContainer;
import com.baidu.netdisk.ui.search.SearchTitleContainer;
import com.baidu.netdisk.uiframe.containerimpl.FastScrollerPage;
import com.baidu.netdisk.uiframe.containerimpl.FooterContainer;
import com.baidu.netdisk.uiframe.containerimpl.FriendGroupRequestContainer;
import com.baidu.netdisk.uiframe.containerimpl.ListConfigContainer;
import com.baidu.netdisk.uiframe.containerimpl.SwipeRefreshPage;
import com.baidu.netdisk.uiframe.containerimpl.VideoPlayStateFragment;
import com.baidu.netdisk.uiframe.containerimpl.VideoPreloadFragment;
import com.baidu.netdisk.uiframe.containerimpl.VideoPreloadPage;
import com.baidu.netdisk.uiframe.containerimpl.VideoRecentFragment;
import com.baidu.netdisk.uiframe.containerimpl.appbar.AppBarContainer;
import com.baidu.netdisk.uiframe.containerimpl.autoplay.ListEmptyContainer;
import com.baidu.netdisk.uiframe.containerimpl.autoplay.AutoPlayContainer;
import com.baidu.netdisk.uiframe.containerimpl.bottombar.BottomBarView;
import com.baidu.netdisk.uiframe.containerimpl.list.ListBottomHolder;
import com.baidu.netdisk.uiframe.containerimpl.list.ListContainer;
import com.baidu.netdisk.uiframe.containerimpl.list.ListEmptyHolder;
import com.baidu.netdisk.uiframe.containerimpl.list.ListLoadingHolder;
import com.baidu.netdisk.uiframe.containerimpl.list.ListRequestContainer;
import com.baidu.netdisk.uiframe.containerimpl.titlebar.CommonMainTitleBarContainer;
import com.baidu.netdisk.uiframe.containerimpl.titlebar.TitleBar;
import com.baidu.netdisk.uiframe.containerimpl.titlebar.TitleBarShadowContainer;

public class ContainerFactory {
    /**
     * Type codes held in ContainerInfo; only the numbers count, and some values such as 4, 5 and
     * 13 have no constant.
     */
    public static final int TYPE_HOME = 1;
    public static final int TYPE_LIST_PLAIN = 2;
    public static final int TYPE_MAIN_TITLEBAR = 3;
    public static final int TYPE_APPBAR = 6;
    public static final int TYPE_TITLEBAR_SUB = 7;
    public static final int TYPE_BANNER = 8;
    /**
     * TYPE_9, TYPE_10, TYPE_37, TYPE_43 to TYPE_45 and TYPE_48 to TYPE_52 have no case in
     * createContainer, so those types produce null.
     */
    public static final int TYPE_9 = 9;
    public static final int TYPE_10 = 10;
    public static final int TYPE_HEADER = 11;
    public static final int TYPE_LIST_FOOTER = 12;
    public static final int TYPE_LIST_HEADER = 14;
    public static final int TYPE_PAGE = 15;
    public static final int TYPE_BOTTOMBAR = 16;
    public static final int TYPE_TOOLBAR = 17;
    public static final int TYPE_ACTIONBAR = 18;
    public static final int TYPE_LIST_ITEM = 19;
    public static final int TYPE_20 = 20;
    public static final int TYPE_FOOTER = 21;
    public static final int TYPE_TITLEBAR_MAIN = 22;
    public static final int TYPE_FILE = 23;
    public static final int TYPE_SEARCH_BOX = 26;
    public static final int TYPE_SEARCH_RESULT = 27;
    public static final int TYPE_SEARCH_HISTORY = 28;
    public static final int TYPE_BANNER_TIP = 30;
    public static final int TYPE_31 = 31;
    public static final int TYPE_CATEGORY = 36;
    public static final int TYPE_37 = 37;
    public static final int TYPE_FRIEND_GROUP = 39;
    public static final int TYPE_SEARCH_ENTER_BAIDU = 40;
    public static final int TYPE_LIST_REQUEST = 42;
    public static final int TYPE_43 = 43;
    public static final int TYPE_44 = 44;
    public static final int TYPE_45 = 45;
    public static final int TYPE_47 = 47;
    public static final int TYPE_48 = 48;
    public static final int TYPE_49 = 49;
    public static final int TYPE_50 = 50;
    public static final int TYPE_51 = 51;
    public static final int TYPE_52 = 52;
    public static final int TYPE_SEARCH_LIST = 54;
    public static final int TYPE_SEARCH_TAB = 55;
    public static final int TYPE_SEARCH_HINT = 56;
    public static final int TYPE_SEARCH_FILTER = 58;


    /**
     * A null info returns null before its type is read.
     */
    public Containerable createContainer(ContainerInfo info) {
        if(info == null) {
            return null;
        }
        // Check the case labels, not the constant names, to see which class a type builds: for
        // example 56 (TYPE_SEARCH_HINT) gives an AutoPlayContainer and 12 (TYPE_LIST_FOOTER) gives
        // a ListEmptyHolder. Types 26, 27, 28, 30, 31, 40, 47, 54, 55 and 58 build classes from
        // the ui.search package, type 1 builds a class from this package, and every other case
        // builds one from uiframe.containerimpl.
        switch(info.getType()){
            case ContainerFactory.TYPE_HOME:
                // Every case constructs a new instance on each call; nothing is cached or shared
                // between calls.
                return new BaseContainerPlaceholder();
            case ContainerFactory.TYPE_LIST_PLAIN:
                return new ListContainer();
            case ContainerFactory.TYPE_MAIN_TITLEBAR:
                return new CommonMainTitleBarContainer();
            case ContainerFactory.TYPE_TITLEBAR_SUB:
                return new TitleBar();
            case ContainerFactory.TYPE_APPBAR:
                return new AppBarContainer();
            case ContainerFactory.TYPE_TITLEBAR_MAIN:
                return new TitleBarShadowContainer();
            case ContainerFactory.TYPE_SEARCH_BOX:
                return new SearchBoxContainer();
            case ContainerFactory.TYPE_SEARCH_RESULT:
                return new SearchResultContainer();
            case ContainerFactory.TYPE_SEARCH_HISTORY:
                return new SearchTipTitleContainer();
            case ContainerFactory.TYPE_LIST_FOOTER:
                return new ListEmptyHolder();
            case ContainerFactory.TYPE_LIST_HEADER:
                return new ListLoadingHolder();
            case ContainerFactory.TYPE_BOTTOMBAR:
                return new BottomBarView();
            case ContainerFactory.TYPE_PAGE:
                return new ListEmptyContainer();
            case ContainerFactory.TYPE_BANNER_TIP:
                return new SearchTitleContainer();
            case ContainerFactory.TYPE_31:
                return new SearchAladdinTitle();
            case ContainerFactory.TYPE_47:
                return new SearchEmptyContainer();
            case ContainerFactory.TYPE_SEARCH_LIST:
                return new SearchEmptyTipsContainer();
            // Java rejects duplicate case labels, so each type maps to at most one class, and the
            // order of the cases has no effect, for example 56 before 55.
            case ContainerFactory.TYPE_SEARCH_HINT:
                return new AutoPlayContainer();
            case ContainerFactory.TYPE_SEARCH_TAB:
                return new SearchHistoryDeleteContainer();
            case ContainerFactory.TYPE_BANNER:
                return new VideoRecentFragment();
            case ContainerFactory.TYPE_HEADER:
                return new ListConfigContainer();
            case ContainerFactory.TYPE_20:
                return new SwipeRefreshPage();
            case ContainerFactory.TYPE_LIST_REQUEST:
                return new ListRequestContainer();
            case ContainerFactory.TYPE_ACTIONBAR:
                return new VideoPreloadPage();
            case ContainerFactory.TYPE_TOOLBAR:
                return new VideoPreloadFragment();
            case ContainerFactory.TYPE_FILE:
                return new VideoPlayStateFragment();
            case ContainerFactory.TYPE_LIST_ITEM:
                return new ListBottomHolder();
            case ContainerFactory.TYPE_FOOTER:
                return new FooterContainer();
            case ContainerFactory.TYPE_CATEGORY:
                return new FastScrollerPage();
            case ContainerFactory.TYPE_FRIEND_GROUP:
                return new FriendGroupRequestContainer();
            case ContainerFactory.TYPE_SEARCH_ENTER_BAIDU:
                return new SearchEnterBaiduContainer();
            case ContainerFactory.TYPE_SEARCH_FILTER:
                return new SearchFileDetailContainer();
            // Any type without a case, such as 0, a negative value or one of the constants with no
            // case, returns null, so a null result does not tell a null info apart from an
            // unmapped type.
            default:
                return null;
        }
    }
}
