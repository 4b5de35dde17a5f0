/* Stand-in for the bundled download engine com.baidu.down (not served by any registry): only the members the first commit calls. */
package com.baidu.down.request.taskmanager;

/** A job that the host's service runs for the engine (none here unless the host sets one). */
public class BaseServiceJob {
}
