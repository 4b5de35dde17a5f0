/*
 * Exposes VIP pages, privilege-change guides, permission prompts and fixed integer codes to other
 * components as @CompApiMethod entries of a @Provider class. Each method is a thin forwarder to a
 * helper, activity, presenter or view model. Every method, and the constructor, first checks the
 * static Interceptable $ic. When $ic is set and returns a non-null result for that method's
 * integer id, that result is returned, or for void methods the local body is skipped. Otherwise
 * the local body runs. The class keeps no state apart from $ic and $fh, so the methods have no
 * required call order.
 */
package com.baidu.netdisk.main.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.baidu.netdisk.account.IPrivilegeChangedGuideCallback;
import com.baidu.netdisk.account.PrivilegeChangedGuideHelper;
import com.baidu.netdisk.account.ui.PrivilegeChangedGuideActivity;
import com.baidu.netdisk.cloudfile.io.model.ProductCluster;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.permission.IPermission;
import com.baidu.netdisk.ui.businessplatform.BusinessWebActivity;
import com.baidu.netdisk.ui.businessplatform.product.BusinessProductViewModel;
import com.baidu.netdisk.ui.permission.presenter.PermissionPresenter;
import com.baidu.netdisk.ui.vip.VipActivity;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.HashSet;

@Keep
@Provider("com.baidu.netdisk.main.provider.MPrivilegeApi")
public class MPrivilegeApi {
    /**
     * One static hook shared by every instance and every method; while it is null, each method
     * always takes its local path.
     */
    public static Interceptable $ic;
    /**
     * Transient, so Java serialization skips it; nothing in this class reads or writes it.
     */
    public transient FieldHolder $fh;

    /**
     * The constructor calls invokeUnInit to fill an InitContext. When bit 1 of the returned flag
     * is set, it stores this as thisArg, hands construction to invokeInitBody and returns. With no
     * interceptor, or with bit 1 clear, nothing more happens.
     */
    public MPrivilegeApi() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    @CompApiMethod
    public void getFileRecoveryServiceState(FragmentActivity activity, Observer<ProductCluster> observer, boolean z) {
        Interceptable interceptable = $ic;
        // A null return from invokeLLZ means the interceptor did not take the call, so the view
        // model path below runs.
        if (interceptable == null || interceptable.invokeLLZ(1048576, this, activity, observer, z) == null) {
            // ViewModelProviders.of(activity) scopes BusinessProductViewModel to the activity, so
            // repeated calls from one activity reuse the same view model. The product key is fixed
            // to "filerecovery", and the observer and flag z are passed through.
            ViewModelProviders.of(activity).get(BusinessProductViewModel.class).getProductState(activity, "filerecovery", observer, z);
            return;
        }
    }

