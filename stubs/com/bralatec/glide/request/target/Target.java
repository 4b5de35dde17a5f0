// Stand-in for the bundled copy of Glide (com.bralatec.glide): hands on to the served Glide 4.10.
package com.bralatec.glide.request.target;

import android.graphics.drawable.Drawable;

import com.bralatec.glide.request.Request;
import com.bralatec.glide.request.transition.Transition;

/** Where a request's placeholder, result or error drawable goes, as in Glide. */
public interface Target<R> {
    int SIZE_ORIGINAL = Integer.MIN_VALUE;

    void onLoadStarted(Drawable placeholder);

    void onLoadFailed(Drawable errorDrawable);

    void onResourceReady(R resource, Transition<? super R> transition);

    void onLoadCleared(Drawable placeholder);

    void setRequest(Request request);

    /** The request that loads into this target, or null. */
    Request getRequest();
}
