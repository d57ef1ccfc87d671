package app.select;

/**
 * Clause for the [select] expression with an additional parameter of type [P] that selects value of type [Q].
 */
public interface ChannelClause<P, Q> extends SelectClause {
}
