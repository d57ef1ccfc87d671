/*
 * Defines six home-screen entries, each pairing a title, a subtitle and a mipmap background image.
 * Because the enum implements HolderData, its constants can be handed straight to an adapter as
 * item data. The strings are read through getString once, when the enum class is first loaded, and
 * keep those values afterwards.
 */
package top.melmenix.dictation.views

import top.melmenix.common.adapter.HolderData
import top.melmenix.common.extension.getString
import top.melmenix.dictation.R

/**
 * Each constant's label and subLabel are fixed at class initialization, so the enum must not be
 * touched before getString can resolve resources.
 */
enum class ItemType(val label: String, val subLabel: String, val imgResId: Int) : HolderData {

    ADD_CHILD(getString(R.string.add_child), getString(R.string.add_child_sub_title), R.mipmap.bg_add_child),

    ADD_SUB_ACCOUNT(
        getString(R.string.add_sub_account), getString(R.string.add_sub_account_sub_title),
        R.mipmap.bg_add_sub_account
    ),

    ADD_WORDS(getString(R.string.add_words), getString(R.string.add_words_sub_title), R.mipmap.bg_add_words),

    ERROR_WORD_REVIEW(
        getString(R.string.wrong_word_review), getString(R.string.wrong_word_review_sub_title),
        R.mipmap.bg_error_word_review
    ),

    NO_RESTRICTIONS(
        getString(R.string.no_restrictions_dictation_words),
        getString(R.string.no_restrictions_dictation_words_sub_title),
        R.mipmap.bg_no_restrictions_dictation_words
    ),

    VOICE_CONTROL(
        getString(R.string.voice_control), getString(R.string.voice_control_sub_title),
        R.mipmap.bg_voice_control
    );
}
