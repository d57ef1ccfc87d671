package top.melmenix.common.util

import java.lang.reflect.ParameterizedType

object ReflectUtils {

    /**
     * Walks the generic superclasses of cls, from cls upwards, and returns the first type argument
     * that is a subtype of bound (e.g. the HolderData of a BaseHolder<T>, the P of an activity),
     * or null if none is.
     */
    @JvmStatic
    fun getTypeClass(cls: Class<*>, bound: Class<*>): Class<*>? {
        var c: Class<*>? = cls
        while (c != null && c != Any::class.java) {
            val type = c.genericSuperclass
            if (type is ParameterizedType) {
                for (arg in type.actualTypeArguments) {
                    val raw = if (arg is ParameterizedType) arg.rawType else arg
                    if (raw is Class<*> && bound.isAssignableFrom(raw)) return raw
                }
            }
            c = c.superclass
        }
        return null
    }
}
