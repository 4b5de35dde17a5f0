/*
 * Contract for a media metadata probe driven by a path or a file descriptor: init, retarget,
 * start, stop and destroy.
 */
package com.baidu.vast.meta;

public interface IVastMeta {
  
    public int initVastMeta(String mediaPath, IVastMetaListener listener);

    public int initVastMeta(int fd, IVastMetaListener listener);

    public void destroyVastMeta();

    public int setFilePath(String inputPath);

    public int setFilePath(int fd);

    public int startProbe();

    public int stopProbe();
}
