package top.melmenix.common.base.stateful;

/**
 * 不需要接口, 也不需要 Model 层, 直接请求数据并展示的通用有状态Activity.
 **/
public abstract class SimpleStatefulActivity<M> extends StatefulActivity<StatefulV, SimpleStatefulP<M>, M> {}
