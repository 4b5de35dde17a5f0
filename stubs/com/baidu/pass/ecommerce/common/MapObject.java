// Stand-in for the passport SDK's e-commerce pages (com.baidu.pass.ecommerce): named values of one
// address.
package com.baidu.pass.ecommerce.common;

import java.util.HashMap;
import java.util.Map;

public class MapObject {
    private final Map<String, Object> values = new HashMap<String, Object>();

    public void putValue(String key, Object value) {
        values.put(key, value);
    }

    /** The value as text, or null when there is none. */
    public String getStrValue(String key) {
        Object value = values.get(key);
        return value == null ? null : String.valueOf(value);
    }
}
