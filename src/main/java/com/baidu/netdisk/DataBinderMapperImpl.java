/*
 * Resolves this module's data-binding layouts for the AndroidX data binding library. A layout
 * resource id is mapped to a local constant through INTERNAL_LAYOUT_ID_LOOKUP, the root view's tag
 * is checked against the expected layout name, and the matching generated binding class is built.
 * getLayoutId maps a tag string back to a layout id, and convertBrIdToString maps a binding
 * variable id to its name. Both tables are filled in static initializers, which a Titan class-init
 * patch may skip. Every method first offers the call to the static $ic interceptor and returns the
 * interceptor's result when it gives one.
 */
package com.baidu.netdisk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.baidu.netdisk.databinding.AboutMePersonalAssetsItemBindingImpl;
import com.baidu.netdisk.databinding.AboutMeSettingsItemBindingImpl;
import com.baidu.netdisk.databinding.FragmentAboutmeMiddleLayoutBindingImpl;
import com.baidu.netdisk.databinding.VideoMarkListItemBindingImpl;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DataBinder mapper class merging the application modules.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
     * can stand for a layout that this mapper does not handle.
     */
    public static final int LAYOUT_ABOUT_ME_PERSONAL_ASSETS_ITEM = 1;
    public static final int LAYOUT_ABOUT_ME_SETTINGS_ITEM = 2;
    public static final int LAYOUT_FRAGMENT_ABOUTME_MIDDLE_LAYOUT = 3;
    public static final int LAYOUT_VIDEO_MARK_LIST_ITEM = 4;
    /**
     * Keyed by R.layout id with a local constant as the value; only the static initializer below
     * fills it.
     */
    public static SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        // Titan 热修复拦截：补丁可接管类初始化
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        // The labeled block lets a class-init patch skip the table setup with break init.
        init: {
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeClinit(-466068029,
                        "Lcom/baidu/netdisk/DataBinderMapperImpl;");
                if (result != null) {
                    // A non-null interceptor from the patch becomes $ic, which every method and
                    // the constructor of this class consult before running their own bodies.
                    Interceptable interceptor = result.interceptor;
                    if (interceptor != null) {
                        $ic = interceptor;
                    }
                    // Flag bit 1 means the patch has taken over class initialization:
                    // invokePostClinit is called, and the break leaves INTERNAL_LAYOUT_ID_LOOKUP
                    // null.
                    if ((result.flags & 1) != 0) {
                        interceptable.invokePostClinit(-466068029, "Lcom/baidu/netdisk/DataBinderMapperImpl;");
                        break init;
                    }
                }
            }
            // Capacity 4 matches the four layouts put below. For example,
            // R.layout.about_me_settings_item maps to 2.
            INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);
            INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about_me_personal_assets_item, LAYOUT_ABOUT_ME_PERSONAL_ASSETS_ITEM);
            INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.about_me_settings_item, LAYOUT_ABOUT_ME_SETTINGS_ITEM);
            INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_aboutme_middle_layout, LAYOUT_FRAGMENT_ABOUTME_MIDDLE_LAYOUT);
            INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_mark_list_item, LAYOUT_VIDEO_MARK_LIST_ITEM);
        }
    }

    public DataBinderMapperImpl() {
        super();
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, context);
            int flag = context.flag;
            // Bit 1 of the flag means a patch supplies the constructor body, which invokeInitBody
            // runs on this object before the constructor returns.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65537, context);
                return;
            }
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null result from the interceptor replaces this method's own lookup entirely.
            InterceptResult result = interceptable.invokeLLI(1048578, this, component, view, layoutId);
            if (result != null) {
                return (ViewDataBinding) result.objValue;
            }
        }
        // A layout id that is not in the table comes back as 0, skips the block and returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A view without a tag cannot be checked against the expected layout name, so the call
            // fails at once with a RuntimeException.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Example: layoutId R.layout.video_mark_list_item gives 4, the tag must equal
            // "layout/video_mark_list_item_0", and a VideoMarkListItemBindingImpl is built on the
            // view. Any other tag throws an IllegalArgumentException that names the layout and the
            // tag received.
            switch(localizedLayoutId) {
                case  LAYOUT_ABOUT_ME_PERSONAL_ASSETS_ITEM: {
                    if ("layout/about_me_personal_assets_item_0".equals(tag)) {
                        return new AboutMePersonalAssetsItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for about_me_personal_assets_item is invalid. Received: " + tag);
                }
                case  LAYOUT_ABOUT_ME_SETTINGS_ITEM: {
                    if ("layout/about_me_settings_item_0".equals(tag)) {
                        return new AboutMeSettingsItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for about_me_settings_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENT_ABOUTME_MIDDLE_LAYOUT: {
                    if ("layout/fragment_aboutme_middle_layout_0".equals(tag)) {
                        return new FragmentAboutmeMiddleLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_aboutme_middle_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_VIDEO_MARK_LIST_ITEM: {
                    if ("layout/video_mark_list_item_0".equals(tag)) {
                        return new VideoMarkListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for video_mark_list_item is invalid. Received: " + tag);
                }
            }
        }
        // This line is reached only for layout ids that are missing from the table, because each
        // case above either returns or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLI(1048579, this, component, views, layoutId);
            if (result != null) {
                return (ViewDataBinding) result.objValue;
            }
        }
        // A null or empty views array returns null before the table is read.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // A known layout still needs a tag on views[0]. The switch has no cases, though, so every
        // call that passes the tag check returns null: none of the four layouts is bound from
        // several root views here.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The interceptor's intValue is returned as the layout id when it gives a result.
            InterceptResult result = interceptable.invokeL(1048580, this, tag);
            if (result != null) {
                return result.intValue;
            }
        }
        // A null tag returns 0, the same value as an unknown tag.
        if (tag == null) {
            return 0;
        }
        // Example: "layout/about_me_settings_item_0" gives R.layout.about_me_settings_item, the
        // reverse of the tag check in getDataBinder. A tag that is not in the map gives null,
        // which is returned as 0 rather than unboxed.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(1048577, this, localId);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // Ids 0 to 3 map to "_all", "isEditMode", "videoMark" and "viewModel". Any other id gives
        // null from SparseArray.get, and that null is returned as is.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<DataBinderMapper> collectDependencies() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048576, this);
            if (result != null) {
                return (List<DataBinderMapper>) result.objValue;
            }
        }
        // Builds a new list with new mapper instances on each call: one for the data binding base
        // adapters and one each for the component.base and filesystem modules. The data binding
        // library then also consults these mappers for layouts declared in those modules.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.baidu.netdisk.component.base.DataBinderMapperImpl());
        result.add(new com.baidu.netdisk.filesystem.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holds the table from binding variable id to name. As a nested static class it is initialized
     * the first time convertBrIdToString reads sKeys, not when the outer class loads.
     */
    private static class InnerBrLookup {
        public static SparseArray<String> sKeys;
        public static Interceptable $ic;
        public transient FieldHolder $fh;

        static {
            ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
            init: {
                if (interceptable != null) {
                    InterceptResult result = interceptable.invokeClinit(-1214796184,
                            "Lcom/baidu/netdisk/DataBinderMapperImpl$_;");
                    if (result != null) {
                        Interceptable interceptor = result.interceptor;
                        if (interceptor != null) {
                            $ic = interceptor;
                        }
                        // Flag bit 1 means the patch handled class initialization, so sKeys stays
                        // null.
                        if ((result.flags & 1) != 0) {
                            interceptable.invokePostClinit(-1214796184, "Lcom/baidu/netdisk/DataBinderMapperImpl$_;");
                            break init;
                        }
                    }
                }
                // Capacity 5 leaves room for the four entries put below, keyed 0 to 3.
                sKeys = new SparseArray<String>(5);
                sKeys.put(0, "_all");
                sKeys.put(1, "isEditMode");
                sKeys.put(2, "videoMark");
                sKeys.put(3, "viewModel");
            }
        }

        /**
         * The constructor is private, and the code shown never constructs this class; only its
         * static sKeys is used.
         */
        private InnerBrLookup() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InitContext context = TitanRuntime.newInitContext();
                interceptable.invokeUnInit(65537, context);
                int flag = context.flag;
                if ((flag & 1) != 0) {
                    int i = flag & 2;
                    context.thisArg = this;
                    interceptable.invokeInitBody(65537, context);
                    return;
                }
            }
        }
    }

    /**
     * Holds the table from tag string to layout id for getLayoutId. It is initialized on the first
     * read of sKeys.
     */
    private static class InnerLayoutIdLookup {
        public static HashMap<String, Integer> sKeys;
        public static Interceptable $ic;
        public transient FieldHolder $fh;

        static {
            ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
            init: {
                if (interceptable != null) {
                    InterceptResult result = interceptable.invokeClinit(996025135,
                            "Lcom/baidu/netdisk/DataBinderMapperImpl$__;");
                    if (result != null) {
                        Interceptable interceptor = result.interceptor;
                        if (interceptor != null) {
                            $ic = interceptor;
                        }
                        // As with the other tables, flag bit 1 skips the puts below and leaves
                        // sKeys null.
                        if ((result.flags & 1) != 0) {
                            interceptable.invokePostClinit(996025135, "Lcom/baidu/netdisk/DataBinderMapperImpl$__;");
                            break init;
                        }
                    }
                }
                // The keys are the exact root-view tags that getDataBinder compares against, and
                // the values are R.layout ids.
                sKeys = new HashMap<String, Integer>(4);
                sKeys.put("layout/about_me_personal_assets_item_0", R.layout.about_me_personal_assets_item);
                sKeys.put("layout/about_me_settings_item_0", R.layout.about_me_settings_item);
                sKeys.put("layout/fragment_aboutme_middle_layout_0", R.layout.fragment_aboutme_middle_layout);
                sKeys.put("layout/video_mark_list_item_0", R.layout.video_mark_list_item);
            }
        }

        private InnerLayoutIdLookup() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InitContext context = TitanRuntime.newInitContext();
                interceptable.invokeUnInit(65537, context);
                int flag = context.flag;
                if ((flag & 1) != 0) {
                    int i = flag & 2;
                    context.thisArg = this;
                    interceptable.invokeInitBody(65537, context);
                    return;
                }
            }
        }
    }
}
