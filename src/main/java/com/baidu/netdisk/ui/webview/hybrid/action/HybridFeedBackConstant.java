/*
 * Holds two groups of int constants shared through this interface: four feedback codes and the
 * feedback types one to four.
 */
package com.baidu.netdisk.ui.webview.hybrid.action;

public interface HybridFeedBackConstant {
    public static final int FEEDBACK_CODE_PRIMARY = 33437;
    public static final int FEEDBACK_CODE_QUATERNARY = 33545;
    public static final int FEEDBACK_CODE_SECONDARY = 33436;
    public static final int FEEDBACK_CODE_TERTIARY = 33438;
    public static final int FEEDBACK_TYPE_FOUR = 4;
    public static final int FEEDBACK_TYPE_ONE = 1;
    public static final int FEEDBACK_TYPE_THREE = 3;
    public static final int FEEDBACK_TYPE_TWO = 2;
}
