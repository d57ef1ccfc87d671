/*
 * Final presenter for BaseV views, adding nothing to BaseP.
 */
package top.melmenix.common.base;

public final class SimpleP extends BaseP<BaseV> {
}
