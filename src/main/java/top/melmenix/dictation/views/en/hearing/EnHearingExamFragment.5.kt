package top.melmenix.dictation.views.en.hearing

import android.annotation.SuppressLint
import android.media.SoundPool
import app.media.o_2
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.dictation.R
import top.melmenix.dictation.models.EnHearingBlankQuestionModel
import top.melmenix.dictation.models.EnHearingBlockModel
import top.melmenix.dictation.models.EnHearingChoiceQuestionModel
import top.melmenix.dictation.models.EnHearingErrorQuestionModel
import top.melmenix.dictation.models.EnHearingExamBlockBean
import top.melmenix.dictation.models.EnHearingExamChoiceBean
import top.melmenix.dictation.models.EnHearingMultipleChoiceQuestionModel
import top.melmenix.dictation.models.EnHearingPictureBlankQuestionModel
import top.melmenix.dictation.models.EnHearingPictureChoiceQuestionModel
import top.melmenix.dictation.models.EnHearingPictureTrueOrFalseQuestionModel
import top.melmenix.dictation.models.EnHearingSecModel
import top.melmenix.dictation.models.EnHearingSingleChoiceQuestionModel
import top.melmenix.dictation.models.EnHearingSortChoiceQuestionModel
import top.melmenix.dictation.models.EnHearingTrueOrFalseQuestionModel
import top.melmenix.dictation.models.OrderChoiceQuestionModel
import top.melmenix.dictation.models.SortSentencesQuestionModel
import top.melmenix.dictation.utils.ExoAudioPlayer

class EnHearingExamFragment : SimpleFragment() {

    private lateinit var activity: EnHearingDetailActivity
    private lateinit var player: o_2
    private lateinit var exoPlayer: ExoAudioPlayer


    private var examBlocks: List<EnHearingExamBlockBean>? = null
    private lateinit var soundPool: SoundPool
    private var fail3SoundId: Int = 0
    private var upSoundId: Int = 0
    private var waterDownSoundId: Int = 0
    private var success2SoundId: Int = 0
    private var fail2SoundId: Int = 0
    private var success3SoundId: Int = 0

    private var isPlaying = false
    private var title: String? = null  // 标题
    private var isReviewMode = false
    private var secModels = ArrayList<EnHearingSecModel>()
    private var selectedIndex = -1
    private var items = ArrayList<HolderData>()
    private lateinit var adapter: BaseAdapter

