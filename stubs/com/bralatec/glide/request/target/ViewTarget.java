// Stand-in for the bundled copy of Glide (com.bralatec.glide): hands on to the served Glide 4.10.
package com.bralatec.glide.request.target;

import android.view.View;

/** A target that shows into a view; Glide measures the view and keeps the request in its tag. */
public abstract class ViewTarget<T extends View, Z> extends BaseTarget<Z> {
    protected final T view;
    private int tagId;

    public ViewTarget(T view) {
        this.view = view;
    }

    public T getView() {
        return view;
    }

    /** The view tag that keeps this target's request (0: Glide's own). */
    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public int getTagId() {
        return tagId;
    }
}
