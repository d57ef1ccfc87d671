/*
 * Final presenter that adds nothing to StatefulP and works for any model type.
 */
package top.melmenix.common.base.stateful;

final public class SimpleStatefulP<M> extends StatefulP<StatefulV, M> {}
