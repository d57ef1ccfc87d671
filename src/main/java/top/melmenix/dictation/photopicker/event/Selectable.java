/*
 * Contract for tracking which photos are selected, keyed by their path strings.
 */
package top.melmenix.dictation.photopicker.event;

public interface Selectable {

    int getSelectedCount();

    void togglePhoto(String url);

    void clearSelection();

    boolean isSelected(String url);

}
