/*
 * Holds the string constants for upload log records: the model name, the category and the upload
 * sub-events.
 */
package com.baidu.netdisk.minosagent.content;

/**
 * @ 功能描述 上传日志子type
 */
public interface UploadFileLogKey {

    String MODEL = "Android";

    String TYPE = "upload";

    //自己上传自己的文件
    String SELF_FILE_UPLOAD = "self_file_upload";

    //上传开始
    String START_UPLOAD = "start_upload";

    String LOCATE_UPLOAD = "locateupload";

    //上传成功
    String UPLOAD_SUCCESS = "upload_success";

    String UPLOAD_FAIL = "upload_fail";
}
