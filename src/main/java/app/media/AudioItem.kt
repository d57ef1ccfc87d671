/*
 * Audio entry with a fixed id and url, a mutable duration in ms and an isEn flag.
 */
package app.media

data class AudioItem(
    val id: String,
    val url: String,
    var durationMs: Long = 0L,
    var isEn:Boolean=false
)
