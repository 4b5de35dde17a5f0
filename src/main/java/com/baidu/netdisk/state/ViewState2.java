/*
 * Holds a view's status as a public code, a title and one of the STATE_* integer constants, all
 * set by the constructor and freely mutable afterward.
 */
package com.baidu.netdisk.state;

/**
 * 视图状态：码、标题和状态（STATE_*）
 */
public class ViewState2 {

    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_CANCELLED = 4;

    public int code;
    public String title;
    public int mState;

    public ViewState2(int code, String title, int state) {
        this.code = code;
        this.title = title;
        mState = state;
    }
}
