/*
 * Handles incoming broadcasts: the share-tips action goes to NewTipsHelper.showShareTips, and the
 * about-me action refreshes the manage-space tab tip. Null intents, null actions,
 * ACTION_DISCOVERY_TIPS and any other action are ignored.
 */
package com.baidu.netdisk.util.newtips;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NewTipsReceiver extends BroadcastReceiver {

    public static final String TAG = "NewTipsReceiver";

    public static final String ACTION_ABOUT_ME_TIPS = "com.baidu.netdisk.action.about_me_tips";
    public static final String ACTION_DISCOVERY_TIPS = "com.baidu.netdisk.action.discovery_tips";

    @Override
    public void onReceive(Context context, Intent intent) {

        if(intent == null){
            return ;
        }

        String action = intent.getAction();
        if(action == null){
            return ;
        }

        // The share-tips action is matched by a literal string rather than a constant of this
        // class.
        if("com.baidu.netdisk.action.share_tips".equals(action)) {

            NewTipsHelper.showShareTips(context, true);
        }else if(NewTipsReceiver.ACTION_ABOUT_ME_TIPS.equals(action)){
            NewTipsHelper.showManageSpaceTips();
        }

    }
}
