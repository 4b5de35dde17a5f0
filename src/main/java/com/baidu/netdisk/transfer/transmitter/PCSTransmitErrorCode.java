/*
 * Groups PCS integer error codes as interface constants. A class that implements this interface
 * can use them without a class prefix. Each constant's name only repeats its own value.
 */
package com.baidu.netdisk.transfer.transmitter;

/**
 * PCS error code
 */
public interface PCSTransmitErrorCode {
    /**
     * Fields in an interface are implicitly public static final, so these modifiers change
     * nothing.
     */
    public static final int ERROR_CODE_31021 = 31021;
    
    public static final int ERROR_CODE_31390 = 31390;
    
    public static final int ERROR_CODE_31202 = 31202;

    public static final int ERROR_CODE_31066 = 31066;
    
    public static final int ERROR_CODE_31045 = 31045;

    public static final int ERROR_CODE_31047 = 31047;

    public static final int ERROR_CODE_31044 = 31044;

    public static final int ERROR_CODE_31042 = 31042;

    public static final int ERROR_CODE_31041 = 31041;

    public static final int ERROR_CODE_31327 = 31327;

    public static final int ERROR_CODE_31064 = 31064;

    public static final int ERROR_CODE_31391 = 31391;

    public static final int ERROR_CODE_31341 = 31341;

    public static final int ERROR_CODE_31244 = 31244;
    
    public static final int ERROR_CODE_31844 = 31844;
    
    public static final int ERROR_CODE_31326 = 31326;
    
    /**
     * The constants are not in numeric order, and nothing here depends on their order.
     */
    public static final int ERROR_CODE_31426 = 31426;
}
