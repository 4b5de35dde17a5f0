/* Stand-in for the bundled download engine com.baidu.down (not served by any registry): only the members the first commit calls. */
package com.baidu.down.common;

/** One form field. */
public class NameValuePair {
    private final String mName;
    private final String mValue;

    public NameValuePair(String name, String value) {
        mName = name;
        mValue = value;
    }

    public String getName() {
        return mName;
    }

    public String getValue() {
        return mValue;
    }
}
