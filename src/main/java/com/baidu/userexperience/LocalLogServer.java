package com.baidu.userexperience;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.userexperience.net.HttpServer;
import com.baidu.userexperience.util.Codec;
import com.baidu.userexperience.policy.Policy;
import com.baidu.userexperience.config.AntiHijackPrefs;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Properties;

public class LocalLogServer extends HttpServer {

    public long lastAcceptTime;

    public LocalLogServer(Context context, int port) {
        super(context, port);
    }

    @Override
    public Response serve(String uri, String method, Properties header, Properties parms, byte[] body) {
        Policy config = UserExperienceUtil.loadConfig(context);
        if (body.length > config.maxSize) {
            EngineManager.EngineController.getInstance(context).reportDeviceInfo();
            return null;
        }
        boolean isGet = false;
        String data = null;
        if ("GET".equalsIgnoreCase(method)) {
            data = parms.getProperty("data");
            isGet = true;
        } else if ("POST".equalsIgnoreCase(method)) {
            ByteArrayInputStream bais = new ByteArrayInputStream(body);
            BufferedReader reader = new BufferedReader(new InputStreamReader(bais));
            String line;
            StringBuilder builder = new StringBuilder();
            try {
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                data = builder.toString();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(data)) {
            String ua = header.getProperty("user-agent");
            String clear = Codec.decrypt(data, ua);
            if (!TextUtils.isEmpty(clear)) {
                EngineManager.EngineController.getInstance(context).sendContent(clear);
                Response resp = new Response("200 OK", "text/plain", "ok");
                resp.addHeader("Access-Control-Allow-Origin", "*");
                resp.addHeader("Access-Control-Allow-Methods", "POST, OPTIONS, GET");
                if (isGet) {
                    resp.dataStream = new ByteArrayInputStream(Codec.decodeBase64(
                            "R0lGODlhAQABAIABAAAAAP///yH5BAEAAAEALAAAAAABAAEAAAICTAEAOw==".getBytes()));
                }
                return resp;
            }
        }
        return null;
    }

    @Override
    public boolean acceptConnection(Socket socket) {
        InetAddress addr = socket.getInetAddress();
        AntiHijackPrefs.setCc(context, AntiHijackPrefs.getCc(context) + 1);
        boolean isLocal = "127.0.0.1".equals(addr.getHostAddress());
        if (isLocal) {
            Policy config = UserExperienceUtil.loadConfig(context);
            long elapsed = System.currentTimeMillis();
            if (lastAcceptTime == 0 || (elapsed - lastAcceptTime > config.rate)) {
                lastAcceptTime = elapsed;
                return true;
            } else {
                EngineManager.EngineController.getInstance(context).reportAppInfo();
            }
        }
        return false;
    }

    @Override
    public void onEnabledChanged(boolean enable) {
        EngineManager.EngineController.getInstance(context).postRunningState(enable);
        if (!enable) {
            EngineManager.EngineController.getInstance(context).stop();
        } else {
            // 重置全局状态
            AntiHijackPrefs.setSsTime(context, System.currentTimeMillis());
            AntiHijackPrefs.setCc(context, 0);
            EngineManager.EngineController.getInstance(context).reportStatus();
        }
    }
}
