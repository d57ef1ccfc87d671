/*
 * Groups one stroke's metadata, mill and pen samples, kept in the order add is called.
 */
package top.melmenix.common.handwriting

data class Stroke(val meta: StrokeMeta = StrokeMeta(), val samples: MutableList<PenSample> = mutableListOf(), var mill:Long = 0)
{
    fun add(s: PenSample) { samples.add(s) }
}
