/*
 * Table names that NoticeProvider maps each content URI path onto.
 */
package com.baidu.netdisk.account.overduestorage;

public interface Tables {

    String NOTICE = "notice";

    String QUOTA_TIP = "quota_tip";

    String RESIDENT_TIP = "resident_tip";

    String COUPON = "coupon";
}
