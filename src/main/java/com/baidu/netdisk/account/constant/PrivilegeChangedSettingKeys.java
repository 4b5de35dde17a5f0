package com.baidu.netdisk.account.constant;

/**
 * 存储当前权益发生变化时，需要保存的相关的信息
 */
public class PrivilegeChangedSettingKeys {
    /** ID保存上一次的权益设置 */
    public static final String EXERCISE_ID_WHEN_PRIVILEGE_CHANGED_KEY = "exercise_id_when_privilege_changed";

    /** 备份设置改变弹窗是否已经确认 */
    public static final String BACKUP_HAS_CONFIRM_VIP_OVERDUE_KEY = "backup_has_confirm_vip_overdue";
    /** VIP到期上一次的备份设置 */
    public static final String BACKUP_SETTING_WHEN_VIP_OVERDUE_KEY = "backup_setting_when_vip_overdue";
    /** 当前权益是备份操作时保存前一个权益备份设置 */
    public static final String BACKUP_SETTING_WHEN_PRIVILEGE_CHANGED_KEY = "backup_setting_when_privilege_changed";

}
