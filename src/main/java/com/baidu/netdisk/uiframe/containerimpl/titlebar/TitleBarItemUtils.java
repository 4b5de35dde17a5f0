/*
 * Static helpers for middle title items. createTitleItems turns each string into a TitleItemView
 * in list order. setTitleItemStates works on such a list: it selects the first item and hides that
 * item's indicator when it is the only one. Both helpers and the constructor first let the static
 * Titan hook $ic replace their body, and a non-null hook result ends the call.
 */
package com.baidu.netdisk.uiframe.containerimpl.titlebar;

import android.content.Context;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;
import java.util.List;

/**
 * TitleBar items create utility class
 */
public class TitleBarItemUtils {
    public static Interceptable $ic;

    public transient FieldHolder $fh;

    public TitleBarItemUtils() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
            }
        }
    }

    public static List<TitleItemView> createTitleItems(Context context, List<String> list) {
        InterceptResult invokeLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLL = interceptable.invokeLL(65538, null, context, list)) != null) {
            return (List) invokeLL.objValue;
        }
        // Returns null rather than an empty list for null or empty input, so callers must check
        // the result; setTitleItemStates accepts that null.
        if (list == null || list.size() == 0) {
            return null;
        }
        List<TitleItemView> items = new ArrayList<>();
        // Items follow the input order, so index 0 is the item that setTitleItemStates selects.
        for (int i = 0; i < list.size(); i++) {
            items.add(new TitleItemView(context, list.get(i)));
        }
        return items;
    }

    public static void setTitleItemStates(List<TitleItemView> list) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65537, null, list)) != null) {
            return;
        }
        // Null or empty lists are left unchanged.
        if (list == null || list.size() == 0) {
            return;
        }
        list.get(0).setSelected(true);
        // For example, a three-item list has only its first item selected, and all indicators stay
        // visible.
        if (list.size() == 1) {
            list.get(0).setIndicatorVisible(false);
        }
    }
}
