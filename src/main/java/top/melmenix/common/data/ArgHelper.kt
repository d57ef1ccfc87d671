/*
 * Fills fields marked with ArgName, by reflection, from an Activity's intent extras or a
 * Fragment's arguments, using an empty Bundle when there are none. Each marked field goes through
 * process, which picks a Bundle getter from the field's declared type. Arrays of supported element
 * types go to processArray, and List fields go to processList by their first generic argument.
 * Other types fall back to Serializable, then Parcelable. Most getters run even when the key is
 * missing, so the field is overwritten with null or zero.
 */
package top.melmenix.common.data

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import androidx.fragment.app.Fragment
import java.io.Serializable
import java.lang.reflect.Field
import java.lang.reflect.ParameterizedType
import java.lang.reflect.WildcardType
import java.util.Arrays
import top.melmenix.common.extension.ifTrue

object ArgHelper {
    @JvmStatic
    fun initArgs(activity: Activity) {
        initArgsInternal(activity, activity.intent.extras ?: Bundle())
    }

    @JvmStatic
    fun initArgs(fragment: Fragment) {
        initArgsInternal(fragment, fragment.arguments ?: Bundle())
    }

    private fun initArgsInternal(arg: Any, bundle: Bundle) {
        // declaredFields holds only fields declared on the runtime class itself, not those
        // inherited from superclasses.
        val fields = arg.javaClass.declaredFields
        for (field in fields) {
            // This lets private fields be written. It runs before the annotation check, so it
            // applies to every declared field.
            field.isAccessible = true

            val argName = field.getAnnotation(ArgName::class.java)
            if (argName != null) {
                // A value equal to "default_value" makes the field name the key. Any other value
                // is used as the key itself.
                val name = if (TextUtils.equals("default_value", argName.value)) field.name else argName.value
                process(arg, field, field.type, bundle, name)
            }
        }
    }

    private fun process(arg: Any, field: Field, c: Class<*>, bundle: Bundle, s: String) {
        // componentType is non-null only for array types. For example, an IntArray field has
        // component int, so processArray calls getIntArray. Arrays of other element types fall
        // through to the when below.
        val component = c.componentType
        if (component != null && (component.isPrimitive || component == String::class.java ||
                    component == CharSequence::class.java || Parcelable::class.java.isAssignableFrom(component))) {
            processArray(arg, field, component, bundle, s)
            return
        }
        // Kotlin primitive class literals compare equal to both the primitive and the boxed Java
        // class, so Int::class matches both int and Integer fields.
        when (c.kotlin) {
            String::class -> field[arg] = bundle.getString(s)
            // Primitive getters return false or zero when the key is absent, so these fields are
            // reset rather than kept at their initial values.
            Boolean::class -> field[arg] = bundle.getBoolean(s)
            Byte::class -> field[arg] = bundle.getByte(s)
            Char::class -> field[arg] = bundle.getChar(s)
            Double::class -> field[arg] = bundle.getDouble(s)
            Float::class -> field[arg] = bundle.getFloat(s)
            Int::class -> field[arg] = bundle.getInt(s)
            Long::class -> field[arg] = bundle.getLong(s)
            Short::class -> field[arg] = bundle.getShort(s)
            CharSequence::class -> field[arg] = bundle.getCharSequence(s)
            Bundle::class -> field[arg] = bundle.getBundle(s)
            // Only a parameterized List is handled. The first type argument picks the ArrayList
            // getter, or the upper bound of a wildcard such as "? extends Foo".
            List::class -> run {
                // list
                val genericType = field.genericType
                if (genericType is ParameterizedType) {
                    //List<T>
                    genericType.actualTypeArguments.isNotEmpty().ifTrue {
                        val typeArg = genericType.actualTypeArguments[0]
                        if (typeArg is Class<*>) {
                            processList(arg, field, typeArg, bundle, s)
                        }
                        // This is the same argument read again. At most one of the two checks
                        // matches, because a type here is either a Class or a WildcardType.
                        val wildcardArg = genericType.actualTypeArguments[0]
                        if (wildcardArg is WildcardType) {
                            wildcardArg.upperBounds.isNotEmpty().ifTrue {
                                val upperBound = wildcardArg.upperBounds[0]
                                if (upperBound is Class<*>) {
                                    processList(arg, field, upperBound, bundle, s)
                                }
                            }
                        }
                    }
                    return
                }
            }
            Array<Any>::class -> run {
                val genericType = field.genericType
                if (genericType is ParameterizedType) {
                    genericType.actualTypeArguments.isNotEmpty().ifTrue {
                        val typeArg = genericType.actualTypeArguments[0]
                        if (typeArg is Class<*>) {
                            processArray(arg, field, typeArg, bundle, s)
                        }
                    }
                    return
                }
            }
            else -> {
                // Serializable is tried first. If the key is absent or holds null, the Parcelable
                // check still runs, and a type that is neither is left unchanged.
                if (Serializable::class.java.isAssignableFrom(c)) {
                    val serializable = bundle.getSerializable(s)
                    if (serializable != null) {
                        field[arg] = serializable
                        return
                    }
                }
                if (Parcelable::class.java.isAssignableFrom(c)) {
                    field[arg] = bundle.getParcelable<Parcelable>(s)
                }
            }
        }
    }

    private fun processArray(arg: Any, field: Field, c: Class<*>, bundle: Bundle, s: String) {
        when (c.kotlin) {
            String::class -> field[arg] = bundle.getStringArray(s)
            Boolean::class -> field[arg] = bundle.getBooleanArray(s)
            Byte::class -> field[arg] = bundle.getByteArray(s)
            Char::class -> field[arg] = bundle.getCharArray(s)
            Double::class -> field[arg] = bundle.getDoubleArray(s)
            Float::class -> field[arg] = bundle.getFloatArray(s)
            Int::class -> field[arg] = bundle.getIntArray(s)
            Long::class -> field[arg] = bundle.getLongArray(s)
            Short::class -> field[arg] = bundle.getShortArray(s)
            CharSequence::class -> field[arg] = bundle.getCharSequenceArray(s)
            else -> if (Parcelable::class.java.isAssignableFrom(c)) {
                @Suppress("UNCHECKED_CAST")
                field[arg] = bundle.getParcelableArray(s)?.let {
                    Arrays.copyOf(it, it.size, field.type as Class<out Array<Parcelable>>)
                }
            }
        }
    }

    /**
     * Bundle has list getters only for String, Integer, CharSequence and Parcelable subtypes. A
     * List of any other element type leaves the field unchanged.
     */
    private fun processList(arg: Any, field: Field, c: Class<*>, bundle: Bundle, s: String) {
        when (c.kotlin) {
            String::class -> field[arg] = bundle.getStringArrayList(s)
            Int::class -> field[arg] = bundle.getIntegerArrayList(s)
            CharSequence::class -> field[arg] = bundle.getCharSequenceArrayList(s)
            else -> if (Parcelable::class.java.isAssignableFrom(c)) {
                field[arg] = bundle.getParcelableArrayList<Parcelable>(s)
            }
        }
    }
}
