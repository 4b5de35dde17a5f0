/*
 * Data-binding mapper for this module. It resolves layout ids and tag strings to bindings, turns
 * variable ids back into names, and lists the mappers of the modules it depends on. The lookup
 * tables are static and are filled once in static initializers, and the layout tables are left
 * empty. As filled here, the binder and layout-id methods return null or 0, while the name lookup
 * and the dependency list return real data. Every method first offers the call to the static
 * interceptor $ic and returns that result whenever it is non-null.
 */
package com.baidu.netdisk.main;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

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
  public static SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;
  public static Interceptable $ic;
  public transient FieldHolder $fh;

  static {
    // a hotfix patch may take over the class initialization
    ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
    // The labeled block lets a taken-over initialization skip the default set-up with break init.
    // The interceptor may also supply the $ic that every method below consults. When flags bit 1
    // is set, INTERNAL_LAYOUT_ID_LOOKUP is not assigned here, and post-init is reported instead.
    init: {
      if (interceptable != null) {
        InterceptResult result = interceptable.invokeClinit(708949971,
            "Lcom/baidu/netdisk/main/DataBinderMapperImpl;");
        if (result != null) {
          Interceptable interceptor = result.interceptor;
          if (interceptor != null) {
            $ic = interceptor;
          }
          if ((result.flags & 1) != 0) {
            interceptable.invokePostClinit(708949971, "Lcom/baidu/netdisk/main/DataBinderMapperImpl;");
            break init;
          }
        }
      }
      // Zero-capacity table with no entries put, so get returns its default 0 for any layout id.
      INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);
    }
  }

  public DataBinderMapperImpl() {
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

  /**
   * Looks the layout id up in INTERNAL_LAYOUT_ID_LOOKUP. A positive mapped id requires the view to
   * carry a tag, otherwise a RuntimeException is thrown. With the table as filled here, an id such
   * as 42 maps to 0, the tag check is skipped, and null is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeLLI(1048578, this, component, view, layoutId);
      if (result != null) {
        return (ViewDataBinding) result.objValue;
      }
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Same lookup for a layout with several root views. A null or empty array returns null before
   * the table is read, and only views[0] is checked for a tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeLLI(1048579, this, component, views, layoutId);
      if (result != null) {
        return (ViewDataBinding) result.objValue;
      }
    }
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a layout tag string to its id, and a found Integer is unboxed. Null and unknown tags both
   * give 0, and with InnerLayoutIdLookup empty, every non-null tag also yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeL(1048580, this, tag);
      if (result != null) {
        return result.intValue;
      }
    }
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id back to its name through InnerBrLookup. For example, 2 gives
   * "videoMark", matching BR.videoMark. An id with no entry, such as 4, gives null, because
   * SparseArray.get returns null for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    Interceptable interceptable = $ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeI(1048577, this, localId);
      if (result != null) {
        return (String) result.objValue;
      }
    }
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call, holding the five dependency mappers in a fixed order. The
   * initial capacity of 5 equals the number of adds.
   */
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
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.baidu.DataBinderMapperImpl());
    result.add(new com.baidu.netdisk.DataBinderMapperImpl());
    result.add(new com.baidu.netdisk.component.base.DataBinderMapperImpl());
    result.add(new com.baidu.netdisk.filesystem.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder whose static block runs on its first use from convertBrIdToString, not when the
   * outer class loads. It follows the same take-over-able initialization pattern as the outer
   * class.
   */
  private static class InnerBrLookup {
    public static SparseArray<String> sKeys;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
      ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
      init: {
        if (interceptable != null) {
          InterceptResult result = interceptable.invokeClinit(-1598897032,
              "Lcom/baidu/netdisk/main/DataBinderMapperImpl$_;");
          if (result != null) {
            Interceptable interceptor = result.interceptor;
            if (interceptor != null) {
              $ic = interceptor;
            }
            if ((result.flags & 1) != 0) {
              interceptable.invokePostClinit(-1598897032,
                  "Lcom/baidu/netdisk/main/DataBinderMapperImpl$_;");
              break init;
            }
          }
        }
        // Keys 0 to 3 must stay in step with the BR constants. Capacity 5 leaves one spare slot.
        sKeys = new SparseArray<String>(5);
        sKeys.put(0, "_all");
        sKeys.put(1, "isEditMode");
        sKeys.put(2, "videoMark");
        sKeys.put(3, "viewModel");
      }
    }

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
   * Holder for the tag-to-layout-id map that getLayoutId reads, initialized on first use like
   * InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    public static HashMap<String, Integer> sKeys;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
      ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
      init: {
        if (interceptable != null) {
          InterceptResult result = interceptable.invokeClinit(1973800735,
              "Lcom/baidu/netdisk/main/DataBinderMapperImpl$__;");
          if (result != null) {
            Interceptable interceptor = result.interceptor;
            if (interceptor != null) {
              $ic = interceptor;
            }
            if ((result.flags & 1) != 0) {
              interceptable.invokePostClinit(1973800735,
                  "Lcom/baidu/netdisk/main/DataBinderMapperImpl$__;");
              break init;
            }
          }
        }
        // Created empty with capacity 0, so lookups find nothing unless entries are added.
        sKeys = new HashMap<String, Integer>(0);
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
