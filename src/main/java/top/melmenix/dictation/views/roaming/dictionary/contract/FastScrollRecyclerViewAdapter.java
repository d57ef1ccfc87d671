package top.melmenix.dictation.views.roaming.dictionary.contract;

import org.jetbrains.annotations.NotNull;

import java.util.Map;

/**
 * 此接口 为 使用 {@link FastScrollRecyclerView } 做适配
 */
public interface FastScrollRecyclerViewAdapter {
    /**
     * Whole contract for the fast-scroll view: string keys mapped to Integer values.
     */
    @NotNull
    Map<String, Integer> getMapIndex();
}
