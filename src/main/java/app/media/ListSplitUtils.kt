/*
 * Splits a list into groups in three ways: by group count with extra elements going to the first
 * groups, by group count with extras going to the last groups, and by a per-group size that first
 * fixes the group count. The core methods return subList views backed by the source list, so later
 * changes to it show through; each AsLists variant copies every group. The group-count methods
 * share checkGroupCount and hand an empty list, or at least as many groups as elements, to
 * createEmptyGroups or padWithEmptyGroups.
 */
package app.media

/**
 * 列表分组工具类
 *
 * 提供列表分组方法：
 * 1. 按组数分割，余数分给前几组
 * 2. 按每组数量分割
 * 3. 按组数分割，余数分给最后几组
 */
object ListSplitUtils {

    /**
     * 方法1：按组数分割
     * 将列表按分组数平均分成若干组，余数分给前几组
     * @param sourceList 源列表
     * @param groupCount 分组数量
     * @return 分组后的列表
     */
    fun <T> splitIntoGroups(sourceList: List<T>, groupCount: Int): List<List<T>> {
        checkGroupCount(groupCount)
        // 处理空列表情况
        if (sourceList.isEmpty()) return createEmptyGroups(groupCount)
        // 处理分组数 >= 列表长度的情况
        if (groupCount >= sourceList.size) return padWithEmptyGroups(sourceList, groupCount)
        // Example: 10 elements into 3 groups gives baseSize 3 and remainder 1, so the groups cover
        // indices 0-3, 4-6 and 7-9.
        val baseSize = sourceList.size / groupCount  // 每组基本数量
        val remainder = sourceList.size % groupCount // 余数（前remainder组每组多1个）
        val result = mutableListOf<List<T>>()
        var currentIndex = 0
        // 分割元素
        repeat(groupCount) { index ->
            val groupSize = baseSize + if (index < remainder) 1 else 0
            result.add(sourceList.subList(currentIndex, currentIndex + groupSize))
            currentIndex += groupSize
        }
        return result
    }

    /**
     * 按组数分割，每组为独立的可变列表副本
     */
    fun <T> splitIntoGroupsAsLists(sourceList: List<T>, groupCount: Int): List<List<T>> =
        splitIntoGroups(sourceList, groupCount).map { it.toMutableList() }

    /**
     * 方法2：按每组数量分割
     *
     * 按每组数量计算组数（有余数时多分一组），再将元素平均分配到各组，余数分给前几组
     *
     * @param sourceList 源列表
     * @param eachSize 每组最少数量
     * @return 分组后的列表
     */
    fun <T> splitByEachSize(sourceList: List<T>, eachSize: Int): List<List<T>> {
        if (eachSize <= 0) throw IllegalArgumentException("每组最少数量 eachSize 必须大于0")
        // An empty list gives no groups at all, while the group-count methods give groupCount
        // empty groups.
        if (sourceList.isEmpty()) return emptyList()
        val totalSize = sourceList.size
        // 按每组数量能分出的整组数
        val base = totalSize / eachSize
        // 是否有余数
        val hasRemainder = totalSize % eachSize != 0
        // Example: 10 elements with eachSize 4 gives 2 full groups plus 1 for the remainder, so 3
        // groups of sizes 4, 3, 3, which can be smaller than eachSize. totalGroups is at least 1
        // for a non-empty list, so its division cannot be by zero.
        val result = mutableListOf<List<T>>()
        // 有余数时多分一组
        val totalGroups = base + (if (hasRemainder) 1 else 0)

        // 每组基本数量及余数（前groupRemainder组每组多1个）
        val groupBaseSize = totalSize / totalGroups
        val groupRemainder = totalSize % totalGroups
        var startIndex = 0
        for (g in 0 until totalGroups) {
            val endIndex = startIndex + groupBaseSize + (if (g < groupRemainder) 1 else 0)
            result.add(sourceList.subList(startIndex, endIndex))
            startIndex = endIndex
        }
        return result
    }

    /**
     * 按每组数量分割，每组为独立的可变列表副本
     */
    fun <T> splitByEachSizeAsLists(sourceList: List<T>, eachSize: Int): List<List<T>> =
        splitByEachSize(sourceList, eachSize).map { it.toMutableList() }

    /**
     * 方法3：按组数分割，余数分给最后几组
     *
     * 分组数大于等于列表长度时，每个元素单独成组，其余补空组
     *
     * @param sourceList 源列表
     * @param groupCount 分组数量
     * @return 分组后的列表
     */
    fun <T> splitIntoGroupsBalanced(sourceList: List<T>, groupCount: Int): List<List<T>> {
        checkGroupCount(groupCount)

        // 处理空列表情况
        if (sourceList.isEmpty()) return createEmptyGroups(groupCount)

        // 处理分组数 >= 列表长度的情况
        if (groupCount >= sourceList.size) return padWithEmptyGroups(sourceList, groupCount)

        // 每组基本数量
        val baseSize = sourceList.size / groupCount
        // 余数
        val remainder = sourceList.size % groupCount

        // Example: 10 elements into 3 groups gives baseSize 3 and remainder 1; only index 2 meets
        // index >= 3 - 1, so the sizes are 3, 3, 4.
        val result = mutableListOf<List<T>>()
        var currentIndex = 0

        // 分配余数给最后几个组
        repeat(groupCount) { index ->
            val groupSize = baseSize.let { if (index >= groupCount - remainder) it + 1 else it }
            result.add(sourceList.subList(currentIndex, currentIndex + groupSize))
            currentIndex += groupSize
        }
        return result
    }
    /**
     * 按组数分割（余数分给最后几组），每组为独立的可变列表副本
     */
    fun <T> splitIntoGroupsBalancedAsLists(sourceList: List<T>, groupCount: Int): List<List<T>> =
        splitIntoGroupsBalanced(sourceList, groupCount).map { it.toMutableList() }

    /**
     * 检查分组数是否有效
     */
    fun checkGroupCount(groupCount: Int) {
        if (groupCount <= 0) throw IllegalArgumentException("分组份数必须大于0")
    }

    /**
     * 创建空组列表
     */
    fun <T> createEmptyGroups(groupCount: Int): List<List<T>> =
        List(groupCount) { emptyList<T>() }

    /**
     * 每个元素单独成组，不足分组数的部分补空组
     */
    fun <T> padWithEmptyGroups(sourceList: List<T>, groupCount: Int): List<List<T>> {
        // Example: 3 elements and 5 groups gives [a], [b], [c], [], []. A groupCount below the
        // list size drops nothing and yields one group per element.
        val result = sourceList.map { listOf(it) }.toMutableList()
        val emptyGroupsNeeded = groupCount - sourceList.size
        if (emptyGroupsNeeded > 0)
            result += List(emptyGroupsNeeded) { emptyList() }
        return result
    }
}
