/*
 * Binds a BRVAH multi-item list of word-selection rows: two kinds of type header, group rows that
 * expand and collapse, and word rows whose EnWordItem entries are laid out as chips in a
 * TagFlowLayout. Each word's select flag is the source of truth, and the adapter-wide
 * selectedCount moves by one for every flag a header, group or chip toggle flips, with each change
 * pushed to the OnPositionChanged listener. Checking a header or group pushes its new status down
 * to every word beneath it. Chip changes are pushed up through refreshParentStatus, and every bind
 * recomputes a parent's status from whether any child hasSelected. gameType, inGameMode,
 * showRecordEn, scoreMode and readOnly decide whether a chip tap selects the word, goes to a
 * listener, or loads the word's log into a WordLogDialog.
 */
package top.melmenix.dictation.views.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.network.api
import com.aries.ui.view.radius.RadiusLinearLayout
import com.aries.ui.view.radius.RadiusTextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import listener.OnPositionChanged
import top.melmenix.common.app.App
import top.melmenix.common.base.BaseV
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.setGone
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.widget.MsgView
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.models.EnCustomWordsGroupModel
import top.melmenix.dictation.models.EnCustomWordsModel
import top.melmenix.dictation.models.EnCustomWordsTypeModel
import top.melmenix.dictation.models.EnCustomWordsTypeModel2
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.WordLogParams
import top.melmenix.dictation.views.en.EnWrongbookDiyActivity
import top.melmenix.dictation.widgets.OpenVipDialog
import top.melmenix.dictation.widgets.WordLogDialog

/**
 * readOnly feeds the visibility of the status and delete icons, and it blocks chip selection and
 * log lookups. baseV and fragmentManager are handed to the dialogs this adapter shows.
 */
