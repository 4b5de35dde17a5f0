/*
 * Returns one fixed string from the static getKey. When the static interceptor $ic is set, the
 * constructor and getKey first offer the call to it, and a non-null intercept result replaces the
 * built-in value.
 */
package com.baidu.key.provider;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * 提供密钥字符串的类。
 */
public class KeyProvider {
    /**
     * Static hook read at the top of each method; while it is null, every method runs its own body
     * unchanged.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public KeyProvider() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            // Bit 1 of the context flag means the interceptor runs the constructor body itself, so
            // the code hands it this and returns.
            if ((context.flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    static public String getKey(){
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Id 65537 is passed with a null receiver because getKey is static; a null result
            // falls through to the constant below.
            InterceptResult result = interceptable.invokeV(65537, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAsN8AlRyd9sgBfGxpyc2dhqaWgPuc5AF4CAmFO0THiZFzRQXPK8t2iRU41l6lYhQIzslGPAOYo97VBHzUwGK7f0ecvEluB96Oib1wjKoO4IWLE/l+is6+Io9ikaUtEvMrsjre1+R1rASXOf9MK1R5pdoQtBT2pGasqIrLhWIxaNPnKhxSiFIVfEFbge/X+leyFVf5qV0BAie3U4rNfJke7wptlKi33/0ih3Dtelg0tl6AizUL6FlYYnjoDMu1ek5QpetV8qTnzGSLTyXrgarEoau6dijqGuXle2mdJG/4SR1IimKlL1Td03J6rWKOSwmWoyalv3ICVGFt3ExYIw5HpQIDAQAB";
    }
}
