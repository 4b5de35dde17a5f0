/*
 * Base for transfer log generators behind the generic ILogGenerator interface. generate and
 * release cast the untyped argument to the subclass's log type. generateLog then picks
 * buildFileLog for type "file" and buildOtherLog for anything else, while releaseLog clears stored
 * state only for finished statuses. Shared helpers convert millisecond times to seconds, and the
 * nested LogBuilder writes key=value records.
 */
package com.baidu.netdisk.log.transfer;

import androidx.annotation.NonNull;

import com.baidu.netdisk.log.ILogGenerator;

public abstract class TransferLogGenerator<D extends TransferLog> implements ILogGenerator {

    public static final String TAG = "TransferLogGenerator";

    @Override
    public String generate(Object o) {
        // An unchecked cast: a wrong object only fails once a subclass casts or uses it.
        return generateLog((D) o);
    }

    @Override
    public void release(Object o) {
        releaseLog((D) o);
    }

    public String generateLog(D downloadLog) {
        // Comparing from the literal means a null type goes to buildOtherLog instead of throwing.
        if ("file".equals(downloadLog.getType())) {
            return buildFileLog(downloadLog);
        }
        return buildOtherLog(downloadLog);
    }

    public void releaseLog(D downloadLog) {
        // Only statuses 1 and 4 clear the stored data; every other status leaves it in place.
        if (downloadLog.getIsSuccess() == 1 || downloadLog.getIsSuccess() == 4) {
            downloadLog.clear();
        }
    }

    public String formatSeconds(long time) {
        // Rounds up to whole seconds: 1 ms gives "1", 0 gives "0".
        return String.valueOf((long) Math.ceil((double) time / 1000));
    }

    public long durationSeconds(long endTime, long startTime) {
        long time = (long) (Math.ceil((double) (endTime - startTime) / 1000));
        // Results at or below zero become 1: equal times, or an end time 400 ms after the start,
        // both give 1, so callers can divide by it.
        return time <= 0 ? 1 : time;
    }

    public abstract String buildOtherLog(D downloadLog);

    public abstract String buildFileLog(D downloadLog);

    /**
     * Same output format as FieldLogBuilder; putField returns this so calls can be chained.
     */
    class LogBuilder {
        public StringBuffer buffer;

        public LogBuilder() {
            buffer = new StringBuffer();
        }

        public LogBuilder putField(@NonNull final String key, @NonNull final String value, @NonNull final String separator) {
            buffer.append(key);
            buffer.append("=");
            buffer.append(value);
            buffer.append(separator);
            return this;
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

    }
}
