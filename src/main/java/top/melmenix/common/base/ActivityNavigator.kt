package top.melmenix.common.base

/** Marks a page that opens other activities from its own list entries. */
interface ActivityNavigator
