package top.melmenix.dictation.views.roaming.dictionary.contract;

import i7.l_2;

import java.util.Map;

/**
 * 此接口 为 使用 {@link FastScrollRecyclerView } 做适配
 */
public interface FastScrollRecyclerViewAdapter {
    /**
     * Whole contract for the fast-scroll view: string keys mapped to Integer values.
     */
    @l_2
    Map<String, Integer> getMapIndex();
}
