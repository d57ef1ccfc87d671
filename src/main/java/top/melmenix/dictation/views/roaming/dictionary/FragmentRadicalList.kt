package top.melmenix.dictation.views.roaming.dictionary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import contact.ContactItem
import app.storage.SpConstants
import top.melmenix.common.base.SimpleFragment
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.FmDictRadicalListBinding
import top.melmenix.dictation.views.roaming.dictionary.contract.ContactAdapter
import top.melmenix.dictation.views.roaming.dictionary.contract.HeaderItemDecoration
import top.melmenix.dictation.views.roaming.dictionary.contract.IndexBarDecoration

class FragmentRadicalList : SimpleFragment() {
    override fun getLayoutId() = R.layout.fm_dict_radical_list

    override fun initView() {

    }

    private val dataList = ArrayList<MultiItemEntity>()

    private var loaded = false

    private fun loadMenus() {
        // With no cached menu nothing is built and loaded stays false, so the next onResume tries
        // again.
        val lb = SpConstants.getDictionaryMenu(1) ?: return

        // Set only once menu data is found, so onResume builds the list, decorations and touch
        // listener a single time per view instead of stacking them on each resume.
        loaded = true
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)

        //prepare datas
        val items = mutableListOf<ContactItem>()

        // a title row, followed by a row that holds the sub menus
        lb.radical_list.forEach {
            // Each radical group yields two rows: a title row flagged isHeader, then a row with an
            // empty title whose children are that group's sub menus. type 1 marks every row here
            // as radical.
            items.add(
                ContactItem(
                    it.id,
                    it.title,
                    it.word_count,
                    isHeader = true,
                    type = 1
                )
            )
            val children = mutableListOf<ContactItem>()
            for (sm in it.sub_list) {
                children.add(
                    ContactItem(
                        sm.id,
                        sm.title,
                        sm.word_count,
                        type = 1
                    )
                )
            }
            // Reuses the group's id and word_count; children is copied into a fresh list for this
            // row.
            items.add(
                ContactItem(
                    it.id,
                    "",
                    it.word_count,
                    false,
                    children.toMutableList(),
                    1
                )
            )
        }

        //init the RecyclerView
        adapter = ContactAdapter(items)
        recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
        recyclerView.addItemDecoration(HeaderItemDecoration(recyclerView, adapter))
        indexDecoration = IndexBarDecoration(requireContext())
        binding.recyclerView.addItemDecoration(indexDecoration)
        indexDecoration.setupScrollListener(binding.recyclerView, adapter)

        // Touches go to the index bar first; returning true from this listener consumes the event
        // before the RecyclerView scrolls.
        binding.recyclerView.setOnTouchListener { v, event ->
            indexDecoration.handleTouch(binding.recyclerView, event, adapter)
        }
    }

    private var _binding: FmDictRadicalListBinding? = null
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        loaded = false
        _binding = FmDictRadicalListBinding.inflate(inflater, container, false)

        return _binding?.root
    }

    /**
     * Throws if read before createContentView has inflated the layout.
     */
    val binding: FmDictRadicalListBinding
        get() = _binding!!

    lateinit var adapter: ContactAdapter

    lateinit var indexDecoration: IndexBarDecoration
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            logE("visionText cnWord ${requireArguments().getString("cn_word")}")
        }
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loadMenus()
        }
    }

    override fun initData() {
    }

    override fun initListener() {
        super.initListener()
    }

    override fun onUserVisibilityChanged(isVisibleToUser: Boolean) {
    }
}
