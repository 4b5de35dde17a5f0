/*
 * Java handle to a native log-content callback object, holding the native pointer and whether Java
 * owns that memory. delete frees the native object at most once, and finalize calls delete.
 * Subclasses can override callback, and connecting the director lets native code call back into
 * them.
 */
package com.baidu.netdisk.minosagent;

public class LogContentCallback {
  public transient long swigCPtr;
  public transient boolean swigCMemOwn;

  public LogContentCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LogContentCallback obj) {
    // A null wrapper maps to pointer 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Zeroing the pointer after the first pass makes any later delete or finalize call do nothing.
    // Native memory is freed only when Java owns it.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MinosAgentJNI.delete_LogContentCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    MinosAgentJNI.LogContentCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    MinosAgentJNI.LogContentCallback_change_ownership(this, swigCPtr, true);
  }

  public int callback(LogClass logClass, String tag, String timeStamp, String content) {
    // For the base class the native call dispatches normally. For a subclass the explicit variant
    // is used, so the native base implementation runs without re-entering the Java override.
    return (getClass() == LogContentCallback.class) ? MinosAgentJNI.LogContentCallback_callback(swigCPtr, this, logClass.swigValue(), tag, timeStamp, content) : MinosAgentJNI.LogContentCallback_callbackSwigExplicitLogContentCallback(swigCPtr, this, logClass.swigValue(), tag, timeStamp, content);
  }

  public LogContentCallback() {
    // The new native object starts out owned by Java. Connecting the director afterwards links it
    // to this instance so native calls can reach overrides.
    this(MinosAgentJNI.new_LogContentCallback(), true);
    MinosAgentJNI.LogContentCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
