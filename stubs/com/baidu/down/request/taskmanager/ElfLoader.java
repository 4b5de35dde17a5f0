/* Stand-in for the bundled download engine com.baidu.down (not served by any registry): only the members the first commit calls. */
package com.baidu.down.request.taskmanager;

/** Work the task manager's looper runs for a loadable module. */
public interface ElfLoader {
    void load();

    void update();

    void reset();
}
