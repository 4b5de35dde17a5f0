// Stand-in for the bundled copy of Glide (com.bralatec.glide): hands on to the served Glide 4.10.
package com.bralatec.glide.load.engine;

import java.util.List;

/** Why a load failed: Glide's exception, with its root causes. */
public final class GlideException extends Exception {
    private final com.bumptech.glide.load.engine.GlideException real;

    public GlideException(com.bumptech.glide.load.engine.GlideException real) {
        super(real.getMessage(), real);
        this.real = real;
    }

    public List<Throwable> getRootCauses() {
        return real.getRootCauses();
    }

    public void logRootCauses(String tag) {
        real.logRootCauses(tag);
    }
}
