/*
 * Callback interface whose change method receives one boolean flag per notification.
 */
package top.melmenix.dictation.views.cn;

public interface AddOrRemoveListener {
    void change(boolean add);
}
