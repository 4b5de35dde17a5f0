package com.baidu.netdisk.transfer.task.download;

import com.baidu.netdisk.transfer.base.FileInfo2;

/**
 * 封装网盘文件属性
 */
public class DlinkFileInfo extends FileInfo2 {

    public static final String TAG = "DlinkFileInfo";

    public static final int TYPE = 100;

    public String dlink;

    public String uk;

    public String serverPath;

    public String fid;
    
    public int fileFlag;

    /**
     * The share (or album) the file is downloaded from and the kind of that link (1 share, 2
     * album): PersonalDlinkFileInfoGenerator hands them in the serverPath and fileFlag places.
     */
    public String shareId;

    public int taskType;

    /**
     * fid goes both to the superclass and to this class's own field, and the fourth superclass
     * argument is always null.
     */
    public DlinkFileInfo(String fileName, String filePath, long fileSize,
            String dlink, String uk, String serverPath, String fid, int fileFlag) {
        super(fileName, filePath, fileSize, null, fid);
        this.dlink = dlink;
        this.uk = uk;
        this.serverPath = serverPath;
        this.fid = fid;
        this.fileFlag = fileFlag;
        this.shareId = serverPath;
        this.taskType = fileFlag;
    }

    @Override
    public int getType() {
        return TYPE;
    }

}
