/*
 * Holds the four strings that make up a stored account and compares two accounts field by field.
 * Construction and comparison both defer to the static interceptor $ic when it supplies a result.
 */
package com.baidu.pcs;

import android.util.Log;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class BaiduPCSAccount
{
    public static final String ACCOUNT_TYPE = "com.baidu.pcs.ssoaccount.sdk.account.type";
    public String accessToken;
    public String bduss;
    public String userName;
    public String expiresDate;
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    
    public BaiduPCSAccount()
    {
    	Interceptable interceptable = $ic;
    	if (interceptable != null) {
    		InitContext context = TitanRuntime.newInitContext();
    		interceptable.invokeUnInit(65536, context);
    		// Flag bit 1 means the interceptor runs the constructor body itself; otherwise all
    		// four fields start null.
    		if ((context.flag & 1) != 0) {
    			context.thisArg = this;
    			interceptable.invokeInitBody(65536, context);
    			return;
    		}
    	}
        accessToken = null;
        bduss = null;
        userName = null;
        expiresDate = null;
    }
    
    public boolean equals(BaiduPCSAccount other)
    {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(1048576, this, other);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        
        boolean result = false;
        Log.d("BDPCSSSOSDK", "BaiduPCSAccount equals");
		// Returns false whenever other is null or any field of this account is null, even if other
		// has the same nulls, so two fresh accounts compare unequal. Otherwise all four fields
		// must match, and a null field in other makes the match false rather than throwing.
		if(other != null && accessToken != null && bduss != null && userName != null && expiresDate != null) {
	        Log.d("BDPCSSSOSDK", "BaiduPCSAccount account is not null");
			result = (accessToken.equals(other.accessToken)) && (bduss.equals(other.bduss)) && (userName.equals(other.userName)) && (expiresDate.equals(other.expiresDate));
		}
		return result;
    }
}
