/*
 * Collection helpers that accept null: size checks return false for null or empty input, and
 * indexed get and remove return null rather than throw on a null list or bad index.
 */
package top.melmenix.common.extension;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.Nullable;

/**
 * 自定义集合扩展类
 */
public final class CollectionExKt {
    /**
     * 集合数量是否大于某个值
     */
    public static final <T> boolean moreThan(@Nullable Collection<? extends T> list, int count) {
        // Because empty is rejected first, an empty list gives false even for a count of -1.
        return list != null && !list.isEmpty() && list.size() > count;
    }

    /**
     * 集合数量是否不小于某个值
     */
    public static final <T> boolean notLessThan(@Nullable Collection<? extends T> list, int count) {
        // So notLessThan(emptyList, 0) is false, although 0 >= 0.
        return list != null && !list.isEmpty() && list.size() >= count;
    }

    /**
     * 安全取值
     */
    @Nullable
    public static final <T> T safeGet(@Nullable List<? extends T> list, int index) {
        if (list == null) {
            return null;
        } else {
            return CollectionsKt.getOrNull(list, index);
        }
    }

    /**
     * 尝试移除
     */
    @Nullable
    public static final <T> T tryRemoveAt(@Nullable List<T> list, int index) {
        if (list == null) {
            return null;
        } else if (0 <= index && index < list.size()) {
            return list.remove(index);
        }
        return null;
    }
}
