/*
 * Fragment base bound to BaseV view and SimpleP presenter types.
 */
package top.melmenix.common.base;

public abstract class SimpleFragment extends BaseFragment<BaseV, SimpleP> {

}
