/*
 * Lets an implementer supply a divider's side margins, thickness and color.
 */
package top.melmenix.common.adapter;

public interface IDivide {
    //分割线距离左边屏幕边缘距离
    int divideLeftMargin();

    //分割线距离右边屏幕边缘距离
    int divideRightMargin();

    //分割线大小
    int divideSize();

    //分割线颜色
    int divideColor();
}
