/*
 * Callback interface with one argument-free notification method, textChange.
 */
package top.melmenix.dictation.widgets.fillblankview;

public interface InputTextListener {
    void textChange();
}
