/*
 * Builds one upload transfer log line in a public StringBuffer as key=value pairs. putField adds a
 * trailing separator after each pair, append adds none, so it suits the last field, and build ends
 * the record with CRLF and returns the text. The buffer is never reset, so each later build
 * repeats everything written before.
 */
package com.baidu.netdisk.log.transfer;

import androidx.annotation.NonNull;

public class FieldLogBuilder extends UploadTransferLog {

    public StringBuffer buffer = new StringBuffer();

    public FieldLogBuilder(String session) {
        super(session);
    }

    public void putField(@NonNull final String key, @NonNull final String value, @NonNull final String separator) {
        buffer.append(key);
        buffer.append("=");
        buffer.append(value);
        buffer.append(separator);
    }

    public void append(@NonNull final String key, @NonNull final String value) {
        buffer.append(key);
        buffer.append("=");
        buffer.append(value);
    }

    public String build() {
        buffer.append("\r\n");
        return buffer.toString();
    }

    /**
     * Clears nothing here, unlike the storage-backed clear in the smooth log.
     */
    @Override
    public void clear() {
    }
}
