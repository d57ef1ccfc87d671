package app.select;

/**
 * Clause for the [select] expression without additional parameters that selects value of type [Q].
 */
public interface DeferredClause<Q> extends SelectClause {
}