    /**
     * 加载题目数据
     */
    private fun loadQuestions() {
        // A null examBlocks adds nothing, and the adapter then receives items as they already are.
        // items is never cleared here, so each call appends another full set of rows.
        examBlocks?.forEach { examBlockBean ->
            // 块的title
            if (!examBlockBean.title.isNullOrBlank()) {
                items.add(
                    EnHearingBlockModel(
                        examBlockBean.id,
                        examBlockBean.pre_cn,
                        examBlockBean.pre_text,
                        examBlockBean.start_sec,
                        examBlockBean.title,
                        examBlockBean.title_cn,
                        examBlockBean.title_img,
                        examBlockBean.voice_url,
                    )
                )
            }
            // Rows are added in block order, then question order, so adapter positions follow the
            // order of the exam data. A null exam_list adds no question rows for that block.
            examBlockBean.exam_list?.forEach { examQuestionBean ->
                when (examQuestionBean.type_id) {
                    1 -> {
                        // 单项选择
                        for (index in examQuestionBean.exam_choice.orEmpty().withIndex()) {
                            // right_index is 1-based. The choice at list position i is marked
                            // right when i + 1 equals it. For example, right_index 2 marks the
                            // second choice. A value of 0, or one past the end, marks no choice.
                            // Every choice's flag is overwritten, so a stale true from an earlier
                            // pass is cleared.
                            index.value.right = index.index + 1 == examQuestionBean.right_index
                        }
                        items.add(
                            EnHearingChoiceQuestionModel(
                                examBlockBean.id,
                                examQuestionBean.id,
                                examQuestionBean.explain,
                                examQuestionBean.right_index,
                                examQuestionBean.score,
                                examQuestionBean.start_sec,
                                examQuestionBean.example,
                                examQuestionBean.mark,
                                examQuestionBean.title,
                                examQuestionBean.title_cn,
                                examQuestionBean.title_img,
                                examQuestionBean.exam_choice,
                                examQuestionBean.question_voice_url,
                                examQuestionBean.tip_voice_url,
                                examQuestionBean.red,
                                examQuestionBean.word_id,
                                examQuestionBean.right_indexs,
                            )
                        )
                    }

                    // Blank questions carry right_words and set no right flag on their choices.
                    // Their answers are not positions in exam_choice.
                    2 -> {
                        // 填空题目
                        items.add(
                            EnHearingBlankQuestionModel(
                                examBlockBean.id,
                                examQuestionBean.id,
                                examQuestionBean.explain,
                                examQuestionBean.score,
                                examQuestionBean.start_sec,
                                examQuestionBean.example,
                                examQuestionBean.mark,
                                examQuestionBean.title,
                                examQuestionBean.title_cn,
                                examQuestionBean.title_img,
                                examQuestionBean.exam_choice,
                                examQuestionBean.right_words,
                                examQuestionBean.question_voice_url,
                                examQuestionBean.tip_voice_url,
                                0,
                            )
                        )
                    }

                    3 -> {
                        // 正误判断
                        items.add(
                            EnHearingTrueOrFalseQuestionModel(
                                examBlockBean.id,
                                examQuestionBean.id,
                                examQuestionBean.explain,
                                examQuestionBean.right_index,
                                examQuestionBean.score,
                                examQuestionBean.start_sec,
                                examQuestionBean.example,
                                examQuestionBean.mark,
                                examQuestionBean.title,
                                examQuestionBean.title_cn,
                                examQuestionBean.title_img,
                                examQuestionBean.exam_choice,
                                examQuestionBean.question_voice_url,
                                examQuestionBean.tip_voice_url,
                            )
                        )
                    }

                    // Marks the correct picture the same way as type 1, using 1-based right_index.
                    4 -> {
                        // 图片选择
                        for (index in  examQuestionBean.exam_choice.orEmpty().withIndex()) {
                            index.value.right = index.index + 1 == examQuestionBean.right_index
                        }
                        items.add(
                            EnHearingPictureChoiceQuestionModel(
                                examBlockBean.id,
                                examQuestionBean.id,
                                examQuestionBean.explain,
                                examQuestionBean.right_index,
                                examQuestionBean.score,
                                examQuestionBean.start_sec,
                                examQuestionBean.example,
                                examQuestionBean.mark,
                                examQuestionBean.title,
                                examQuestionBean.title_cn,
                                examQuestionBean.title_img,
                                examQuestionBean.exam_choice,
                                examQuestionBean.question_voice_url,
                                examQuestionBean.tip_voice_url,
                            )
                        )
                    }

                    // Like type 2, the expected answer comes from right_words, not from a choice
                    // position.
                    5 -> {
                        // 图片填空
                        items.add(
                            EnHearingPictureBlankQuestionModel(
                                examBlockBean.id,
                                examQuestionBean.id,
                                examQuestionBean.explain,
                                examQuestionBean.score,
                                examQuestionBean.start_sec,
                                examQuestionBean.example,
                                examQuestionBean.mark,
                                examQuestionBean.title,
                                examQuestionBean.title_cn,
                                examQuestionBean.title_img,
                                examQuestionBean.exam_choice,
                                examQuestionBean.right_words,
                                examQuestionBean.question_voice_url,
                                examQuestionBean.tip_voice_url,
                            )
                        )
                    }

                    6 -> {
                        // 图片判断
                        items.add(
                            EnHearingPictureTrueOrFalseQuestionModel(
                                examBlockBean.id,
                                examQuestionBean.id,
                                examQuestionBean.explain,
                                examQuestionBean.right_index,
                                examQuestionBean.score,
                                examQuestionBean.start_sec,
                                examQuestionBean.example,
                                examQuestionBean.mark,
                                examQuestionBean.title,
                                examQuestionBean.title_cn,
                                examQuestionBean.title_img,
                                examQuestionBean.exam_choice,
                                examQuestionBean.question_voice_url,
                                examQuestionBean.tip_voice_url,
                            )
                        )
                    }

                    7 -> {
                        val groups = examQuestionBean.right_indexs?.split(",")
                        // 多项选择
                        for (index in examQuestionBean.exam_choice.orEmpty().withIndex()) {
                            // right_indexs is a comma-separated list of 1-based positions,
                            // compared as exact strings. For example, "1,3" marks the first and
                            // third choices. "1, 3" would only mark the first, because " 3" never
                            // equals "3". A null right_indexs leaves every choice marked false.
                            index.value.right = groups?.contains((index.index + 1).toString()) == true
                        }
                        items.add(
                            EnHearingMultipleChoiceQuestionModel(
                                examBlockBean.id,
                                examQuestionBean.id,
                                examQuestionBean.explain,
                                examQuestionBean.right_indexs,
                                examQuestionBean.score,
                                examQuestionBean.start_sec,
                                examQuestionBean.example,
                                examQuestionBean.mark,
                                examQuestionBean.title,
                                examQuestionBean.title_cn,
                                examQuestionBean.title_img,
                                examQuestionBean.exam_choice,
                                examQuestionBean.question_voice_url,
                                examQuestionBean.tip_voice_url,
                                null,
                            )
                        )
                    }

                    // Sort answers are passed through as the raw right_indexs string. No choice
                    // flag is set here, because order, not membership, decides correctness.
                    8 -> {
                        // 排序选择
                        items.add(
                            EnHearingSortChoiceQuestionModel(
                                examBlockBean.id,
                                examQuestionBean.id,
                                examQuestionBean.explain,
                                examQuestionBean.right_indexs,
                                examQuestionBean.score,
                                examQuestionBean.start_sec,
                                examQuestionBean.example,
                                examQuestionBean.mark,
                                examQuestionBean.title,
                                examQuestionBean.title_cn,
                                examQuestionBean.title_img,
                                examQuestionBean.exam_choice,
                                examQuestionBean.question_voice_url,
                                examQuestionBean.tip_voice_url,
                                null,
                            )
                        )
                    }

                    9 -> {
                        // Unlike type 1, this type reads the comma-separated right_indexs rather
                        // than right_index. A single position such as "2" therefore marks only the
                        // second choice.
                        val groups = examQuestionBean.right_indexs?.split(",")
                        // 单项选择
                        for (index in examQuestionBean.exam_choice.orEmpty().withIndex()) {
                            index.value.right = groups?.contains((index.index + 1).toString()) == true
                        }
                        items.add(
                            EnHearingSingleChoiceQuestionModel(
                                examBlockBean.id,
                                examQuestionBean.id,
                                examQuestionBean.explain,
                                examQuestionBean.right_indexs,
                                examQuestionBean.score,
                                examQuestionBean.start_sec,
                                examQuestionBean.example,
                                examQuestionBean.mark,
                                examQuestionBean.title,
                                examQuestionBean.title_cn,
                                examQuestionBean.title_img,
                                examQuestionBean.exam_choice,
                                examQuestionBean.question_voice_url,
                                examQuestionBean.tip_voice_url,
                                null,
                            )
                        )
                    }

                    10 -> {
                        // 排序句子
                        val choiceWords = examQuestionBean.choice_words?.get(0)?.toMutableList() as ArrayList<String>
                        // shuffled() returns a new list, so choice_words keeps the original order.
                        // It is passed alongside the shuffled copy, and the answer order stays
                        // available.
                        val newChoice = choiceWords.shuffled()
                        val choices = newChoice.map {
                            EnHearingExamChoiceBean("", it, "")
                        }
                        items.add(
                            SortSentencesQuestionModel(
                                examBlockBean.id,
                                examQuestionBean.id,
                                examQuestionBean.explain,
                                examQuestionBean.score,
                                examQuestionBean.start_sec,
                                examQuestionBean.example,
                                examQuestionBean.mark,
                                examQuestionBean.title,
                                examQuestionBean.title_cn,
                                examQuestionBean.title_img,
                                choices,
                                examQuestionBean.choice_words,
                                newChoice.toList(),
                                ArrayList(),
                                examQuestionBean.question_voice_url,
                                examQuestionBean.tip_voice_url,
                            )
                        )
                    }

                    11 -> {
                        // 排序连词成句
                        val rightWords = examQuestionBean.right_words?.toMutableList() as ArrayList<String>
                        // A list of one word shuffles to itself, so the displayed order then
                        // matches the answer.
                        val newChoice = rightWords.shuffled()
                        val choices = newChoice.map {
                            EnHearingExamChoiceBean("", it, "")
                        }
                        items.add(
                            OrderChoiceQuestionModel(
                                examBlockBean.id,
                                examQuestionBean.id,
                                examQuestionBean.explain,
                                examQuestionBean.score,
                                examQuestionBean.start_sec,
                                examQuestionBean.example,
                                examQuestionBean.mark,
                                examQuestionBean.title,
                                examQuestionBean.title_cn,
                                examQuestionBean.title_img,
                                choices,
                                examQuestionBean.right_words,
                                newChoice.toList(),
                                examQuestionBean.word_id,
                                ArrayList(),
                                examQuestionBean.question_voice_url,
                                examQuestionBean.tip_voice_url,
                            )

                        )
                    }

                    else -> {
                        // Any other type_id still yields a row built from the shared fields only.
                        // The question stays in sequence, and adapter positions still line up with
                        // the exam data.
                        items.add(
                            EnHearingErrorQuestionModel(
                                examBlockBean.id,
                                examQuestionBean.start_sec,
                                examQuestionBean.explain,
                                examQuestionBean.title,
                                examQuestionBean.title_cn,
                                examQuestionBean.title_img,
                                examQuestionBean.question_voice_url,
                            )
                        )
                    }
                }
            }
        }
        // adapter must already be assigned when this runs, since it is lateinit. The list is
        // handed over before onQuestionsLoaded, so that callback sees the filled adapter.
        adapter.setNewData(items)
        onQuestionsLoaded()
    }

