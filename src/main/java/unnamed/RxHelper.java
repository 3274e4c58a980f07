/*
 * Wraps a Callable in an Observable that calls it only on subscription, once per subscriber
 * through defer, emitting the returned value or, if the call throws, that exception as an error.
 */
package unnamed;

import java.util.concurrent.Callable;

import org.greenrobot.greendao.annotation.apihint.Internal;

import rx.Observable;
import rx.functions.Func0;

@Internal
class RxHelper {
    @Internal
    static <T> Observable<T> fromCallable(final Callable<T> callable) {
        return Observable.defer(new Func0<Observable<T>>() {
            @Override public Observable<T> call() {
                try {
                    return Observable.just(callable.call());
                } catch (Exception e) {
                    return Observable.error(e);
                }
            }
        });
    }
}
