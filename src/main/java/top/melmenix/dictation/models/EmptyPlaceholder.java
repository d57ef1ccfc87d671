/*
 * Empty final class with no state, only a public no-argument constructor.
 */
package top.melmenix.dictation.models;

public final class EmptyPlaceholder {

    public EmptyPlaceholder() {
    }
}
