/*
 * Enum-like wrapper over native log class levels: each constant reads its integer from a native
 * getter when the class loads, and swigToEnum maps an integer back to its constant.
 */
package com.baidu.netdisk.minosagent;

public final class LogClass {
  public static final LogClass LOG_CLASS_MIN = new LogClass("LOG_CLASS_MIN", MinosAgentJNI.LOG_CLASS_MIN_get());
  public static final LogClass LOG_CLASS_DEBUG = new LogClass("LOG_CLASS_DEBUG", MinosAgentJNI.LOG_CLASS_DEBUG_get());
  public static final LogClass LOG_CLASS_INFO = new LogClass("LOG_CLASS_INFO", MinosAgentJNI.LOG_CLASS_INFO_get());
  public static final LogClass LOG_CLASS_WARNING = new LogClass("LOG_CLASS_WARNING", MinosAgentJNI.LOG_CLASS_WARNING_get());
  public static final LogClass LOG_CLASS_ERROR = new LogClass("LOG_CLASS_ERROR", MinosAgentJNI.LOG_CLASS_ERROR_get());
  public static final LogClass LOG_CLASS_CRITICAL = new LogClass("LOG_CLASS_CRITICAL", MinosAgentJNI.LOG_CLASS_CRITICAL_get());
  public static final LogClass LOG_CLASS_MAX = new LogClass("LOG_CLASS_MAX", MinosAgentJNI.LOG_CLASS_MAX_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static LogClass swigToEnum(int swigValue) {
    // Fast path for a value that equals its own array index. If the native values are not dense
    // from zero, this check fails and the linear scan below finds the match instead.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // Unknown integers throw rather than returning null.
    throw new IllegalArgumentException("No enum " + LogClass.class + " with value " + swigValue);
  }

  private LogClass(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private LogClass(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Also advances the shared counter, so a constant built later with the name-only constructor
    // would take the next value.
    swigNext = swigValue+1;
  }

  private LogClass(String swigName, LogClass swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Static fields initialize in textual order, so this array is filled after the constants above
   * exist. swigNext is then set back to 0 on the next line, after the constructors have changed
   * it.
   */
  public static LogClass[] swigValues = { LOG_CLASS_MIN, LOG_CLASS_DEBUG, LOG_CLASS_INFO, LOG_CLASS_WARNING, LOG_CLASS_ERROR, LOG_CLASS_CRITICAL, LOG_CLASS_MAX };
  public static int swigNext = 0;
  public int swigValue;
  public String swigName;
}