class EnCustomWordsAdapter(
  private val baseV: BaseV,
  private val fragmentManager: FragmentManager,
  private val readOnly: Boolean,
  list: List<MultiItemEntity>?
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(list) {

  /**
   * Registers one layout per item type 0 to 3 and a single child-click handler for the status and
   * edit icons. Those icons only report clicks because convert registers them with
   * addOnClickListener.
   */
  init {
    addItemType(0, R.layout.item_en_custom_word_type0)
    addItemType(1, R.layout.item_en_custom_word_group)
    addItemType(2, R.layout.item_en_custom_words_content)
    addItemType(3, R.layout.item_en_custom_word_type)
    setOnItemChildClickListener { _, view, position ->
      when(view.id){
        R.id.ivTypeStatus0->{
          // If the row at position is not this model, the click is ignored.
          val model = getItem(position) as? EnCustomWordsTypeModel ?: return@setOnItemChildClickListener
          // Status flips between 1 (shown as the full icon) and 0, and the new value is written to
          // every word below, not only to visible rows.
          model.status = if(model.status == 1) 0 else 1
          var count = 0
          model.subItems?.forEach { it1 ->
            expand(mData.indexOf(it1) + headerLayoutCount)
            it1.subItems?.forEach {it2->
              count = count.inc()
              it2.wordList?.forEach {it3->
                if(it3.select && model.status == 0){
                  selectedCount--
                }else if(!it3.select && model.status == 1){
                  selectedCount++
                }
                it3.select = model.status == 1
              }
            }
          }
          selectedCountListener?.onChanged(selectedCount)
          // Refreshes the header, its groups and their word rows. With 2 groups of 3 word rows
          // each, that is 2 + 1 + 6 = 9 rows starting at the header.
          notifyItemRangeChanged(position, (model.subItems?.size ?: 0) + 1 + count)
        }
        R.id.ivTypeStatus->{
          val model = getItem(position) as? EnCustomWordsTypeModel2 ?: return@setOnItemChildClickListener
          model.status = if(model.status == 1) 0 else 1
          // Same push-down as above, but here subItems are the word rows themselves, so the
          // refresh range is the header plus those rows.
          model.subItems?.forEach {
            it.wordList?.forEach { it1->
              if(it1.select && model.status == 0){
                selectedCount--
              }else if(!it1.select && model.status == 1){
                selectedCount++
              }
              it1.select = model.status == 1
            }
          }
          selectedCountListener?.onChanged(selectedCount)
          notifyItemRangeChanged(position, (model.subItems?.size ?: 0) + 1)
          // Expands the header afterwards so its word rows are inserted if it was collapsed.
          expand(position)
        }
        R.id.ivLessonStatus->{
          val model = getItem(position) as? EnCustomWordsGroupModel ?: return@setOnItemChildClickListener
          model.status = if(model.status == 1) 0 else 1
          // Same push-down for a single group, covering the group row plus its word rows.
          model.subItems?.forEach {
            it.wordList?.forEach { it1->
              if(it1.select && model.status == 0){
                selectedCount--
              }else if(!it1.select && model.status == 1){
                selectedCount++
              }
              it1.select = model.status == 1
            }
          }
          selectedCountListener?.onChanged(selectedCount)
          notifyItemRangeChanged(position, (model.subItems?.size ?: 0) + 1)
          // Scans from the last row, passing the group's own id and the id of the type header
          // that holds it, so this group row and then its type header are recomputed.
          val typeModel = mData.firstOrNull { it is EnCustomWordsTypeModel && it.subItems?.any { group -> group === model } == true } as? EnCustomWordsTypeModel
          refreshParentStatus(mData.size, model.id, typeModel?.id ?: 2)
        }
        R.id.ivEdit->{
          // With no signed-in user isVip falls back to true, so the edit path runs. A user for
          // whom isEnVip is false gets the OpenVipDialog instead.
          val isVip = DictationApplication.curUser?.isEnVip() ?: true
          if (!isVip){
            OpenVipDialog(2).show(fragmentManager, "")
            return@setOnItemChildClickListener
          }
          val typeModel = (getItem(position) as? EnCustomWordsTypeModel)
          if (typeModel == null){
            // A TypeModel2 header passes its own id. If the row is neither header type, -1 is
            // passed. openSubFolder runs only when mContext is an EnWrongbookDiyActivity.
            val typeModel2 = (getItem(position) as? EnCustomWordsTypeModel2 )
            logE("visionText position $position typeModel $typeModel2 ${typeModel2?.id}")
            (mContext as? EnWrongbookDiyActivity)?.openSubFolder(typeModel2?.id ?: -1)
            return@setOnItemChildClickListener
          }
          logE("visionText position $position typeModel $typeModel ${(typeModel).id}")
          (mContext as? EnWrongbookDiyActivity)?.openSubFolder((typeModel).id)
        }
      }
    }
  }

  /**
   * Runs after a chip tap in selection mode. It copies the TagFlowLayout's selected positions into
   * model.selects so the next bind can restore them, redraws the row, then scans upward from the
   * row's index.
   */
  private fun updateTagSelects(
    model: EnCustomWordsModel,
    layout: TagFlowLayout
  ) {
    model.selects = layout.selectedList
    val indexOf = mData.indexOf(model)
    notifyItemChanged(indexOf)
    //这里需要更新上级分组和分类的选中状态
    refreshParentStatus(indexOf, model.groupId, model.typeId)
  }

  /**
   * Walks mData backward from initPos - 1 to 0 and sets each matching parent's status to 1 if any
   * child hasSelected, else 0. With a groupId it updates the EnCustomWordsGroupModel with that id
   * and stops at the first EnCustomWordsTypeModel with typeId. For example, a word row at index 7
   * is checked against rows 6, 5, … until its type header is reached.
   */
  private fun refreshParentStatus(
    initPos: Int,
    groupId: Int?,
    typeId: Int
  ) {
    if (groupId != null) {
      // Going backward relies on parent rows sitting before their children in mData.
      for (i in initPos.dec() downTo 0) {
        if (mData[i] is EnCustomWordsGroupModel) {
          val model = mData[i] as EnCustomWordsGroupModel
          if (model.id == groupId) {
            var status = false
            // any stops at the first child with a selection, leaving status true. It stays false
            // when no child has one or when subItems is null.
            model.subItems?.any { sub ->
              status = sub.hasSelected()
              status
            }
            model.status = if (status) 1 else 0
            notifyItemChanged(i)
          }
        }
        if (mData[i] is EnCustomWordsTypeModel) {
          val model = mData[i] as EnCustomWordsTypeModel
          if (model.id == typeId) {
            var status = false
            model.subItems?.any { sub ->
              status = sub.hasSelected()
              status
            }
            model.status = if (status) 1 else 0
            notifyItemChanged(i)
            // The scan ends at the first matching type header; rows above it are not visited.
            break
          }
        }
      }
    }else{
      // When groupId is null, only an EnCustomWordsTypeModel2 header with typeId is looked for and
      // recomputed.
      for (i in initPos.dec() downTo 0) {
        if (mData[i] is EnCustomWordsTypeModel2) {
          val model = mData[i] as EnCustomWordsTypeModel2
          if (model.id == typeId) {
            var status = false
            model.subItems?.any { sub ->
              status = sub.hasSelected()
              status
            }
            model.status = if (status) 1 else 0
            notifyItemChanged(i)
            break
          }
        }
      }
    }
  }

  /**
   * Status 1 shows the full icon; anything else shows the empty one.
   */
  private fun setStatusIcon(view: ImageView, check: Boolean) {
    if (check) {
      view.setImageResource(R.mipmap.ic_status_all_en)
    } else {
      view.setImageResource(R.mipmap.ic_status_empty)
    }
  }

  /**
   * Called before the expand state flips. An expanded group animates from 0 to -90 degrees and a
   * collapsed one from 0 to 90, pivoting on the view's centre over 300 ms. fillAfter keeps the end
   * angle, and a null model does nothing.
   */
  fun rotateArrow(model: EnCustomWordsGroupModel?, img: ImageView) {
    if (model == null) return
    val toDegrees = if (model.isExpanded) -90 else 90
    val rotateAnimation = RotateAnimation(
      0f, toDegrees.toFloat(),
      Animation.RELATIVE_TO_SELF, 0.5f,
      Animation.RELATIVE_TO_SELF, 0.5f
    )
    rotateAnimation.fillAfter = true
    rotateAnimation.duration = 300
    img.startAnimation(rotateAnimation)
  }

  /**
   * adapterPosition must be the group's current adapter position, since collapse and expand remove
   * or insert its word rows right after it.
   */
  fun toggleGroup(
    model: EnCustomWordsGroupModel,
    img: ImageView,
    adapterPosition: Int
  ) {
    rotateArrow(model, img)
    if (model.isExpanded) {
      collapse(adapterPosition)
    } else {
      expand(adapterPosition)
    }
  }

  /**
   * Binds one row by model type. Each bind recomputes a parent's status from its children, so a
   * status set elsewhere is replaced by the children's state whenever the row is redrawn.
   */
  override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
    if (helper != null && item != null) {
      when (item) {
        is EnCustomWordsTypeModel -> {
          helper.getView<TextView>(R.id.tvType).text = item.title
          val arrow = helper.getView<ImageView>(R.id.ivTypeStatus0)
          // The status icon's visibility follows canSelect && !readOnly, and status is recomputed
          // only when the icon ends up visible.
          val canSelect = item.canSelect && !readOnly
          arrow.setGone(canSelect)
          val ivEdit = helper.getView<ImageView>(R.id.ivEdit)
          // In index mode the edit icon and the mark badge both go through setGone(true), and the
          // badge shows item.index on en_color2.
          if (showIndex){
            ivEdit.setGone(true)
            val ivMark = helper.getView<RadiusTextView>(R.id.rtvMark)
            ivMark.delegate.backgroundColor = ContextCompat.getColor(App.instance, R.color.en_color2)
            ivMark.setGone(true)
            ivMark.text = item.index.toString()
          }
          if (arrow.visibility == View.VISIBLE) {
            // return@forEach only moves on to the next child, so the loop keeps going, but
            // childChecked stays true once it has been set.
            var childChecked = false
            item.subItems?.forEach { i->
              if (i.hasSelected()) {
                childChecked = true
                return@forEach
              }
            }
            item.status = if (childChecked) 1 else 0
            setStatusIcon(arrow, item.status == 1)
          }
          // Without these registrations the child-click handler in init would never receive taps
          // on these icons.
          helper.addOnClickListener(R.id.ivTypeStatus0)
          helper.addOnClickListener(R.id.ivEdit)
        }
        is EnCustomWordsGroupModel -> {
          val clParent = helper.getView<ConstraintLayout>(R.id.clParent)
          // clParent's visibility depends on whether the group has a title.
          clParent.setGone(item.title!=null)
          val tvGroup = helper.getView<TextView>(R.id.tvGroup).apply {
            text = item.title
          }
          val ivLessonStatus = helper.getView<ImageView>(R.id.ivLessonStatus)
          // The lesson status icon's visibility is tied to !readOnly, and its status is recomputed
          // only when the icon is visible.
          ivLessonStatus.setGone(!readOnly)
          if (ivLessonStatus.visibility == View.VISIBLE) {
            var childChecked = false
            item.subItems?.forEach { i->
              if (i.hasSelected()) {
                childChecked = true
                return@forEach
              }
            }
            item.status = if (childChecked) 1 else 0
            setStatusIcon(ivLessonStatus, item.status == 1)
          }
          // Tint and resting angle show the expansion state: en_color and 270 degrees when
          // expanded, hint_text and 180 degrees when collapsed. Both are reapplied on every bind.
          val ivExpend = helper.getView<ImageView>(R.id.ivExpend)
          ivExpend.setColorFilter(
            ContextCompat.getColor(
              App.instance,
              if (item.isExpanded) R.color.en_color else R.color.hint_text
            )
          )
          ivExpend.rotation = if (item.isExpanded) 270f else 180f
          // bindingAdapterPosition is read at click time, not at bind, so it stays correct after
          // rows above have been inserted or removed.
          ivExpend.delayClick {
            toggleGroup(item,ivExpend,helper.bindingAdapterPosition)
          }
          tvGroup.delayClick {
            toggleGroup(item,ivExpend,helper.bindingAdapterPosition)
          }
          helper.addOnClickListener(R.id.ivLessonStatus)
        }
        is EnCustomWordsTypeModel2 -> {
          helper.getView<TextView>(R.id.tvType).text = item.title
          val arrow = helper.getView<ImageView>(R.id.ivTypeStatus)
          val canSelect = item.canSelect && !readOnly
          arrow.setGone(canSelect)
          val ivEdit = helper.getView<ImageView>(R.id.ivEdit)
          if (showIndex){
            ivEdit.setGone(true)
            val ivMark = helper.getView<RadiusTextView>(R.id.rtvMark)
            ivMark.delegate.backgroundColor = ContextCompat.getColor(App.instance, R.color.en_color2)
            ivMark.setGone(true)
            ivMark.text = item.index.toString()
          }
          if (arrow.visibility == View.VISIBLE) {
            var childChecked = false
            item.subItems?.forEach { i->
              if (i.hasSelected()) {
                childChecked = true
                return@forEach
              }
            }
            item.status = if (childChecked) 1 else 0
            setStatusIcon(arrow, item.status == 1)
          }
          helper.addOnClickListener(R.id.ivTypeStatus)
          helper.addOnClickListener(R.id.ivEdit)
        }
        is EnCustomWordsModel -> {
          // A new TagAdapter is built over item.wordList on every bind, so the chip views and
          // their callbacks are recreated each time the row is rebound.
          val tagFlow = helper.getView<TagFlowLayout>(R.id.tagFlow).apply tagFlowLayout@{
            adapter = object : TagAdapter<EnWordItem>(item.wordList) {
              override fun getView(parent: FlowLayout?, position: Int, t: EnWordItem): View {
                val inflate =
                  LayoutInflater.from(mContext).inflate(R.layout.item_en_custom_words_content_words, null, false)
                val layoutParams =
                  ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Adds 8 dp of space above and to the right of each chip.
                layoutParams.setMargins(0, getDp(8), getDp(8), 0)
                inflate.layoutParams = layoutParams
                val rll = inflate.findViewById<RadiusLinearLayout>(R.id.rllWords)
                val tvEn = inflate.findViewById<TextView>(R.id.tvEn)
                val tvCn = inflate.findViewById<TextView>(R.id.tvCn)
                tvEn.text = t.w
                tvCn.text = t.cn
                val rtvCount = inflate.findViewById<MsgView>(R.id.rtvCount)
                val rtvCount2 = inflate.findViewById<MsgView>(R.id.rtvCount2)
                // gameType 1 to 4 picks which game log's words_map to read, keyed by sid when sid
                // > 1 and by id otherwise. The entry's w and r fill the two MsgView badges. For
                // gameType 2 and 3, the first badge's visibility does not depend on w.
                if (gameType == 1){
                  val id = if (t.sid > 1) t.sid else t.id
                  DictationApplication.filterGameLogBean?.words_map?.get(id)?.let {
                    UnreadMsgUtils.show(rtvCount, it.w)
                    rtvCount.setGone(it.w > 0)
                    UnreadMsgUtils.show(rtvCount2, it.r)
                    rtvCount2.setGone(it.r > 0)
                  }
                }else if (gameType == 2){
                  val id = if (t.sid > 1) t.sid else t.id
                  DictationApplication.writeGameLogBean?.words_map?.get(id)?.let {
                    UnreadMsgUtils.show(rtvCount, it.w)
                    rtvCount.setGone(true)
                    UnreadMsgUtils.show(rtvCount2, it.r)
                    rtvCount2.setGone(it.r > 0)
                  }
                }else if (gameType == 3){
                  val id = if (t.sid > 1) t.sid else t.id
                  DictationApplication.pronunceGameLogBean?.words_map?.get(id)?.let {
                    UnreadMsgUtils.show(rtvCount, it.w)
                    rtvCount.setGone(true)
                    UnreadMsgUtils.show(rtvCount2, it.r)
                    rtvCount2.setGone(it.r > 0)
                  }
                }else if (gameType == 4){
                  val id = if (t.sid > 1) t.sid else t.id
                  DictationApplication.pinziGameLogBean?.words_map?.get(id)?.let {
                    UnreadMsgUtils.show(rtvCount, it.w)
                    rtvCount.setGone(it.w > 0)
                    UnreadMsgUtils.show(rtvCount2, it.r)
                    rtvCount2.setGone(it.r > 0)
                  }
                }
                // Text starts white for a selected word in a selectable row, else hint_text. In
                // scoreMode a score of 0 or more overrides it: below 60 red, 85 and up green,
                // anything else yellow, so a score of 72 is yellow. Otherwise an unselected word
                // with w_t > 0 gets word_error_color.
                val wordColor = ContextCompat.getColor(
                  App.instance,
                  if (t.select && item.canSelect) R.color.white else R.color.hint_text
                )
                var textColor = wordColor
                if (scoreMode && t.score >= 0){
                  if (t.score < 60){
                    textColor = redColor
                  }else if (t.score >= 85){
                    textColor = greenColor
                  }else{
                    textColor = yellowColor
                  }
                }else if (t.w_t!! > 0 && !t.select){
                  textColor = ContextCompat.getColor(
                    App.instance,
                    R.color.word_error_color
                  )
                }
                tvEn.setTextColor(textColor)
                tvCn.setTextColor(textColor)
                // Fill and stroke are en_color when the word is selected. Otherwise they are the
                // word_right colours when r_t > 0, or a white fill with a hint_text stroke.
                val bg = ContextCompat.getColor(
                  App.instance,
                  if (t.select) R.color.en_color else (if (t.r_t > 0) R.color.word_right_bg else R.color.white)
                )
                rll.delegate.backgroundColor = bg
                rll.delegate.setStrokeColor(
                  ContextCompat.getColor(
                    App.instance,
                    if (t.select) R.color.en_color else (if (t.r_t > 0) R.color.word_right_color else R.color.hint_text)
                  )
                )
                val ivDel = inflate.findViewById<ImageView>(R.id.ivDel)
                ivDel.setGone(readOnly)
                // Takes the word before removing it at the chip's position. notifyDataChanged then
                // rebuilds the chips so later positions move down by one, and finally the listener
                // receives the removed EnWordItem.
                ivDel.delayClick {
                  val wordItem = getItem(position)
                  (item as EnCustomWordsModel).wordList?.removeAt(position)
                  adapter.notifyDataChanged()
                  itemDeleteListener?.onItemDelete(wordItem)
                }
                return inflate
              }

              override fun onSelected(position: Int, view: View?) {

                val showRecord = DictationApplication.showRecordEn
                // Selection only reacts when gameType > 0, showRecordEn is false, or inGameMode is
                // on. In every other case the chip keeps its current look.
                val isSNewGame = (gameType > 0 || !showRecord) || inGameMode
                if (isSNewGame){
                  super.onSelected(position, view)
                  if (item.canSelect && !readOnly) {
                    if (view != null) {
                      val layout = view.findViewById<RadiusLinearLayout>(R.id.rllWords)
                      val tvEn = view.findViewById<TextView>(R.id.tvEn)
                      val tvCn = view.findViewById<TextView>(R.id.tvCn)
                      layout?.delegate?.backgroundColor = ContextCompat.getColor(App.instance, R.color.en_color)
                      layout?.delegate?.setStrokeColor(ContextCompat.getColor(App.instance, R.color.en_color))
                      val wordColor = ContextCompat.getColor(App.instance, R.color.white)
                      tvEn.setTextColor(wordColor)
                      tvCn.setTextColor(wordColor)
                      val wordItem = item.wordList?.get(position)
                      // The flag check keeps selectedCount from counting a word twice when a chip
                      // already marked select is selected again.
                      if (wordItem?.select == false) {
                        wordItem.select = true
                        selectedCount++
                        selectedCountListener?.onChanged(selectedCount)
                      }
                    }
                  }
                }
              }

              override fun unSelected(position: Int, view: View?) {
                val showRecord = DictationApplication.showRecordEn
                val isSNewGame = (gameType > 0 || !showRecord) || inGameMode
                if (isSNewGame){
                  if (item.canSelect && !readOnly) {
                    if (view != null) {
                      val layout = view.findViewById<RadiusLinearLayout>(R.id.rllWords)
                      val tvEn = view.findViewById<TextView>(R.id.tvEn)
                      val tvCn = view.findViewById<TextView>(R.id.tvCn)
                      layout?.delegate?.backgroundColor = ContextCompat.getColor(App.instance, R.color.white)
                      // Restores the unselected look from the word's own values: error text when
                      // w_t > 0, and right-answer fill and stroke when r_t > 0.
                      var textColor = ContextCompat.getColor(App.instance, R.color.hint_text)
                      val wordItem = item.wordList?.get(position)
                      wordItem?.apply {
                        if (w_t!! > 0){
                          textColor = ContextCompat.getColor(App.instance, R.color.word_error_color)
                        }
                        tvEn.setTextColor(textColor)
                        tvCn.setTextColor(textColor)
                        layout.delegate?.backgroundColor = ContextCompat.getColor(App.instance, if (r_t > 0) R.color.word_right_bg else R.color.white)
                        layout.delegate?.setStrokeColor(ContextCompat.getColor(App.instance, if (r_t > 0) R.color.word_right_color else R.color.hint_text))
                      }
                      val wordItem0 = item.wordList?.get(position)
                      // The count drops only when the flag was actually set, mirroring the guard
                      // in onSelected.
                      if (wordItem0?.select == true) {
                        wordItem0.select = false
                        selectedCount--
                        selectedCountListener?.onChanged(selectedCount)
                      }
                    }
                  }
                }

              }
            }
            // Returns false in game mode or when the position has no word. gameType 3 hands the
            // word and its chip view to wordClickListener, and readOnly rows stop after that
            // check.
            setOnTagClickListener { view, position, _ ->
              if (inGameMode) return@setOnTagClickListener false
              val wordItem = item.wordList?.get(position) ?: return@setOnTagClickListener false
              wordItem.apply {
                if (gameType == 3){
                  wordClickListener?.onWordClick(this, view)
                  return@setOnTagClickListener true
                }
                if (readOnly) return@setOnTagClickListener true
                val word = w!!
                val showRecord = DictationApplication.showRecordEn
                // inGameMode is left out here because it has already returned above. With
                // showRecordEn on and gameType not above 0, a tap loads the word's log instead of
                // selecting the word.
                val isSNewGame = (gameType > 0 || !showRecord)
                if (!isSNewGame) {
                  val wordId = if (sid > 1) sid else id
                  // Passes 22 in scoreMode and 2 otherwise, with the id chosen as for the badges.
                  // mContext must implement IActionLoading and LifecycleOwner, or the two casts
                  // throw ClassCastException.
                  api.wordLog(WordLogParams(DictationApplication.uid, DictationApplication.childId, if (scoreMode) 22 else 2, wordId))
                    .withActionLoading(mContext as IActionLoading)
                    .subscribe({ response ->
                      response.data?.let { data ->
                        if (scoreMode) {
                          // Each log's r counts as green at 85 and up, red below 60, and yellow
                          // otherwise; logs with r of 90, 70 and 40 give one of each.
                          var greenCount = 0
                          var redCount = 0
                          var yellowCount = 0
                          for (log in data.logs) {
                            if (log.r >= 85) {
                              greenCount++
                            } else if (log.r < 60) {
                              redCount++
                            } else {
                              yellowCount++
                            }
                          }
                          WordLogDialog(
                            baseV, mContext, data.logs, word,
                            greenCount, redCount, yellowCount,
                            true, null, true
                          )
                            .show(fragmentManager, "")
                        } else {
                          // Outside scoreMode, r of 1 counts as right, 0 as error, and any other
                          // value as mid. The dialog takes these in the order right, mid, error.
                          var rightCount = 0
                          var errorCount = 0
                          var midCount = 0
                          for (log in data.logs) {
                            if (log.r == 1) {
                              rightCount++
                            } else if (log.r == 0) {
                              errorCount++
                            } else {
                              midCount++
                            }
                          }
                          WordLogDialog(baseV, mContext, data.logs, word, rightCount, midCount, errorCount, true)
                            .show(fragmentManager, "")
                        }
                      }
                    }, { e ->
                      e.printStackTrace()
                    })
                    .removeOnDestroy(mContext as LifecycleOwner)
                } else {
                  // In this branch a tap only stores the selection, and only for selectable rows.
                  if (item.canSelect && !readOnly) {
                    updateTagSelects(item, this@tagFlowLayout)
                  }
                }
              }
              true
            }
          }
          // Must run after the adapter assignment, since each bind replaces the adapter. It
          // re-checks the chips saved in item.selects.
          tagFlow.adapter.setSelectedList(item.selects)
        }
      }
    }
  }

  /**
   * All three listeners start null, and nothing is notified until a setter has run.
   */
  private var selectedCountListener: OnPositionChanged? = null
  private var itemDeleteListener: OnItemDeleteListener? = null
  private var wordClickListener: OnWordClickListener? = null
  /**
   * Score colours are resolved once when the adapter is created and are reused for every chip.
   */
  val redColor: Int = ContextCompat.getColor(App.instance, R.color.color_google_red)
  val yellowColor: Int = ContextCompat.getColor(App.instance, R.color.color_google_yellow)
  val greenColor: Int = ContextCompat.getColor(App.instance, R.color.color_google_green)
  fun setWordClickListener(listener: OnWordClickListener){
    this.wordClickListener = listener
  }
  fun setItemDeleteListener(listener: OnItemDeleteListener){
    this.itemDeleteListener = listener
  }
  fun setSelectedCountListener(listener: OnPositionChanged){
    this.selectedCountListener = listener
  }

  /**
   * Running total of words with select set, moved only by the toggles in this adapter. It is never
   * recounted from the data, so any value passed to resetSelectedCount becomes the base for later
   * increments.
   */
  var selectedCount = 0
  fun resetSelectedCount(h: Int) {
    selectedCount = h
  }
  /**
   * Read both when chips are built and when they are tapped. Tap handling sees a change at once,
   * while badges and colours change only on the next bind.
   */
  var gameType = 0
  var inGameMode = false
  private var scoreMode = false
  private var showIndex = false
  /**
   * scoreMode is read during binding and when a chip is tapped, so a change shows once rows are
   * rebound.
   */
  fun setScoreMode(scoreMode: Boolean) {
    this.scoreMode = scoreMode
  }
  /**
   * showIndex is read only in convert, so it takes effect on the next bind of a header row.
   */
  fun setShowIndex(showIndex: Boolean) {
    this.showIndex = showIndex
  }

  /**
   * Receives chip taps when gameType is 3, together with the tapped chip's view.
   */
  interface OnWordClickListener{
    fun onWordClick(word: EnWordItem, view: View)
  }
  /**
   * Receives each word removed through a chip's delete icon, after it has been taken out of the
   * row's list.
   */
  interface OnItemDeleteListener{
    fun onItemDelete(word: EnWordItem)
  }

}
