/*
 * Declares the view callback that receives a list of PermissionModel items to display.
 */
package com.baidu.netdisk.ui.permission.view;

import com.baidu.netdisk.ui.permission.model.PermissionModel;

import java.util.ArrayList;

/**
 * 动态权限申请
 *
 */
public interface IPermissionDynamicView {



    public void showPermissions(ArrayList<PermissionModel> items);


}
