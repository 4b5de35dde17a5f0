/*
 * Message code constants as plain ints, to be compared against one another or used as switch
 * labels.
 */
package com.baidu.netdisk.uiframe.event;

/*
 * 消息码定义
 */
public class MessageCodes {
	
	/**
	 * Declared ahead of the rest but still a unique value; the list skips 1009 and 1011, so those
	 * codes have no name here.
	 */
	public static final int MESSAGE_1039 = 1039;
	
	public static final int MESSAGE_1000 = 1000;
	public static final int MESSAGE_1001 = 1001;
	public static final int MESSAGE_1002 = 1002;
	public static final int MESSAGE_1003 = 1003;
	public static final int MESSAGE_1004 = 1004;
	public static final int MESSAGE_1005 = 1005;
	public static final int MESSAGE_1006 = 1006;
	public static final int MESSAGE_1007 = 1007;
	public static final int MESSAGE_1008 = 1008;
	public static final int MESSAGE_1010 = 1010;
	public static final int MESSAGE_1012 = 1012;
	
	public static final int MESSAGE_1013 = 1013;
	public static final int MESSAGE_1014 = 1014;
	public static final int MESSAGE_1015 = 1015;
	public static final int MESSAGE_1016 = 1016;
	
	public static final int MESSAGE_1017 = 1017;
	public static final int MESSAGE_1018 = 1018;
	public static final int MESSAGE_1019 = 1019;
	public static final int MESSAGE_1020 = 1020;
	public static final int MESSAGE_1021 = 1021;
	public static final int MESSAGE_1022 = 1022;
	public static final int MESSAGE_1023 = 1023;
	public static final int MESSAGE_1024 = 1024;
	public static final int MESSAGE_1025 = 1025;
	public static final int MESSAGE_1026 = 1026;
	public static final int MESSAGE_1027 = 1027;
	public static final int MESSAGE_1028 = 1028;
	public static final int MESSAGE_1029 = 1029;
	public static final int MESSAGE_1030 = 1030;
	public static final int MESSAGE_1031 = 1031;
	public static final int MESSAGE_1032 = 1032;
	public static final int MESSAGE_1033 = 1033;
	public static final int MESSAGE_1034 = 1034;
	public static final int MESSAGE_1035 = 1035;
	public static final int MESSAGE_1036 = 1036;
	public static final int MESSAGE_1037 = 1037;
	
	/**
	 * MESSAGE_1038 and MESSAGE_1038_ALIAS share one value, so a switch cannot use both as case
	 * labels (duplicate label compile error), and a receiver cannot tell which name the sender
	 * used.
	 */
	public static final int MESSAGE_1038 = 1038;
	// 与 MESSAGE_1038 取值相同
	public static final int MESSAGE_1038_ALIAS = 1038;
}
