// Stand-in for the carrier one-key login SDK (com.cmic.sso): the errors its tasks ran into.
package com.cmic.sso.sdk.error;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ErrorCollector {
    public static final List<Throwable> exceptions = new CopyOnWriteArrayList<Throwable>();
}