    @CompApiMethod
    public void toPrivilegeChangedGuideHelperSvipPay(Activity activity, int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(1048604, this, activity, i) == null) {
            // A new PrivilegeChangedGuideHelper is built on every call, and i goes unchanged to
            // jumpToSVipPay.
            new PrivilegeChangedGuideHelper().jumpToSVipPay(activity, i);
            return;
        }
    }

    @CompApiMethod
    public void toPrivilegeChangedGuideHelperVipPay(Activity activity, int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(1048605, this, activity, i) == null) {
            // Mirrors the SVIP method above, with its own interceptor id and jumpToVipPay as the
            // target.
            new PrivilegeChangedGuideHelper().jumpToVipPay(activity, i);
            return;
        }
    }

    @CompApiMethod
    public boolean showPrivilegeChangedGuideHelperUploadGuide(HashSet<Byte> hashSet, boolean z, IPrivilegeChangedGuideCallback iPrivilegeChangedGuideCallback) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // invokeCommon takes its arguments as an Object array, so z is autoboxed and the set
            // and callback are passed by reference.
            InterceptResult result = interceptable.invokeCommon(1048598, this, new Object[]{hashSet, z, iPrivilegeChangedGuideCallback});
            if (result != null) {
                // A non-null InterceptResult replaces the helper's answer with its booleanValue.
                return result.booleanValue;
            }
        }
        // The boolean comes straight from showUploadGuide on a helper that is created just for
        // this call.
        return new PrivilegeChangedGuideHelper().showUploadGuide(hashSet, z, iPrivilegeChangedGuideCallback);
    }

    @CompApiMethod
    public void startVipActivity(Context context, int i, int i2) {
        Interceptable interceptable = $ic;
        // This overload forwards two int codes. The next overload takes a single string, and each
        // overload has its own interceptor id.
        if (interceptable == null || interceptable.invokeLII(1048601, this, context, i, i2) == null) {
            VipActivity.startActivity(context, i, i2);
            return;
        }
    }

    @CompApiMethod
    public void startVipActivity(Context context, String str) {
        Interceptable interceptable = $ic;
        // The string goes unchanged to the matching VipActivity.startActivity overload.
        if (interceptable == null || interceptable.invokeLL(1048602, this, context, str) == null) {
            VipActivity.startActivity(context, str);
            return;
        }
    }

    @CompApiMethod
    public void startVipActivityForResult(Activity activity, int i, int i2, int i3) {
        Interceptable interceptable = $ic;
        // The activity itself is passed, because a result callback needs an Activity rather than a
        // plain Context. All three ints are passed through in order.
        if (interceptable == null || interceptable.invokeLIII(1048603, this, activity, i, i2, i3) == null) {
            VipActivity.startActivityForResult(activity, i, i2, i3);
            return;
        }
    }

    @CompApiMethod
    public Intent getVipActivityIntent(Activity activity, String vipLogSource, String securityReminderSource, int pageFlag, int from) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // pageFlag and from are autoboxed to Integer inside the argument array, and a non-null
            // result is cast back to Intent.
            InterceptResult result = interceptable.invokeCommon(1048593, this, new Object[]{activity, vipLogSource, securityReminderSource, pageFlag, from});
            if (result != null) {
                return (Intent) result.objValue;
            }
        }
        // Only builds the intent without starting anything, so the caller chooses how to launch
        // it.
        return VipActivity.getStartIntent(activity, vipLogSource, securityReminderSource, pageFlag, from);
    }

    @CompApiMethod
    public void requestPermissionPresenterBasePermissions(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048596, this, activity) == null) {
            // Only requestStoragePermission is called, and the void return gives the caller no
            // outcome.
            new PermissionPresenter(activity).requestStoragePermission();
            return;
        }
    }

    @CompApiMethod
    public boolean requestPermissionStorageAndCamera(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048597, this, activity);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // The result is whatever showPermissionDialog reports for the storage-and-camera set. The
        // fixed second argument 11 is the same one isPermissionGroupPermission passes.
        return new PermissionPresenter(activity).showPermissionDialog(IPermission.STORAGE_AND_CAMERA_PERMISSIONS, 11);
    }

    @CompApiMethod
    public boolean isPermissionGroupPermission(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048594, this, activity);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // The result is the boolean from the dialog call for GROUP_PERMISSIONS, not a separate
        // permission-state query.
        return new PermissionPresenter(activity).showPermissionDialog(IPermission.GROUP_PERMISSIONS, 11);
    }

    @CompApiMethod
    public boolean isPermissionPresenterPermissionDeclined(Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048595, this, activity);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Only CAMERA is checked. When its state equals DECLINED, a second presenter shows the
        // dialog for a result with arguments 6 and 100, and the method returns true.
        if (new PermissionPresenter(activity).getPermissionState("android.permission.CAMERA") == PermissionPresenter.DECLINED) {
            new PermissionPresenter(activity).showPermissionDialogForResult(new String[]{"android.permission.CAMERA"}, 6, 100);
            return true;
        }
        // Any state other than DECLINED returns false, and this method then shows no dialog.
        return false;
    }

    @CompApiMethod
    public final void startBusinessWebActivityForResult(Activity activity, String url, int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLI(1048599, this, activity, url, requestCode) == null) {
            // url and requestCode are passed unchanged, so the caller's onActivityResult must
            // match on the same requestCode.
            BusinessWebActivity.startActivityForResult(activity, url, requestCode);
            return;
        }
    }

    @CompApiMethod
    public final void startUploadDialogActivity(Activity activity, HashSet<Byte> uploadNaids, IPrivilegeChangedGuideCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(1048600, this, activity, uploadNaids, callback) == null) {
            // uploadNaids and callback are handed unchanged to PrivilegeChangedGuideActivity,
            // which receives the same set that was passed in.
            PrivilegeChangedGuideActivity.startUploadDialogActivity(activity, uploadNaids, callback);
            return;
        }
    }

    @CompApiMethod
    public int getPrivilege2FromSwanVip() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The int getters from here to the end share one shape: invokeV with a per-method id,
            // where a non-null result's intValue overrides the constant on the last line. The
            // interceptor can therefore change any code without callers changing.
            InterceptResult result = interceptable.invokeV(1048577, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return 82;
    }

    @CompApiMethod
    public int getPrivilegeChangedGuideHelper2RequestCodeToBeVip() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048579, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // Unless intercepted, every call returns 105 unchanged.
        return 105;
    }

    @CompApiMethod
    public int getPrivilegeChangedGuideHelper2GuideResultFinish() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048578, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // Returns 1 when $ic is null or answers null for this id.
        return 1;
    }

    @CompApiMethod
    public int getVipActivity2FromCopyJob() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048580, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // Same override shape; the local value is 54.
        return 54;
    }

    @CompApiMethod
    public int getVipActivity2FromDeleteDialog() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048581, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // Returns 17, and the first-time variant below returns 18.
        return 17;
    }

    @CompApiMethod
    public int getVipActivity2FromDeleteDialogFirstTime() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048582, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return 18;
    }

    @CompApiMethod
    public int getVipActivity2FromOcrResultPayGuideDialog() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048583, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // Unless intercepted, returns 76.
        return 76;
    }

    @CompApiMethod
    public int getVipActivity2FromRecycleBinDeadlineDay() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048584, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // The four recycle-bin getters return 21, 20, 49 and 19 locally.
        return 21;
    }

    @CompApiMethod
    public int getVipActivity2FromRecycleBinPreDeadline() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048585, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return 20;
    }

    @CompApiMethod
    public int getVipActivity2FromRecycleBinRecycleFile() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048586, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return 49;
    }

    @CompApiMethod
    public int getVipActivity2FromRecycleBinRenewal() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048587, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return 19;
    }

    @CompApiMethod
    public int getVipActivity2FromSafeBoxSpaceGuide() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048588, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // Returns 86 unless the interceptor supplies a value.
        return 86;
    }

    @CompApiMethod
    public int getVipActivity2FromUploadMemberBanner() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048589, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // Local value 45.
        return 45;
    }

    @CompApiMethod
    public int getVipActivity2ToDefault() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048590, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // -1 is the only negative code in this class.
        return -1;
    }

    @CompApiMethod
    public int getVipActivity2ToSvip() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048591, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // The SVIP and VIP getters return 132 and 131, which differ by one.
        return 132;
    }

    @CompApiMethod
    public int getVipActivity2ToVip() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048592, this);
            if (result != null) {
                return result.intValue;
            }
        }
        // Returns 131 unless overridden through invokeV.
        return 131;
    }
}
