/*
 * selectOnTimeout passes its timeout through a1_2.e and delegates to selectOnTimeoutMillis. That
 * method creates a job with TimeoutSelectJobFactory for that many milliseconds and registers it
 * together with block through invokeOnSelect.
 */
package app.select;

import app.coroutines.a1_2;
import app.coroutines.x1_2;

/**
 * Helpers that register a timeout clause on a [SelectBuilder].
 */
public final class SelectTimeoutKt {
    @x1_2
    public static <R> void selectOnTimeout(@wg.l_2 final SelectBuilder<? super R> $receiver, long timeout, @wg.l_2 final mc.l_2<? super xb.d_2<? super R>, ?> block) {
        selectOnTimeoutMillis($receiver, a1_2.e(timeout), block);
    }

    @x1_2
    public static <R> void selectOnTimeoutMillis(@wg.l_2 final SelectBuilder<? super R> $receiver, long timeMillis, @wg.l_2 final mc.l_2<? super xb.d_2<? super R>, ?> block) {
        $receiver.invokeOnSelect(new TimeoutSelectJobFactory(timeMillis).createJob(), block);
    }
}
