/*
 * Adapts the shared search fragment to the safe box page. The bottom bar gets download, move,
 * delete, rename and move-out menus, and its move button routes back to this fragment's
 * onButtonMoveClick. The more dialog offers move-out and rename only when the inherited
 * mMoveSafeBox and mRenameEnabled flags are set. Each button's listener calls back into this
 * fragment or its presenter.
 */
package com.baidu.netdisk.ui.secondpwd.safebox;

import android.view.View;

import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.ui.cloudfile.SearchFragment;
import com.baidu.netdisk.ui.cloudfile.editmenu.EditMoveMenu;
import com.baidu.netdisk.ui.widget.dialog.MoreDialogBuilder;

/**
 * 保险箱页面-查询
 *
 */
public class SearchSafeBoxFragment extends SearchFragment {

    public static final String TAG = "SearchSafeBoxFragment";

    /**
     * 快速添加移动菜单
     */
    @Override
    public void addEditMoveMenu() {
        // The move menu's listener routes a tap back to this fragment's onButtonMoveClick.
        mEditMenus.add(new EditMoveMenu(this, new SafeBoxMoveClickListener(this)));
    }

    /**
     * 设置底部菜单栏
     */
    @Override
    public void setupBottomBarMenu() {
        // Five menus are added, in this order.
        addEditDownloadMenu();
        addEditMoveMenu();
        addEditDeleteMenu();
        addEditRenameMenu();
        addEditSafeBoxOutMenu();
    }

    /**
     * 显示更多操作按钮弹出框
     */
    @Override
    public void showMoreAction(View v) {
        // A new builder and dialog are made on each call, and the dialog is kept in the inherited
        // mMoreDialog field.
        MoreDialogBuilder builder = new MoreDialogBuilder(getActivity());

        // 添加移出保险箱
        if (mMoveSafeBox) {
            builder.addIconButtonRes(R.string.quick_action_move_safebox_out, R.drawable.edit_tools_move_safebox_in,
                    new SafeBoxMoveOutClickListener(this));
        }
        // 添加重命名
        if (mRenameEnabled) {
            builder.addIconButtonRes(R.string.quick_action_rename, R.drawable.photo_edit_more_changename,
                    new SafeBoxRenameClickListener(this));
        }
        mMoreDialog = builder.buildDialog();
        mMoreDialog.show();
    }

    @Override
    public String currentPage() {
        return "safe_box";
    }
}
