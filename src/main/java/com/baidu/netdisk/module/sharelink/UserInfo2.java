/*
 * Holds one user's profile and session data in public fields, each with a getter and a setter that
 * can be redirected at run time. Every accessor and the constructor first read the static
 * Interceptable $ic. While it is null they act as plain accessors. Otherwise they hand the call to
 * $ic with a fixed integer id, and use the field only when that call returns null. Each of the
 * sixteen accessors passes its own id, so one interceptor can tell them apart.
 */
package com.baidu.netdisk.module.sharelink;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class UserInfo2 {
    /**
     * Static and null until something assigns it; while null, every method below runs its plain
     * body. Each method copies it into a local first, so the null check and the call use the same
     * value.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * The data fields are public, so code that reads or writes them directly never goes through
     * $ic. Strings start as null and numbers as 0 until they are set.
     */
    public String authToken;
    public long expireTime;
    public String mAvatarUrl;
    public long mUK;
    public String mUserName;
    public int mVipLevel;
    public int mVipType;
    public String sessionId;

    /**
     * Apart from the interceptor hook, the constructor does nothing and leaves every field at its
     * default.
     */
    public UserInfo2() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The Titan interceptor may take over the constructor body
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // Only bit 1 of the flag decides whether the interceptor takes over; with a flag of 0
            // or 2, for example, the constructor simply falls through.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                // thisArg is filled in before invokeInitBody, so the interceptor receives the
                // object under construction.
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    /**
     * Every getter works this way: with $ic null, or when invokeV returns null, the field is
     * returned. Otherwise the result's value is returned, so a result with intValue 5 yields 5
     * whatever mVipLevel holds.
     */
    public int getVipLevel() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(1048587, this)) == null) ? this.mVipLevel : invokeV.intValue;
    }

    /**
     * Every setter works this way: the value goes to the interceptor first and is stored only if
     * it returns null. A non-null result makes setVipLevel(3) leave mVipLevel unchanged. No range
     * check is made, so any int is stored.
     */
    public void setVipLevel(int vipLevel) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048583, this, vipLevel) == null) {
            this.mVipLevel = vipLevel;
        }
    }

    public void setVipType(int vipType) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048584, this, vipType) == null) {
            this.mVipType = vipType;
        }
    }

    public int getVipType() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(1048576, this)) == null) ? this.mVipType : invokeV.intValue;
    }

    /**
     * The interceptor call matches the parameter type: long arguments go through invokeJ, int
     * through invokeI and String through invokeL.
     */
    public void setUK(long uk) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeJ(1048581, this, uk) == null) {
            this.mUK = uk;
        }
    }

    public long getUK() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(1048577, this)) == null) ? this.mUK : invokeV.longValue;
    }

    public String getAvatarUrl() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Object results are cast to String, so an objValue that is not a String throws
        // ClassCastException here, and a null objValue returns null.
        return (interceptable == null || (invokeV = interceptable.invokeV(1048585, this)) == null) ? this.mAvatarUrl : (String) invokeV.objValue;
    }

    /**
     * The value is stored as given, null included, with no check on its text.
     */
    public void setAvatarUrl(String avatarUrl) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048590, this, avatarUrl) == null) {
            this.mAvatarUrl = avatarUrl;
        }
    }

    public String getUserName() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(1048586, this)) == null) ? this.mUserName : (String) invokeV.objValue;
    }

    public void setUserName(String userName) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048591, this, userName) == null) {
            this.mUserName = userName;
        }
    }

    public String getSessionId() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(1048578, this)) == null) ? this.sessionId : (String) invokeV.objValue;
    }

    public void setSessionId(String sessionId2) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048589, this, sessionId2) == null) {
            this.sessionId = sessionId2;
        }
    }

    public String getAuthToken() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(1048579, this)) == null) ? this.authToken : (String) invokeV.objValue;
    }

    public void setAuthToken(String authToken2) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048588, this, authToken2) == null) {
            this.authToken = authToken2;
        }
    }

    /**
     * The value is stored unchanged; nothing in this class compares it with any clock.
     */
    public void setExpireTime(long expireTime2) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeJ(1048582, this, expireTime2) == null) {
            this.expireTime = expireTime2;
        }
    }

    public long getExpireTime() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(1048580, this)) == null) ? this.expireTime : invokeV.longValue;
    }
}
