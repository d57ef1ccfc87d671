package app.select;

import ob.c1_2;

import app.coroutines.x1_2;

/**
 * Scope for registering clauses of a [select] expression.
 */
public interface SelectBuilder<R> {
    /**
     * Registers clause in this [select] expression without additional parameters that does not select any value.
     */
    public void invokeOnSelect(@wg.l_2 final SelectJob $receiver, @wg.l_2 final mc.l_2<? super xb.d_2<? super R>, ?> block);

    /**
     * Registers clause in this [select] expression without additional parameters
     * that select suspending block.
     */
    public <Q> void onDeferredClause(@wg.l_2 final DeferredClause<? extends Q> $receiver, @wg.l_2 final mc.p_2<? super Q, ? super xb.d_2<? super R>, ?> block);

    /**
     * Registers clause in this [select] expression with additional parameter of type [P],
     * that selects suspending block with a parameter of type [Q].
     */
    public <P, Q> void onChannelClause(@wg.l_2 final ChannelClause<? super P, ? extends Q> $receiver, P param, @wg.l_2 final mc.p_2<? super Q, ? super xb.d_2<? super R>, ?> block);

    /**
     * Registers clause in this [select] expression from a [ChannelClause] instance that selects the suspending block.
     */
    public <P, Q> void onChannelWith(@wg.l_2 final ChannelClause<? super P, ? extends Q> $receiver, @wg.l_2 final mc.p_2<? super Q, ? super xb.d_2<? super R>, ?> block);

    /**
     * Clause that selects the given [block] after a timeout given in milliseconds passes.
     */
    @ob.l_2(
            message = "Replaced with the same extension function",
            replaceWith = @c1_2(expression = "onTimeout", imports = "kotlinx.coroutines.selects.onTimeout"),
            level = ob.n_2.ERROR
    )
    @dc.h_2
    @x1_2
    public void onTimeoutMillis(long milliSeconds, @wg.l_2 final mc.l_2<? super xb.d_2<? super R>, ?> block);

    /**
     * Static counterparts of extension functions on SelectBuilder; each takes the builder as its
     * first argument.
     */
    public static final class SelectBuilderKt {
        /**
         * Deprecated at ERROR level, so new callers cannot compile against it, but the body still
         * delegates to the same registration path.
         */
        @ob.l_2(
                message = "Replaced with the same extension function",
                replaceWith = @c1_2(expression = "onTimeout", imports = "kotlinx.coroutines.selects.onTimeout"),
                level = ob.n_2.ERROR
        )
        @dc.h_2
        @x1_2
        public static <R> void onTimeoutDefault(@wg.l_2 final SelectBuilder<? super R> $receiver, long timeOutMillis, @wg.l_2 final mc.l_2<? super xb.d_2<? super R>, ?> block) {
            // The value is passed through unconverted, unlike selectOnTimeout, which first passes
            // it through a1_2.e.
            SelectTimeoutKt.selectOnTimeoutMillis($receiver, timeOutMillis, block);
        }

        /**
         * Registers with a null parameter, so this helper only fits clauses whose registration
         * accepts a null P.
         */
        public static <R, P, Q> void selectClause(@wg.l_2 final SelectBuilder<? super R> $receiver, @wg.l_2 final ChannelClause<? super P, ? extends Q> clause, @wg.l_2 final mc.p_2<? super Q, ? super xb.d_2<? super R>, ?> block) {
            $receiver.onChannelClause(clause, null, block);
        }
    }
}
