package com.baidu.netdisk.log;

/**
 * 把一条日志对象写成一行日志文字，日志发出后释放它
 */
public interface ILogGenerator {
    String generate(Object log);

    void release(Object log);
}
