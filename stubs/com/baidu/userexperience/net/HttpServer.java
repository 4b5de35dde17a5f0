/*
 * Stand-in for the user-experience SDK's small HTTP server: listens on 127.0.0.1, reads one
 * request per connection (request line, headers with lower-case names, query parameters, a body
 * of Content-Length bytes) and writes the subclass's Response.
 */
package com.baidu.userexperience.net;

import android.content.Context;
import android.util.Log;

import com.baidu.userexperience.Response;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;

public abstract class HttpServer {
    private static final String TAG = "HttpServer";

    public final Context context;
    public final int port;
    private ServerSocket serverSocket;
    private Thread acceptThread;

    public HttpServer(Context context, int port) {
        this.context = context;
        this.port = port;
    }

    public abstract Response serve(String uri, String method, Properties header, Properties parms, byte[] body);

    public boolean acceptConnection(Socket socket) {
        return true;
    }

    public void onEnabledChanged(boolean enable) {
    }

    public synchronized boolean isRunning() {
        return serverSocket != null && !serverSocket.isClosed();
    }

    public synchronized int getLocalPort() {
        return serverSocket == null ? -1 : serverSocket.getLocalPort();
    }

    public synchronized void start() throws IOException {
        if (isRunning()) {
            return;
        }
        final ServerSocket socket = new ServerSocket(port, 8, InetAddress.getByName("127.0.0.1"));
        serverSocket = socket;
        acceptThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!socket.isClosed()) {
                    try {
                        handle(socket.accept());
                    } catch (IOException e) {
                        if (!socket.isClosed()) {
                            Log.w(TAG, "accept", e);
                        }
                    }
                }
            }
        }, "UserExperienceServer");
        acceptThread.setDaemon(true);
        acceptThread.start();
        onEnabledChanged(true);
    }

    public synchronized void stop() {
        if (serverSocket == null) {
            return;
        }
        try {
            serverSocket.close();
        } catch (IOException e) {
            Log.w(TAG, "close", e);
        }
        serverSocket = null;
        onEnabledChanged(false);
    }

    private void handle(Socket socket) {
        try {
            if (!acceptConnection(socket)) {
                return;
            }
            InputStream in = new BufferedInputStream(socket.getInputStream());
            String[] request = readLine(in).split(" ");
            if (request.length < 2) {
                return;
            }
            Properties header = new Properties();
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    header.setProperty(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
                }
            }
            String uri = request[1];
            Properties parms = new Properties();
            int query = uri.indexOf('?');
            if (query >= 0) {
                for (String pair : uri.substring(query + 1).split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        parms.setProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                                URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
                uri = uri.substring(0, query);
            }
            int length = Integer.parseInt(header.getProperty("content-length", "0"));
            byte[] body = new byte[length];
            for (int read = 0; read < length; ) {
                int n = in.read(body, read, length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            Response response = serve(uri, request[0], header, parms, body);
            if (response == null) {
                response = new Response("400 Bad Request", "text/plain", "");
            }
            write(socket.getOutputStream(), response);
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "request", e);
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.write(c);
            }
        }
        return new String(line.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void write(OutputStream out, Response response) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n = response.dataStream.read(buffer); n > 0; n = response.dataStream.read(buffer)) {
            body.write(buffer, 0, n);
        }
        StringBuilder head = new StringBuilder("HTTP/1.0 ").append(response.status).append("\r\n");
        head.append("Content-Type: ").append(response.mimeType).append("\r\n");
        head.append("Content-Length: ").append(body.size()).append("\r\n");
        for (Map.Entry<String, String> entry : response.headers.entrySet()) {
            head.append(entry.getKey()).append(": ").append(entry.getValue()).append("\r\n");
        }
        head.append("\r\n");
        out.write(head.toString().getBytes(StandardCharsets.UTF_8));
        body.writeTo(out);
        out.flush();
    }
}
