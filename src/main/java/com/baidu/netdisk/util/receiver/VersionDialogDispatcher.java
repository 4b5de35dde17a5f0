/*
 * Keeps a table of update dialogs keyed by int code and shows the one that matches a code, falling
 * back to a low-priority entry and then to a toast. Callers register DialogHolder wrappers through
 * putDialog or the add and set methods. Later, showDialogForCode or showHighPriorityDialog look
 * one up and hand the message to showDialog. The display and error paths read the Activity through
 * getActivity, which returns it only while it is still reachable and not finishing. Most methods
 * first offer the call to the static Interceptable $ic and run their own body only when none is
 * installed or it returns null.
 */
package com.baidu.netdisk.util.receiver;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.account.io.model.ServerBanInfo;
import com.baidu.netdisk.ui.account.AccountErrorHandler;
import com.baidu.netdisk.ui.widget.NewVersionDialog;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.lang.ref.WeakReference;

public class VersionDialogDispatcher {
    public transient FieldHolder $fh;
    /**
     * Held weakly, so the dispatcher does not by itself keep the Activity reachable; it is read
     * only through getActivity.
     */
    public WeakReference<Activity> activityRef;
    /**
     * SparseArray keeps its keys sorted, and appending to a key that already exists replaces its
     * holder, so each code maps to at most one dialog.
     */
    public SparseArray<DialogHolder> dialogs;
    // Keys at the top of the int range, reserved for the fallback dialogs
    public static Integer highPriorityKey;
    public static Integer lowPriorityKey;
    public static Interceptable $ic;

