/*
 * Shared int codes and string keys for passing requests and results between components, all
 * compile-time constants with no logic beyond the interceptable constructor.
 */
package com.baidu.netdisk.component.base;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class ComponentConstants {
    public static Interceptable $ic;

    public static final String EXTRA_BUNDLE_KEY = "extra_bundle";

    /**
     * Several codes share values: CODE_0 and REQUEST_CODE_0 are both 0, CODE_2 and REQUEST_CODE_2
     * are both 2, and CODE_1, EXTRA_CODE_1 and MOVE_FILE_IN_SAFE_BOX are all 1, so a received
     * number alone cannot tell them apart.
     */
    public static final int CODE_0 = 0;

    public static final int CODE_1 = 1;

    public static final int CODE_2 = 2;

    public static final int CODE_3 = 3;

    public static final int REQUEST_CODE_0 = 0;

    public static final int REQUEST_CODE_2 = 2;

    public static final int EXTRA_CODE_1 = 1;

    public static final int CODE_10 = 10;

    public static final int CODE_11 = 11;

    public static final int CODE_12 = 12;

    public static final int CODE_13 = 13;

    public static final int CODE_14 = 14;

    public static final int CODE_15 = 15;

    public static final int CODE_16 = 16;

    public static final int CODE_101 = 101;

    /**
     * No other constant here equals 103, so a result carrying this value points to this request
     * alone.
     */
    public static final int START_PROPERTY_ALBUM_REQUEST_CODE = 103;

    public static final int CODE_110 = 110;

    public static final int CODE_300 = 300;

    public static final int CODE_301 = 301;

    public static final int CODE_351 = 351;

    public static final int CODE_352 = 352;

    public static final int CODE_353 = 353;

    public static final String CREATE_FOLDER_PATH_KEY = "create_folder_path";

    /**
     * move file code
     */

    public static final int MOVE_FILE_IN_SAFE_BOX = 1;


    /**
     * Together with MOVE_FILE_IN_SAFE_BOX above, the move codes take the distinct values 1 to 4,
     * though 1 to 3 also equal other codes in this class.
     */
    public static final int MOVE_FILE_OUT_SAFE_BOX = 2;


    public static final int MOVE_FILE_INSIDE_SAFE_BOX = 3;


    public static final int MOVE_FILE_INSIDE_NETDISK = 4;


    public static final String PURCHASED_PMALL_URL = "pmall://pan.baidu.com/pmall/purchased?from=filelist";

    /**
     * 1090 lies well above the other codes, so it matches no other value here.
     */
    public static final int CODE_1090 = 1090;
    public transient FieldHolder $fh;

    public ComponentConstants() {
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
