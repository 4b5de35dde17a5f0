// Stand-in for the bundled copy of Glide (com.bralatec.glide): hands on to the served Glide 4.10.
package com.bralatec.glide.request.target;

import android.graphics.drawable.Drawable;

import com.bralatec.glide.request.Request;

/** A target that keeps its request and does nothing on the callbacks it does not override. */
public abstract class BaseTarget<R> implements Target<R> {
    private Request request;

    @Override
    public void onLoadStarted(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void setRequest(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }
}
