/*
 * Drives the advanced-permission screen: loadPermissions asks the device-model launcher for the
 * permission list, and the nested receiver turns the reply, or any failure, into a list that is
 * handed to the view. When the server sends no entries, two built-in entries for auto start and
 * battery optimization are shown instead. clickPermission picks a controller for the tapped entry
 * and remembers the entry in currentPermission only if the controller handled it. showGifGuide
 * must run after that, since it reads currentPermission to load a guide image into a toast and
 * then clears it.
 */
package com.baidu.netdisk.ui.permission.presenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.imageloader.GlideLoadingListener;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.storage.config.ServerConfigKey;
import com.baidu.netdisk.base.storage.config.DeviceModelConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.deviceModel.IDeviceModel;
import com.baidu.netdisk.ui.deviceModel.DeviceModelLauncher;
import com.baidu.netdisk.ui.permission.controller.PermissionDynamicController;
import com.baidu.netdisk.ui.permission.controller.PermissionControllerFactory;
import com.baidu.netdisk.ui.permission.model.ListPermissionsResponse;
import com.baidu.netdisk.ui.permission.model.PermissionModel;
import com.baidu.netdisk.ui.permission.view.IPermissionDynamicView;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.util.receiver.ResultCallback;
import com.bralatec.glide.load.DecodeFormat;
import com.bralatec.glide.load.engine.DiskCacheStrategy;
import com.bralatec.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * 手机权限管理，动态权限获取并展示权限
 */
public class PermissionDynamicPresenter {

    public static final String TAG = "PermissionDynamicPresenter";

    /**
     * Statistics keys for the view, click and click-error events of the built-in auto-start entry;
     * the click-error key is the one clickPermission reports when the controller returns false.
     */
    public static final String AUTO_START_VIEW = "auto_start_view";
    public static final String AUTO_START_CLICK = "auto_start_click";
    public static final String AUTO_START_CLICK_ERROR = "auto_start_click_error";

    /**
     * The same three statistics keys for the built-in battery-optimization entry.
     */
    public static final String BATTER_OPTIMIZATION_VIEW = "batter_optimization_view";
    public static final String BATTER_OPTIMIZATION_CLICK = "batter_optimization_click";
    public static final String BATTER_OPTIMIZATION_CLICK_ERROR = "batter_optimization_click_error";
    /**
     * Delay before the guide toast shows; onResourceReady posts the show, so the UI thread is not
     * held meanwhile.
     */
    public static final long SHOW_DELAY_MS = 1000L;
    public ArrayList<PermissionModel> permissionList = new ArrayList<PermissionModel>();
    public IDeviceModel deviceModel;
    public Context mContext;
    public ListPermissionsResultReceiver resultReceiver;
    public IPermissionDynamicView permissionView;
    public PermissionDynamicController permissionController;
    /**
     * Set by clickPermission when its controller handles the entry and read by showGifGuide, which
     * sets it back to null once the guide image loads or fails.
     */
    public PermissionModel currentPermission;

    public PermissionDynamicPresenter(Context context) {
        mContext = context;
        deviceModel = new DeviceModelLauncher();
        // new Handler() binds to the looper of the constructing thread, so the receiver's
        // callbacks, which touch the view, run on that thread.
        resultReceiver = new ListPermissionsResultReceiver(this, new Handler(), null);
    }

    /**
     * The view is stored before the request starts so that whichever receiver callback fires can
     * hand it the list; bduss and uid are read from the shared account instance at call time.
     */
    public void loadPermissions(int permissionConfigFrom, IPermissionDynamicView view) {
        permissionView = view;
        deviceModel.listPermissions(mContext, resultReceiver,
                AccountUtils.getInstance().getBduss(),
                AccountUtils.getInstance().getUid(),
                permissionConfigFrom);
    }

    public void clickPermission(PermissionModel permissionModel) {
        // The flag is written and committed asynchronously before the null check, so it is
        // recorded even when no model is passed.
        PersonalConfig.getInstance().putBoolean("click_check_in_advance_permission", true);
        PersonalConfig.getInstance().asyncCommit();
        if (permissionModel == null) {
            return;
        }
        // A fresh controller is chosen for each click and replaces the previous one.
        permissionController = PermissionControllerFactory.createController(permissionModel);

        // A true result marks this entry as pending for showGifGuide; false instead counts a click
        // error tagged with brand, model and the device-model key, derived the same way as the
        // deviceRom request parameter.
        if (permissionController.handlePermission(mContext, permissionModel)) {
            currentPermission = permissionModel;
        } else {
            DeviceModelConfig config = new DeviceModelConfig(
                    ServerConfigKey.buildKey(ServerConfigKey.ConfigType.DEVICE_MODEL));
            String configKey = config.buildModelKey(config.getDeviceModel(Build.BRAND));
            NetdiskStatisticsLogForMutilFields.getInstance().updateCount(
                    permissionModel.getKeyOfPermissionClickError(), true, Build.BRAND, Build.MODEL, configKey);
        }
    }

    public void showGifGuide() {
        if (currentPermission == null) {
            return;
        }
        // Nothing is loaded when no entry is pending or its guide URL is null or empty, and in
        // those cases currentPermission is left as it is.
        String permissionGuide = currentPermission.getPermissionGuide();
        if (TextUtils.isEmpty(permissionGuide)) {
            return;
        }
        // The ImageView is never attached to a layout; it is shown only as the toast's custom view
        // once the image is ready.
        final ImageView imageView = new ImageView(mContext);

        RequestOptions options = new RequestOptions();
        // Memory caching stays on, the disk cache keeps the downloaded source data, and RGB_565
        // decoding uses two bytes per pixel instead of the four used by ARGB_8888.
        options.skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.DATA)
                .format(DecodeFormat.PREFER_RGB_565);

