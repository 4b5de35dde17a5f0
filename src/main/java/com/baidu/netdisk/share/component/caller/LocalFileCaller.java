/*
 * Routes local-file requests to an FSLocalFileApiGen implementation that it gets from
 * CommunicationManager's API factory. Every static method first offers the call to the shared
 * static interceptor $ic. A non-null InterceptResult wins and its value is returned as it is;
 * otherwise the factory is asked for an FSLocalFileApiGen and the call is forwarded with its
 * arguments unchanged. When the factory yields null, int getters return -1, object getters return
 * null and void methods do nothing. No state is kept between calls apart from $ic, so the methods
 * can be called in any order.
 */
package com.baidu.netdisk.share.component.caller;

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
 * Forwards calls to the FSLocalFileApiGen component; each call may first be taken over
 * by a Titan interceptor, and falls back to a default value when the component is missing.
 */
public final class LocalFileCaller {
    /**
     * Shared by every method of the class. While it is null, each call goes straight to the
     * component lookup; once it is set, it is consulted before every call and before construction.
     */
    public static Interceptable $ic;
    /**
     * No code in this class reads or writes this field; being transient, it is skipped by Java
     * serialization.
     */
    public transient FieldHolder $fh;

    /**
     * Only interceptor hooks run here. With no interceptor, or when the returned flag lacks bit 1,
     * construction does nothing; with bit 1 set, the interceptor receives this object and runs the
     * body itself.
     */
    public LocalFileCaller() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                // thisArg is filled in before invokeInitBody so that the interceptor has the
                // instance under construction.
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    /**
     * With no interceptor answer and no component, this returns -1; a caller cannot tell that
     * fallback apart from a component that itself returns -1.
     */
    public static int getAbstractFileNetListAdapter2Query2FileServerpath() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // invokeV passes no arguments. A non-null result means the interceptor handled the
            // call, and its intValue is returned without touching the component.
            InterceptResult result = interceptable.invokeV(65542, null);
            if (result != null) {
                return result.intValue;
            }
        }
        // The factory is asked on every call and this class keeps no reference to the result, so
        // whatever the factory returns at call time is used.
        FSLocalFileApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (gen != null) {
            return gen.getAbstractFileNetListAdapter2Query2FileServerpath();
        }
        return -1;
    }

    /**
     * Uses the same lookup and -1 fallback as the server-path getter above, but passes its own
     * interceptor id; each member here passes a different id.
     */
    public static int getAbstractFileNetListAdapter2Query2FileName() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65541, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSLocalFileApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (gen != null) {
            return gen.getAbstractFileNetListAdapter2Query2FileName();
        }
        return -1;
    }

    /**
     * The interceptor's objValue is cast straight to String[], so a value of another type throws
     * ClassCastException here; a null objValue is returned as null without asking the component.
     */
    public static String[] getAbstractFileNetListAdapter2Query2Projection() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65543, null);
            if (result != null) {
                return (String[]) result.objValue;
            }
        }
        FSLocalFileApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (gen != null) {
            return gen.getAbstractFileNetListAdapter2Query2Projection();
        }
        // null here means no component answered; callers that index into the projection have to
        // check for it first.
        return null;
    }

    /**
     * The context is handed unchanged to the interceptor through invokeL, or to the component;
     * this method makes no check or copy.
     */
    public static CursorAdapter createAbstractFileNetListAdapter(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65537, null, context);
            if (result != null) {
                return (CursorAdapter) result.objValue;
            }
        }
        FSLocalFileApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (gen != null) {
            return gen.createAbstractFileNetListAdapter(context);
        }
        return null;
    }

    /**
     * The given selection is passed on unchanged, and whatever the component returns is handed
     * back; null comes back if neither the interceptor nor the component is present.
     */
    public static ISelectionInterface createSelectionImpl(ISelectionInterface selection) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65539, null, selection);
            if (result != null) {
                return (ISelectionInterface) result.objValue;
            }
        }
        FSLocalFileApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (gen != null) {
            return gen.createSelectionImpl(selection);
        }
        return null;
    }

    /**
     * Returns a Class object, not an instance, or null when no component is present; a caller
     * building an Intent from it has to check first.
     */
    public static Class<?> getDownloadPathPickActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65545, null);
            if (result != null) {
                return (Class) result.objValue;
            }
        }
        FSLocalFileApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (gen != null) {
            return gen.getDownloadPathPickActivity();
        }
        return null;
    }

    /**
     * Only returns the Intent from the component, unlike startBucketActivityForUpload, which
     * returns nothing and leaves all the work to the component.
     */
    public static Intent getBucketActivity2ActivityForUpload(Activity activity, CloudFile file) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // invokeLL passes both object arguments in order, activity first and then file.
            InterceptResult result = interceptable.invokeLL(65544, null, activity, file);
            if (result != null) {
                return (Intent) result.objValue;
            }
        }
        FSLocalFileApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (gen != null) {
            return gen.getBucketActivity2ActivityForUpload(activity, file);
        }
        return null;
    }

    /**
     * Void calls use the interceptor result only as a handled flag: a non-null InterceptResult
     * ends the call, while a null result or an absent interceptor falls through to the component.
     */
    public static void startBucketActivityForUpload(Activity activity, CloudFile file, int requestCode) {
        Interceptable interceptable = $ic;
        // Because of short-circuit evaluation, invokeLLI is only reached when $ic is non-null;
        // requestCode travels as a primitive int.
        if (interceptable == null || interceptable.invokeLLI(65556, null, activity, file, requestCode) == null) {
            FSLocalFileApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
            if (gen != null) {
                // When no component is present the call is dropped without any signal to the
                // caller.
                gen.startBucketActivityForUpload(activity, file, requestCode);
            }
            return;
        }
    }

    /**
     * invokeI forwards type as a primitive int, and the interceptor's objValue is cast to
     * IBucketBottomFragment without a type check.
     */
    public static IBucketBottomFragment createBucketBottomFragment(int type) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(65538, null, type);
            if (result != null) {
                return (IBucketBottomFragment) result.objValue;
            }
        }
        FSLocalFileApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (gen != null) {
            return gen.createBucketBottomFragment(type);
        }
        return null;
    }

    /**
     * Same -1 fallback as the other int getters, so a missing component gives -1 here as well as
     * from getTabFragment2AllFile.
     */
    public static int getTabFragment2UnUploadedFile() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65554, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSLocalFileApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (gen != null) {
            return gen.getTabFragment2UnUploadedFile();
        }
        return -1;
    }

    public static int getTabFragment2AllFile() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65553, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSLocalFileApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (gen != null) {
            return gen.getTabFragment2AllFile();
        }
        return -1;
    }

    /**
     * Returns a Class object or null, by the same path as the other Class getters.
     */
    public static Class<?> getUploadFileSelectActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65555, null);
            if (result != null) {
                return (Class) result.objValue;
            }
        }
        FSLocalFileApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (gen != null) {
            return gen.getUploadFileSelectActivity();
        }
        return null;
    }

    /**
     * context and text reach the interceptor as two object arguments and the component as given;
     * this method does not check a null or empty text.
     */
    public static PairCursorLoader createUploadFileVideoTimelineLoader(Context context, String text) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(65540, null, context, text);
            if (result != null) {
                return (PairCursorLoader) result.objValue;
            }
        }
        FSLocalFileApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (gen != null) {
            return gen.createUploadFileVideoTimelineLoader(context, text);
        }
        return null;
    }

    /**
     * A null result means that neither source answered, or that the interceptor answered with a
     * null objValue; the two cases look the same to the caller.
     */
    public static String getSelectFolderActivity2SelectPath() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65548, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSLocalFileApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (gen != null) {
            return gen.getSelectFolderActivity2SelectPath();
        }
        return null;
    }

    /**
     * The four style getters share the -1 fallback. With no component,
     * getSelectFolderActivity2CopyByUserStyle() and getSelectFolderActivityFileMoveStyle() both
     * return -1, so a comparison between two styles then finds them equal.
     */
    public static int getSelectFolderActivity2CopyByUserStyle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65547, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSLocalFileApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (gen != null) {
            return gen.getSelectFolderActivity2CopyByUserStyle();
        }
        return -1;
    }

    public static int getSelectFolderActivityFileMoveStyle() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65552, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSLocalFileApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (gen != null) {
            return gen.getSelectFolderActivityFileMoveStyle();
        }
        return -1;
    }

    public static int getSelectFolderActivity2UploadPathSelectStyleWechat() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65551, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSLocalFileApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (gen != null) {
            return gen.getSelectFolderActivity2UploadPathSelectStyleWechat();
        }
        return -1;
    }

    public static int getSelectFolderActivity2UploadPathSelectStyleB() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65550, null);
            if (result != null) {
                return result.intValue;
            }
        }
        FSLocalFileApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (gen != null) {
            return gen.getSelectFolderActivity2UploadPathSelectStyleB();
        }
        return -1;
    }

    /**
     * Returns a String style type, or null, through the same interceptor-then-component path as
     * the int style getters.
     */
    public static String getSelectFolderActivity2StyleType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65549, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        FSLocalFileApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (gen != null) {
            return gen.getSelectFolderActivity2StyleType();
        }
        return null;
    }

    /**
     * Returns a Class object, or null when neither the interceptor nor a component answers.
     */
    public static Class<?> getSelectFolderActivity() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65546, null);
            if (result != null) {
                return (Class) result.objValue;
            }
        }
        FSLocalFileApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
        if (gen != null) {
            return gen.getSelectFolderActivity();
        }
        return null;
    }

    /**
     * Overloads are chosen at compile time by the static parameter types. Each overload packs its
     * arguments into an Object[] in declared order for invokeCommon; for example, value 3 becomes
     * an Integer 3 in slot 1.
     */
    public static void startSelectFolderActivityForResult(BaseFragment fragment, int value, Parcelable parcelable,
            int extraValue) {
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeCommon(65562, null, new Object[]{fragment, value, parcelable, extraValue}) == null) {
            FSLocalFileApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
            if (gen != null) {
                gen.startSelectFolderActivityForResult(fragment, value, parcelable, extraValue);
            }
            return;
        }
    }

    /**
     * Same shape as the BaseFragment overload, but passes a BaseActivity and a different
     * interceptor id, so the two do not share interceptor handling.
     */
    public static void startSelectFolderActivityForResult(BaseActivity activity, int value, Parcelable parcelable,
            int extraValue) {
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeCommon(65561, null, new Object[]{activity, value, parcelable, extraValue}) == null) {
            FSLocalFileApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
            if (gen != null) {
                gen.startSelectFolderActivityForResult(activity, value, parcelable, extraValue);
            }
            return;
        }
    }

    /**
     * Takes a CloudFile and a boolean instead of a Parcelable; the boolean is boxed to Boolean in
     * the invokeCommon array.
     */
    public static void startSelectFolderActivityForResult(FragmentActivity activity, int value, CloudFile file,
            boolean option, int extraValue) {
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeCommon(65560, null, new Object[]{activity, value, file, option, extraValue}) == null) {
            FSLocalFileApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
            if (gen != null) {
                gen.startSelectFolderActivityForResult(activity, value, file, option, extraValue);
            }
            return;
        }
    }

    /**
     * Here file comes before value, unlike the Parcelable overloads, so callers that switch
     * between these forms must reorder their arguments.
     */
    public static void startSelectFolderActivityForResult(Activity activity, CloudFile file, int value, int extraValue,
            boolean option) {
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeCommon(65558, null, new Object[]{activity, file, value, extraValue, option}) == null) {
            FSLocalFileApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
            if (gen != null) {
                gen.startSelectFolderActivityForResult(activity, file, value, extraValue, option);
            }
            return;
        }
    }

    /**
     * Adds a trailing String to the Activity/Parcelable form; it is the last array element and is
     * passed to the component as given.
     */
    public static void startSelectFolderActivityForResult(Activity activity, int value, Parcelable parcelable,
            int extraValue, String text) {
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeCommon(65557, null, new Object[]{activity, value, parcelable, extraValue, text}) == null) {
            FSLocalFileApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
            if (gen != null) {
                gen.startSelectFolderActivityForResult(activity, value, parcelable, extraValue, text);
            }
            return;
        }
    }

    /**
     * Six arguments, forwarded in the same order to both the interceptor array and the component
     * method.
     */
    public static void startSelectFolderActivityForResult(Activity activity, CloudFile file, int value, int extraValue,
            boolean option, String text) {
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeCommon(65559, null,
                        new Object[]{activity, file, value, extraValue, option, text}) == null) {
            FSLocalFileApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
            if (gen != null) {
                gen.startSelectFolderActivityForResult(activity, file, value, extraValue, option, text);
            }
            return;
        }
    }

    /**
     * No overload here converts one form into another; each one goes straight to the component
     * method with the same parameters.
     */
    public static void startSelectFolderActivityForResult(BaseFragment fragment, int value, Parcelable parcelable,
            int extraValue, String text) {
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeCommon(65563, null, new Object[]{fragment, value, parcelable, extraValue, text}) == null) {
            FSLocalFileApiGen gen = CommunicationManager.getInstance().getApiFactory().create(FSLocalFileApiGen.class);
            if (gen != null) {
                gen.startSelectFolderActivityForResult(fragment, value, parcelable, extraValue, text);
            }
            return;
        }
    }
}
