/*
 * Wraps privilege, VIP-purchase and runtime-permission entry points as static calls. Each call
 * resolves MPrivilegeApiGen through the CommunicationManager API factory at the moment it is made.
 * No instance is cached, so every call sees whatever implementation the factory returns then. When
 * the factory yields null, actions are skipped and queries fall back to false, null or -1. Callers
 * keep running, but those fallbacks have to be read as "module unavailable" rather than as real
 * answers.
 */
package com.baidu.netdisk.component.permission.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.account.IPrivilegeChangedGuideCallback;
import com.baidu.netdisk.cloudfile.io.model.ProductCluster;
import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.HashSet;

public final class PrivilegeCaller {

    /**
     * Both pay helpers pass the Activity and i straight through. With no module nothing is
     * launched, and the caller gets no signal that the launch did not happen.
     */
    public static void toPrivilegeChangedGuideHelperSvipPay(Activity activity, int i) {
        MPrivilegeApiGen moduleApi = CommunicationManager
                .getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (moduleApi != null) {
            moduleApi.toPrivilegeChangedGuideHelperSvipPay(activity, i);
        }
    }

    public static void toPrivilegeChangedGuideHelperVipPay(Activity activity, int i) {
        MPrivilegeApiGen moduleApi = CommunicationManager
                .getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (moduleApi != null) {
            moduleApi.toPrivilegeChangedGuideHelperVipPay(activity, i);
        }
    }

    /**
     * Returns true only when a module exists and its own check returns true, so a missing module
     * looks the same as the guide not being shown. The HashSet, z and callback are passed
     * unchanged, and the callback is not invoked from here when the module is absent.
     */
    public static boolean showPrivilegeChangedGuideHelperUploadGuide(HashSet<Byte> hashSet, boolean z, IPrivilegeChangedGuideCallback callback) {
        MPrivilegeApiGen moduleApi = CommunicationManager
                .getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        return moduleApi == null ? false : moduleApi.showPrivilegeChangedGuideHelperUploadGuide(hashSet, z, callback);
    }

    /**
     * Like the other int getters here, this reports -1 when no module is available. The real value
     * comes only from the module.
     */
    public static int getPrivilegeChangedGuideHelper2RequestCodeToBeVip() {
        MPrivilegeApiGen moduleApi = CommunicationManager
                .getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        return moduleApi == null ? -1 : moduleApi.getPrivilegeChangedGuideHelper2RequestCodeToBeVip();
    }

    public static int getPrivilegeChangedGuideHelper2GuideResultFinish() {
        MPrivilegeApiGen moduleApi = CommunicationManager
                .getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        return moduleApi == null ? -1 : moduleApi.getPrivilegeChangedGuideHelper2GuideResultFinish();
    }

    /**
     * Two overloads exist: this one forwards two ints and the next forwards a single String. Each
     * resolves the module on its own.
     */
    public static void startVipActivity(Context context, int i, int id) {
        MPrivilegeApiGen moduleApi = CommunicationManager
                .getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (moduleApi != null) {
            moduleApi.startVipActivity(context, i, id);
        }
    }

    public static void startVipActivity(Context context, String str) {
        MPrivilegeApiGen moduleApi = CommunicationManager
                .getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (moduleApi != null) {
            moduleApi.startVipActivity(context, str);
        }
    }

    /**
     * This is the result-based variant. Without a module this call starts nothing, so no activity
     * result will arrive for the codes passed in.
     */
    public static void startVipActivityForResult(Activity activity, int i, int id, int id1) {
        MPrivilegeApiGen moduleApi = CommunicationManager
                .getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (moduleApi != null) {
            moduleApi.startVipActivityForResult(activity, i, id, id1);
        }
    }

    /**
     * From here on, a run of zero-argument getters returns int values supplied by the module. Each
     * gives -1 without a module, so in that case all of them collapse to the same value and can no
     * longer be told apart.
     */
    public static int getVipActivity2FromCopyJob() {
        MPrivilegeApiGen moduleApi = CommunicationManager
                .getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        return moduleApi == null ? -1 : moduleApi.getVipActivity2FromCopyJob();
    }

    public static int getVipActivity2FromRecycleBinRenewal() {
        MPrivilegeApiGen moduleApi = CommunicationManager
                .getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        return moduleApi == null ? -1 : moduleApi.getVipActivity2FromRecycleBinRenewal();
    }

    public static int getVipActivity2FromDeleteDialog() {
        MPrivilegeApiGen moduleApi = CommunicationManager
                .getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        return moduleApi == null ? -1 : moduleApi.getVipActivity2FromDeleteDialog();
    }

    public static int getVipActivity2FromUploadMemberBanner() {
        MPrivilegeApiGen moduleApi = CommunicationManager
                .getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        return moduleApi == null ? -1 : moduleApi.getVipActivity2FromUploadMemberBanner();
    }

    public static int getVipActivity2FromRecycleBinRecycleFile() {
        MPrivilegeApiGen moduleApi = CommunicationManager
                .getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        return moduleApi == null ? -1 : moduleApi.getVipActivity2FromRecycleBinRecycleFile();
    }

    public static int getVipActivity2FromRecycleBinPreDeadline() {
        MPrivilegeApiGen moduleApi = CommunicationManager
                .getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        return moduleApi == null ? -1 : moduleApi.getVipActivity2FromRecycleBinPreDeadline();
    }

