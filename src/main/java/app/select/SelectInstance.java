package app.select;

import app.coroutines.e2_2;
import app.coroutines.k1_2;

/**
 * Internal representation of a select invocation.
 */
@e2_2

public interface SelectInstance<R> {

    /**
     * Tries to select this clause; returns whether it succeeded.
     */
    boolean trySelect(@wg.l_2 Object idempotent, @wg.m_2 Object result);

    /**
     * Returns the coroutine context of the caller of this select.
     */
    @wg.l_2
    public xb.g_2 getContext();

    /**
     * Registers the given handle with this `select` call.
     */
    public void disposeOnSelect(@wg.l_2 final k1_2 $receiver);

    /**
     * Passes the given result to this `select` call.
     */
    public void resume(@wg.m_2 Object result);

}
