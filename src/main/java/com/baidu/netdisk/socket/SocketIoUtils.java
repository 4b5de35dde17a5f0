/*
 * Wraps socket stream I/O and monitor signalling in static helpers that never let an IOException
 * reach the caller; failures are printed or logged instead. Null streams and null byte arrays are
 * skipped quietly, but null sockets and null monitor objects are not checked. waitMonitor and
 * notifyMonitor work as a pair on a shared lock object: a thread blocked in waitMonitor resumes
 * when another thread calls notifyMonitor on the same object.
 */
package com.baidu.netdisk.socket;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class SocketIoUtils {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public SocketIoUtils() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
            }
        }
    }

    public static String readLine(BufferedReader in) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(65540, null, in)) != null) {
            return (String) invokeL.objValue;
        }
        try {
            String line = in.readLine();
            if (line != null) {
                return line;
            }
            // End of stream and an IOException both produce null, so a caller cannot tell them
            // apart.
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void writeBytes(byte[] sendBytes, OutputStream os) {
        Interceptable interceptable = $ic;
        // Null bytes or a null stream cause a silent no-op. Flushing right after the write pushes
        // buffered bytes out immediately.
        if (!(interceptable != null && interceptable.invokeLL(65539, null, sendBytes, os) != null) && sendBytes != null) {
            if (os != null) {
                try {
                    os.write(sendBytes);
                    os.flush();
                } catch (IOException e) {
                    // A failed write is only logged, and the caller gets no signal that the bytes
                    // were not sent.
                    DebugLog.d(SocketConfig2.LOG_TAG, "写数据出问题了 ！！！");
                }
            }
        }
    }

    public static void shutdownInput(Socket socket) {
        Interceptable interceptable = $ic;
        if (!(interceptable != null && interceptable.invokeL(65538, null, socket) != null)) {
            try {
                // Socket.shutdownInput throws if the socket is closed or its input is already shut
                // down, so this check makes repeated calls harmless.
                if (!socket.isClosed() && !socket.isInputShutdown()) {
                    socket.shutdownInput();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void closeInputStream(InputStream is) {
        Interceptable interceptable = $ic;
        if (!(interceptable != null && interceptable.invokeL(65542, null, is) != null) && is != null) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void shutdownOutput(Socket socket) {
        Interceptable interceptable = $ic;
        if (!(interceptable != null && interceptable.invokeL(65541, null, socket) != null)) {
            try {
                // Same guard as shutdownInput, so a second shutdownOutput on the same socket does
                // nothing.
                if (!socket.isClosed() && !socket.isOutputShutdown()) {
                    socket.shutdownOutput();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void closeOutputStream(OutputStream os) {
        Interceptable interceptable = $ic;
        // Unlike closeInputStream, a failure while closing here is discarded without printing
        // anything.
        if (!(interceptable != null && interceptable.invokeL(65537, null, os) != null) && os != null) {
            try {
                os.close();
            } catch (IOException e) {
            }
        }
    }

    public static void notifyMonitor(Object object) {
        Interceptable interceptable = $ic;
        if (!(interceptable != null && interceptable.invokeL(65543, null, object) != null)) {
            // notifyAll must be called while holding the object's monitor, or it throws
            // IllegalMonitorStateException. It wakes only threads already waiting, because no flag
            // is kept for a waiter that arrives later.
            synchronized (object) {
                object.notifyAll();
            }
        }
    }

    public static void waitMonitor(Object object) {
        Interceptable interceptable = $ic;
        if (!(interceptable != null && interceptable.invokeL(65544, null, object) != null)) {
            synchronized (object) {
                try {
                    // Waits with no timeout until notified or interrupted. Re-setting the
                    // interrupt flag afterwards lets the caller's thread still see the
                    // interruption after this returns.
                    object.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
