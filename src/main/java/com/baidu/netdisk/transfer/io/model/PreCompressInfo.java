package com.baidu.netdisk.transfer.io.model;

/**
 * The "info" object of a pre-compress answer (PreCompressFileResponse.mInfo). No caller reads its
 * fields yet, so Gson fills none.
 */
public class PreCompressInfo {
}
