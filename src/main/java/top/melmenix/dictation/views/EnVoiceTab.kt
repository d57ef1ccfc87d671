/*
 * Gives the English-voice tab of the voice list its title.
 */
package top.melmenix.dictation.views

import top.melmenix.common.extension.ITab

class EnVoiceTab: ITab {
    override fun tabTitle(): CharSequence {
        return "英语语音"
    }
}
