package com.baidu.netdisk.platform.core;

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
        // Titan hotfix hook: an installed patch may replace the constructor body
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

    public static final class anim {
        public static Interceptable $ic;
        public static final int business_incentive_scale_in = 2130772008;
        public static final int business_incentive_scale_out = 2130772009;
        public transient FieldHolder $fh;

        private anim() {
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

    public static final class attr {
        public static Interceptable $ic;
        public static final int button_background = 2130968707;
        public static final int button_text = 2130968709;
        public static final int icon_src = 2130968941;
        public static final int info_text = 2130968955;
        public static final int loading_icon = 2130969103;
        public static final int loading_info_text = 2130969104;
        public static final int title_text = 2130969444;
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

    public static final class color {
        public static Interceptable $ic;
        public static final int business_black = 2131099892;
        public static final int business_black_33 = 2131099893;
        public static final int business_black_99 = 2131099894;
        public static final int business_blue = 2131099895;
        public static final int business_button_text_color = 2131099896;
        public static final int business_transparent = 2131099904;
        public static final int business_white = 2131099905;
        public transient FieldHolder $fh;

        private color() {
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
        public static final int business_common_margin = 2131165362;
        public static final int business_status_bar_height = 2131165364;
        public static final int business_text_size_10 = 2131165365;
        public static final int business_text_size_11 = 2131165366;
        public static final int business_text_size_12 = 2131165367;
        public static final int business_text_size_13 = 2131165368;
        public static final int business_text_size_14 = 2131165369;
        public static final int business_text_size_15 = 2131165370;
        public static final int business_text_size_16 = 2131165371;
        public static final int business_text_size_17 = 2131165372;
        public static final int business_text_size_18 = 2131165373;
        public static final int business_text_size_20 = 2131165374;
        public static final int business_text_size_25 = 2131165375;
        public static final int business_text_size_8 = 2131165376;
        public static final int business_text_size_9 = 2131165377;
        public static final int business_title_bar_height = 2131165378;
        public static final int business_title_bar_margin_interval = 2131165379;
        public static final int business_title_bar_margin_left = 2131165380;
        public static final int business_title_bar_margin_right = 2131165381;
        public transient FieldHolder $fh;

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

    public static final class drawable {
        public static Interceptable $ic;
        public static final int business_icon_button_close = 2131231025;
        public static final int business_icon_loading_fail = 2131231026;
        public static final int business_list_header_background = 2131231027;
        public static final int business_title_button_back = 2131231042;
        public static final int business_title_button_back_pressed = 2131231043;
        public static final int business_title_button_back_selector = 2131231044;
        public static final int platform_ad_icon_close = 2131231836;
        public static final int platform_background_radian_12 = 2131231837;
        public transient FieldHolder $fh;

        private drawable() {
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
        public static final int animation_loading = 2131296379;
        public static final int bottom_one_button_layout = 2131296556;
        public static final int bottom_title = 2131296559;
        public static final int bottom_two_button_layout = 2131296560;
        public static final int cancel = 2131296662;
        public static final int confirm = 2131296893;
        public static final int content_text = 2131296915;
        public static final int customContent = 2131296986;
        public static final int divider_cancel_ok_line = 2131297088;
        public static final int empty_center = 2131297242;
        public static final int empty_info = 2131297245;
        public static final int empty_res = 2131297249;
        public static final int empty_retry_button = 2131297250;
        public static final int empty_title = 2131297255;
        public static final int img_close = 2131297632;
        public static final int loading_info_text = 2131297900;
        public static final int single_confirm_button = 2131298718;
        public static final int sub_title = 2131298817;
        public static final int title = 2131298923;
        public static final int title_content = 2131298947;
        public static final int web_error_view = 2131299547;
        public static final int web_loading_view = 2131299548;
        public static final int web_view = 2131299549;
        public transient FieldHolder $fh;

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

    public static final class layout {
        public static Interceptable $ic;
        public static final int business_view_empty = 2131492967;
        public static final int business_view_loading = 2131492968;
        public static final int business_view_web = 2131492969;
        public static final int platform_custom_dialog_ = 2131493314;
        public transient FieldHolder $fh;

        private layout() {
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
        public static final int business_loading = 2131624242;
        public static final int business_main_loading_error = 2131624243;
        public static final int business_reload = 2131624245;
        public static final int business_toast_no_network_message = 2131624246;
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

    public static final class style {
        public static Interceptable $ic;
        public static final int PlatformDialogAnimation = 2131689921;
        public static final int PlatformDialogTheme = 2131689922;
        public transient FieldHolder $fh;

        private style() {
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
        public static final int EmptyView_button_background = 0;
        public static final int EmptyView_button_text = 1;
        public static final int EmptyView_button_text_color = 2;
        public static final int EmptyView_empty_image = 3;
        public static final int EmptyView_empty_text = 4;
        public static final int EmptyView_icon_src = 5;
        public static final int EmptyView_info_text = 6;
        public static final int EmptyView_title_text = 7;
        public static int[] EmptyView;
        public static final int LoadingView_loading_icon = 0;
        public static final int LoadingView_loading_info_text = 1;
        public static int[] LoadingView;
        public transient FieldHolder $fh;

        static {
            // Titan hotfix hook: an installed patch may take over the static initialization
            ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeClinit(2042002041,
                        "Lcom/baidu/netdisk/platform/core/R$styleable;");
                if (result != null) {
                    Interceptable interceptor = result.interceptor;
                    if (interceptor != null) {
                        $ic = interceptor;
                    }
                    if ((result.flags & 1) != 0) {
                        interceptable.invokePostClinit(2042002041, "Lcom/baidu/netdisk/platform/core/R$styleable;");
                    } else {
                        EmptyView = new int[]{R.attr.button_background, R.attr.button_text, 2130968710, 2130968853,
                                2130968854, R.attr.icon_src, R.attr.info_text, R.attr.title_text};
                        LoadingView = new int[]{R.attr.loading_icon, R.attr.loading_info_text};
                    }
                } else {
                    EmptyView = new int[]{R.attr.button_background, R.attr.button_text, 2130968710, 2130968853,
                            2130968854, R.attr.icon_src, R.attr.info_text, R.attr.title_text};
                    LoadingView = new int[]{R.attr.loading_icon, R.attr.loading_info_text};
                }
            } else {
                EmptyView = new int[]{R.attr.button_background, R.attr.button_text, 2130968710, 2130968853,
                        2130968854, R.attr.icon_src, R.attr.info_text, R.attr.title_text};
                LoadingView = new int[]{R.attr.loading_icon, R.attr.loading_info_text};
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
