/*
 * Each static method mirrors one method of the local-file component. It checks $ic first, and only
 * when $ic is null or returns a null result does it look the component up through the API factory
 * and pass its arguments on unchanged. The lookup is repeated on every call and no reference is
 * kept, so $ic is the only state the class holds. Void methods do nothing when the component is
 * absent, while value methods return a default instead. Calls are independent of one another and
 * need no particular order.
 */
package com.baidu.netdisk.main.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.cursoradapter.widget.CursorAdapter;
import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.db.cursor.PairCursorLoader;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.ui.localfile.baseui.ISelectionInterface;
import com.baidu.netdisk.ui.localfile.upload.IBucketBottomFragment;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * Forwards calls to the {@link FSLocalFileApiGen} component obtained through {@link CommunicationManager}.
 * An installed Titan interceptor may handle a call first; otherwise a missing component yields -1 or null.
 */
public final class LocalFileCaller {
    /**
     * Read by every static method and by the constructor. While it is null, each call skips
     * interception and goes straight to the component lookup. Once it is set, any non-null result
     * it returns replaces the forwarded call across the whole class.
     */
    public static Interceptable $ic;
    /**
     * Marked transient, so default Java serialization of an instance leaves this holder out.
     */
    public transient FieldHolder $fh;

    /**
     * Does nothing unless $ic is set. In that case the interceptor first receives a fresh
     * InitContext and writes a flag back into it.
     */
    public LocalFileCaller() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int i = newInitContext.flag;
            // Only the lowest flag bit decides whether invokeInitBody runs. For example, a flag of
            // 2 gives 2 & 1 = 0, so it is skipped, while a flag of 3 gives 1, so it runs with this
            // instance as thisArg.
            if ((i & 1) != 0) {
                int i2 = i & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
    }

