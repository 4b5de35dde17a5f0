/* Stand-in for the bundled download engine com.baidu.down (not served by any registry): only the members the first commit calls. */
package com.baidu.down.request.task;

import android.content.Context;

import com.baidu.down.loopj.android.http.AsyncHttpRequest;
import com.baidu.down.loopj.android.request.handler.ICommonRequestHandler;
import com.baidu.down.request.taskmanager.ByteChunk;
import com.baidu.down.request.taskmanager.DownloadFacade;

import java.io.IOException;
import java.io.InputStream;

/** A task that writes a response's bytes into a file, through a {@link BinaryTaskHandler}. */
public abstract class BaseTask {
    /** 1: the connection failed; 2: the response broke off (worth a retry); 3: the file failed. */
    public static final int ERROR_CONNECT = 1;
    public static final int ERROR_READ = 2;
    public static final int ERROR_FILE = 3;

    public Context mContext;
    public ProgressInfo rangeInfo = new ProgressInfo();

    public BaseTask(Context context) {
        mContext = context;
    }

    /** Writes one chunk at its offset; false when the file can't be written. */
    protected abstract boolean write(ByteChunk chunk);

    /** The response ended: curPos is the position after the last byte. */
    protected abstract void onFinished(long curPos, Exception error);

    /** Reads a response into the task's file. */
    public class BinaryTaskHandler {
        public BaseTask task = BaseTask.this;
        public volatile boolean mRunning;
        public int downloadMode;
        public long resumeOffset;
        public boolean stopWhenDone;
        protected int errorType;

        public long readStream(ICommonRequestHandler entity, long startPos, int supposedSize, AsyncHttpRequest request)
                throws IOException {
            InputStream in = entity.getInputStream();
            long curPos = startPos;
            mRunning = true;
            ByteChunk chunk = DownloadFacade.getInstance(null).getManager().getChunkPool().obtainChunk();
            chunk.offset = curPos;
            try {
                while (mRunning && request.isRunning()) {
                    int n = in.read(chunk.buffer, chunk.length, chunk.buffer.length - chunk.length);
                    if (n == -1) {
                        break;
                    }
                    chunk.length += n;
                    curPos += n;
                    if (chunk.length == chunk.buffer.length) {
                        writeChunk(chunk);
                        chunk = DownloadFacade.getInstance(null).getManager().getChunkPool().obtainChunk();
                        chunk.offset = curPos;
                    }
                }
            } catch (IOException e) {
                errorType = ERROR_READ;
                throw e;
            } finally {
                if (chunk.length > 0 && mRunning && request.isRunning()) {
                    writeChunk(chunk);
                } else {
                    DownloadFacade.getInstance(null).getManager().getChunkPool().recycleChunk(chunk);
                }
            }
            if (mRunning && request.isRunning()) {
                onReadFinished(supposedSize, null, curPos);
            }
            if (stopWhenDone) {
                mRunning = false;
            }
            return curPos;
        }

        public void writeChunk(ByteChunk chunk) {
            if (!task.write(chunk)) {
                errorType = ERROR_FILE;
                mRunning = false;
            }
            DownloadFacade.getInstance(null).getManager().getChunkPool().recycleChunk(chunk);
        }

        public void onReadFinished(int supposedSize, Exception error, long curPos) {
            task.onFinished(curPos, error);
        }

        public int getErrorType() {
            return errorType;
        }

        public void setErrorType(int type) {
            errorType = type;
        }
    }
}
