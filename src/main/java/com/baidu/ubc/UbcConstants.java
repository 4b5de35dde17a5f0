/*
 * Gathers the key strings, flag texts and numeric limits shared by the ubc code, plus a DEBUG flag
 * that is read once when the class initializes. Almost every member is a compile-time constant;
 * only DEBUG, $ic and $fh are set at runtime. The static block first asks
 * ClassClinitInterceptorStorage for a hook. A returned interceptor is kept in $ic, and DEBUG comes
 * from AppConfig.isDebug() unless the result's flags have bit 1 set. The constructor follows the
 * same invokeUnInit/invokeInitBody pattern as the other classes here.
 */
package com.baidu.ubc;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class UbcConstants {
    /**
     * CATEGORY and DATA_ID both hold "id", so code comparing keys cannot tell them apart. This
     * CATEGORY also differs from UbcUploadConfig.CATEGORY, which is "c".
     */
    public static final String CATEGORY = "id";
    public static final String DATA_ID = "id";
    public static final String DURATION = "d";
    public static final String INFO = "info";
    public static final int MILLISECOND = 1000;
    public static final String DEBUG_KEY = "UBCDEBUG";
    public static final String LAST_UPLOAD_ALL_TIME_KEY = "ubc_last_upload_all_time";
    public static final String LAST_UPLOAD_NON_REAL_KEY = "ubc_last_upload_non_real";
    public static final String RESET_REAL_TIME_COUNT_TIME_KEY = "ubc_reset_real_time_count_time";
    public static final String LAST_UPLOAD_FAILED_DATA_TIME_KEY = "ubc_last_upload_failed_data_time";
    public static final String REAL_TIME_COUNT_KEY = "ubc_real_time_count";
    /**
     * A prefix rather than a full key, since it ends with an underscore. Appending the text "2",
     * for example, gives "ubc_last_upload_time_level_2".
     */
    public static final String LAST_UPLOAD_TIME_LEVEL_PREFIX = "ubc_last_upload_time_level_";
    public static final String VERSION_MD5_KEY = "ubc_version_md5";
    public static final String MIN_TIME = "mintime";
    public static final String MAX_TIME = "maxtime";
    public static final String MD5 = "md5";
    public static final String METADATA = "metadata";
    public static final String CREATE_TIME = "createtime";
    public static final String UPLOAD_TIME = "uploadtime";
    public static final String IS_ABTEST = "isAbtest";
    public static final String IS_REAL = "isreal";
    public static final String GFLOW = "gflow";
    public static final String ABTEST = "abtest";
    public static final String CATEGORY_SHORT = "c";
    public static final String OF = "of";
    public static final String ONE_FLAG = "1";
    public static final String UBC_SEND_DIR = "ubcsenddir";
    public static final String DURATION_KEY = "duration";
    public static final String OPTION = "option";
    public static final String DB_SIZE = "dbsize";
    public static final String ZERO_TEXT = "0";
    public static final String ONE_TEXT = "1";
    /**
     * 60 seconds times 1000 milliseconds, which is 60,000.
     */
    public static final int ONE_MINUTE_MILLIS = 60000;
    /**
     * 24 × 60 × 60 × 1000, which is 86,400,000 milliseconds in one day.
     */
    public static final int ONE_DAY_MILLIS = 86400000;
    public static final int MAX_BATCH = 50;
    public static final String DB_ERROR = "DBError";
    public static final String DEL_LIMIT = "delLimit";
    public static final String REAL_LIMIT = "realLimit";
    public static final String EXPIRE = "expire";
    public static final String DATA_EXPIRE_TIME_KEY = "ubc_data_expire_time";
    public static final String DATABASE_LIMIT_KEY = "ubc_database_limit";
    public static final String LAUNCH_UPLOAD_MAX_LIMIT_KEY = "ubc_launch_upload_max_limit";
    public static final String SINGLE_LOG_MAX_LIMIT_KEY = "ubc_single_log_max_limit";
    /**
     * Each DEFAULT_ONE_* constant is the text "1" and each DEFAULT_ZERO_* constant is "0". The
     * letter suffixes only keep the names distinct; the values repeat.
     */
    public static final String DEFAULT_ONE_A = "1";
    public static final String DEFAULT_TWO = "2";
    public static final String DEFAULT_ZERO_A = "0";
    public static final String DEFAULT_ONE_B = "1";
    public static final String DEFAULT_ONE_C = "1";
    public static final String DEFAULT_ZERO_B = "0";
    public static final String DEFAULT_ONE_D = "1";
    public static final String DEFAULT_ZERO_C = "0";
    /**
     * The only int among the DEFAULT_ constants; every other one is a String.
     */
    public static final int DEFAULT_MINUS_ONE = -1;
    public static final String DEFAULT_ONE_E = "1";
    public static final String DEFAULT_ONE_F = "1";
    public static final String DEFAULT_ZERO_D = "0";
    public static final String DEFAULT_ONE_G = "1";
    public static final String DEFAULT_ONE_H = "1";
    public static final String DEFAULT_ONE_I = "1";
    public static final String START_TIME = "starttime";
    public static final String END_TIME = "endtime";
    public static final String CONTENT = "content";
    public static final String TIMESTAMP = "timestamp";
    public static final String EVENT_LIST = "eventlist";
    public static final String TYPE = "type";
    public static final String DATA = "data";
    public static final String DEFAULT_ZERO_F = "0";
    public static final String DEFAULT_ONE_L = "1";
    public static final String UTF_8 = "UTF-8";
    public static final String DEL_DB = "delDB";
    public static final String SEND_FAIL = "sendFail";
    /**
     * Holds a path with a query string and no scheme or host.
     */
    public static final String UPLOAD_PATH = "/ztbox?action=zubc";
    public static final int INT_ZERO = 0;
    public static final int INT_ONE = 1;
    public static final int LIMIT_HUNDRED = 100;
    public static final int SIZE_HUNDRED = 100;
    public static final int LIMIT_NINETY = 90;
    public static final int LIMIT_SIXTY = 60;
    public static final String PART = "part";
    /**
     * Same value as TYPE, so the two can be swapped wherever only the string matters.
     */
    public static final String TYPE_KEY = "type";
    public static final String UBC_TYPE_KEY = "ubc_type";
    public static final String EXPIRE_TIME_KEY = "expire_time";
    public static final String COUNT_KEY = "count";
    public static final String EXCEPTION_KEY = "exception";
    public static final String DB_SIZE_KEY = "db_size";
    public static final String DB_LOG_SIZE_KEY = "db_log_size";
    public static final String DEL_FILE_KEY = "del_file";
    public static final String DEL_FILE_SIZE_KEY = "del_file_size";
    public static final String ERROR_NO_KEY = "error_no";
    public static final String MD5_KEY = "md5";
    public static final String CTR_KEY = "ctr";
    public static final String DEFAULT_ONE_J = "1";
    public static final String DEFAULT_ZERO_E = "0";
    public static final String DEFAULT_ONE_K = "1";
    public static final String DATA_BACKEND_TYPE_KEY = "ubc_data_backend_type";
    public static final String CLOUDCONFIG_VERSION_KEY = "ubc_cloudconfig_version";
    /**
     * Not final and not a compile-time constant, so each read sees the value the static block
     * stored. If that block skips the assignment, it stays false.
     */
    public static boolean DEBUG;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        if (interceptable != null) {
            // A non-null result carries an optional replacement interceptor and a flags word. A
            // null result sends control to the AppConfig fallback.
            InterceptResult result = interceptable.invokeClinit(-1872576901, "Lcom/baidu/ubc/g;");
            if (result != null) {
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                // With bit 1 set, invokePostClinit runs instead, and this block never assigns
                // DEBUG.
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(-1872576901, "Lcom/baidu/ubc/g;");
                } else {
                    DEBUG = AppConfig.isDebug();
                }
            } else {
                // If the storage hook declines, DEBUG still takes the app's debug setting.
                DEBUG = AppConfig.isDebug();
            }
        } else {
            // With no class-init hook installed at all, DEBUG is read directly from AppConfig.
            DEBUG = AppConfig.isDebug();
        }
    }

    public UbcConstants() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            // The constructor takes no arguments, so the context's initArgs is left unset before
            // the hook sees it.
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
