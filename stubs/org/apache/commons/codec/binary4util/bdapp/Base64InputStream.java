/*
 * Stand-in for the Baidu repackaged commons-codec Base64 stream: the platform's
 * android.util.Base64InputStream takes the same (stream, flags) arguments.
 */
package org.apache.commons.codec.binary4util.bdapp;

import java.io.InputStream;

public class Base64InputStream extends android.util.Base64InputStream {

    public Base64InputStream(InputStream stream, int flags) {
        super(stream, flags);
    }
}
