/*
 * Callback interface that receives one integer count per selectCount call.
 */
package top.melmenix.dictation.views.adapter;

public interface SelectCountListener {
    void selectCount(int count);
}