    public static int getVipActivity2FromRecycleBinDeadlineDay() {
        MPrivilegeApiGen moduleApi = CommunicationManager
                .getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        return moduleApi == null ? -1 : moduleApi.getVipActivity2FromRecycleBinDeadlineDay();
    }

    public static int getVipActivity2FromDeleteDialogFirstTime() {
        MPrivilegeApiGen moduleApi = CommunicationManager
                .getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        return moduleApi == null ? -1 : moduleApi.getVipActivity2FromDeleteDialogFirstTime();
    }

    public static int getVipActivity2FromSafeBoxSpaceGuide() {
        MPrivilegeApiGen moduleApi = CommunicationManager
                .getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        return moduleApi == null ? -1 : moduleApi.getVipActivity2FromSafeBoxSpaceGuide();
    }

    public static int getVipActivity2FromOcrResultPayGuideDialog() {
        MPrivilegeApiGen moduleApi = CommunicationManager
                .getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        return moduleApi == null ? -1 : moduleApi.getVipActivity2FromOcrResultPayGuideDialog();
    }

    /**
     * The To* getters follow the same lookup-or-minus-one pattern as the From* getters above.
     */
    public static int getVipActivity2ToSvip() {
        MPrivilegeApiGen moduleApi = CommunicationManager
                .getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        return moduleApi == null ? -1 : moduleApi.getVipActivity2ToSvip();
    }

    public static int getVipActivity2ToVip() {
        MPrivilegeApiGen moduleApi = CommunicationManager
                .getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        return moduleApi == null ? -1 : moduleApi.getVipActivity2ToVip();
    }

    public static int getVipActivity2ToDefault() {
        MPrivilegeApiGen moduleApi = CommunicationManager
                .getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        return moduleApi == null ? -1 : moduleApi.getVipActivity2ToDefault();
    }

    public static int getPrivilege2FromSwanVip() {
        MPrivilegeApiGen moduleApi = CommunicationManager
                .getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        return moduleApi == null ? -1 : moduleApi.getPrivilege2FromSwanVip();
    }

    /**
     * The permission request is fire-and-forget: nothing is returned here, and without a module no
     * request is made.
     */
    public static void requestPermissionPresenterBasePermissions(Activity activity) {
        MPrivilegeApiGen moduleApi = CommunicationManager
                .getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (moduleApi != null) {
            moduleApi.requestPermissionPresenterBasePermissions(activity);
        }
    }

    /**
     * false covers both a missing module and the module's own false result.
     */
    public static boolean requestPermissionStorageAndCamera(Activity activity) {
        MPrivilegeApiGen moduleApi = CommunicationManager
                .getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        return moduleApi == null ? false : moduleApi.requestPermissionStorageAndCamera(activity);
    }

    /**
     * Without a module this reports the permission as not declined.
     */
    public static boolean isPermissionPresenterPermissionDeclined(Activity activity) {
        MPrivilegeApiGen moduleApi = CommunicationManager
                .getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        return moduleApi == null ? false : moduleApi.isPermissionPresenterPermissionDeclined(activity);
    }

    /**
     * Likewise reports false when no module is available.
     */
    public static boolean isPermissionGroupPermission(Activity activity) {
        MPrivilegeApiGen moduleApi = CommunicationManager
                .getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        return moduleApi == null ? false : moduleApi.isPermissionGroupPermission(activity);
    }

    /**
     * Returns null when no module is available, so the Intent must be null-checked before it is
     * passed to startActivity.
     */
    public static Intent getVipActivityIntent(Activity activity, String str, String str1, int i, int id) {
        MPrivilegeApiGen moduleApi = CommunicationManager
                .getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        return moduleApi == null ? null : moduleApi.getVipActivityIntent(activity, str, str1, i, id);
    }

    /**
     * The callback is forwarded unchanged. Without a module the dialog is not started and the
     * callback is not called from here.
     */
    public static void startUploadDialogActivity(Activity activity, HashSet<Byte> hashSet, IPrivilegeChangedGuideCallback callback) {
        MPrivilegeApiGen moduleApi = CommunicationManager
                .getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (moduleApi != null) {
            moduleApi.startUploadDialogActivity(activity, hashSet, callback);
        }
    }

    /**
     * Despite the get prefix this returns nothing, and the module is handed the FragmentActivity,
     * Observer and z. With no module the Observer is never passed on and receives nothing from
     * this call.
     */
    public static void getFileRecoveryServiceState(FragmentActivity fragmentActivity, Observer<ProductCluster> observer, boolean z) {
        MPrivilegeApiGen moduleApi = CommunicationManager
                .getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (moduleApi != null) {
            moduleApi.getFileRecoveryServiceState(fragmentActivity, observer, z);
        }
    }

    /**
     * Forwards the String and request code i. With no module no activity starts, so no result
     * arrives for i.
     */
    public static void startBusinessWebActivityForResult(Activity activity, String str, int i) {
        MPrivilegeApiGen moduleApi = CommunicationManager
                .getInstance().getApiFactory().create(MPrivilegeApiGen.class);
        if (moduleApi != null) {
            moduleApi.startBusinessWebActivityForResult(activity, str, i);
        }
    }


}
