/*
 * Base64-encodes a process name from its UTF-8 bytes and falls back to "process" when the name is
 * null or empty.
 */
package com.baidu.diagnostics;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class ProcessNameEncoder {
    public static final String DEFAULT_PROCESS_NAME = "process";

    private ProcessNameEncoder() {
    }

    public static String encodeProcessName(String processName) {
        if (TextUtils.isEmpty(processName)) {
            processName = DEFAULT_PROCESS_NAME;
        }
        String encodedProcessName;
        try {
            // Flag 0 is Base64.DEFAULT, so the output ends with a newline and long input is
            // wrapped.
            encodedProcessName = new String(Base64.encode(processName.getBytes("UTF-8"), 0), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encodedProcessName = "";
            e.printStackTrace();
        }
        return encodedProcessName;
    }
}
