package com.baidu.netdisk.ui.preview.video;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.ui.vip.VipActivity;

/**
 * Opens the membership page from a screen and hands the code it closes with to a handler. A
 * headless fragment starts the page for result, so the screen's own result handling is left alone.
 */
public final class OpenVipProxy {
    private static final String TAG = "OpenVipProxy";
    private static final int REQUEST_OPEN_VIP = 0x5A1;

    private OpenVipProxy() {
    }

    public static void openVip(FragmentActivity activity, int from, OpenVipResultHandler handler,
            String extParam) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The membership page is opened from `from`; it takes no extra parameter, so extParam
        // (the business request) is not passed on.
        Intent intent = VipActivity.getStartIntent(activity, from, 0);
        if (intent == null) {
            return;
        }
        ResultFragment fragment = new ResultFragment();
        fragment.intent = intent;
        fragment.handler = handler;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    /** Starts the page once attached and reports its result, then removes itself. */
    public static class ResultFragment extends Fragment {
        Intent intent;
        OpenVipResultHandler handler;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (intent != null) {
                startActivityForResult(intent, REQUEST_OPEN_VIP);
                intent = null;
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_OPEN_VIP) {
                return;
            }
            if (handler != null) {
                handler.onResult(resultCode);
            }
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
