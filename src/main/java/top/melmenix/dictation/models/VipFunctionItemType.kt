/*
 * Lists labelled items, each constant pairing a display label, an optional sub-label and two image
 * resource ids. Because the enum implements HolderData, its constants can go straight into lists
 * of holder data.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData
import top.melmenix.common.extension.getString
import top.melmenix.dictation.R

/**
 * 开通VIP解锁标签类型
 */
enum class VipFunctionItemType(
	val label: String,
	val subLabel: String?,
	val imgResId: Int,
	val imgResId2: Int
) : HolderData {
	/**
	 * Labels are read through getString once, when the enum class is first initialized, so they
	 * stay in the language that was active at that moment.
	 */
	ADD_CHILD(
		getString(R.string.add_child),
		getString(R.string.add_child_sub_title),
		R.mipmap.bg_add_child,
		R.mipmap.bg_add_child2
	),
	ADD_SUB_ACCOUNT(
		getString(R.string.add_sub_account),
		getString(R.string.add_sub_account_sub_title),
		R.mipmap.bg_add_sub_account,
		R.mipmap.bg_add_sub_account2
	),
	ADD_WORDS(
		getString(R.string.add_words),
		getString(R.string.add_words_sub_title),
		R.mipmap.bg_add_words,
		R.mipmap.bg_add_words2
	),
	ERROR_WORD_REVIEW(
		getString(R.string.wrong_word_review),
		getString(R.string.wrong_word_review_sub_title),
		R.mipmap.bg_error_word_review,
		R.mipmap.bg_error_word_review2
	),
	NO_RESTRICTIONS_WORDS(
		getString(R.string.no_restrictions_dictation_words),
		getString(R.string.no_restrictions_dictation_words_sub_title),
		R.mipmap.bg_no_restrictions_dictation_words,
		R.mipmap.bg_no_restrictions_dictation_words2
	),
	COPYBOOK(
		getString(R.string.copybook),
		getString(R.string.copybook_sub_title),
		R.mipmap.bg_copybook,
		R.mipmap.bg_copybook2
	),
	/**
	 * WORD_GAME has no sub-label, so readers of subLabel must handle null, and both image fields
	 * point to the same resource.
	 */
	WORD_GAME(
		getString(R.string.word_game),
		null,
		R.mipmap.ic_word_game,
		R.mipmap.ic_word_game,
	),
	/**
	 * NO_RESTRICTIONS_TIMES reuses both images of NO_RESTRICTIONS_WORDS and, like WORD_GAME, has a
	 * null sub-label.
	 */
	NO_RESTRICTIONS_TIMES(
		getString(R.string.no_restrictions_times),
		null,
		R.mipmap.bg_no_restrictions_dictation_words,
		R.mipmap.bg_no_restrictions_dictation_words2
	)
}
