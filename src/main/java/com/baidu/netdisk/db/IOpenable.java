package com.baidu.netdisk.db;

/**
 * 能给出（按需打开）当前账号数据库的对象
 */
public interface IOpenable {

    DatabaseHelper getOpenHelper();
}
