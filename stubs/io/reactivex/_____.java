// Stand-in: the shortened name under which the app calls RxJava 2's Observable; each member hands
// on to the real io.reactivex.Observable (served by io.reactivex.rxjava2:rxjava).
package io.reactivex;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public final class _____<T> {
    private final Observable<T> observable;

    private _____(Observable<T> observable) {
        this.observable = observable;
    }

    /** Observable.just */
    public static <T> _____<T> ay(T item) {
        return new _____<T>(Observable.just(item));
    }

    /** Observable.interval */
    public static _____<Long> _____(long initialDelay, long period, TimeUnit unit) {
        return new _____<Long>(Observable.interval(initialDelay, period, unit));
    }

    /** Observable.timer */
    public static _____<Long> x(long delay, TimeUnit unit) {
        return new _____<Long>(Observable.timer(delay, unit));
    }

    /** delay */
    public _____<T> A(long delay, TimeUnit unit) {
        return new _____<T>(observable.delay(delay, unit));
    }

    /** subscribeOn */
    public _____<T> i(Scheduler scheduler) {
        return new _____<T>(observable.subscribeOn(scheduler));
    }

    /** observeOn */
    public _____<T> g(Scheduler scheduler) {
        return new _____<T>(observable.observeOn(scheduler));
    }

    /** take */
    public _____<T> eb(long count) {
        return new _____<T>(observable.take(count));
    }

    /** filter */
    public _____<T> h(Predicate<? super T> predicate) {
        return new _____<T>(observable.filter(predicate));
    }

    /** subscribe(onNext) */
    public Disposable h(Consumer<? super T> onNext) {
        return observable.subscribe(onNext);
    }

    /** subscribe(onNext, onError) */
    public Disposable __(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return observable.subscribe(onNext, onError);
    }
}
