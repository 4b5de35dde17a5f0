/*
 * Shared operation values: a default flag, a batch size of 50 and two operation name keys.
 */
package com.baidu.netdisk.share.storage.db;

public interface ResourceOperationConstants {

    public int FLAG_DEFAULT=1;

    public int BATCH_LIMIT=50;

    public String OPERATION_HISTORY_DELETE_LIST="history_resource_operation_list_delete";

    public String OPERATION_POSITION_ADD="position_add";

}
