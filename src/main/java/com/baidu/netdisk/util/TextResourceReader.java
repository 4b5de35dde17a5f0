/*
 * Reads a raw resource with the platform default charset and returns its lines joined together.
 * readLine strips line terminators, so breaks vanish: "a\nb" becomes "ab". An IOException is
 * logged and the text read so far is returned. A missing id throws Resources.NotFoundException to
 * the caller, since only IOException is caught.
 */
package com.baidu.netdisk.util;

import android.content.Context;

import com.baidu.netdisk.kernel.log.DebugLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 资源文件读取Util
 *
 */
public class TextResourceReader {

    public static final String TAG = "TextResourceReader";

    /**
     * 从资源文件读取数据
     *
     * @param id 资源文件ID
     * @return 结果
     */
    public static String readRawResourceText(Context context, int id) {
        StringBuilder code = new StringBuilder();
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            inputStream = context.getResources().openRawResource(id);
            inputStreamReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(inputStreamReader);

            String nextLine;
            while ((nextLine = bufferedReader.readLine()) != null) {
                code.append(nextLine);
            }
        } catch (IOException e) {
            DebugLog.error(TAG,e.getMessage(),e);
        } finally {
            // Each stream is closed in its own try, so a failure closing one still lets the others
            // be closed.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    DebugLog.error(TAG,e.getMessage(),e);
                }
            }

            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    DebugLog.error(TAG,e.getMessage(),e);
                }
            }

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    DebugLog.error(TAG,e.getMessage(),e);
                }
            }
        }
        return code.toString();
    }
}
