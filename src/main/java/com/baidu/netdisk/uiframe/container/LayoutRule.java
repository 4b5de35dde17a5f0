/*
 * Serializable pair of nullable Integers; the one-argument constructor leaves the value null.
 */
package com.baidu.netdisk.uiframe.container;

import java.io.Serializable;

public class LayoutRule implements Serializable {
    public Integer mKey;
    public Integer mValue;

    public LayoutRule(Integer leftAnchor){
        this(leftAnchor,null);
    }

    public LayoutRule(Integer leftAnchor, Integer rightAnchor) {
        mKey = leftAnchor;
        mValue = rightAnchor;
    }

}
