/*
 * Moves a reactive request's subscription and upstream work onto the io scheduler and its
 * downstream callbacks onto the Android main thread, packaged as transformers for compose.
 * applySchedulers serves Observables only; IoToMain implements both transformer interfaces, so one
 * instance composes into either an Observable or a Flowable chain.
 */
package rx;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

/** Transformers that run a request on the io scheduler and deliver it on the main thread. */
public final class RxSchedulers {
    private RxSchedulers() {
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** The same io-to-main switch for an Observable or a Flowable. */
    public static final class IoToMain<T> implements ObservableTransformer<T, T>, FlowableTransformer<T, T> {
        @Override
        public Observable<T> apply(Observable<T> upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public Publisher<T> apply(Flowable<T> upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * ioToMain, ioMain, io and mainThread each return a new IoToMain with the same io-to-main
     * switch; none of the four differs from the others, whatever its name.
     */
    public static <T> IoToMain<T> ioToMain() {
        return new IoToMain<>();
    }

    public static <T> IoToMain<T> ioMain() {
        return new IoToMain<>();
    }

    public static <T> IoToMain<T> io() {
        return new IoToMain<>();
    }

    public static <T> IoToMain<T> mainThread() {
        return new IoToMain<>();
    }
}
