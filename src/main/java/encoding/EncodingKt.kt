/*
 * Inline helpers that open a composite encoder, run the caller's block on it, then close it with
 * the same descriptor, so callers never call endStructure themselves.
 */
package encoding

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Encoder

public inline fun Encoder.encodeCollection(
    descriptor: SerialDescriptor,
    size: Int,
    block: CompositeEncoder.() -> Unit
) {
    beginCollection(descriptor, size).run {
        block()
        endStructure(descriptor)
    }
}

public inline fun <E> Encoder.encodeIndexedCollection(
    descriptor: SerialDescriptor,
    collection: Collection<E>,
    block: CompositeEncoder.(index: Int, element: E) -> Unit
) {
    // The size given to beginCollection is the collection's size, which matches the number of
    // block calls below.
    beginCollection(descriptor, collection.size).run {
        var index = 0
        for (element in collection) {
            block(index++, element)
        }
        // If block throws, endStructure is skipped.
        endStructure(descriptor)
    }
}

public inline fun Encoder.encodeStructure(
    descriptor: SerialDescriptor,
    block: CompositeEncoder.() -> Unit
) {
    beginStructure(descriptor).run {
        block()
        endStructure(descriptor)
    }
}
