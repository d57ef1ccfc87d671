/*
 * Holds five mutable on/off switches, all defaulting to true except recording.
 */
package top.melmenix.dictation.models

data class PronunSetting(
        var soundEffect: Boolean = true,
        var playback: Boolean = true,
        var next: Boolean = true,
        var recording: Boolean = false,
        var checkResult: Boolean = true
)
