/*
 * Stand-in for the Baidu repackaged commons-codec Base64 stream: the platform's
 * android.util.Base64OutputStream takes the same (stream, flags) arguments.
 */
package org.apache.commons.codec.binary4util.bdapp;

import java.io.OutputStream;

public class Base64OutputStream extends android.util.Base64OutputStream {

    public Base64OutputStream(OutputStream stream, int flags) {
        super(stream, flags);
    }
}
