/*
 * Maps layouts to data-binding classes for this module. A layout tag string resolves to a layout
 * resource id, that id resolves to a small internal id, and the internal id picks the binding
 * class to build. Two nested holder classes keep the tag table and the property-name table, and
 * each fills its table in its static initializer on first use. Every public method first offers
 * the call to $ic and returns its result when one comes back, so the local lookups run only when
 * $ic is null or returns null.
 */
package com.baidu;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.baidu.databinding.RecycleBinListActivityBindingImpl;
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

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal id of the single layout here. It must be above zero, because getDataBinder treats
     * 0, which SparseIntArray returns for an absent key, as an unknown layout.
     */
    public static final int RECYCLE_BIN_LIST_ACTIVITY_LAYOUT_ID = 1;
    // Stays unset when the class initializer is intercepted
    public static SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;
    /**
     * The static initializer sets this from the interceptor result. When set, each method and the
     * constructor of this class first hands the call to it.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        // Consults the class-init interceptor storage first. An interceptor it returns becomes
        // $ic, and flag bit 1 in the result calls invokePostClinit and skips building the lookup
        // table.
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        l1: {
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeClinit(1259139928, "Lcom/baidu/DataBinderMapperImpl;");
                if (result != null) {
                    Interceptable interceptor = result.interceptor;
                    if (interceptor != null) {
                        $ic = interceptor;
                    }
                    if ((result.flags & 1) != 0) {
                        interceptable.invokePostClinit(1259139928, "Lcom/baidu/DataBinderMapperImpl;");
                        break l1;
                    }
                }
            }
            // Capacity one matches the one entry. The key is the layout resource id and the value
            // is the internal id above.
            INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);
            INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycle_bin_list_activity, RECYCLE_BIN_LIST_ACTIVITY_LAYOUT_ID);
        }
    }

    public DataBinderMapperImpl() {
        super();
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, context);
            int flag = context.flag;
            // As in the other constructors, flag bit 1 means the interceptor runs the body through
            // invokeInitBody with this object as thisArg.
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
        // When $ic gives a result, its objValue is cast to ViewDataBinding and returned in place
        // of the lookup below.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLI(1048578, this, component, view, layoutId);
            if (result != null) {
                return (ViewDataBinding) result.objValue;
            }
        }
        // Example: R.layout.recycle_bin_list_activity gives 1 and reaches the switch. Any other
        // layout id gives 0 and falls through to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout needs a tag on its root view, so an untagged view throws here instead
            // of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  RECYCLE_BIN_LIST_ACTIVITY_LAYOUT_ID: {
                    // Only this exact tag string builds the binding. Any other tag for this layout
                    // throws rather than returning null.
                    if("layout/recycle_bin_list_activity_0".equals(tag)) {
                        return new RecycleBinListActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for recycle_bin_list_activity is invalid. Received: " + tag);
                }
            }
        }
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
        // A null or empty array returns null before the table is read.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked, and only for a layout in the table. This
            // overload builds no binding itself, so it returns null whenever $ic does not answer.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // invokeL passes the tag, and a non-null result's intValue is returned as the layout
            // id.
            InterceptResult result = interceptable.invokeL(1048580, this, tag);
            if (result != null) {
                return result.intValue;
            }
        }
        // A null tag returns 0, the same value as an unknown tag, before the nested table is read.
        if (tag == null) {
            return 0;
        }
        // The first read of sKeys runs InnerLayoutIdLookup's static initializer. Example:
        // "layout/recycle_bin_list_activity_0" gives R.layout.recycle_bin_list_activity, while any
        // other tag gives null, which is returned as 0.
        final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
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
        // SparseArray.get returns null for an absent key, so only 0 maps to "_all". Ids 1 to 3
        // from BindingIds give null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(1048576, this);
            if (interceptResult != null) {
                return (List) interceptResult.objValue;
            }
        }
        // Each call builds a new list of three mappers in a fixed order: the androidx baseAdapters
        // mapper, then the component.base mapper, then the filesystem mapper.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.baidu.netdisk.component.base.DataBinderMapperImpl());
        result.add(new com.baidu.netdisk.filesystem.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holds the table from property id to name that convertBrIdToString reads. As a nested class,
     * its static initializer runs when sKeys is first read.
     */
    private static class InnerBrLookup {
        public static SparseArray<String> sKeys;
        public static Interceptable $ic;
        public transient FieldHolder $fh;

        static {
            // Uses the same interception as the outer class. A returned interceptor becomes this
            // class's own $ic, and flag bit 1 leaves sKeys null.
            ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
            l1: {
                if (interceptable != null) {
                    InterceptResult result = interceptable.invokeClinit(-1147325763,
                            "Lcom/baidu/DataBinderMapperImpl$_;");
                    if (result != null) {
                        Interceptable interceptor = result.interceptor;
                        if (interceptor != null) {
                            $ic = interceptor;
                        }
                        if ((result.flags & 1) != 0) {
                            interceptable.invokePostClinit(-1147325763, "Lcom/baidu/DataBinderMapperImpl$_;");
                            break l1;
                        }
                    }
                }
                // Only id 0, the _all id in BindingIds, gets a name.
                sKeys = new SparseArray<String>(2);
                sKeys.put(0, "_all");
            }
        }

        /**
         * The constructor is private. With $ic set and flag bit 1, invokeInitBody replaces the
         * empty body.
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
     * Holds the table from layout tag to resource id that getLayoutId reads. Its initializer runs
     * on the first read of sKeys.
     */
    private static class InnerLayoutIdLookup {
        public static HashMap<String, Integer> sKeys;
        public static Interceptable $ic;
        public transient FieldHolder $fh;

        static {
            // A returned interceptor becomes this class's $ic, and flag bit 1 skips filling sKeys
            // after invokePostClinit.
            ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
            l1: {
                if (interceptable != null) {
                    InterceptResult result = interceptable.invokeClinit(-1207359110,
                            "Lcom/baidu/DataBinderMapperImpl$__;");
                    if (result != null) {
                        Interceptable interceptor = result.interceptor;
                        if (interceptor != null) {
                            $ic = interceptor;
                        }
                        if ((result.flags & 1) != 0) {
                            interceptable.invokePostClinit(-1207359110, "Lcom/baidu/DataBinderMapperImpl$__;");
                            break l1;
                        }
                    }
                }
                sKeys = new HashMap<String, Integer>(1);
                // The key is the same string that getDataBinder compares against the view tag, so
                // a tag resolved here also passes that check.
                sKeys.put("layout/recycle_bin_list_activity_0", R.layout.recycle_bin_list_activity);
            }
        }

        /**
         * The same private-constructor rule applies: with $ic set and flag bit 1, the interceptor
         * supplies the body.
         */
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
