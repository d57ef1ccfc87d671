package app.select;

import ob.s2_2;

import app.coroutines.e2_2;

/**
 * Common description of a clause of a [select] expression.
 */
@e2_2
public interface SelectClause {

    /**
     * Returns the object underlying the clause.
     */
    @wg.l_2
    Object getClauseObject();

    /**
     * The function to invoke during selection registration.
     */
    @wg.l_2
    mc.q_2<Object, SelectInstance<?>, Object, s2_2> getRegFunction();

    /**
     * The function to invoke when the clause is selected.
     */
    @wg.l_2
    mc.q_2<Object, Object, Object, Object> getProcessResFunction();

    /**
     * The function that constructs a cancellation handler for the clause,
     * or `null` if no handler is needed.
     */
    @wg.m_2
    mc.q_2<SelectInstance<?>, Object, Object, mc.l_2<Throwable, s2_2>> getOnCancellationConstructor();
}
