/*
 * Runnable whose run only creates and starts the start-up ThreadJob named
 * MainActivity_asyncProcess.
 */
package com.baidu.netdisk.ui;

/**
 * 在后台线程中进行初始化操作
 */
public class MainActivity$2 implements Runnable {

    public final MainActivity this$0;

    public MainActivity$2(MainActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void run() {
        (new MainActivity$2$1(this, "MainActivity_asyncProcess")).start();
    }
}
