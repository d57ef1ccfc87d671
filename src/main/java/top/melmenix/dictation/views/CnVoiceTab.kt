/*
 * Gives the Chinese-voice tab of the voice list its title.
 */
package top.melmenix.dictation.views

import top.melmenix.common.extension.ITab

class CnVoiceTab : ITab {
    override fun tabTitle(): CharSequence {
        return "语文语音"
    }
}
