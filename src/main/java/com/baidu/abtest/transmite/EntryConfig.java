/*
 * Keeps one process-wide environment choice and maps it to an entry endpoint URL. setEnvironment
 * writes the shared volatile field, and getEntryUrl reads it on each call.
 */
package com.baidu.abtest.transmite;

import com.baidu.abtest.Environment;

public class EntryConfig {
  public static final String QA_URL = "http://qa-host.example:8260/entry";
  public static final String ONLINE_URL = "https://online-host.example/ablog/entry";

  public static volatile Environment environment = Environment.ONLINE;

  public static void setEnvironment(Environment environment) {
    EntryConfig.environment = environment;
  }

  public static String getEntryUrl() {
    switch (environment) {
      case ONLINE:
        return getOnlineUrl();
      case QA:
        return QA_URL;
    }

    // Any environment other than ONLINE or QA falls back to the online URL.
    return getOnlineUrl();
  }

  public static String getOnlineUrl() {
    return ONLINE_URL;
  }
}