    @ArgName
    private var typeId: Int = 1

    override fun getLayoutId(): Int {
        return R.layout.fm_en_hearing_exam
    }

    override fun initData() {
        // Types 1 and 2 need no extra view setup. Every other value goes through initOtherTypeView
        // before sounds and questions load.
        when(typeId) {
            1 -> {}
            2 -> {}
            else -> {
                initOtherTypeView()
            }
        }
        // The pool is built before loadQuestions and afterInitData, so the ids below are set
        // before anything that follows can play them. SoundPool loads each sample asynchronously,
        // and a play call made before its sample finishes loading produces no sound.
        soundPool = SoundPool.Builder().build()
        upSoundId = soundPool.load(context, R.raw.up, 1)
        waterDownSoundId = soundPool.load(context, R.raw.water_down, 1)
        success2SoundId = soundPool.load(context, R.raw.success2, 1)
        fail2SoundId = soundPool.load(context, R.raw.fail2, 1)
        success3SoundId = soundPool.load(context, R.raw.success3, 1)
        fail3SoundId = soundPool.load(context, R.raw.fail3, 1)
        // Runs after initOtherTypeView and the sound loads, so the rows are created only once the
        // view setup for this typeId is done.
        loadQuestions()
        afterInitData()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initListener() {
        binding().flMask.delayClick {
            onMaskClick(it)
        }
        binding().rtvExamMode.delayClick {
            // 考试模式
            onExamModeClick(this, it)
        }
        binding().rtvPracticeMode.delayClick {
            // 练习模式
            onPracticeModeClick(this, it)
        }
        binding().ivPlay.delayClick {
            onPlayClick(this, it)
        }
        binding().ivAdd5s.delayClick {
            onAdd5sClick(this, it)
        }
        binding().ivDel5s.delayClick {
            onDel5sClick(this, it)
        }
        binding().dvTranslate.delayClick {
            onTranslateClick(this, it)
        }
        binding().ivDownloadPDF.delayClick {
            // 下载pdf
            onDownloadPdfClick(this, it)
        }
        binding().tvShowError.delayClick {
            // 查看错题
            onShowErrorClick(this, it)
        }
    }
}
