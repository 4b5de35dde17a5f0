// Stand-in for the bundled copy of Glide (com.bralatec.glide): the short name the code gives a
// view-less target whose failure callback is ___.
package com.bralatec.glide.request.target;

import android.graphics.drawable.Drawable;

/** A SimpleTarget whose failure goes to ___(errorDrawable). */
public abstract class g<R> extends SimpleTarget<R> {

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        ___(errorDrawable);
    }

    /** The load failed. */
    public void ___(Drawable errorDrawable) {
    }
}
