package callback;

/**
 * An action that gives back a value when invoked (a debug menu entry, for one).
 */
public interface Invokable<T> {
    T invoke();
}
