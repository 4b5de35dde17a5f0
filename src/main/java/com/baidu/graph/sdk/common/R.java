package com.baidu.graph.sdk.common;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class R {
  public static Interceptable $ic;

  public transient FieldHolder $fh;

  private R() {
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

  public static final class attr {
    public static Interceptable $ic;

    public static final int layoutManager = 2130968998;

    public static final int reverseLayout = 2130969235;

    public static final int spanCount = 2130969319;

    public static final int stackFromEnd = 2130969325;

    public transient FieldHolder $fh;

    private attr() {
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
  }

  public static final class dimen {
    public static Interceptable $ic;

    public static final int item_touch_helper_max_drag_scroll_per_frame;

    public transient FieldHolder $fh;

    static {
      item_touch_helper_max_drag_scroll_per_frame = 2131165769;
    }

    private dimen() {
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
  }

  public static final class id {
    public static Interceptable $ic;

    public static final int item_touch_helper_previous_elevation;

    public transient FieldHolder $fh;

    static {
      item_touch_helper_previous_elevation = 2131297735;
    }

    private id() {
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
  }

  public static final class string {
    public static Interceptable $ic;

    public static final int app_name = 2131624023;

    public transient FieldHolder $fh;

    private string() {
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
  }

  public static final class styleable {
    public static Interceptable $ic;

    public static int[] RecyclerView;

    public static final int RecyclerView_android_clipToPadding = 1;

    public static final int RecyclerView_android_descendantFocusability = 2;

    public static final int RecyclerView_android_orientation;

    public static final int RecyclerView_fastScrollEnabled = 3;

    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;

    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;

    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;

    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;

    public static final int RecyclerView_layoutManager;

    public static final int RecyclerView_reverseLayout;

    public static final int RecyclerView_spanCount;

    public static final int RecyclerView_stackFromEnd;

    public transient FieldHolder $fh;

    static {
      RecyclerView_android_orientation = 0;
      RecyclerView_layoutManager = 8;
      RecyclerView_reverseLayout = 9;
      RecyclerView_spanCount = 10;
      RecyclerView_stackFromEnd = 11;
      ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
      if (interceptable != null) {
        InterceptResult invokeClinit = interceptable.invokeClinit(-230940446, "Lcom/baidu/graph/sdk/common/R$styleable;");
        if (invokeClinit != null) {
          if (invokeClinit.interceptor != null) {
            $ic = invokeClinit.interceptor;
          }
          if ((invokeClinit.flags & 1) != 0) {
            interceptable.invokePostClinit(-230940446, "Lcom/baidu/graph/sdk/common/R$styleable;");
          } else {
            RecyclerView = (new int[] {
                16842948, 16842987,
                16842993, 2130968878,
                2130968879, 2130968880,
                2130968881, 2130968882,
                2130968998, 2130969235,
                2130969319, 2130969325
            });
          }
        } else {
          RecyclerView = (new int[] {
              16842948, 16842987,
              16842993, 2130968878,
              2130968879, 2130968880,
              2130968881, 2130968882,
              2130968998, 2130969235,
              2130969319, 2130969325
          });
        }
      } else {
        RecyclerView = (new int[] {
            16842948, 16842987,
            16842993, 2130968878,
            2130968879, 2130968880,
            2130968881, 2130968882,
            2130968998, 2130969235,
            2130969319, 2130969325
        });
      }
    }

    private styleable() {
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
