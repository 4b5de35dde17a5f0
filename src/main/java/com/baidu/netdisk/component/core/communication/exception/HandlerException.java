/*
 * Unchecked exception for handler failures, with a default message when none is given.
 */
package com.baidu.netdisk.component.core.communication.exception;

public class HandlerException extends RuntimeException {
    public HandlerException() {
        super("You have error handle!");
    }

    public HandlerException(String errorMsg) {
        super(errorMsg);
    }
}
