/*
 * Contract for the low-level editor: string and number setters for inputs, outputs and encoding
 * options, lifecycle calls returning int status codes, and listener registration. BaseEditor
 * treats 0 as success from init, start and stop.
 */
package com.baidu.vast.edit;

public interface IVastEditor {
    void addInputFile(final String inputFile);

    void addOutputFile(final String outputFile);

    void setFrameSize(final String frameSize, final String optionStr);

    void setFrameRate(int frameRate, final String optionStr);

    void setVideoBitrate(int videoBitRate, final String optionStr);

    void setVideoCodecName(final String codecName, final String optionStr);

    void setAudioCodecName(final String codecName, final String optionStr);

    void setProfile(final String profile, final String optionStr);

    void setLevel(float level, final String optionStr);

    void setFormat(final String format, final String optionStr);

    void setLogLevel(int level);

    void setEncodeMode(int encodeMode);

    void setEnableCompressJudge(boolean enable);

    void setEnableClearFile(boolean enable);

    void setEditorMode(int mode);

    /**
     * Returns a status code; BaseEditor passes nonzero values to its caller unchanged.
     */
    int start();

    int stop();

    int reset();

    int release();

    int init();

    void addListener(IEditorListener listener);

    void removeListener(IEditorListener listener);

    void clearListeners();

    /**
     * Empty marker type, so addListener, removeListener and clearListeners handle every callback
     * kind through one signature.
     */
    interface IEditorListener {

    }

    interface IStopListener extends IEditorListener {
        void onStop(IVastEditor editor);
    }

    interface IStartListener extends IEditorListener {
        void onStart(IVastEditor editor);
    }

    interface IProgressListener extends IEditorListener {
        void onProgress(IVastEditor editor, int progress);
    }

    interface ICompleteListener extends IEditorListener {
        void onComplete(IVastEditor editor);
    }

    /**
     * BaseEditor registers no listener of this kind.
     */
    interface INoNeedCompressListener extends IEditorListener {
        void onNoNeedCompress(IVastEditor editor, int status);
    }

    /**
     * The boolean result goes back to the editor; BaseEditor's handler always returns true.
     */
    interface IErrorListener extends IEditorListener {
        boolean onError(IVastEditor editor, int error);
    }

    interface IEditorStatsListener extends IEditorListener {
        void onEditorStats(IVastEditor editor, String statsData);
    }
}
