/*
 * RxJava retryWhen handler that resubscribes the source after an exponentially growing delay. Each
 * error raises a counter held on the instance. While that counter stays below maxAttempts and the
 * error is not an AuthenticationErrorException, a timer emits and triggers a retry; otherwise the
 * error is passed on and ends the sequence. The counter only grows, so every sequence using the
 * same instance shares one retry budget.
 */
package co.selrania.kpnvvm.core.utils;

import co.selrania.android.serviceprovider.core.ServiceProvider;
import co.selrania.android.serviceprovider.core.logging.LoggingService;
import co.selrania.omtp.mailbox.AuthenticationErrorException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {

    private final int maxAttempts;
    private final int retryDelayMillis;
    private int retryCount;

    public RetryWithDelay(final int maxAttempts, final int retryDelayMillis) {
        this.maxAttempts = maxAttempts;
        this.retryDelayMillis = retryDelayMillis;
        this.retryCount = 0;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> attempts) {
        return attempts
                .flatMap(new Function<Throwable, Observable<?>>() {
                    @Override
                    public Observable<?> apply(final Throwable throwable) {
                        // The pre-increment counts this failure first: with maxAttempts 3, the
                        // first two errors retry and the third is passed on.
                        if (++retryCount < maxAttempts && !(throwable instanceof AuthenticationErrorException)) {
                            // When this Observable calls onNext, the original Observable will be retried (i.e., re-subscribed).

                            long backOffTime = (long) (Math.pow(2, retryCount) * retryDelayMillis);
                            // With retryDelayMillis 1000, retry 1 waits 2000 ms and retry 2 waits
                            // 4000 ms; the log uses integer division, so 1500 ms shows as 1
                            // second.
                            ServiceProvider.get(LoggingService.class).log(RetryWithDelay.this, "Retry after " + backOffTime / 1000 + " seconds");

                            return Observable.timer(backOffTime, TimeUnit.MILLISECONDS);
                        }
                        return Observable.error(throwable);
                    }
                });
    }
}
