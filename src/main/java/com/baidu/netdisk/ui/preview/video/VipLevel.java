/*
 * Maps the current account's membership to one of the type strings defined here. Unless a Titan
 * patch answers first, it returns "svip", "vip" or "normal" from the privilege manager's checks.
 */
package com.baidu.netdisk.ui.preview.video;

import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class VipLevel {
    /**
     * The unpatched getVipType returns only SVIP_TYPE, VIP_TYPE or NORMAL_TYPE; the other strings
     * are shared constants.
     */
    public static final String ALL_USER_TYPE = "alluser";
    public static final String NORMAL_TYPE = "normal";
    public static final String ORIGINAL_TYPE = "original";
    public static final String SMOOTH_TYPE = "smooth";
    public static final String SVIP_TYPE = "svip";
    public static final String VIP_TYPE = "vip";
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public VipLevel() {
        // Titan hotfix hook: a patch may take over construction
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, initContext);
            int flag = initContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                return;
            }
        }
    }

    public static String getVipType() {
        InterceptResult result;
        Interceptable interceptable = $ic;
        // A non-null patch result for id 65537 is returned as the type string, skipping the
        // checks; the null argument fits a static method with no instance.
        if (interceptable != null && (result = interceptable.invokeV(65537, null)) != null) {
            return (String) result.objValue;
        }
        // SVIP is tested first, so an account for which both checks hold reports "svip"; isSVip
        // false and isVip true gives "vip", and both false gives "normal".
        if (AccountPrivilegeManager.isSVip()) {
            return "svip";
        }
        return AccountPrivilegeManager.isVip() ? VIP_TYPE : "normal";
    }
}
