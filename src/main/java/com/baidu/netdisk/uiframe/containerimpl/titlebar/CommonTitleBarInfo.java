/*
 * Holds what a title bar is set up from: middle title texts, a more-menu and right-side option
 * set, edit-mode texts, an elliptic title and a background color. Each constructor with more
 * arguments first runs the one with fewer, then sets its extra field. Fields that are not passed
 * stay null, false or -1.
 */
package com.baidu.netdisk.uiframe.containerimpl.titlebar;

import java.io.Serializable;
import java.util.List;

public class CommonTitleBarInfo implements Serializable {

    public boolean mIsSingleEllipticTitle;

    public int mTargetListId;

    public List<String> mMiddleTitleTextList;

    public EllipticTitleInfo mEllipticTitleInfo;

    public TitleBarOption mMoreOption;

    public TitleBarOption mRightSideOption;

    public EditTitleBarInfo mEditTitleBarInfo;

    /**
     * Stays -1 unless the five-argument constructor supplies a color, since no other constructor
     * assigns it.
     */
    public int mTitlebarBackgroundColor = -1;

    public CommonTitleBarInfo() {
        mIsSingleEllipticTitle = false;
    }

    public CommonTitleBarInfo(List<String> middleTitleText, TitleBarOption moreOption) {
        mIsSingleEllipticTitle = false;
        mMiddleTitleTextList = middleTitleText;
        mMoreOption = moreOption;
    }

    public CommonTitleBarInfo(List<String> middleTitleText, TitleBarOption moreOption, TitleBarOption rightSideOption) {
        this(middleTitleText, moreOption);
        mRightSideOption = rightSideOption;
    }

    public CommonTitleBarInfo(List<String> middleTitleText, TitleBarOption moreOption, TitleBarOption rightSideOption,
                              EditTitleBarInfo editTitleBarInfo) {
        this(middleTitleText, moreOption, rightSideOption);
        mEditTitleBarInfo = editTitleBarInfo;
    }

    public CommonTitleBarInfo(List<String> middleTitleText, TitleBarOption moreOption, TitleBarOption rightSideOption,
                              EditTitleBarInfo editTitleBarInfo, int mTitlebarBackgroundColor) {
        this(middleTitleText, moreOption, rightSideOption, editTitleBarInfo);
        // The parameter shadows the field, so the this. prefix is needed here; without it the
        // value would be assigned back to the parameter.
        this.mTitlebarBackgroundColor = mTitlebarBackgroundColor;
    }

    /**
     * This is the only constructor that sets mIsSingleEllipticTitle to true. Only its fourth
     * parameter type separates it from the EditTitleBarInfo overload, so a bare null fourth
     * argument is ambiguous and won't compile without a cast.
     */
    public CommonTitleBarInfo(List<String> middleTitleText, TitleBarOption moreOption, TitleBarOption rightSideOption,
                              EllipticTitleInfo ellipticTitleInfo) {
        this(middleTitleText, moreOption, rightSideOption);
        mIsSingleEllipticTitle = true;
        mEllipticTitleInfo = ellipticTitleInfo;
    }
    /**
     * 编辑模式下的标题栏信息
     */
    public static class EditTitleBarInfo implements Serializable {
        public String title;
        public String rightButtonText;
    }

}
