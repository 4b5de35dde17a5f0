// Stand-in for the bundled copy of Glide (com.bralatec.glide): hands on to the served Glide 4.10.
package com.bralatec.glide.load.model;

import com.bralatec.glide.load.Key;
import com.bumptech.glide.load.model.Headers;

/** A url to load, with its headers; Glide's GlideUrl. */
public class GlideUrl extends com.bumptech.glide.load.model.GlideUrl implements Key {

    public GlideUrl(String url) {
        super(url);
    }

    public GlideUrl(String url, Headers headers) {
        super(url, headers);
    }
}
