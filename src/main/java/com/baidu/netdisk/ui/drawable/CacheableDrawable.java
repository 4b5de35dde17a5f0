/*
 * Base for drawables that keep a rendered cache. The cache can be reused only while it is not
 * marked dirty and the icon's alpha still equals the alpha saved by the last updateCacheStates.
 */
package com.baidu.netdisk.ui.drawable;

public abstract class CacheableDrawable extends BaseDrawable {

    public boolean mCacheDirty;

    public float cachedAlpha;

    public CacheableDrawable(VectorIcon vectorIcon) {
        super(vectorIcon);
    }

    /**
     * Only alpha strictly below 1 counts as translucent.
     */
    public boolean hasTranslucentRoot() {
        return vectorIcon.mAlpha < 1f;
    }

    public boolean canReuseCache() {
        return !mCacheDirty && cachedAlpha == vectorIcon.mAlpha;
    }

    public void updateCacheStates() {
        cachedAlpha = vectorIcon.mAlpha;
        mCacheDirty = false;
    }
}
