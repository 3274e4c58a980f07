/*
 * Callback set for a stream: the subscription, each item, an error, and completion.
 */
package unnamed;

/**
 * 观察者
 */
public interface Observer<T> {
    void onSubscribe(Subscription s);
    
    void onNext(T t);
    
    void onError(Throwable e);
    
    void onComplete();
}
