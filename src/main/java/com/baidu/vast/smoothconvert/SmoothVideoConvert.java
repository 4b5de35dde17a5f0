/*
 * Sets up the inherited editor for one convert job and exposes it through the four calls of the
 * convert interface. initSmoothConvert must succeed first: it registers the listener, the input
 * and output paths and the convert settings. start, stop and destroy then pass straight to the
 * editor's own calls and return their codes.
 */
package com.baidu.vast.smoothconvert;

import com.baidu.vast.ISettingConstant;
import com.baidu.vast.edit.BaseEditor;

/**
 * 软转
 * 
 * 
 */
public class SmoothVideoConvert extends BaseEditor implements ISmoothConvert {
    public static final String TAG = "SmoothVideoConvert";

    public IConvertListener mListener;

    @Override
    public int initSmoothConvert(String inputPath, String outputPath, IConvertListener listener) {
        // A nonzero code is returned at once, before the listener, paths or settings are applied,
        // so a failed init leaves nothing configured.
        int ret = initEditor();
        if (ret != 0) {
            return ret;
        }

        mListener = listener;
        setEditorListener(mListener);

        addInputFile(inputPath);
        addOutputFile(outputPath);
        setLogLevel(ISettingConstant.LogLevel.LT_DEBUG);
        // Both codec names are set against the output path, while the format below is set against
        // the input path.
        setVideoCodecName("copy", outputPath);
        setAudioCodecName("copy", outputPath);
        setFormat("vastconcathls", inputPath);
        setEnableClearFile(true);
        setEditorMode(ISettingConstant.EditorMode.CONVERT_MODE);

        return 0;
    }

    @Override
    public int startSmoothConvert() {
        int ret = startEditor();
        if (ret != 0) {
            return ret;
        }

        return 0;
    }

    @Override
    public int stopSmoothConvert() {
        return stopEditor();
    }

    @Override
    public void destroySmoothConvert() {
        destroyEditor();
    }

}
