/*
 * Holds two string constants read from native code when the interface is initialized: a separator
 * and a tag prefix for client running logs.
 */
package com.baidu.netdisk.minosagent;

public interface MinosAgentConstants {
  public final static String clientRunningLogSeparator = MinosAgentJNI.CLIENT_RUNNING_LOG_SEPERATOR_get();
  public final static String clientRunningTagPrefix = MinosAgentJNI.CLIENT_RUNNING_TAG_PREFIX_get();
}
