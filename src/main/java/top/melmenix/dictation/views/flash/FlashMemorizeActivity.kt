package top.melmenix.dictation.views.flash

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import top.melmenix.dictation.views.flash.CardStackListener
import com.yuyakaido.android.cardstackview.Direction
import top.melmenix.common.extension.logE

    /**
     * Swaps two views. onAnimationEnd also fires after a cancel, so the swap and the 300 ms show
     * animation run either way.
     */
    private class MemorizeHideThenShowListener(
            private val hideView: View,
            private val showAnimator: ObjectAnimator,
            private val showView: View
        ) : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                hideView.visibility = View.GONE
                showAnimator.setDuration(300).start()
                showView.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        }

    private class CardSwipeListener(
            private val activity: FlashMemorizeActivity
        ) : CardStackListener {
            override fun onCardAppeared(view: View?, position: Int) {
                logE("visionText onCardAppeared position $position wordCount ${activity.wordCount}")
                // Hearing 1701 walks wordList and loads each word card, with sound unless muted.
                // All other hearings walk examList.
                if (activity.hearingId == 1701) {
                    // Past the last word: rewind and finish the round
                    if (position >= activity.wordList.size) {
                        // Reset to 0 so the next round starts from the first card.
                        activity.setCurPosition(0)
                        activity.finishWordRound()
                        activity.showRoundResult()
                        return
                    }
                    activity.curWord = activity.wordList[position]
                    activity.loadWordCard(activity.curWord?.id ?: 0, !activity.isMuted())
                } else {
                    if (position >= activity.examList.size) {
                        activity.setCurPosition(0)
                        activity.finishExamRound()
                        activity.showRoundResult()
                        return
                    }
                    activity.curExam = activity.examList[position]
                }
                // Reached only for positions inside the list.
                activity.setCurPosition(position)
            }

            override fun onCardSwiped(direction: Direction?) {
                logE("visionText onCardSwiped direction $direction")
                // Left records -1 and Right records 1. Other directions record nothing, but the
                // progress still refreshes.
                if (direction == Direction.Left) {
                    activity.recordSwipe(-1)
                } else if (direction == Direction.Right) {
                    activity.recordSwipe(1)
                }
                // With 3 known and 2 unknown out of 10, this shows "3/10" when countKnownOnly is
                // set and "5/10" otherwise.
                if (activity.countKnownOnly) {
                    activity.binding.tvProgress.text = "${activity.knownCount}/${activity.wordCount}"
                } else {
                    activity.binding.tvProgress.text =
                        "${activity.knownCount + activity.unknownCount}/${activity.wordCount}"
                }
                activity.binding.progressBar.progress = activity.knownCount
                // The secondary bar stacks the unknown count on top of the known count.
                activity.binding.progressBar.secondaryProgress = activity.knownCount + activity.unknownCount
            }

            override fun onCardCanceled() {
                logE("visionText onCardCanceled")
                activity.updateDragState(0)
            }

            override fun onCardDragging(direction: Direction?, ratio: Float) {
                // Every direction is stored, but only Left and Right change the drag state. Other
                // directions keep the previous state.
                activity.dragDirection = direction
                if (direction == Direction.Left) {
                    activity.updateDragState(-1)
                    return
                }
                if (direction == Direction.Right) {
                    activity.updateDragState(1)
                }
            }

            override fun onCardDisappeared(view: View?, position: Int) {
                // Cleared so the next card starts unflipped.
                activity.setFlipped(false)
                logE("visionText onCardDisappeared position $position")
            }

            override fun onCardRewound() {
                logE("visionText onCardRewound")
            }
        }
