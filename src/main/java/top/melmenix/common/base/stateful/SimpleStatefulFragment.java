package top.melmenix.common.base.stateful;

/**
 * 不需要接口, 也不需要 Model 层, 直接请求数据并展示的通用有状态Fragment.
 **/
public abstract class SimpleStatefulFragment<M> extends StatefulFragment<StatefulV, SimpleStatefulP<M>, M> {}
