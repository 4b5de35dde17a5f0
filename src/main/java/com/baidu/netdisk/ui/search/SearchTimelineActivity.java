/*
 * Screen opened from the Aladdin title to show a timeline for a picture class. It drops the window
 * title and sets up a common title bar whose back button runs the normal back action. In onCreate
 * it adds a fragment only when the layout has a fragment container and the launching intent
 * carries extras. Other screens open it through the static startActivity.
 */
package com.baidu.netdisk.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.R;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;

public class SearchTimelineActivity extends BaseActivity implements ICommonTitleBarClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, which is why this comes
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        addFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_location_timeline;
    }

    @Override
    public void initView() {
        if (mTitleBar == null) {
            mTitleBar = new CommonTitleBar(this);
        }
        mTitleBar.setTopTitleBarClickListener(this);
    }

    @Override
    public void onBackButtonClicked() {
        onBackPressed();
    }

    @Override
    public void onRightButtonClicked(View view) {

    }

    private void addFragment() {
        if (findViewById(R.id.fragment_container) == null || getIntent().getExtras() == null) {
            return;
        }
        getSupportFragmentManager().beginTransaction().commitAllowingStateLoss();
    }

    public static void startActivity(Activity activity, PictureClassInfo classInfo, String query) {
        Intent intent = new Intent(activity,SearchTimelineActivity.class);
        // A bundle is attached only for a non-null class, so a null class makes addFragment return
        // early.
        if (classInfo != null) {
            Bundle bundle = new Bundle();
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }
}
