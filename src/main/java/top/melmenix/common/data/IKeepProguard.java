package top.melmenix.common.data;

import java.io.Serializable;

/**
 * 实体类用于混淆的标识
 */
public interface IKeepProguard extends Serializable {
}
