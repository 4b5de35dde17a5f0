/*
 * Assembles the container tree for a file search result page and hands it to ContainerBuilder to
 * display. show2 nests groups with push and pop calls: a background group holds the title bar, the
 * bottom bar and a scrollable group. The scrollable group holds a vertical group (the list plus a
 * footer) and a list-state group (progress and empty-result views). Each create method returns one
 * ContainerInfo that pairs an integer type with its data and an optional LayoutDecoratorInfo.
 */
package com.baidu.netdisk.ui.search;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.netdisk.R;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.uiframe.container.ContainerBuilder;
import com.baidu.netdisk.uiframe.container.ContainerInfo;
import com.baidu.netdisk.uiframe.container.LayoutContainerInfo;
import com.baidu.netdisk.uiframe.container.LayoutDecoratorInfo;
import com.baidu.netdisk.uiframe.container.LayoutRule;
import com.baidu.netdisk.uiframe.containerimpl.ListEmptyContainerInfo;
import com.baidu.netdisk.uiframe.containerimpl.bottombar.BottomBarOption;
import com.baidu.netdisk.uiframe.containerimpl.bottombar.CommonBottomBarInfo;
import com.baidu.netdisk.uiframe.containerimpl.list.CommonListInfo;
import com.baidu.netdisk.uiframe.containerimpl.list.CursorInfo;
import com.baidu.netdisk.uiframe.containerimpl.list.ListDataInfo;
import com.baidu.netdisk.uiframe.containerimpl.list.ListStateInfo;
import com.baidu.netdisk.uiframe.containerimpl.titlebar.CommonTitleBarInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchFileDetailUiUtil {
  public static final String Tag = "SearchFileDetailUiUtil";
  /**
   * Only createBackgroundContainer reads this field; the locals of the same name in
   * createScrollableContainer and createFooterContainer shadow it and leave it untouched.
   */
  public LayoutContainerInfo contentContainerInfo;
  public LayoutContainerInfo defaultContainerInfo;

  public SearchFileDetailUiUtil() {
    defaultContainerInfo = new LayoutContainerInfo(2);
    contentContainerInfo = new LayoutContainerInfo(5);
  }

  // Builds the search result page container tree and shows it
  public void show2(Activity activity, String mQueryText) {
    // Six pushGroupInfo calls are matched by six popGroup calls, and each add goes into the most
    // recently pushed group still open. Moving a pop therefore changes where a container lands:
    // the footer sits beside the list group inside the vertical group only because it is added
    // right after the list's pop.
    ContainerBuilder builder = new ContainerBuilder(activity).pushGroupInfo(createDetailContainer(mQueryText))
        .pushGroupInfo(createBackgroundContainer()).addContainer(createTitleContainer(activity, mQueryText))
        .pushGroupInfo(createScrollableContainer()).pushGroupInfo(createVerticalContainer()).pushGroupInfo(createListContainer())
        .addContainer(createPlaceholderContainer()).addContainer(createDividerContainer()).popGroup().addContainer(createFooterContainer())
        .popGroup().pushGroupInfo(createListStateContainer()).addContainer(createProgressContainer()).addContainer(createEmptyResultContainer())
        .popGroup().popGroup().addContainer(createBottomContainer(activity)).popGroup().popGroup().setEnterAnim(R.anim.activity_enter_anim).setBackCover(true);

    builder.show();
  }

  private ContainerInfo createDetailContainer(String mQueryText) {
    LayoutDecoratorInfo info3 = new LayoutDecoratorInfo();
    info3.mColorResource = R.color.bg_dn_home_page;

    SearchFileDetailInfo info = new SearchFileDetailInfo();
    info.mQueryText = mQueryText;

    // The outermost group carries the query in a SearchFileDetailInfo and uses the same home-page
    // background color as the inner groups.
    ContainerInfo layoutContainerInfo = new ContainerInfo(47, info, info3);

    return layoutContainerInfo;
  }

  private ContainerInfo createBackgroundContainer() {

    LayoutDecoratorInfo info3 = new LayoutDecoratorInfo();
    info3.mWidth = -1;
    info3.mHeight = -1;
    info3.mColorResource = R.color.bg_dn_home_page;

    // Every call on this instance puts the same contentContainerInfo object into the background
    // group.
    ContainerInfo layoutContainerInfo = new ContainerInfo(1, contentContainerInfo, info3);
    return layoutContainerInfo;
  }

  public ContainerInfo createListContainer() {
    KernelLog.i(Tag, "getListInfo begin");
    LayoutDecoratorInfo decoratorInfo = new LayoutDecoratorInfo();
    decoratorInfo.mWeight = 1;
    decoratorInfo.mColorResource = R.color.bg_dn_home_page;

    // The 1010 given first here is the same value that createListStateContainer sets as
    // mTargetListID and that createBottomBarInfo passes last to CommonBottomBarInfo.
    ContainerInfo layoutContainerInfo = new ContainerInfo(1010, 2, buildListInfo(), decoratorInfo);

    return layoutContainerInfo;
  }

  public CommonListInfo buildListInfo() {
    // Chains three objects: a CursorInfo of type 500 becomes the ListDataInfo's data, a LayoutInfo
    // is attached to it, and the ListDataInfo is wrapped in the CommonListInfo that
    // createListContainer places in its container.
    CursorInfo cursorInfo = new CursorInfo();
    cursorInfo.mCursorType = 500;

    ListDataInfo listDataInfo = new ListDataInfo();
    listDataInfo.dataFromType = 1;

    listDataInfo.data = cursorInfo;

    ListDataInfo.LayoutInfo layoutInfo = new ListDataInfo.LayoutInfo();
    listDataInfo.mLayoutInfo = layoutInfo;
    // The value is set after attaching the LayoutInfo and still takes effect, because listDataInfo
    // holds that same object.
    layoutInfo.mTypeLayoutManager = 0;

    CommonListInfo commonListInfo = new CommonListInfo();
    commonListInfo.mDataInfo = listDataInfo;
    KernelLog.i(Tag, "getSearchFileDetailInfo end");
    return commonListInfo;
  }

  public ContainerInfo createPlaceholderContainer() {

    ContainerInfo layoutContainerInfo = new ContainerInfo(1021, 11, null);

    return layoutContainerInfo;
  }

  public ContainerInfo createDividerContainer() {

    ContainerInfo layoutContainerInfo = new ContainerInfo(36);
    return layoutContainerInfo;
  }

  public ContainerInfo createBottomContainer(Context context) {
    ContainerInfo layoutContainerInfo = new ContainerInfo(16, createBottomBarInfo(context), null);
    return layoutContainerInfo;

  }

  private ContainerInfo createFooterContainer() {
    ContainerInfo contentContainerInfo = new ContainerInfo(19);
    return contentContainerInfo;
  }

  private CommonBottomBarInfo createBottomBarInfo(Context context) {
    // Both option sets are built from the same Context. CommonBottomBarInfo receives the default
    // set first and the select set second, followed by -1 and the list's 1010.
    BottomBarOption defaultBottomBarOption =
        new BottomBarOption.Builder(context).addMoveOption().addCopyOption().addDeleteOption().addRenameOption().addMoreOption().build();
    BottomBarOption selectBottomBarOption =
        new BottomBarOption.Builder(context).addAddAudioListOption().addMoveToSafeboxOption().addMoveOption().addCopyOption().addShowDirOption().build();
    CommonBottomBarInfo normalInfo = new CommonBottomBarInfo(defaultBottomBarOption, selectBottomBarOption, -1, 1010);
    return normalInfo;
  }

  private ContainerInfo createListStateContainer() {
    ListStateInfo stateInfo = new ListStateInfo();
    stateInfo.mTargetListID = 1010;
    ContainerInfo layoutContainerInfo = new ContainerInfo(12, stateInfo, null);
    return layoutContainerInfo;
  }

  private ContainerInfo createProgressContainer() {

    LayoutDecoratorInfo decoratorInfo = new LayoutDecoratorInfo();
    decoratorInfo.mWidth = -2;
    decoratorInfo.mHeight = -2;
    // The progress and empty-result views use identical decorator values (same width and height
    // values and a 0.15 vertical bias), so both take the same position inside the list-state
    // group.
    decoratorInfo.mVerticalBias = 0.15f;

    ContainerInfo layoutContainerInfo =
        new ContainerInfo(-1, 14, null, decoratorInfo);
    return layoutContainerInfo;
  }

  private ContainerInfo createEmptyResultContainer() {
    ListEmptyContainerInfo info = new ListEmptyContainerInfo();
    info.setTipsResource(R.string.no_result);
    info.setImageResource(R.drawable.null_common);
    LayoutDecoratorInfo decoratorInfo = new LayoutDecoratorInfo();
    decoratorInfo.mWidth = -2;
    decoratorInfo.mHeight = -2;
    decoratorInfo.mVerticalBias = 0.15f;

    ContainerInfo layoutContainerInfo =
        new ContainerInfo(15, info, decoratorInfo);
    return layoutContainerInfo;
  }

  private ContainerInfo createScrollableContainer() {
    LayoutDecoratorInfo info2 = new LayoutDecoratorInfo();
    info2.mScrollingBehavior = true;
    // The scrollable group is laid out by a LayoutRule that references the title bar's root view
    // id. The title container is added to the same background group just before this group.
    info2.mRule.add(new LayoutRule(Integer.valueOf(3), Integer.valueOf(R.id.title_bar_general_root_view)));

    LayoutContainerInfo contentContainerInfo = new LayoutContainerInfo(1);
    ContainerInfo layoutContainerInfo = new ContainerInfo(1, contentContainerInfo, info2);
    return layoutContainerInfo;
  }

  private ContainerInfo createVerticalContainer() {

    LayoutDecoratorInfo info2 = new LayoutDecoratorInfo();
    info2.mOrientation = 1;
    LayoutContainerInfo contentContainerInfo = new LayoutContainerInfo(2);
    ContainerInfo layoutContainerInfo = new ContainerInfo(1, contentContainerInfo, info2);

    return layoutContainerInfo;
  }


  public static final int MAX_TITLE_LENGTH = 10;

  private ContainerInfo createTitleContainer(Activity activity, String mQueryText) {

    List<String> titleList = new ArrayList<>();

    String showQueryTitleText = mQueryText;
    // Example: a 12-character query keeps its first 10 characters plus "..." and becomes 13
    // characters. A query of exactly 10 characters, or an empty or null one, passes through
    // unchanged.
    if (!TextUtils.isEmpty(mQueryText) && mQueryText.length() > MAX_TITLE_LENGTH) {
      showQueryTitleText = mQueryText.substring(0, MAX_TITLE_LENGTH) + "...";
    }

    // The possibly shortened query fills the search_result_file_title format string, and the
    // result is the only entry in the title list.
    String title = activity.getString(R.string.search_result_file_title, showQueryTitleText);
    titleList.add(title);
    CommonTitleBarInfo info = new CommonTitleBarInfo(titleList, null);
    ContainerInfo containerInfo = new ContainerInfo(7, info, null);
    return containerInfo;
  }
}
