/*
 * Base for one skinnable view attribute: it records which XML attribute it serves and which
 * resource (id, entry name, resource type name) to use, and a subclass's applyToView puts that
 * resource onto a view. Instances serve as prototypes that are copied before use, so each view
 * keeps its own fields.
 */
package com.bralatec.themeskin.attr;

import android.view.View;

/**
 * 换肤属性的基类
 *
 */
public abstract class SkinAttr implements Cloneable{

    public static final String COLOR_TYPE    = "color";
    public static final String DRAWABLE_TYPE = "drawable";
    public static final String DIMEN_TYPE = "dimen";
    public static final String MIPMAP_TYPE   = "mipmap";

    public String attrName;
    public int    attrValueRefId;
    public String attrValueRefName;
    /**
     * Resource type name checked by the methods below; a mipmap counts as a drawable type.
     */
    public String attrValueTypeName;

    public abstract void applyToView(View view);

    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    public void applyTo(View view){
        applyToView(view);
    }

    public boolean isDrawableType(){
        return DRAWABLE_TYPE.equals(attrValueTypeName) || MIPMAP_TYPE.equals(attrValueTypeName);
    }

    public boolean isColorType(){
        return COLOR_TYPE.equals(attrValueTypeName);
    }

    public boolean isDimenType(){
        return DIMEN_TYPE.equals(attrValueTypeName);
    }

    @Override
    public String toString() {
        return "SkinAttr{" +
                "attrName='" + attrName + '\'' +
                ", attrValueRefId=" + attrValueRefId +
                ", attrValueRefName='" + attrValueRefName + '\'' +
                ", attrValueTypeName='" + attrValueTypeName + '\'' +
                '}';
    }

    /**
     * Shallow field copy through Object.clone, which works because the class implements Cloneable;
     * if cloning fails it returns null.
     */
    public SkinAttr copy(){
        SkinAttr attr= null;
        try {
            attr = (SkinAttr) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return attr;
    }
}
