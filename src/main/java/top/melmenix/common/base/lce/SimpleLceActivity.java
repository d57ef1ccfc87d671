package top.melmenix.common.base.lce;

/**
 * 不需要接口, 也不需要 Model 层, 直接请求数据并展示的通用Lce列表Activity.
 **/
public abstract class SimpleLceActivity extends BaseLceActivity<BaseLceV, SimpleLceP> {}
