/*
 * Background task that erases the saved account data from GlobalConfig. doInBackground runs
 * clearAccountPreferences and returns null unless the static interceptor $ic returns a non-null
 * result first. clearAccountPreferences likewise runs only when $ic is null or its invokeV call
 * returns null. The constructor stores accountUtils, but this task never reads it.
 */
package com.baidu.netdisk.account;

import com.baidu.netdisk.config.GlobalConfig;
import com.baidu.netdisk.kernel.net.CompatAsyncTask;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class AccountUtils$2 extends CompatAsyncTask<Void, Void, Void> {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public AccountUtils accountUtils;

    public AccountUtils$2(AccountUtils accountUtils) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = accountUtils;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int superFlag = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        // clearAccountPreferences works on GlobalConfig alone and does not use this reference.
        this.accountUtils = accountUtils;
    }

    @Override
    public Void doInBackground(Void... params) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048577, this,
                params)) != null) {
            return (Void) invokeL.objValue;
        }
        clearAccountPreferences();
        return null;
    }

    /**
     * Removes each account key in turn, covering name, uid, tokens, profile fields, account type
     * and the first-login marker, then calls commit once after the last removal. A new account key
     * stored in GlobalConfig must also be listed here, or it will remain after this task runs.
     */
    private void clearAccountPreferences() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65537, this) == null) {
            GlobalConfig.getInstance().remove("account_name");
            GlobalConfig.getInstance().remove("account_uid");
            GlobalConfig.getInstance().remove("account_bduss");
            GlobalConfig.getInstance().remove("account_ptoken");
            GlobalConfig.getInstance().remove("account_stoken");
            GlobalConfig.getInstance().remove("account_auth");
            GlobalConfig.getInstance().remove("account_weakpass");
            GlobalConfig.getInstance().remove("account_os_type");
            GlobalConfig.getInstance().remove("account_os_sex");
            GlobalConfig.getInstance().remove("account_os_headurl");
            GlobalConfig.getInstance().remove("account_os_is_binded");
            GlobalConfig.getInstance().remove("account_os_username");
            GlobalConfig.getInstance().remove("account_type");
            GlobalConfig.getInstance().remove("frist_login");
            GlobalConfig.getInstance().commit();
        }
    }
}
