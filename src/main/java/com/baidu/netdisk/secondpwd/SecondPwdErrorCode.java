/*
 * Integer error codes for second-password operations, kept as interface constants named after
 * their values, so callers refer to them by name and any class implementing the interface can use
 * them unqualified.
 */
package com.baidu.netdisk.secondpwd;

public interface SecondPwdErrorCode {

    int ERROR_CODE_NEG_20 = -20;
    int ERROR_CODE_NEG_19 = -19;

    int ERROR_CODE_22 = 22;
    int ERROR_CODE_21 = 21;
    int ERROR_CODE_26 = 26;
    int ERROR_CODE_27 = 27;
    int ERROR_CODE_28 = 28;
    int ERROR_CODE_29 = 29;
    int ERROR_CODE_30 = 30;
    int ERROR_CODE_31 = 31;

    /**
     * A contiguous run of eleven codes from 10010 to 10020.
     */
    int ERROR_CODE_10010 = 10010;
    int ERROR_CODE_10011 = 10011;
    int ERROR_CODE_10012 = 10012;
    int ERROR_CODE_10013 = 10013;
    int ERROR_CODE_10014 = 10014;
    int ERROR_CODE_10015 = 10015;
    int ERROR_CODE_10016 = 10016;
    int ERROR_CODE_10017 = 10017;
    int ERROR_CODE_10018 = 10018;
    int ERROR_CODE_10019 = 10019;
    int ERROR_CODE_10020 = 10020;
}
