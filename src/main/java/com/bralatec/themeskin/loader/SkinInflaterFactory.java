package com.bralatec.themeskin.loader;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bralatec.themeskin.ThemeSkinUtils;
import com.bralatec.themeskin.attr.SkinAttr;
import com.bralatec.themeskin.attr.SkinAttrRef;
import com.bralatec.themeskin.attr.SkinAttrRegistry;
import com.bralatec.themeskin.attr.SkinItem;
import com.bralatec.themeskin.utils.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Makes the views of a skinned screen and keeps, for each, the attributes that the skin
 * changes (those that refer to a colour, drawable or dimension resource), so that a new skin can
 * be applied to them.
 */
public class SkinInflaterFactory implements LayoutInflater.Factory2 {
    private static final String TAG = "skinTheme/SkinInflaterFactory";
    private static final String[] PREFIXES = {"android.widget.", "android.view.", "android.webkit."};

    private final Context mContext;
    private final Map<View, SkinItem> mSkinItems = new HashMap<>();

    public SkinInflaterFactory(Context context) {
        mContext = context;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        View view = createView(name, context, attrs);
        if (view != null) {
            List<SkinAttr> skinAttrs = readSkinAttrs(context, attrs);
            if (!skinAttrs.isEmpty()) {
                SkinItem item = itemOf(view);
                item.attrs.addAll(skinAttrs);
                if (!ThemeSkinUtils.isDefaultSkin(context)) {
                    item.apply();
                }
            }
        }
        return view;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }

    private View createView(String name, Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        try {
            if (name.indexOf('.') >= 0) {
                return inflater.createView(name, null, attrs);
            }
            for (String prefix : PREFIXES) {
                try {
                    return inflater.createView(name, prefix, attrs);
                } catch (ClassNotFoundException ignored) {
                }
            }
        } catch (ClassNotFoundException | InflateException e) {
            Logger2.w(TAG, "cannot create " + name + ": " + e);
        }
        return null;
    }

    private List<SkinAttr> readSkinAttrs(Context context, AttributeSet attrs) {
        List<SkinAttr> result = new ArrayList<>();
        Resources res = context.getResources();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String attrName = attrs.getAttributeName(i);
            String value = attrs.getAttributeValue(i);
            if (!SkinAttrRegistry.hasAttr(attrName) || value == null || !value.startsWith("@")) {
                continue;
            }
            try {
                int id = Integer.parseInt(value.substring(1));
                SkinAttr attr = SkinAttrRegistry.createAttr(attrName, id, res.getResourceEntryName(id),
                        res.getResourceTypeName(id));
                if (attr != null && (attr.isColorType() || attr.isDrawableType() || attr.isDimenType())) {
                    result.add(attr);
                }
            } catch (NumberFormatException | Resources.NotFoundException ignored) {
                // a reference by name or to a resource outside the app is not skinned
            }
        }
        return result;
    }

    private SkinItem itemOf(View view) {
        SkinItem item = mSkinItems.get(view);
        if (item == null) {
            item = new SkinItem();
            item.view = view;
            mSkinItems.put(view, item);
        }
        return item;
    }

    /** Adds skinned attributes to a view made in code and applies them. */
    public void addSkinAttrs(Context context, View view, List<SkinAttrRef> refs) {
        if (view == null || refs == null) {
            return;
        }
        Resources res = context.getResources();
        SkinItem item = itemOf(view);
        for (SkinAttrRef ref : refs) {
            if (!SkinAttrRegistry.hasAttr(ref.attrName)) {
                continue;
            }
            try {
                SkinAttr attr = SkinAttrRegistry.createAttr(ref.attrName, ref.refId,
                        res.getResourceEntryName(ref.refId), res.getResourceTypeName(ref.refId));
                if (attr != null) {
                    item.attrs.add(attr);
                    attr.applyTo(view);
                }
            } catch (Resources.NotFoundException e) {
                Logger2.w(TAG, "no resource " + ref.refId);
            }
        }
    }

    public void addSkinAttribute(Context context, View view, String attrName, int refId) {
        List<SkinAttrRef> refs = new ArrayList<>();
        refs.add(new SkinAttrRef(attrName, refId));
        addSkinAttrs(context, view, refs);
    }

    public void applySkinAttrs(Context context, View view, List<SkinAttrRef> refs) {
        addSkinAttrs(context, view, refs);
    }

    public void addSkinViews(Context context, View view, List<SkinAttrRef> refs) {
        addSkinAttrs(context, view, refs);
    }

    public void addDynamicViews(Context context, View view, List<SkinAttrRef> refs) {
        addSkinAttrs(context, view, refs);
    }

    public void addSkinView(Context context, View view, String attrName, int refId) {
        addSkinAttribute(context, view, attrName, refId);
    }

    public void addDynamicView(Context context, View view, String attrName, int refId) {
        addSkinAttribute(context, view, attrName, refId);
    }

    /** Text views keep their font across skins; they are kept so the skin reaches them too. */
    public void addSkinFontView(Context context, TextView textView) {
        itemOf(textView);
    }

    public void addDynamicFontView(Context context, TextView textView) {
        addSkinFontView(context, textView);
    }

    /** Applies the current skin to every kept view. */
    public void updateSkin() {
        for (SkinItem item : mSkinItems.values()) {
            if (item.view != null) {
                item.apply();
            }
        }
    }

    public void clean() {
        for (SkinItem item : mSkinItems.values()) {
            item.clean();
        }
        mSkinItems.clear();
    }
}
