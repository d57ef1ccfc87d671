/*
 * Wraps one list item view and binds data of type T into it. bindOnCreate attaches the BaseV and
 * adapter, which fires onContextSet. bindBeforeConvert then stores the count and data, and the
 * data setter runs convert. The holder tags its item view with itself so BaseItemDecoration can
 * read divider settings through IDivide, and event bus registration follows window attach and
 * detach.
 */
package top.melmenix.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseViewHolder
import top.melmenix.common.R
import top.melmenix.common.app.App
import top.melmenix.common.base.BaseV
import top.melmenix.common.event.BusEvent
import top.melmenix.common.event.IEventSubscriber
import top.melmenix.common.extension.getContextFromBaseV

abstract class BaseHolder<T : HolderData> : BaseViewHolder, IDivide, IEventSubscriber {

    /**
     * Runs onContextSet only when set to a non-null value.
     */
    var mBaseV: BaseV? = null
        set(value) {
            field = value
            if (field != null) {
                onContextSet()
            }
        }

    /**
     * Set before mData in bindBeforeConvert, so convert already sees the new count.
     */
    var mAdapterCount = 0

    var mBaseAdapter: BaseAdapter? = null

    /**
     * Non-null data runs convert at once; null leaves the view unchanged.
     */
    var mData: T? = null
        set(value) {
            field = value
            if (field != null) {
                convert(field!!)
            }
        }

    constructor(view: View?) : super(view) {
        itemView.setTag(R.id.__common_holder, this)
    }

    constructor(group: ViewGroup?, layoutId: Int) : this(createItemView(group, layoutId))

    open fun onContextSet() {}

    var mContext: Context = App.instance
        get() = getContextFromBaseV(mBaseV)
        private set

    abstract fun convert(data: T)

    /** 设置数量和数据，数据不为空时触发convert */
    fun bindBeforeConvert(adapterCount: Int, data: T?) {
        // Null data is ignored, keeping the old count and data.
        if (null != data) {
            this.mAdapterCount = adapterCount
            this.mData = data
        }
    }

    fun bindOnCreate(baseV: BaseV, baseAdapter: BaseAdapter?) {
        this.mBaseV = baseV
        this.mBaseAdapter = baseAdapter
    }

    fun showView(id: Int) {
        getView<View>(id)?.visibility = View.VISIBLE
    }

    fun hideView(id: Int) {
        getView<View>(id)?.visibility = View.GONE
    }

    /** 附加到窗口时注册EventBus */
    open fun onViewAttachedToWindow() {
        registerEventBus()
    }

    /** Holder不使用时释放资源 */
    open fun onViewDetachedFromWindow() {
        unRegisterEventBus()
    }

    fun refresh() {
        // Reruns convert without reassigning data; nothing happens while mData is null.
        mData?.let { convert(it) }
    }

    fun createBaseAdapter(block: BaseAdapter.() -> Unit): BaseAdapter {
        // Needs bindOnCreate first, or the !! throws.
        val adapter = BaseAdapter(mBaseV!!)
        block(adapter)
        return adapter
    }

    // region 实现IDivide接口

    override fun divideColor(): Int {
        // All four divider values default to 0; subclasses override the ones they need.
        return 0
    }

    override fun divideLeftMargin(): Int {
        return 0
    }

    override fun divideRightMargin(): Int {
        return 0
    }

    override fun divideSize(): Int {
        return 0
    }

    // endregion

    // region EventBus

    override fun onMessageEvent(event: BusEvent) {
        super<IEventSubscriber>.onMessageEvent(event)
    }

    override fun processMessageEvent(event: BusEvent) {
        super<IEventSubscriber>.processMessageEvent(event)
    }

    override fun registerEventBus() {
        super<IEventSubscriber>.registerEventBus()
    }

    override fun unRegisterEventBus() {
        super<IEventSubscriber>.unRegisterEventBus()
    }

    override fun useEventBus(): Boolean {
        return super<IEventSubscriber>.useEventBus()
    }

    //endregion

    companion object {

        fun getEmptyHolder(): BaseHolder<HolderData> {
            // Holder over the default empty layout whose convert does nothing.
            return object : BaseHolder<HolderData>(createItemView()) {
                override fun convert(data: HolderData) {}
            }
        }

        private fun createItemView(parent: ViewGroup? = null, layoutId: Int = R.layout.__common_empty_layout): View {
            // Without a parent, the inflater uses App.instance, and the view gets no parent layout
            // params.
            val context = parent?.context ?: App.instance
            return LayoutInflater.from(context).inflate(layoutId, parent, false)
        }

    }

}