    static {
        // When the class-init interceptor returns a result whose flags have bit 1 set,
        // invokePostClinit runs and the two keys are not assigned here; on every other path they
        // become 2147483647 and 2147483646.
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeClinit(-1984702702, "Lcom/baidu/netdisk/util/receiver/_;");
            if (result != null) {
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(-1984702702, "Lcom/baidu/netdisk/util/receiver/_;");
                } else {
                    highPriorityKey = Integer.MAX_VALUE;
                    lowPriorityKey = 2147483646;
                }
            } else {
                highPriorityKey = Integer.MAX_VALUE;
                lowPriorityKey = 2147483646;
            }
        } else {
            highPriorityKey = Integer.MAX_VALUE;
            lowPriorityKey = 2147483646;
        }
    }

    public VersionDialogDispatcher(@NonNull Activity act) {
        // If an interceptor is installed and sets bit 1 of context.flag, it runs the constructor
        // body itself, and the two fields below are not assigned here.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{act};
            interceptable.invokeUnInit(65537, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65537, context);
                return;
            }
        }
        // dialogs must exist before putDialog or any lookup, because those methods dereference it
        // without a null check.
        this.dialogs = new SparseArray<>();
        this.activityRef = new WeakReference<>(act);
    }

    public static class DialogHolder {
        public transient FieldHolder $fh;
        public NewVersionDialog.Builder updateDialog;
        public static Interceptable $ic;

        /**
         * Static accessor used by showDialog; the holder passed in must not be null.
         */
        public static NewVersionDialog.Builder getUpdateDialog(DialogHolder dialogHolder) {
            return dialogHolder.updateDialog;
        }

        /**
         * A holder with no builder makes showDialog fall back to a toast for any non-empty
         * message.
         */
        public DialogHolder() {
            this(null);
        }

        public DialogHolder(NewVersionDialog.Builder builder) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InitContext context = TitanRuntime.newInitContext();
                context.initArgs = new Object[]{builder};
                interceptable.invokeUnInit(65537, context);
                int flag = context.flag;
                if ((flag & 1) != 0) {
                    int i = flag & 2;
                    context.thisArg = this;
                    interceptable.invokeInitBody(65537, context);
                    return;
                }
            }
            this.updateDialog = builder;
        }
    }

    public void putDialog(int i, DialogHolder dialogHolder) {
        Interceptable interceptable = $ic;
        // append is fast when the key is larger than every existing key; a smaller or equal key
        // falls back to a sorted insert or a replacement, so registration order does not matter.
        if (interceptable == null || interceptable.invokeIL(1048578, this, i, dialogHolder) == null) {
            this.dialogs.append(i, dialogHolder);
        }
    }

    public void addHighPriorityDialog(@NonNull DialogHolder dialogHolder) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048579, this, dialogHolder) == null) {
            // Uses the 2147483647 slot, which sorts after every other code; a second call replaces
            // the first holder.
            this.dialogs.append(highPriorityKey.intValue(), dialogHolder);
        }
    }

    public void addLowPriorityDialog(@NonNull DialogHolder dialogHolder) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048581, this, dialogHolder) == null) {
            // The 2147483646 slot is the fallback both for codes with no entry and for a missing
            // high-priority dialog; setDefaultDialog writes to the same slot.
            this.dialogs.append(lowPriorityKey.intValue(), dialogHolder);
        }
    }

    public final void showHighPriorityDialog(String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048583, this, str) == null) {
            // Example: with only {2147483646: D} registered, the high-priority lookup misses and D
            // is shown with str; with neither slot filled, nothing appears, not even a toast.
            DialogHolder dialogHolder = this.dialogs.get(highPriorityKey.intValue());
            if (dialogHolder == null) {
                showLowPriorityDialog(str);
            } else {
                showDialog(dialogHolder, str);
            }
        }
    }

    public final boolean handleServerBan(ServerBanInfo serverBanInfo, String str) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(1048580, this, serverBanInfo, str);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Returns true only when AccountErrorHandler handles the ban; otherwise a non-empty
        // message is toasted and false is returned. With no live activity, neither the handler nor
        // the toast runs.
        Activity activity = getActivity();
        if (activity != null) {
            if (new AccountErrorHandler().handleServerBan(activity, serverBanInfo)) {
                return true;
            }
            if (!TextUtils.isEmpty(str)) {
                ToastHelper.showAppTextToast(str);
            }
        }
        return false;
    }

    public final boolean handleErrorCode(int i, String str) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeIL(1048576, this, i, str);
            if (result != null) {
                return result.booleanValue;
            }
        }
        Activity activity = getActivity();
        if (activity != null) {
            // Same order as handleServerBan: the handler gets the int code first, and str is
            // toasted only when the handler declines it.
            if (new AccountErrorHandler().handleErrorCode(activity, i)) {
                return true;
            }
            if (!TextUtils.isEmpty(str)) {
                ToastHelper.showAppTextToast(str);
            }
        }
        return false;
    }

    public final void showDialogForCode(int i, @Nullable String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(1048577, this, i, str) == null) {
            // Example: with {5: A, 2147483646: D}, code 5 shows A, while code 7 misses and shows D
            // with the same text.
            DialogHolder dialogHolder = this.dialogs.get(i);
            if (dialogHolder == null) {
                showLowPriorityDialog(str);
                return;
            }
            showDialog(dialogHolder, str);
        }
    }

    private void showLowPriorityDialog(@Nullable String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65539, this, str) == null) {
            // A missing low-priority entry ends the fallback chain silently.
            DialogHolder dialogHolder = this.dialogs.get(lowPriorityKey.intValue());
            if (dialogHolder != null) {
                showDialog(dialogHolder, str);
            }
        }
    }

    private void showDialog(@NonNull DialogHolder dialogHolder, @Nullable String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65538, this, dialogHolder, str) == null) {
            Activity activity = getActivity();
            NewVersionDialog.Builder updateDialog = DialogHolder.getUpdateDialog(dialogHolder);
            // A null or empty message shows nothing at all, neither a dialog nor a toast.
            if (!TextUtils.isEmpty(str)) {
                // If the holder has no builder, or the Activity is gone or finishing, the text is
                // shown as an app toast instead of a dialog.
                if (updateDialog == null || activity == null) {
                    ToastHelper.showAppTextToast(str);
                } else {
                    // The builder is bound to the live Activity right before each show, so a
                    // stored holder is always shown on the dispatcher's current screen.
                    updateDialog.setActivity(activity);
                    updateDialog.setContent(str);
                    updateDialog.show();
                }
            }
        }
    }

    public final Activity getActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048582, this);
            if (result != null) {
                return (Activity) result.objValue;
            }
        }
        // Returns null both when the Activity has been collected and when it is finishing, so
        // callers treat a closing screen like a missing one.
        Activity activity = this.activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return activity;
    }

    /** The dialog shown for a code that has none of its own: the low-priority one. */
    public void setDefaultDialog(@NonNull DialogHolder dialogHolder) {
        // Writes the same slot as addLowPriorityDialog, so whichever of the two is called later
        // wins.
        addLowPriorityDialog(dialogHolder);
    }
}
