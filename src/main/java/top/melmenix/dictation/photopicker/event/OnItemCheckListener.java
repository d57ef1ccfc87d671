/*
 * Callback interface for checking a photo item, given position, path and selected count.
 */
package top.melmenix.dictation.photopicker.event;

public interface OnItemCheckListener {
    //如果回调false, item将不会勾上
    boolean onItemCheck(int position, String imagePath, final int selectedItemCount);
}
