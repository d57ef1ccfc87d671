/*
 * Activity base bound to BaseV view and SimpleP presenter types.
 */
package top.melmenix.common.base;

public abstract class SimpleActivity extends BaseActivity<BaseV, SimpleP> {
}
