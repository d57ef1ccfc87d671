package top.melmenix.dictation.models

/**
 * Wraps a mutable list of VelraRelItem entries.
 */
data class RecentDictList(val list:ArrayList<VelraRelItem>)
