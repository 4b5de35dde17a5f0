/*
 * Plain holder that pairs an attribute name with a resource id; a list of these describes the
 * skinnable attributes of a view built in code.
 */
package com.bralatec.themeskin.attr;

import androidx.annotation.AnyRes;

/**
 * 换肤属性实体类
 *
 */
public class SkinAttrRef {

    public String attrName;
    @AnyRes // 可以是color、drawable、mipmap，具体看attrKey
    public int refId;

    public SkinAttrRef(String attrKey, @AnyRes int refId) {
        this.attrName = attrKey;
        this.refId = refId;
    }

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public int getRefId() {
        return refId;
    }

    public void setRefId(int refId) {
        this.refId = refId;
    }
}
