/*
 * Holds numeric codes for privilege change types and nested groups of backup and upload
 * privilege-change codes; CHANGE_TYPE_DEFAULT and CHANGE_TYPE_1 share the value 1 but differ in
 * type.
 */
package com.baidu.netdisk.account.constant;

/**
 * 定义各种权益变更类型常量
 */
public class PrivilegeChangedConstant {
    /** 默认权益键值发生的变化 */
    public static final int CHANGE_TYPE_DEFAULT = 1;
    /** 变更类型:ID发生变化 */
    public static final byte CHANGE_TYPE_1 = 1;
    /** 变更类型:ID没改变,但是权益中的自用（剩余100G 转 剩余120G） */
    public static final byte CHANGE_TYPE_2 = 2;
    /** 变更类型:ID没改变,但是权益中的自用次数发生变化；如，免费用户续租，自用大文件次数发生变化 */
    public static final byte CHANGE_TYPE_3 = 3;
    /** 变更类型:ID没改变,但是权益中的自用大小发生变化 */
    public static final byte CHANGE_TYPE_4 = 4;
    /** 变更类型:ID没改变,但是权益中的自用开关发生变化 */
    public static final byte CHANGE_TYPE_5 = 5;

    /** 备份权益变更的code */
    public static interface BackupPrivilegeChanged {
        /**
         * These codes are bytes; 12 and 13 fit the byte range, so comparing them with int values
         * widens them unchanged.
         */
        public static final byte BACKUP_CODE_12 = 12;
        public static final byte BACKUP_CODE_13 = 13;
    }

    /** 上传权益变更的code */
    public static interface UploadPrivilegeChanged {
        public static final byte UPLOAD_CODE_52 = 52;
        public static final byte UPLOAD_CODE_51 = 51;
    }
}
