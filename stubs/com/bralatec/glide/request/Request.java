// Stand-in for the bundled copy of Glide (com.bralatec.glide): hands on to the served Glide 4.10.
package com.bralatec.glide.request;

/** A running or finished load, Glide's Request. */
public final class Request {
    private final com.bumptech.glide.request.Request real;

    public Request(com.bumptech.glide.request.Request real) {
        this.real = real;
    }

    public boolean isRunning() {
        return real != null && real.isRunning();
    }

    public boolean isComplete() {
        return real != null && real.isComplete();
    }

    public void clear() {
        if (real != null) {
            real.clear();
        }
    }
}
