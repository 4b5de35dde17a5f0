/*
 * Integer ids for data-binding variables: _all is 0, isEditMode 1, videoMark 2 and viewModel 3.
 */
package com.baidu.netdisk;

public class BindingVariables {
    public static final int _all = 0;
    public static final int viewModel;
    public static final int isEditMode;
    public static final int videoMark;

    static {
        isEditMode = 1;
        videoMark = 2;
        viewModel = 3;
    }
}
