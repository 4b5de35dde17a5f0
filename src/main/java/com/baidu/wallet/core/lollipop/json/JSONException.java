/*
 * A checked exception that carries only a message string, with no cause attached.
 */
package com.baidu.wallet.core.lollipop.json;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public class JSONException extends Exception
{
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * The message goes straight to Exception, so getMessage returns it unchanged.
     */
    public JSONException(String s)
    {
        super(s);
    }
}
