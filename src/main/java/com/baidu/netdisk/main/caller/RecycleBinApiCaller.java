/*
 * Routes recycle-bin queries, screen launches and Intent building to an RBRecycleBinApiGen
 * implementation fetched from CommunicationManager's API factory. Every method first offers the
 * call to the Titan interceptable in $ic under its own constant. When $ic is set and returns a
 * non-null result, that result is returned, or for void methods the default body is skipped.
 * Otherwise a fresh implementation lookup happens on each call. If the factory yields null, void
 * methods do nothing, int methods return -1 and getRecycleBinIntent returns null.
 */
package com.baidu.netdisk.main.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.component.filesystem.external.RecycleCallback;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class RecycleBinApiCaller {
    // Set by the Titan runtime when a patch takes over calls of this class
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * With no interceptable installed the constructor does nothing. Otherwise it calls
     * invokeUnInit with the constructor's constant, and only when bit 1 of the returned flag is
     * set does it pass this to invokeInitBody and return, leaving construction to the patch.
     */
    public RecycleBinApiCaller() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
    }

    public static void getRecycleBinFileList(Context context, int recycleType, int pageSize, ResultReceiver resultReceiver) {
        Interceptable interceptable = $ic;
        // The int arguments are boxed into an Object array for invokeCommon. A null return means
        // no patch claimed the call, so the default forwarding below runs.
        if (interceptable == null || interceptable.invokeCommon(65539, null, new Object[]{context, recycleType, pageSize, resultReceiver}) == null) {
            // The factory is asked on every call rather than cached, so the implementation it
            // yields at call time is used. A null from it makes the call a silent no-op.
            RBRecycleBinApiGen logErrorForApi0 = CommunicationManager.getInstance().getApiFactory().create(RBRecycleBinApiGen.class);
            if (logErrorForApi0 != null) {
                logErrorForApi0.getRecycleBinFileList(context, recycleType, pageSize, resultReceiver);
            }
        }
    }

    public static void getRecycleBindServiceStatus(FragmentActivity activity, int recycleType, RecycleCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLIL(65541, null, activity, recycleType, callback) == null) {
            RBRecycleBinApiGen logErrorForApi0 = CommunicationManager.getInstance().getApiFactory().create(RBRecycleBinApiGen.class);
            if (logErrorForApi0 != null) {
                logErrorForApi0.getRecycleBindServiceStatus(activity, recycleType, callback);
            }
        }
    }

    public static int getRecycleBinActivity2AlbumRecyclebinIndex() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // The assignment inside the condition happens only when $ic is non-null, so invokeV is
        // read below only after a non-null InterceptResult has supplied the patched intValue.
        if (interceptable == null || (invokeV = interceptable.invokeV(65537, null)) == null) {
            RBRecycleBinApiGen logErrorForApi0 = CommunicationManager.getInstance().getApiFactory().create(RBRecycleBinApiGen.class);
            if (logErrorForApi0 != null) {
                return logErrorForApi0.getRecycleBinActivity2AlbumRecyclebinIndex();
            }
            // -1 is the fallback index when the factory yields no implementation, so callers get
            // -1 rather than an exception.
            return -1;
        }
        return invokeV.intValue;
    }

    public static int getRecycleBinActivity2AllRecyclebinIndex() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(65538, null)) == null) {
            RBRecycleBinApiGen logErrorForApi0 = CommunicationManager.getInstance().getApiFactory().create(RBRecycleBinApiGen.class);
            if (logErrorForApi0 != null) {
                return logErrorForApi0.getRecycleBinActivity2AllRecyclebinIndex();
            }
            return -1;
        }
        return invokeV.intValue;
    }

    public static void startRecycleBinActivity(Activity activity, int index) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(65542, null, activity, index) == null) {
            RBRecycleBinApiGen logErrorForApi0 = CommunicationManager.getInstance().getApiFactory().create(RBRecycleBinApiGen.class);
            if (logErrorForApi0 != null) {
                logErrorForApi0.startRecycleBinActivity(activity, index);
            }
        }
    }

    public static Intent getRecycleBinIntent(Context context, int actIndex, boolean isFromAlbum) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeCommon = interceptable.invokeCommon(65540, null, new Object[]{context, actIndex, isFromAlbum})) == null) {
            RBRecycleBinApiGen logErrorForApi0 = CommunicationManager.getInstance().getApiFactory().create(RBRecycleBinApiGen.class);
            if (logErrorForApi0 != null) {
                return logErrorForApi0.getRecycleBinIntent(context, actIndex, isFromAlbum);
            }
            // Null means no implementation was available, so callers need a null check before
            // starting the returned Intent.
            return null;
        }
        return (Intent) invokeCommon.objValue;
    }
}
