package top.melmenix.common.extension;

import java.util.Collection;
import java.util.List;

import qb.e0_2;

import wg.m_2;

/**
 * 自定义集合扩展类
 */
public final class CollectionExKt {
    /**
     * 集合数量是否大于某个值
     */
    public static final <T> boolean moreThan(@m_2 Collection<? extends T> list, int count) {
        // Null or empty always gives false, even for a negative count; e.g. size 3 with count 2
        // gives true.
        return list != null && !list.isEmpty() && list.size() > count;
    }

    /**
     * 集合数量是否不小于某个值
     */
    public static final <T> boolean notLessThan(@m_2 Collection<? extends T> list, int count) {
        return list != null && !list.isEmpty() && list.size() >= count;
    }

    /**
     * 安全取值
     */
    @m_2
    public static final <T> T safeGet(@m_2 List<? extends T> list, int index) {
        if (list == null) {
            return null;
        } else {
            return e0_2.W2(list, index);
        }
    }

    /**
     * 尝试移除
     */
    @m_2
    public static final <T> T tryRemoveAt(@m_2 List<T> list, int index) {
        if (list == null) {
            return null;
        } else if (0 <= index && index < list.size()) {
            return list.remove(index);
        }
        return null;
    }
}
