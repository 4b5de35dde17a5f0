// Stand-in: the shortened name under which the app calls RxJava 2's Schedulers; hands on to the
// real io.reactivex.schedulers.Schedulers.
package io.reactivex.schedulers;

import io.reactivex.Scheduler;

public final class ___2 {
    private ___2() {
    }

    /** Schedulers.io */
    public static Scheduler aZW() {
        return Schedulers.io();
    }

    /** Schedulers.computation */
    public static Scheduler aZV() {
        return Schedulers.computation();
    }
}
