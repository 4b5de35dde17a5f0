/*
 * Gates the app behind a user-instruction agreement. init, run with the Application, sets up
 * ComponentRegistry, disables the components from the asset list, and registers exported
 * activities with this activity as host; it returns false if either of the first two steps fails.
 * The activity shows an uncancelable checkbox dialog whose body is the user_instruction asset.
 * Agreeing re-enables the components, clears the registry, stores the checkbox state, calls
 * basecreateOperation on the application and opens the target activity. Declining just finishes.
 */
package com.baidu.netdisk.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.CompoundButton;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.R;
import com.baidu.netdisk.config.NetdiskSettings;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.util.component.ComponentRegistry;
import com.baidu.netdisk.utils.path.FileUtils2;

@SuppressLint({"Registered"})
public class UserInstructionDialog extends Activity {
    public static final String TAG = "UserInstructionDialog";
    // Starts true and changes only through the checkbox listener, so true is what gets stored if
    // the user never touches the box.
    public boolean isCheckNotNotify = true;
    public Dialog mDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogBuilder dialogBuilder = new DialogBuilder();
        dialogBuilder.setOnDialogCtrListener(new DialogCtrListener() {
            @Override
            public void onOkBtnClick() {
                // If re-enabling fails, the activity just closes: the registry is not cleared and
                // no preference is written.
                if (!AgreementDialogHelper.applyDisabledComponents(UserInstructionDialog.this.getApplicationContext(), true)) {
                    UserInstructionDialog.this.finish();
                    return;
                }
                // The registry is cleared only after the components are enabled again.
                ComponentRegistry.getInstance().removeAll();
                UserInstructionDialog.setNotifyUserInstruction(UserInstructionDialog.this, UserInstructionDialog.this.isCheckNotNotify);
                // basecreateOperation runs before the target activity is started.
                NetDiskApplication.getNetdiskApplication().basecreateOperation();
                UserInstructionDialog.this.startTargetActivity();
                UserInstructionDialog.this.finish();
            }

            @Override
            public void onCancelBtnClick() {
                UserInstructionDialog.this.finish();
            }
        });
        this.mDialog = dialogBuilder.showUncancelableCheckBoxDialog(this, getString(R.string.user_instructions_tittle), FileUtils2.readAssetAsString(getApplicationContext(), "user_instruction"), getString(R.string.user_instructions_agree), getString(R.string.user_instructions_not_agree), getString(R.string.user_instructions_checkbox), true, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserInstructionDialog.this.isCheckNotNotify = isChecked;
            }
        });
        this.mDialog.show();
    }

    // Builds a new intent that carries only the component of the intent this activity received.
    // That intent's action, data, extras and flags are not copied, and the transition is
    // suppressed so no animation plays.
    final void startTargetActivity() {
        Intent intent = new Intent();
        intent.setComponent(getIntent().getComponent());
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps the dialog window from outliving the activity.
        if (this.mDialog != null) {
            this.mDialog.dismiss();
        }
        super.onDestroy();
    }

    public static boolean init(Application initApplication) {
        boolean isReg = ComponentRegistry.getInstance().init(initApplication);
        // The check short-circuits: if registry setup fails, the components are left untouched.
        // Exported activities are registered only after both steps succeed.
        if (!isReg || !AgreementDialogHelper.applyDisabledComponents(initApplication.getApplicationContext(), false)) {
            return false;
        }
        AgreementDialogHelper.registerExportedActivities(initApplication.getApplicationContext(), UserInstructionDialog.class.getCanonicalName());
        return true;
    }

    // Reads from the same SharedGlobalConfig file as the privacy flag; a missing key or any error
    // reads as false.
    public static boolean isNotNotifyUserInstruction(Context context) {
        try {
            SharedPreferences preferences = NetdiskSettings.openPreferences(context, "SharedGlobalConfig", Context.MODE_PRIVATE);
            return preferences.getBoolean("is_not_notify_user_instruction", false);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // Stored with apply(), so the write to disk is asynchronous.
    public static void setNotifyUserInstruction(Context context, boolean isNotNotify) {
        try {
            SharedPreferences preferences = NetdiskSettings.openPreferences(context, "SharedGlobalConfig", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("is_not_notify_user_instruction", isNotNotify);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
