/*
 * Running-fold operator. Each subscription gets its own seed from the Callable, and every upstream
 * item is combined with the current accumulated value by the accumulator. Downstream receives the
 * seed first, then each intermediate result, always one step behind upstream. The final value is
 * passed to SinglePostCompleteSubscriber's complete when the source completes. For example, with
 * seed 0 and a summing accumulator over 1, 2, 3, downstream sees 0, 1 and 3 as items, then 6 at
 * completion. The done flag makes an error or completion final.
 */
package io.reactivex.internal.operators.flowable;

import io.reactivex.Flowable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.BiFunction;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.subscribers.SinglePostCompleteSubscriber;
import io.reactivex.internal.subscriptions.EmptySubscription;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public final class FlowableScanSeed<T, R> extends AbstractFlowableWithUpstream<T, R> {
    final BiFunction<R, ? super T, R> accumulator;
    final Callable<R> seed;

    public FlowableScanSeed(Flowable<T> source, Callable<R> seed, BiFunction<R, ? super T, R> accumulator) {
        super(source);
        this.accumulator = accumulator;
        this.seed = seed;
    }

    protected void subscribeActual(Subscriber<? super R> child) {
        R initialValue;
        try {
            // The seed is requested once per subscriber, so subscribers never share accumulation
            // state. A null seed is reported as an error.
            initialValue = ObjectHelper.requireNonNull(this.seed.call(), "The seed supplied is null");
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            // When the seed fails, the child gets an empty subscription and the error, and
            // upstream is never subscribed.
            EmptySubscription.error(e, child);
            return;
        }
        this.source.subscribe(new ScanSeedSubscriber<T, R>(child, this.accumulator, initialValue));
    }

    static final class ScanSeedSubscriber<T, R> extends SinglePostCompleteSubscriber<T, R> {
        private static final long serialVersionUID = -1776795561228106469L;
        final BiFunction<R, ? super T, R> accumulator;
        boolean done;

        ScanSeedSubscriber(Subscriber<? super R> actual, BiFunction<R, ? super T, R> accumulator, R value) {
            super(actual);
            this.accumulator = accumulator;
            // The inherited value field starts as the seed and always holds the latest accumulated
            // result.
            this.value = value;
        }

        public void onNext(T t) {
            // Items that arrive after an error or completion are ignored.
            if (!this.done) {
                R v = this.value;
                R next;
                try {
                    next = ObjectHelper.requireNonNull(this.accumulator.apply(v, t), "The accumulator returned a null value");
                } catch (Throwable e) {
                    Exceptions.throwIfFatal(e);
                    // Upstream is cancelled before the error is signalled so no more items arrive.
                    // onError then sets done and drops the value.
                    this.s.cancel();
                    onError(e);
                    return;
                }
                this.value = next;
                // produced counts the items already emitted so the post-complete logic can
                // subtract them from the outstanding requests before it emits the final value.
                this.produced++;
                // emits the previous accumulated value; the last one is emitted on completion
                this.actual.onNext(v);
            }
        }

        public void onError(Throwable t) {
            if (this.done) {
                // An error that arrives after termination goes to the global RxJavaPlugins handler
                // instead of downstream.
                RxJavaPlugins.onError(t);
                return;
            }
            this.done = true;
            // The accumulated value is cleared, so nothing emits it after an error.
            this.value = null;
            this.actual.onError(t);
        }

        public void onComplete() {
            if (!this.done) {
                this.done = true;
                // complete emits the last accumulated value and then completes. For an empty
                // upstream this emits only the seed.
                complete(this.value);
            }
        }
    }
}
