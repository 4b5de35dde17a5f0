/* Stand-in for the bundled download engine com.baidu.down (not served by any registry): only the members the first commit calls. */
package com.baidu.down.common.intercepter;

/** An intercepter's answer: retCode 1 pauses the task. */
public class IntercepterResult {
    public int retCode;
    public String message;

    public IntercepterResult(int retCode, String message) {
        this.retCode = retCode;
        this.message = message;
    }
}
