/*
 * Turns a category page key into a numeric category id and asks the netdisk screen hosted inside
 * the main activity to open that category. The key is set once in the constructor and read only in
 * openIn.
 */
package com.baidu.netdisk.wap.launch.extopen;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.baidu.netdisk.ui.MainActivity;
import com.baidu.netdisk.ui.cloudfile.MyNetdiskActivity;

public class CategoryExtEntry extends ExtEntry {

    public String category;

    public CategoryExtEntry(String category) {
        this.category = category;
    }

    @Override
    public void openIn(@NonNull MainActivity activity) {
        int categoryId;
        // The seven keys map in order to 1 through 7, so category_image gives 3; any other key
        // gives -1, which is still passed on. A null category throws NullPointerException here,
        // because a switch on a String does that.
        switch (category) {
            case IExtPage.CATEGORY_VIDEO:
                categoryId = 1;
                break;
            case IExtPage.CATEGORY_AUDIO:
                categoryId = 2;
                break;
            case IExtPage.CATEGORY_IMAGE:
                categoryId = 3;
                break;
            case IExtPage.CATEGORY_DOCUMENT:
                categoryId = 4;
                break;
            case IExtPage.CATEGORY_APPLICATION:
                categoryId = 5;
                break;
            case IExtPage.CATEGORY_OTHER:
                categoryId = 6;
                break;
            case IExtPage.CATEGORY_BT:
                categoryId = 7;
                break;
            default:
                categoryId = -1;
        }
        // The netdisk screen is looked up as a child activity registered under MyNetdiskActivity's
        // simple class name. If it is missing or of another type, the call does nothing.
        Activity netdiskActivity = activity.getLocalActivityManager()
            .getActivity(MyNetdiskActivity.class.getSimpleName());
        if (netdiskActivity instanceof MyNetdiskActivity) {
            ((MyNetdiskActivity) netdiskActivity).startCategoryFragment(categoryId, null);
        }
    }
}