    /**
     * When the interceptor supplies a result, its objValue is cast to CursorAdapter, so an object
     * of another type throws ClassCastException here. Otherwise the method returns the component's
     * adapter for the context, or null if no component is registered.
     */
    public static CursorAdapter createAbstractFileNetListAdapter(Context context) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65537, null, context)) != null) {
            return (CursorAdapter) invokeL.objValue;
        }
        // The component is fetched again on every call, and this class never keeps the reference.
        FSLocalFileApiGen localFileApiGen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (localFileApiGen == null) {
            return null;
        }
        return localFileApiGen.createAbstractFileNetListAdapter(context);
    }

    /**
     * A non-null InterceptResult whose objValue is null still ends the call here and yields null
     * without reaching the component. A null return therefore does not prove that the component is
     * missing.
     */
    public static ISelectionInterface createSelectionImpl(ISelectionInterface iSelectionInterface) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65539, null, iSelectionInterface)) != null) {
            return (ISelectionInterface) invokeL.objValue;
        }
        FSLocalFileApiGen localFileApiGen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (localFileApiGen == null) {
            return null;
        }
        return localFileApiGen.createSelectionImpl(iSelectionInterface);
    }

    /**
     * Both arguments go through invokeLL and then to the component unchanged. The result is null
     * when the component is missing, so a caller must check it before using it as a loader.
     */
    public static PairCursorLoader createUploadFileVideoTimelineLoader(Context context, String str) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(65540, null, context, str)) != null) {
            return (PairCursorLoader) invokeLL.objValue;
        }
        FSLocalFileApiGen localFileApiGen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (localFileApiGen == null) {
            return null;
        }
        return localFileApiGen.createUploadFileVideoTimelineLoader(context, str);
    }

    /**
     * Unlike the reference-argument methods, this one uses invokeI for its single int argument.
     * Without a component, the result is null.
     */
    public static IBucketBottomFragment createBucketBottomFragment(int i) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeI = interceptable.invokeI(65538, null, i)) != null) {
            return (IBucketBottomFragment) invokeI.objValue;
        }
        FSLocalFileApiGen localFileApiGen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (localFileApiGen == null) {
            return null;
        }
        return localFileApiGen.createBucketBottomFragment(i);
    }

    /**
     * Int getters read intValue from the intercept result and fall back to -1. For example, with
     * $ic null and the factory returning null, this returns -1 rather than the component's value.
     */
    public static int getAbstractFileNetListAdapter2Query2FileName() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65541, null)) != null) {
            return invokeV.intValue;
        }
        FSLocalFileApiGen localFileApiGen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (localFileApiGen == null) {
            return -1;
        }
        return localFileApiGen.getAbstractFileNetListAdapter2Query2FileName();
    }

    /**
     * Uses invokeV because it takes no arguments. A non-null intercept result supplies intValue
     * directly, and an absent component gives -1.
     */
    public static int getAbstractFileNetListAdapter2Query2FileServerpath() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65542, null)) != null) {
            return invokeV.intValue;
        }
        FSLocalFileApiGen localFileApiGen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (localFileApiGen == null) {
            return -1;
        }
        return localFileApiGen.getAbstractFileNetListAdapter2Query2FileServerpath();
    }

    /**
     * Returns the component's array as it is given. Null means no component or an
     * interceptor-supplied null, which differs from an empty array of length 0.
     */
    public static String[] getAbstractFileNetListAdapter2Query2Projection() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65543, null)) != null) {
            return (String[]) invokeV.objValue;
        }
        FSLocalFileApiGen localFileApiGen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (localFileApiGen == null) {
            return null;
        }
        return localFileApiGen.getAbstractFileNetListAdapter2Query2Projection();
    }

    /**
     * Returns the Intent the component builds from the activity and the cloud file, or null when
     * the component is absent. startBucketActivityForUpload below is the void form that takes an
     * extra int.
     */
    public static Intent getBucketActivity2ActivityForUpload(Activity activity, CloudFile cloudFile) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(65544, null, activity, cloudFile)) != null) {
            return (Intent) invokeLL.objValue;
        }
        FSLocalFileApiGen localFileApiGen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (localFileApiGen == null) {
            return null;
        }
        return localFileApiGen.getBucketActivity2ActivityForUpload(activity, cloudFile);
    }

    /**
     * Class getters cast objValue with a raw Class cast and fall back to null, so the caller must
     * check the result before using it.
     */
    public static Class<?> getDownloadPathPickActivity() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65545, null)) != null) {
            return (Class) invokeV.objValue;
        }
        FSLocalFileApiGen localFileApiGen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (localFileApiGen == null) {
            return null;
        }
        return localFileApiGen.getDownloadPathPickActivity();
    }

    /**
     * The startSelectFolderActivityForResult overloads below call the component directly rather
     * than going through this getter.
     */
    public static Class<?> getSelectFolderActivity() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65546, null)) != null) {
            return (Class) invokeV.objValue;
        }
        FSLocalFileApiGen localFileApiGen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (localFileApiGen == null) {
            return null;
        }
        return localFileApiGen.getSelectFolderActivity();
    }

    /**
     * A non-null intercept result wins even when a component is registered, and its intValue is
     * returned as it stands.
     */
    public static int getSelectFolderActivity2CopyByUserStyle() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65547, null)) != null) {
            return invokeV.intValue;
        }
        FSLocalFileApiGen localFileApiGen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (localFileApiGen == null) {
            return -1;
        }
        return localFileApiGen.getSelectFolderActivity2CopyByUserStyle();
    }

    /**
     * On the intercept path, objValue is cast to String, so a result of any other type throws
     * ClassCastException. Without a component, the method returns null.
     */
    public static String getSelectFolderActivity2SelectPath() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65548, null)) != null) {
            return (String) invokeV.objValue;
        }
        FSLocalFileApiGen localFileApiGen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (localFileApiGen == null) {
            return null;
        }
        return localFileApiGen.getSelectFolderActivity2SelectPath();
    }

    /**
     * A null result here can mean that the interceptor supplied null or that no component was
     * found.
     */
    public static String getSelectFolderActivity2StyleType() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65549, null)) != null) {
            return (String) invokeV.objValue;
        }
        FSLocalFileApiGen localFileApiGen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (localFileApiGen == null) {
            return null;
        }
        return localFileApiGen.getSelectFolderActivity2StyleType();
    }

    /**
     * Each call repeats the factory lookup, so calling several style getters in a row performs one
     * lookup per getter.
     */
    public static int getSelectFolderActivity2UploadPathSelectStyleB() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65550, null)) != null) {
            return invokeV.intValue;
        }
        FSLocalFileApiGen localFileApiGen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (localFileApiGen == null) {
            return -1;
        }
        return localFileApiGen.getSelectFolderActivity2UploadPathSelectStyleB();
    }

    /**
     * Returns -1 without a component. With $ic installed, this getter passes the interceptor its
     * own constant, distinct from every other method in the class.
     */
    public static int getSelectFolderActivity2UploadPathSelectStyleWechat() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65551, null)) != null) {
            return invokeV.intValue;
        }
        FSLocalFileApiGen localFileApiGen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (localFileApiGen == null) {
            return -1;
        }
        return localFileApiGen.getSelectFolderActivity2UploadPathSelectStyleWechat();
    }

    public static int getSelectFolderActivityFileMoveStyle() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65552, null)) != null) {
            return invokeV.intValue;
        }
        FSLocalFileApiGen localFileApiGen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (localFileApiGen == null) {
            return -1;
        }
        return localFileApiGen.getSelectFolderActivityFileMoveStyle();
    }

    /**
     * For example, a non-null intercept result with intValue 0 makes this return 0 without
     * touching the factory.
     */
    public static int getTabFragment2AllFile() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65553, null)) != null) {
            return invokeV.intValue;
        }
        FSLocalFileApiGen localFileApiGen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (localFileApiGen == null) {
            return -1;
        }
        return localFileApiGen.getTabFragment2AllFile();
    }

    /**
     * The component is asked only after the interceptor declines by returning null. Otherwise the
     * fallback is -1.
     */
    public static int getTabFragment2UnUploadedFile() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65554, null)) != null) {
            return invokeV.intValue;
        }
        FSLocalFileApiGen localFileApiGen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (localFileApiGen == null) {
            return -1;
        }
        return localFileApiGen.getTabFragment2UnUploadedFile();
    }

    /**
     * Returns null when the component is absent, so a null check must come before the class is
     * used.
     */
    public static Class<?> getUploadFileSelectActivity() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65555, null)) != null) {
            return (Class) invokeV.objValue;
        }
        FSLocalFileApiGen localFileApiGen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (localFileApiGen == null) {
            return null;
        }
        return localFileApiGen.getUploadFileSelectActivity();
    }

    /**
     * Void calls test the intercept result only for null. A non-null result of any content cancels
     * the forwarding, and if the factory yields no component, the call returns without doing
     * anything.
     */
    public static void startBucketActivityForUpload(Activity activity, CloudFile cloudFile, int i) {
        FSLocalFileApiGen localFileApiGen;
        Interceptable interceptable = $ic;
        // Because && short-circuits, the factory lookup runs only after the interceptor check
        // passes. An intercepted call never touches CommunicationManager.
        if ((interceptable == null || interceptable.invokeLLI(65556, null, activity, cloudFile, i) == null) && (localFileApiGen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class)) != null) {
            localFileApiGen.startBucketActivityForUpload(activity, cloudFile, i);
        }
    }

    /**
     * Each overload packs its arguments into an Object array in declaration order for
     * invokeCommon, boxing ints and booleans, and then calls the component method with the same
     * parameter list.
     */
    public static void startSelectFolderActivityForResult(BaseActivity activity, int i, Parcelable parcelable, int i2) {
        FSLocalFileApiGen localFileApiGen;
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeCommon(65561, null, new Object[]{activity, Integer.valueOf(i), parcelable, Integer.valueOf(i2)}) == null) && (localFileApiGen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class)) != null) {
            localFileApiGen.startSelectFolderActivityForResult(activity, i, parcelable, i2);
        }
    }

    /**
     * BaseFragment form with a trailing String, which also comes last in the array given to the
     * interceptor.
     */
    public static void startSelectFolderActivityForResult(BaseFragment baseFragment, int i, Parcelable parcelable, int i2, String str) {
        FSLocalFileApiGen localFileApiGen;
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeCommon(65563, null, new Object[]{baseFragment, Integer.valueOf(i), parcelable, Integer.valueOf(i2), str}) == null) && (localFileApiGen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class)) != null) {
            localFileApiGen.startSelectFolderActivityForResult(baseFragment, i, parcelable, i2, str);
        }
    }

    /**
     * Takes a CloudFile and a boolean instead of a Parcelable. Boolean.valueOf boxes z so that it
     * fits the Object array.
     */
    public static void startSelectFolderActivityForResult(FragmentActivity fragmentActivity, int i, CloudFile cloudFile, boolean z, int i2) {
        FSLocalFileApiGen localFileApiGen;
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeCommon(65560, null, new Object[]{fragmentActivity, Integer.valueOf(i), cloudFile, Boolean.valueOf(z), Integer.valueOf(i2)}) == null) && (localFileApiGen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class)) != null) {
            localFileApiGen.startSelectFolderActivityForResult(fragmentActivity, i, cloudFile, z, i2);
        }
    }

    /**
     * Four-argument BaseFragment form. The five-argument form above differs only by its trailing
     * String.
     */
    public static void startSelectFolderActivityForResult(BaseFragment baseFragment, int i, Parcelable parcelable, int i2) {
        FSLocalFileApiGen localFileApiGen;
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeCommon(65562, null, new Object[]{baseFragment, Integer.valueOf(i), parcelable, Integer.valueOf(i2)}) == null) && (localFileApiGen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class)) != null) {
            localFileApiGen.startSelectFolderActivityForResult(baseFragment, i, parcelable, i2);
        }
    }

    /**
     * Activity form with a trailing String. The array order activity, i, parcelable, i2, str
     * matches the component call.
     */
    public static void startSelectFolderActivityForResult(Activity activity, int i, Parcelable parcelable, int i2, String str) {
        FSLocalFileApiGen localFileApiGen;
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeCommon(65557, null, new Object[]{activity, Integer.valueOf(i), parcelable, Integer.valueOf(i2), str}) == null) && (localFileApiGen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class)) != null) {
            localFileApiGen.startSelectFolderActivityForResult(activity, i, parcelable, i2, str);
        }
    }

    /**
     * Six-argument form, in which the String follows the boolean. As with every void overload, a
     * missing component means nothing is forwarded and no error is raised.
     */
    public static void startSelectFolderActivityForResult(Activity activity, CloudFile cloudFile, int i, int i2, boolean z, String str) {
        FSLocalFileApiGen localFileApiGen;
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeCommon(65559, null, new Object[]{activity, cloudFile, Integer.valueOf(i), Integer.valueOf(i2), Boolean.valueOf(z), str}) == null) && (localFileApiGen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class)) != null) {
            localFileApiGen.startSelectFolderActivityForResult(activity, cloudFile, i, i2, z, str);
        }
    }

    /**
     * Same as the six-argument form without the String, so the interceptor receives a five-element
     * array.
     */
    public static void startSelectFolderActivityForResult(Activity activity, CloudFile cloudFile, int i, int i2, boolean z) {
        FSLocalFileApiGen localFileApiGen;
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeCommon(65558, null, new Object[]{activity, cloudFile, Integer.valueOf(i), Integer.valueOf(i2), Boolean.valueOf(z)}) == null) && (localFileApiGen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class)) != null) {
            localFileApiGen.startSelectFolderActivityForResult(activity, cloudFile, i, i2, z);
        }
    }
}