        ImageLoader.getInstance().display(permissionGuide, imageView,
                options,
                new GlideLoadingListener() {
                    @Override
                    public void onLoadStarted(@NonNull View view, @Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(@NonNull View view, @NonNull Object resource) {
                        // Any exception while building or posting the toast is logged and dropped.
                        // currentPermission is cleared either way.
                        Toast toast = new Toast(mContext);
                        try {
                            imageView.setImageDrawable((Drawable) resource);
                            toast.setView(imageView);
                            // Anchors the toast to the bottom-right corner, offset by
                            // DisplayUtils.pxToDp(30) on both axes.
                            toast.setGravity(Gravity.BOTTOM | Gravity.RIGHT,
                                    DisplayUtils.pxToDp(30),
                                    DisplayUtils.pxToDp(30));
                            new Handler().postDelayed(toast::show, SHOW_DELAY_MS);
                        } catch (Exception e) {
                            DebugLog.e(TAG, e.getMessage(), e);
                        }
                        currentPermission = null;
                    }

                    @Override
                    public void onLoadFailed(@NonNull View view, @Nullable Drawable errorDrawable) {
                        // A failed load clears the pending entry too, so a later showGifGuide does
                        // nothing until another click is handled.
                        currentPermission = null;
                    }

                    @Override
                    public void onLoadCleared(@NonNull View view, @Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * Both built-in entries use permissionConfigFrom 2 and take their label and description from
     * string resources; they are appended, so any items already in the list stay ahead of them.
     */
    private void addDefaultPermissions(ArrayList<PermissionModel> result) {
        PermissionModel autoStart = new PermissionModel();
        autoStart.setPermissionIconRes(R.drawable.permission_auto_start);
        autoStart.setPermissionLabel(mContext.getString(R.string.permission_advance_two_auto_start_label));
        autoStart.setPermissionDes(mContext.getString(R.string.permission_advance_two_auto_start_des));
        autoStart.setPermissionConfigFrom(2);
        autoStart.setKeyOfPermissionView(AUTO_START_VIEW);
        autoStart.setKeyOfPermissionClick(AUTO_START_CLICK);
        autoStart.setKeyOfPermissionClickError(AUTO_START_CLICK_ERROR);
        result.add(autoStart);

        PermissionModel battery = new PermissionModel();
        battery.setPermissionIconRes(R.drawable.permission_batter_optimization);
        battery.setPermissionLabel(mContext.getString(R.string.permission_advance_two_battery_optimization_label));
        battery.setPermissionDes(mContext.getString(R.string.permission_advance_two_battery_optimization_des));
        battery.setPermissionConfigFrom(2);
        battery.setKeyOfPermissionView(BATTER_OPTIMIZATION_VIEW);
        battery.setKeyOfPermissionClick(BATTER_OPTIMIZATION_CLICK);
        battery.setKeyOfPermissionClickError(BATTER_OPTIMIZATION_CLICK_ERROR);
        result.add(battery);
    }

    private void showPermissions(ArrayList<PermissionModel> result) {
        if (permissionList.size() > 0) {
            permissionList.clear();
            permissionList.addAll(result);
        }
        // The view receives the freshly built list directly; if loadPermissions has not set a view
        // yet, the list is not shown.
        if (permissionView != null) {
            permissionView.showPermissions(result);
        }
    }

    /**
     * Static nested receiver that reaches the presenter through the target argument the base class
     * passes to each callback rather than through an outer-class reference.
     */
    private static class ListPermissionsResultReceiver extends BaseResultReceiver<PermissionDynamicPresenter> {
        private ListPermissionsResultReceiver(@NonNull PermissionDynamicPresenter target, @NonNull Handler handler,
                                              @Nullable ResultCallback callback) {
            super(target, handler, callback);
        }

        @Override
        public void onOperating(@NonNull PermissionDynamicPresenter target, @Nullable Bundle resultData) {
            super.onOperating(target, resultData);
        }

        @Override
        public void onSuccess(@NonNull PermissionDynamicPresenter target, @Nullable Bundle resultData) {
            super.onSuccess(target, resultData);
            DebugLog.i(TAG, "ListPermissionsResultReceiver::SUCCESS");
            ArrayList<PermissionModel> result = new ArrayList<PermissionModel>();
            if (resultData != null) {
                ListPermissionsResponse parcelable =
                        resultData.getParcelable("com.baidu.netdisk.RESULT");
                // The server list is used only when the parcel under this key exists and holds at
                // least one entry; a missing parcel, a null list or an empty list each falls back
                // to the two defaults, as does a null bundle below.
                if (parcelable != null && parcelable.confInfo != null && parcelable.confInfo.size() != 0) {
                    result.addAll(parcelable.confInfo);
                } else {
                    target.addDefaultPermissions(result);
                }
            } else {
                target.addDefaultPermissions(result);
            }
            target.showPermissions(result);
        }

        @Override
        public boolean onFailed(@NonNull PermissionDynamicPresenter target,
                                   @NonNull ErrorType errorType, int errorCode,
                                   @NonNull Bundle resultData) {
            DebugLog.i(TAG, "ListPermissionsResultReceiver::FAILED");
            ArrayList<PermissionModel> result = new ArrayList<PermissionModel>();
            // Every failure, whatever its error type or code, shows the two defaults before the
            // base class decides the return value.
            target.addDefaultPermissions(result);
            target.showPermissions(result);
            return super.onFailed(target, errorType, errorCode, resultData);
        }
    }
}
