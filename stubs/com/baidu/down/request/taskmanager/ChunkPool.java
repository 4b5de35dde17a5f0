/* Stand-in for the bundled download engine com.baidu.down (not served by any registry): only the members the first commit calls. */
package com.baidu.down.request.taskmanager;

import com.baidu.down.request.task.DownloadTask;

import java.util.ArrayDeque;

/** Re-uses chunk buffers of DownloadTask.bufferSize bytes. */
public class ChunkPool {
    private final ArrayDeque<ByteChunk> mFree = new ArrayDeque<ByteChunk>();

    public synchronized ByteChunk obtainChunk() {
        ByteChunk chunk = mFree.poll();
        while (chunk != null && chunk.buffer.length != DownloadTask.bufferSize) {
            chunk = mFree.poll();
        }
        if (chunk == null) {
            chunk = new ByteChunk(DownloadTask.bufferSize);
        }
        chunk.offset = 0;
        chunk.length = 0;
        return chunk;
    }

    public synchronized void recycleChunk(ByteChunk chunk) {
        if (chunk != null && mFree.size() < 32) {
            mFree.push(chunk);
        }
    }
}
