/*
 * Shows a web page for finding or changing the second password in a full-screen activity with its
 * own title bar. A caller starts it through the static helper with a type code. initView reads
 * that code to choose the title, then passes the matching page address to the shared web view
 * fragment. The back button closes the activity.
 */
package com.baidu.netdisk.ui.secondpwd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.ui.widget.titlebar.ICommonTitleBarClickListener;

/**
 * 用于承载网页的Activity
 */
public class SecondPwdWebViewActivity extends BaseActivity implements ICommonTitleBarClickListener {
    public static final String TAG = "SecondPwdWebViewActivity";
    /**
     * Intent extra key that holds one of the type codes below.
     */
    public static final String TYPE_EXTRA = "type_extra";

    public static final String LOAD_URL_MODIFY_PASS_WORD = "https://cloud-drive.example/wap/sbox/modifypwd";
    public static final String LOAD_URL_EMAIL = "https://cloud-drive.example/wap/sbox/forgetpwd?infotype=mail";
    public static final String LOAD_URL_SMS = "https://cloud-drive.example/wap/sbox/forgetpwd?infotype=sms";

    /**
     * Type codes: 0 and 1 load the find-password pages by SMS or by email, and 2 loads the modify
     * page.
     */
    public static final int SMS_FIND_TYPE = 0;
    public static final int EMAIL_FIND_TYPE = 1;
    public static final int MODIFY_TYPE = 2;
    public static final String FORGET_PASS_WORD_SUCCESS = "safeboxforgetpassword:forgetpwd";
    public static final String MODIFY_PASS_WORD_SUCCESS = "safeboxmodifypassword:modifypwd";

    /**
     * Stores the type under TYPE_EXTRA so that initView can read it when the activity opens.
     */
    public static void startForgetPasswdWebActivity(Context context, int type) {
        Intent intent = new Intent(context, SecondPwdWebViewActivity.class);
        intent.putExtra(TYPE_EXTRA, type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before any content view is set, so this call
        // comes ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackButtonClicked() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.safe_box_forget_passwd_webview_activity;
    }

    @Override
    public void initView() {
        // A new title bar is created only if none has been supplied yet.
        if (mTitleBar == null) {
            mTitleBar = new CommonTitleBar(this);
        }

        mTitleBar.setTopTitleBarClickListener(this);

        // A missing extra gives -1, which matches no type code. Type 2 gets the modify title, and
        // every other value, including -1, gets the find title.
        int type = getIntent().getIntExtra(TYPE_EXTRA, -1);
        if (type == MODIFY_TYPE) {
            mTitleBar.setMiddleTitle(R.string.modify_second_pwd_activity_title);
        } else {
            mTitleBar.setMiddleTitle(R.string.find_second_pwd_activity_title);
        }

        initFragment(type);
    }

    public void initFragment(int type) {
        String url = null;
        // Type 0 maps to the SMS page, 1 to the email page and 2 to the modify page. Any other
        // value finishes the activity.
        if (type == SMS_FIND_TYPE) {
            url = LOAD_URL_SMS;
        } else if (type == EMAIL_FIND_TYPE) {
            url = LOAD_URL_EMAIL;
        } else if (type == MODIFY_TYPE) {
            url = LOAD_URL_MODIFY_PASS_WORD;
        } else {
            finish();
        }
        CommonApiCaller.initSecondPwdWebViewFragment(getSupportFragmentManager().beginTransaction(),
                this, url);
    }

    /**
     * Both state methods are final and empty, so the activity keeps no state of its own across
     * recreation, and subclasses cannot add any.
     */
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
    }

    /**
     * The right title-bar button has no action here.
     */
    @Override
    public void onRightButtonClicked(View view) {

    }
}
