package top.melmenix.common.base.lce;

/**
 * 不需要接口回调, 也不需要 Model 层.
 **/
final public class SimpleLceP extends BaseLceP<BaseLceV> {}
