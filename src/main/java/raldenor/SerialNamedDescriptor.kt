/*
 * Wraps an existing SerialDescriptor so that it reports the serialName given to the constructor,
 * while kind, nullability, the inline flag, annotations and every per-element lookup are forwarded
 * unchanged to the wrapped descriptor. Element descriptors come back as the wrapped descriptor's
 * own, so only the top-level name differs.
 */
package raldenor

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

/**
 * No equals or hashCode override, so two wrappers compare equal only when they are the same
 * instance.
 */
class SerialNamedDescriptor(override val serialName: String, private val original: SerialDescriptor) : SerialDescriptor {

	override val isNullable: Boolean
		get() = original.isNullable
	
	@ExperimentalSerializationApi
	override fun getElementName(index: Int): String = original.getElementName(index)
	@ExperimentalSerializationApi
	override fun getElementIndex(name: String): Int = original.getElementIndex(name)
	override val elementsCount: Int
		get() = original.elementsCount
	override val kind: SerialKind
		get() = original.kind
	override val annotations: List<Annotation>
		get() = original.annotations
	
	@ExperimentalSerializationApi
	override fun getElementAnnotations(index: Int): List<Annotation> = original.getElementAnnotations(index)
	@ExperimentalSerializationApi
	override fun getElementDescriptor(index: Int): SerialDescriptor = original.getElementDescriptor(index)
	@ExperimentalSerializationApi
	override fun isElementOptional(index: Int): Boolean = original.isElementOptional(index)
	
	override val isInline: Boolean
		get() = original.isInline
}
