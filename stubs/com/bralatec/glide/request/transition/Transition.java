// Stand-in for the bundled copy of Glide (com.bralatec.glide): hands on to the served Glide 4.10.
package com.bralatec.glide.request.transition;

/** How a resource is shown when it arrives; the stand-in's targets show it at once. */
public interface Transition<R> {
}
