/*
 * getCachedDrawables finds the platform's table of preloaded drawable states by reflection and
 * keeps it in the static drawableCache. It picks one of three reader methods by SDK level.
 * packResourceValue builds a long key for a resource. The render methods all lead to drawToBitmap,
 * which allocates an ARGB_8888 bitmap and lets the icon paint into it. Every static method first
 * asks the interceptor $ic, which the static initializer installs, and returns that result when it
 * is non-null.
 */
package com.baidu.netdisk.ui.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.LongSparseArray;
import android.util.TypedValue;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reads the framework's preloaded drawables and renders {@link VectorIcon}s into bitmaps.
 */
public class DrawableCache {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Holds the result of getCachedDrawables. It stays null while every lookup fails, so a failed
     * lookup is tried again on the next call.
     */
    public static LongSparseArray<Drawable.ConstantState> drawableCache;

    static {
        // Runs once at class load. It asks the class-init interceptor storage for an interceptor,
        // installs it as $ic if one is returned, and calls invokePostClinit when bit 1 of the
        // result flags is set.
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeClinit(-270607165, "Lcom/baidu/netdisk/______/d;");
            if (result != null) {
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(-270607165, "Lcom/baidu/netdisk/______/d;");
                }
            }
        }
    }

    // Where Resources keeps its preloaded drawables depends on the API level.
    public static LongSparseArray<Drawable.ConstantState> getCachedDrawables(Resources paramResources) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65541, null, paramResources)) != null) {
            return (LongSparseArray) invokeL.objValue;
        }
        // The cached table is returned without looking at paramResources, so the first successful
        // call decides the result for all later callers.
        if (drawableCache != null) {
            return drawableCache;
        }
        // Below API 18 the field is read as a single table, and at exactly API 18 as an array
        // whose first element is used. Above 18 the getPreloadedDrawables method is called; on API
        // 21, for example, invokePreloadedMethod is chosen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            drawableCache = readPreloadedField(paramResources);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2) {
            drawableCache = readPreloadedFieldArray(paramResources);
        } else {
            drawableCache = invokePreloadedMethod(paramResources);
        }
        return drawableCache;
    }

    // Key of a resource: asset cookie in the high 32 bits, value data in the low bits.
    public static long packResourceValue(Context context, int resId) {
        InterceptResult invokeLI;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLI = interceptable.invokeLI(65546, null, context, resId)) != null) {
            return invokeLI.longValue;
        }
        TypedValue typedValue = new TypedValue();
        Resources resources = context.getResources();
        // resolveRefs is true, so a reference resource is followed to its final value before the
        // cookie and data are read.
        resources.getValue(resId, typedValue, true);
        // Example: assetCookie 2 and data 5 give (2 << 32) | 5 = 8589934597; the int data is
        // widened to long before the OR.
        return (((long) typedValue.assetCookie) << 32) | typedValue.data;
    }

    public static LongSparseArray<Drawable.ConstantState> readPreloadedField(Resources paramResources) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65543, null, paramResources)) != null) {
            return (LongSparseArray) invokeL.objValue;
        }
        // Any reflection failure, such as a missing field or denied access, is swallowed and gives
        // null.
        try {
            Field localField = Resources.class.getDeclaredField("sPreloadedDrawables");
            localField.setAccessible(true);
            return (LongSparseArray) localField.get(paramResources);
        } catch (Exception e) {
        }
        return null;
    }

    public static LongSparseArray<Drawable.ConstantState> readPreloadedFieldArray(Resources paramResources) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65544, null, paramResources)) != null) {
            return (LongSparseArray) invokeL.objValue;
        }
        try {
            Field localField = Resources.class.getDeclaredField("sPreloadedDrawables");
            localField.setAccessible(true);
            // An empty array throws an index exception, which the catch below also turns into
            // null.
            return ((LongSparseArray[]) localField.get(paramResources))[0];
        } catch (Exception e) {
        }
        return null;
    }

    public static LongSparseArray<Drawable.ConstantState> invokePreloadedMethod(Resources paramResources) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65545, null, paramResources)) != null) {
            return (LongSparseArray) invokeL.objValue;
        }
        try {
            // Calls the non-public getPreloadedDrawables on the given Resources; errors in lookup
            // or invocation give null.
            Method localMethod = Resources.class.getDeclaredMethod("getPreloadedDrawables");
            localMethod.setAccessible(true);
            return (LongSparseArray) localMethod.invoke(paramResources);
        } catch (Exception e) {
        }
        return null;
    }

    public static Bitmap renderBitmap(VectorIcon vectorIcon) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65542, null, vectorIcon)) != null) {
            return (Bitmap) invokeL.objValue;
        }
        return renderBitmapWithFilter(vectorIcon, null);
    }

    public static Bitmap renderBitmapWithFilter(VectorIcon vectorIcon, ColorFilter filter) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(65540, null, vectorIcon, filter)) != null) {
            return (Bitmap) invokeLL.objValue;
        }
        // The bitmap takes the icon's own mWidth and mHeight as its size.
        return drawToBitmap(vectorIcon, vectorIcon.mWidth, vectorIcon.mHeight, filter);
    }

    public static Bitmap renderBitmapOfSize(VectorIcon vectorIcon, int width,
                                            int height) {
        InterceptResult invokeLII;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLII = interceptable.invokeLII(65538, null, vectorIcon,
                width, height)) != null) {
            return (Bitmap) invokeLII.objValue;
        }
        // The caller chooses the size, for example 48 by 48, and no filter is applied; the icon is
        // drawn at that size instead of its own.
        return drawToBitmap(vectorIcon, width, height, null);
    }

    public static Bitmap drawToBitmap(VectorIcon vectorIcon, int width, int height,
                                      ColorFilter filter) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeCommon = interceptable.invokeCommon(65539, null,
                new Object[]{vectorIcon, width, height, filter})) != null) {
            return (Bitmap) invokeCommon.objValue;
        }
        // Each call makes a new bitmap, and nothing is cached. Bitmap.createBitmap throws
        // IllegalArgumentException when width or height is not positive. At 48 by 48, ARGB_8888
        // takes 48*48*4 = 9216 bytes.
        Bitmap localBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The canvas wraps localBitmap, so the icon's drawing lands in the returned bitmap; filter
        // may be null.
        vectorIcon.draw(new Canvas(localBitmap), width, height, filter);
        return localBitmap;
    }

    public DrawableCache() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int superFlag = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65537, context);
                return;
            }
        }
    }
}
