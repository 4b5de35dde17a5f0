/*
 * Helpers for a first-run agreement gate. They switch the enabled state of every component named
 * in an asset list, record exported activities in ComponentRegistry against a host activity name,
 * and persist agreement flags. applyDisabledComponents is called with false during setup and with
 * true once the user agrees, so one list drives both directions. Privacy flags live in the
 * SharedGlobalConfig preferences, while transfer flags go through the NetdiskSettings singleton.
 */
package com.baidu.netdisk.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.baidu.netdisk.config.NetdiskSettings;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.util.component.ComponentRegistry;
import com.baidu.netdisk.utils.path.FileUtils2;

public class AgreementDialogHelper {
    public static final String TAG = "AgreementDialogHelper";

    /**
     * Enables (enable == true) or disables every component listed in the
     * "disabled_components.txt" asset. Names starting with "." are relative to the package.
     */
    public static boolean applyDisabledComponents(Context context, boolean enable) {
        try {
            // An empty or null asset means there is nothing to toggle, and it counts as success.
            String content = FileUtils2.readAssetAsString(context, "disabled_components.txt");
            if (TextUtils.isEmpty(content)) {
                return true;
            }
            // Lines are split on \n only, and blank entries are skipped below; for example
            // "a.B\n\n.ui.C" gives three pieces, of which two are used.
            String[] lines = content.split("\n");
            // split drops trailing empty strings, so content made only of newlines yields an empty
            // array, which is treated as success.
            if (lines.length <= 0) {
                return true;
            }
            String packageName = context.getPackageName();
            PackageManager packageManager = context.getPackageManager();
            // Without a package name or a PackageManager nothing is toggled and the result is
            // false.
            if (!TextUtils.isEmpty(packageName) && packageManager != null) {
                for (String line : lines) {
                    if (!TextUtils.isEmpty(line)) {
                        // A leading dot makes the entry relative: with package com.x, ".ui.Foo"
                        // becomes com.x.ui.Foo. Any other line is taken as a full class name, and
                        // the component's package is always the app's own.
                        if (line.startsWith(".")) {
                            line = packageName + line;
                        }
                        ComponentName component = new ComponentName(packageName, line);
                        // The loop stops at the first failure, and components handled before it
                        // keep their new state.
                        if (enable) {
                            if (!enableComponent(packageManager, component)) {
                                return false;
                            }
                        } else if (!disableComponent(packageManager, component)) {
                            return false;
                        }
                    }
                }
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Sets COMPONENT_ENABLED_STATE_ENABLED (1) with DONT_KILL_APP (1), so the change does not kill
     * the app process. Failures are logged and returned as false.
     */
    public static boolean enableComponent(PackageManager pm, ComponentName comp) {
        try {
            pm.setComponentEnabledSetting(comp, 1, 1);
            return true;
        } catch (Exception e) {
            DebugLog.e(TAG, "Enable component failed for " + comp.getClassName(), e);
            return false;
        }
    }

    /**
     * Same as enableComponent, but sets COMPONENT_ENABLED_STATE_DISABLED (2).
     */
    public static boolean disableComponent(PackageManager pm, ComponentName comp) {
        try {
            pm.setComponentEnabledSetting(comp, 2, 1);
            return true;
        } catch (Exception e) {
            DebugLog.e(TAG, "Disable component failed for " + comp.getClassName(), e);
            return false;
        }
    }

    /**
     * Reads this package's activity list (flag 1 is GET_ACTIVITIES) and adds to ComponentRegistry
     * each activity that is enabled in its info and exported, paired with hostActvityClassName.
     * Errors are printed and swallowed, so a failure partway leaves in the registry whatever was
     * already added.
     */
    public static void registerExportedActivities(Context context, String hostActvityClassName) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 1);
            ActivityInfo[] activities = packageInfo.activities;
            if (activities != null) {
                for (ActivityInfo activity : activities) {
                    if (activity.isEnabled() && activity.exported) {
                        ComponentRegistry.getInstance().add(activity.name, hostActvityClassName);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the privacy agreement flag from SharedGlobalConfig; a missing key or any error reads
     * as not agreed.
     */
    public static boolean isPrivacyDialogAgreed(Context context) {
        try {
            SharedPreferences preferences = NetdiskSettings.openPreferences(context, "SharedGlobalConfig", Context.MODE_PRIVATE);
            return preferences.getBoolean("privacy_dialog_agree_btn_clicked", false);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * apply() writes asynchronously, so readers in this process see the value at once, but it may
     * reach disk later.
     */
    public static void setPrivacyDialogAgreed(Context context, boolean bAgreed) {
        try {
            SharedPreferences preferences = NetdiskSettings.openPreferences(context, "SharedGlobalConfig", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("privacy_dialog_agree_btn_clicked", bAgreed);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Transfer flags use the NetdiskSettings singleton rather than SharedGlobalConfig, and they
     * default to false when unset.
     */
    public static boolean isTransferDialogAgreed() {
        return NetdiskSettings.getInstance().getBoolean("transfer_dialog_agree_btn_clicked", false);
    }

    public static void setTransferDialogAgreed(boolean bAgreed) {
        NetdiskSettings.getInstance().putBoolean("transfer_dialog_agree_btn_clicked", bAgreed);
    }

    public static boolean isTransferSetDeviceFailed() {
        return NetdiskSettings.getInstance().getBoolean("transfer_set_device_failed", false);
    }

    public static void setTransferSetDeviceFailed(boolean bFailed) {
        NetdiskSettings.getInstance().putBoolean("transfer_set_device_failed", bFailed);
    }
}
