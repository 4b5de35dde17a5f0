/*
 * Receives BaseEditor's forwarded start, progress, stop, success, failure and stats events.
 */
package com.baidu.vast.edit;

public interface IEditorListener {
    void onSuccess();

    void onFail(int error);

    void onStart();

    void onProgress(int progress);

    void onStop();

    void onReportStats(final String statsData);
}
