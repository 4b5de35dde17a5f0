/*
 * Caller-side navigation interface, bound by @Caller to the main component's scheme router. It
 * starts screens such as the main page, web views, image preview, VIP purchase and feedback pages,
 * and exposes the primary dark color. Several launchers take a skinId that is passed along to the
 * target screen.
 */
package com.baidu.netdisk.component.external.api;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

import java.util.ArrayList;

@Caller("com.baidu.netdisk.main.external.SchemeRouterApi")
@Keep
public interface SchemeRouterApiGen {
    @CompApiMethod
    public int getColorPrimaryDark();
    @CompApiMethod
    public boolean gotoNetDiskSwanApp(String path);
    @CompApiMethod
    public void quitAndGotoMainActivity(Context context);
    @CompApiMethod
    public void startC2cReleaseListIntent(Activity activity);
    /**
     * position is an index into shareImages, the list of images to show.
     */
    @CompApiMethod
    public void startImagePreviewActivity(Context context, int position, ArrayList<String> shareImages);
    @CompApiMethod
    public void startMainActivity(Activity activity, int skinId);
    @CompApiMethod
    public void startProductDetailWebViewActivity(Context context, String title, String url);
    @CompApiMethod
    public void startUFO(Activity ctx, int skinId);
    @CompApiMethod
    public void startUFOManualIntent(Activity activity, int skinId);
    /**
     * One startVipActivity overload works without an Activity, and the next takes one; both take
     * payFrom.
     */
    @CompApiMethod
    public void startVipActivity(int payFrom, int product);
    @CompApiMethod
    public void startVipActivity(Activity activity, int payFrom);
    @CompApiMethod
    public void startWebViewActivity(Context context, String path);
}
