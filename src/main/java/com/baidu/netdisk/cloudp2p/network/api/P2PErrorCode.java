/*
 * Holds the integer error codes for the cloud sync requests as interface constants. These are
 * implicitly public static final compile-time constants, so they are inlined into any class that
 * uses them, and a changed value needs those classes recompiled. Most names only repeat their
 * value; only the first has a comment giving a meaning. Several names share one value, so code
 * must compare by value and not assume that names are distinct codes.
 */
package com.baidu.netdisk.cloudp2p.network.api;

/**
 * 专门定义云同步接口错误码
 */
public interface P2PErrorCode {

    static final int ERROR_CODE_NO_PERMISSION = 2107;               /* 没有权限操作 */

    int errorCode2134 = 2134;

    int errorCode108 = 108;

    int errorCode2161 = 2161;

    int errorCode2162 = 2162;

    int errorCode2135 = 2135;

    int errorCode2130 = 2130;

    int errorCode2131 = 2131;

    int errorCode2133 = 2133;

    int errorCode2127 = 2127;

    int errorCode2128 = 2128;

    int errorCode2117 = 2117;

    int errorCode2118 = 2118;

    int errorCode2124 = 2124;

    int errorCode621 = 621;

    /**
     * Same value as errorCode108. Because of this, a single switch cannot use both as case labels;
     * it would not compile.
     */
    int errorCode108Alt = 108;

    int errorCodeMinus19 = -19;

    int errorCode2125 = 2125;

    int errorCode2114 = 2114;

    int errorCodeMinus80 = -80;

    int errorCode2138 = 2138;

    int errorCode2139 = 2139;

    int errorCode2141 = 2141;

    int errorCode2142 = 2142;

    int errorCode2143 = 2143;

    int errorCode2144 = 2144;

    /**
     * Same value as errorCode2125.
     */
    int errorCode2125Alt = 2125;

    int errorCodeMinus101 = -101;

    int errorCodeMinus102 = -102;

    int errorCodeMinus103 = -103;

    int errorCodeMinus6 = -6;

    int errorCode110 = 110;

    int errorCode2102 = 2102;

    int errorCode2103 = 2103;

    /**
     * Equals ERROR_CODE_NO_PERMISSION (2107), so either name matches the same code.
     */
    int errorCode2107Alt = 2107;

    int errorCode2108 = 2108;

    int errorCode2112 = 2112;

    int errorCode2136 = 2136;

    int errorCode2126 = 2126;

    int errorCodeMinus30 = -30;

    int errorCode447 = 447;

    int errorCode111 = 111;

    /**
     * Same value as errorCode2131.
     */
    int errorCode2131Alt = 2131;

    int errorCode3 = 3;

    int errorCodeMinus66 = -66;

    /**
     * Codes 0 through 12 follow in sequence, and errorCode3Alt repeats 3.
     */
    int errorCode0 = 0;

    int errorCode1 = 1;

    int errorCode2 = 2;

    int errorCode3Alt = 3;

    int errorCode4 = 4;

    int errorCode5 = 5;

    int errorCode6 = 6;

    int errorCode7 = 7;

    int errorCode8 = 8;

    int errorCode9 = 9;

    int errorCode10 = 10;

    int errorCode11 = 11;

    int errorCode12 = 12;

    int errorCode95 = 95;

    int errorCode96 = 96;

    int errorCode97 = 97;

    int errorCode98 = 98;

    int errorCode99 = 99;

    int errorCode2163 = 2163;

    int errorCode2164 = 2164;

    int errorCode2146 = 2146;

    int errorCode2147 = 2147;

    int errorCode40 = 40;


    /**
     * From here, several earlier values appear again under Alt names: 2102, 2103, 2108, 2112, 4,
     * 111 and 12.
     */
    int errorCodeMinus1 = -1;

    int errorCode2100 = 2100;

    int errorCode2101 = 2101;

    int errorCode2102Alt = 2102;

    int errorCode2103Alt = 2103;

    int errorCode2108Alt = 2108;

    int errorCode2109 = 2109;

    int errorCode2110 = 2110;

    int errorCode2112Alt = 2112;

    int errorCode2132 = 2132;

    int errorCode2158 = 2158;

    int errorCode2119 = 2119;

    int errorCodeMinus73 = -73;

    int errorCode4Alt = 4;

    int errorCode111Alt = 111;

    int errorCodeMinus8 = -8;

    int errorCodeMinus10 = -10;

    int errorCode12Alt = 12;

    int errorCode2148 = 2148;

    int errorCode130 = 130;

    int errorCodeMinus33 = -33;

    int errorCodeMinus32 = -32;

    int errorCodeMinus31 = -31;

    int errorCode2165 = 2165;

    int errorCode2166 = 2166;

    int errorCode2167 = 2167;

    int errorCode2168 = 2168;



}
