// Stand-in for the bundled copy of Glide (com.bralatec.glide): the app's generated options type.
package com.bralatec.glide.request;

/** RequestOptions under the name of the app's generated options class. */
public class GlideRequestOptions extends RequestOptions {
}
