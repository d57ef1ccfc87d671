package top.melmenix.common.extension;

/**
 * 用于扩展的占位类
 */
public final class ExtensionStub {
}
