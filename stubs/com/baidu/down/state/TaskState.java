/* Stand-in for the bundled download engine com.baidu.down (not served by any registry): only the members the first commit calls. */
package com.baidu.down.state;

/** A multi-source task's state: its status, resume state and the account it runs under. */
public class TaskState {
    public int status;
    public int resumeState;
    public String bduss = "";
}
