/*
 * Static lookup of skin attribute prototypes keyed by XML attribute name, filled with built-in
 * entries when the class loads. createAttr copies the prototype for a name and fills in the
 * resource reference on the copy, so it leaves the stored prototypes unchanged. register adds
 * custom attributes under both their attribute resource id and their name.
 */
package com.bralatec.themeskin.attr;

import android.util.Pair;

import androidx.annotation.AttrRes;
import androidx.collection.ArrayMap;

import com.bralatec.themeskin.view.CheckBoxSkin;
import com.bralatec.themeskin.view.TextDrawableSkin;
import com.bralatec.themeskin.view.FastScrollSkin;
import com.bralatec.themeskin.view.ImageViewSkin;
import com.bralatec.themeskin.view.ProgressIndeterminateSkin;
import com.bralatec.themeskin.view.PaddingSkin;
import com.bralatec.themeskin.view.BottomPaddingSkin;
import com.bralatec.themeskin.view.LeftPaddingSkin;
import com.bralatec.themeskin.view.RightPaddingSkin;
import com.bralatec.themeskin.view.TopPaddingSkin;
import com.bralatec.themeskin.view.ProgressDrawableSkin;
import com.bralatec.themeskin.view.TextColorSkin;
import com.bralatec.themeskin.view.BackgroundSkin;
import com.bralatec.themeskin.view.DividerSkin;
import com.bralatec.themeskin.view.DividerHeightSkin;

import java.util.Map;

public class SkinAttrRegistry {

    /**
     * Only entries added through register appear here; the static block fills the name map alone.
     */
    public static Map<Integer, Pair<String, SkinAttr>> attrsById;
    public static Map<String, SkinAttr> attrsByName;

    static {
        attrsByName = new ArrayMap<>();
        attrsById = new ArrayMap<>();

        attrsByName.put("background",   new BackgroundSkin());
        attrsByName.put("textColor",    new TextColorSkin());
        attrsByName.put("src",          new ImageViewSkin());
        attrsByName.put("divider",      new DividerSkin());
        attrsByName.put("dividerHeight",new DividerHeightSkin());

        attrsByName.put("paddingTop",   new TopPaddingSkin());
        attrsByName.put("paddingBottom",new BottomPaddingSkin());
        attrsByName.put("paddingRight", new RightPaddingSkin());
        attrsByName.put("paddingLeft",  new LeftPaddingSkin());
        attrsByName.put("padding",      new PaddingSkin());

        attrsByName.put("fastScrollThumbDrawable",    new FastScrollSkin());
        attrsByName.put("button",    new CheckBoxSkin());

        attrsByName.put("drawableTop",new TextDrawableSkin());
        attrsByName.put("progressDrawable",    new ProgressDrawableSkin());
        attrsByName.put("indeterminateDrawable",    new ProgressIndeterminateSkin());
    }

    /**
     * Because the result is a copy, two views with the same attribute get separate objects; for
     * example two TextViews with textColor each hold their own refId and ref name.
     */
    public static SkinAttr createAttr(String attrKey, int refId, String attrValueRefName, String typeName){
        SkinAttr attr = attrsByName.get(attrKey).copy();
        // copy() returns null when cloning fails, and that null is passed back to the caller.
        if(attr == null){
            return null;
        }

        attr.attrName = attrKey;
        attr.attrValueRefId = refId;
        attr.attrValueRefName = attrValueRefName;
        attr.attrValueTypeName = typeName;

        return attr;
    }

    public static boolean hasAttr(String attrName){
        return attrsByName.containsKey(attrName);
    }

    public static Map<Integer, Pair<String, SkinAttr>> getAttrsById(){
        return attrsById;
    }

    /**
     * Registering under an existing name such as "background" replaces the built-in prototype for
     * every later createAttr call with that name.
     */
    public static void register(@AttrRes int attrId, String attrName, SkinAttr attr){
        attrsById.put(attrId, new Pair<String, SkinAttr>(attrName, attr));
        attrsByName.put(attrName, attr);
    }
}
