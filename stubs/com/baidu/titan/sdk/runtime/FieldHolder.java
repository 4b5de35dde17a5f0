/*
 * Stand-in for the Titan hot-fix runtime: the per-instance store ($fh) for fields a patch adds.
 */
package com.baidu.titan.sdk.runtime;

import java.util.HashMap;
import java.util.Map;

public class FieldHolder {
    public final Map<String, Object> fields = new HashMap<>();
}
