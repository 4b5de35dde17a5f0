/* Stand-in for the bundled download engine com.baidu.down (not served by any registry): only the members the first commit calls. */
package com.baidu.down.request.taskmanager;

/** A pooled buffer of bytes that go to a file at offset. */
public class ByteChunk {
    public final byte[] buffer;
    public long offset;
    public int length;

    public ByteChunk(int size) {
        buffer = new byte[size];
    }
}
