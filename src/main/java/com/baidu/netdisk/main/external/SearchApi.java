package com.baidu.netdisk.main.external;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Keep;

import com.baidu.netdisk.R;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.ui.cloudp2p.BaiduSearchActivity;

@Provider("com.baidu.netdisk.main.external.SearchApi")
@Keep
public class SearchApi {

    @CompApiMethod
    public void search(Activity activity, String querry) {
        // The encoded query goes into a web search URL, followed by a space and the app name string.
        querry = "https://www.baidu.com/s?wd=" + Uri.encode(querry) + " " + activity.getString(R.string.netdisk);
        Intent intent = BaiduSearchActivity.getStartIntent(activity, querry);
        // Nothing is started when getStartIntent returns null.
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
