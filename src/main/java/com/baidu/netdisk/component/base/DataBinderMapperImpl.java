/*
 * Maps layout ids, tags and binding-resource ids to bindings and names for data binding. Its
 * layout tables start empty, so when not intercepted it returns null bindings and a layout id of
 * 0, and it lists one library mapper as a dependency. Binding-resource ids map to names through a
 * table holding only id 0. Each method checks the static interceptor $ic first. The nested holders
 * fill their tables on first use, and the interceptor can skip that, leaving a table null.
 */
package com.baidu.netdisk.component.base;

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
  public static Interceptable $ic;
  /**
   * Maps layout ids to internal ids; this class adds no entry, so SparseIntArray.get returns its
   * default 0 for every key.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;
  public transient FieldHolder $fh;
  static {
    // the class initializer may be taken over by the interceptor, leaving the field unset
    boolean skipInit = false;
    // Class-level hook storage, separate from $ic; its result may install $ic before any instance
    // exists.
    ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
    if (interceptable != null) {
      InterceptResult result = interceptable.invokeClinit(2045161341,
          "Lcom/baidu/netdisk/component/base/DataBinderMapperImpl;");
      if (result != null) {
        Interceptable interceptor = result.interceptor;
        if (interceptor != null) {
          $ic = interceptor;
        }
        // Bit 1 of the flags means the interceptor has done the initialization itself, so
        // post-initialization is reported and the table is left null.
        if ((result.flags & 1) != 0) {
          interceptable.invokePostClinit(2045161341,
              "Lcom/baidu/netdisk/component/base/DataBinderMapperImpl;");
          skipInit = true;
        }
      }
    }
    INTERNAL_LAYOUT_ID_LOOKUP = skipInit ? null : new SparseIntArray(0);
  }

  public DataBinderMapperImpl() {
    // The superclass constructor runs before the interceptor is checked, because Java requires
    // super() to come first.
    super();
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
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    InterceptResult invokeLLI;
    Interceptable interceptable = $ic;
    if (interceptable != null && (invokeLLI = interceptable.invokeLLI(1048578, this, component, view, layoutId)) != null) {
      return (ViewDataBinding) invokeLLI.objValue;
    }
    // With no entries, the lookup gives 0 for any id; for example, 42 gives 0, the tag check is
    // skipped and null is returned, while an id mapped above 0 would require a tagged view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A mapped layout whose root view has no tag fails here instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    InterceptResult invokeLLI;
    Interceptable interceptable = $ic;
    if (interceptable != null && (invokeLLI = interceptable.invokeLLI(1048579, this, component, views, layoutId)) != null) {
      return (ViewDataBinding) invokeLLI.objValue;
    }
    // A null or empty array returns null before the lookup, so views[0] below is read only when at
    // least one view exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    InterceptResult invokeL;
    Interceptable interceptable = $ic;
    if (interceptable != null && (invokeL = interceptable.invokeL(1048580, this, tag)) != null) {
      return invokeL.intValue;
    }
    // A null tag gets 0 before LayoutKeys is touched, so that holder is not initialized for it.
    if (tag == null) {
      return 0;
    }
    // The first read here runs LayoutKeys' static block; its map is empty, so a tag such as
    // "layout/main_0" finds nothing and 0 is returned.
    final Integer tmpVal = LayoutKeys.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal.intValue();
  }

  @Override
  public String convertBrIdToString(int localId) {
    InterceptResult invokeI;
    Interceptable interceptable = $ic;
    if (interceptable != null && (invokeI = interceptable.invokeI(1048577, this, localId)) != null) {
      return (String) invokeI.objValue;
    }
    // BrIdKeys holds only id 0, so 0 returns "_all", while 3 (viewModel in DataBindingIds) gets
    // SparseArray's null for a missing key.
    return BrIdKeys.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    InterceptResult invokeV;
    Interceptable interceptable = $ic;
    if (interceptable != null && (invokeV = interceptable.invokeV(1048576, this)) != null) {
      return (List<DataBinderMapper>) invokeV.objValue;
    }
    // The capacity of 1 matches the single mapper added; the returned list names the mappers data
    // binding may consult besides this one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the tag-to-layout-id map; as a nested class, its static block runs only when sKeys is
   * first read, and it may leave sKeys null when intercepted.
   */
  private static class LayoutKeys {
    public static final HashMap<String, Integer> sKeys;
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    static {
      boolean skipInit = false;
      ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
      if (interceptable != null) {
        InterceptResult result = interceptable.invokeClinit(-1005142219,
            "Lcom/baidu/netdisk/component/base/DataBinderMapperImpl$__;");
        if (result != null) {
          Interceptable interceptor = result.interceptor;
          if (interceptor != null) {
            $ic = interceptor;
          }
          if ((result.flags & 1) != 0) {
            interceptable.invokePostClinit(-1005142219,
                "Lcom/baidu/netdisk/component/base/DataBinderMapperImpl$__;");
            skipInit = true;
          }
        }
      }
      // Created with capacity 0 and never filled here.
      sKeys = skipInit ? null : new HashMap<String, Integer>(0);
    }

    private LayoutKeys() {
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
   * Holds pairs of binding-resource id and name, loaded lazily on first use in the same way as
   * LayoutKeys.
   */
  private static class BrIdKeys {
    public static final SparseArray<String> sKeys;
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    static {
      boolean skipInit = false;
      ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
      if (interceptable != null) {
        InterceptResult result = interceptable.invokeClinit(-1694991966,
            "Lcom/baidu/netdisk/component/base/DataBinderMapperImpl$_;");
        if (result != null) {
          Interceptable interceptor = result.interceptor;
          if (interceptor != null) {
            $ic = interceptor;
          }
          if ((result.flags & 1) != 0) {
            interceptable.invokePostClinit(-1694991966,
                "Lcom/baidu/netdisk/component/base/DataBinderMapperImpl$_;");
            skipInit = true;
          }
        }
      }
      sKeys = skipInit ? null : new SparseArray<String>(2);
      // The put is guarded, so a skipped initialization, which leaves sKeys null, does not throw.
      if (!skipInit) {
        sKeys.put(0, "_all");
      }
    }

    private BrIdKeys() {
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
