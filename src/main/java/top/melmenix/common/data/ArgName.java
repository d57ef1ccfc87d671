/*
 * Runtime-retained field annotation that carries a string key for that field.
 */
package top.melmenix.common.data;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 对象字段的key值设定
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ArgName {

    /**
     * value() yields this when an annotated field omits a key.
     */
    String DEFAULT_VALUE = "default_value";

    String value() default DEFAULT_VALUE;
}
