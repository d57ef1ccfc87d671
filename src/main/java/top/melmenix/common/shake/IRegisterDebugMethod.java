package top.melmenix.common.shake;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * @Description 注册Debug功能
 */
public interface IRegisterDebugMethod {
    /**
     * 实现该接口后，在开发者菜单注册方法
     * @param menu 存方法入口
     */
    void registerDebugMethod(@NonNull Map<String, Object> menu);
}
