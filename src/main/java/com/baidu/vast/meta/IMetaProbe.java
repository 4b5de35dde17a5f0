package com.baidu.vast.meta;

/**
 * Probes a media file for its metadata. Results arrive through listeners rather than return
 * values.
 */
public interface IMetaProbe {
    // Probe Listener
    public interface IMetaListener {
    }

    /**
     * A listener gets only the events whose sub-interface it implements. One object may implement
     * both.
     */
    public interface IErrorListener extends IMetaListener {
        public boolean onError(IMetaProbe probe,int what );
    }

    public interface IProbeCompletedListener extends IMetaListener {
        public void onProbeCompleted(IMetaProbe metaProbe);
    }

    /* init meta probe
     * @param filepath Input file uri
     */
    int init(String filepath);
    /* reset meta probe
     */
    int reset();
    /* destroy meta probe
     */
    int destroy();

    /* reset meta probe file path
     * @param filepath Input file uri
     */
    int setFilePath(String filepath);

    /* start meta probe
     */
    int start();

    /* stop meta probe
     */
    int stop();

    /**
     * VastMeta passes ISettingConstant.LogLevel.valueOf() here.
     */
    void setLogLevel(int level);

    /* get file meta data
      */
    String getMetaInfo();

    /* add meta probe listener
     * @param listener IMetaProbe.IMetaListener
     */
    void addListener(IMetaListener listener);

    /* remove meta probe listener
     * @param listener IMetaProbe.IMetaListener
     */
    void removeListener(IMetaListener listener);

    /* clear all meta probe listeners
     */
    void clearListeners();
}
