// Stand-in: the shortened name under which the app calls RxAndroid's AndroidSchedulers; hands on
// to the real io.reactivex.android.schedulers.AndroidSchedulers.
package io.reactivex.___2.___2;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class __ {
    private __() {
    }

    /** AndroidSchedulers.mainThread */
    public static Scheduler aXf() {
        return AndroidSchedulers.mainThread();
    }
}
