package top.melmenix.dictation.views.roaming.dictionary

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import catalog.Category
import catalog.Course
import catalog.CoursePath
import catalog.Textbook
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.setGone
import top.melmenix.common.glide.GlideApp
import top.melmenix.dictation.widgets.RoundImageView
import top.melmenix.common.widget.RadiusConstraintLayout
import top.melmenix.dictation.R

/**
 * 教典课程树形列表适配器。
 */
class TextbookCourseAdapter(
    private val onCourseSelected: (CoursePath) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * View-type ids returned by getItemViewType and matched in onCreateViewHolder; each value must
   * map to exactly one layout and holder there, or creation throws IllegalArgumentException.
   */
  companion object {
    const val VIEW_TYPE_TEXTBOOK = 0
    const val VIEW_TYPE_CATEGORY = 1
    const val VIEW_TYPE_COURSE = 2
  }

  /**
   * Flattened row model for the tree. Each category and course row carries its ancestor id chain
   * in path, with the textbook id first, so clicks and selection checks can rebuild a CoursePath
   * without walking back up the tree.
   */
  sealed class ListItem {
    data class TextbookItem(val textbook: Textbook, val level: Int = 0) : ListItem()
    data class CategoryItem(val category: Category, val level: Int, val path: List<String>) : ListItem()
    data class CourseItem(val course: Course, val level: Int, val path: List<String>) : ListItem()
  }

  /**
   * Visible rows in depth-first order, rebuilt from textbooks and expandedPaths on every change;
   * RecyclerView positions index straight into this list.
   */
  private val items = mutableListOf<ListItem>()
  /**
   * Selection shown by the rows; null means nothing is highlighted.
   */
  private var selectedPath: CoursePath? = null
  /**
   * Expansion state keyed by slash-joined id chains such as "t1" or "t1/c1/c2"; a missing key
   * counts as collapsed, so state survives setTextbooks for ids that still exist.
   */
  private val expandedPaths = mutableMapOf<String, Boolean>()
  private var textbooks = listOf<Textbook>()

  /**
   * Decorative course backgrounds picked by course index modulo the list size (27 entries).
   */
  private val coverResIds = listOf(
      R.mipmap.dragon_1, R.mipmap.dragon_2,
      R.mipmap.birds_nest_3, R.mipmap.birds_nest_4,
      R.mipmap.dance_of_lion_1, R.mipmap.dance_of_lion_2, R.mipmap.dance_of_lion_3,
      R.mipmap.dance_of_lion_4, R.mipmap.dance_of_lion_5,
      R.mipmap.forbidden_city_2, R.mipmap.forbidden_city_3, R.mipmap.forbidden_city_4,
      R.mipmap.great_wall_icon_2, R.mipmap.great_wall_icon_3, R.mipmap.great_wall_icon_4,
      R.mipmap.great_wall_icon_5,
      R.mipmap.lantern_1, R.mipmap.lantern_2, R.mipmap.lantern_3,
      R.mipmap.tower_3, R.mipmap.tower_4, R.mipmap.tower_5,
      R.mipmap.loong_dance_1, R.mipmap.loong_dance_2, R.mipmap.loong_dance_3,
      R.mipmap.loong_dance_4, R.mipmap.loong_dance_5
  )

  private val coverCount = coverResIds.size

  /**
   * Sets the selection and, by default, opens every ancestor so the selected course row becomes
   * visible; callers can then use findPathPosition to scroll to it.
   */
  fun selectPath(path: CoursePath, expand: Boolean = true) {
    selectedPath = path
    if (expand) {
      expandAncestors(path)
    }
    rebuildItems()
    notifyDataSetChanged()
  }

  /**
   * Replaces the data set while keeping expansion and selection, which are keyed by ids rather
   * than positions.
   */
  fun setTextbooks(newTextbooks: List<Textbook>) {
    textbooks = newTextbooks
    rebuildItems()
    notifyDataSetChanged()
  }

  /**
   * Builds the same keys that addCategories checks: textbook "t1" with categories ["c1","c2"]
   * marks "t1", "t1/c1" and "t1/c1/c2". The course itself is not marked because course rows never
   * expand.
   */
  private fun expandAncestors(path: CoursePath) {
    expandedPaths[path.textbookId] = true
    var currentPath = path.textbookId
    // An empty courseId is how a textbook without children is selected, so only the textbook key
    // is needed.
    if (path.courseId.isEmpty()) {
      expandedPaths[currentPath] = true
      return
    }
    path.categoryIds.forEach { categoryId ->
      currentPath += "/$categoryId"
      expandedPaths[currentPath] = true
    }
  }

  /**
   * Rows come out in pre-order: a textbook, then its categories (recursively), then its direct
   * courses, all only when the parent key is expanded.
   */
  private fun rebuildItems() {
    items.clear()
    textbooks.forEach { textbook ->
      items.add(ListItem.TextbookItem(textbook))
      if (isExpanded(textbook.id)) {
        if (textbook.categories.isNotEmpty()) {
          // Category paths start from the textbook id, so the joined key lines up with
          // expandAncestors.
          addCategories(textbook.categories, level = 1, parentPath = listOf(textbook.id))
        }
        if (textbook.courses.isNotEmpty()) {
          textbook.courses.forEach { course ->
            items.add(ListItem.CourseItem(course, level = 1, path = listOf(textbook.id)))
          }
        }
      }
    }
  }

  /**
   * Recursive step: level grows by one per depth and drives the indent; parentPath is copied with
   * the new id appended, so sibling categories never share a list.
   */
  private fun addCategories(
      categories: List<Category>,
      level: Int,
      parentPath: List<String>,
  ) {
    categories.forEach { category ->
      val currentPath = parentPath + category.id
      val pathKey = currentPath.joinToString("/")

      items.add(ListItem.CategoryItem(category, level, currentPath))

      // Inside an expanded category, subcategories are listed before its courses, at level + 1.
      if (isExpanded(pathKey)) {
        if (category.categories.isNotEmpty()) {
          addCategories(category.categories, level + 1, currentPath)
        }
        category.courses.forEach { course ->
          items.add(ListItem.CourseItem(course, level + 1, currentPath))
        }
      }
    }
  }

  private fun isExpanded(path: String): Boolean {
    return expandedPaths[path] ?: false
  }

  /**
   * Any toggle rebuilds the whole list, because expanding or collapsing shifts the positions of
   * every later row.
   */
  private fun toggleExpanded(path: String) {
    expandedPaths[path] = !isExpanded(path)
    rebuildItems()
    notifyDataSetChanged()
  }

  /**
   * Searches only the visible course rows, so it returns -1 when the course is absent or any
   * ancestor is collapsed; textbook-only selections have no course row to match.
   */
  fun findPathPosition(path: CoursePath): Int {
    return items.indexOfFirst { item ->
      when (item) {
        is ListItem.CourseItem -> {
          // The first path element is the textbook id and the rest are category ids, the same
          // split used when binding and clicking.
          val textbookId = item.path.firstOrNull() ?: ""
          val remainingPath = item.path.drop(1)
          path.matches(textbookId, remainingPath, item.course.id)
        }
        else -> false
      }
    }
  }

  /**
   * Returns -1 when no textbook row has that id.
   */
  fun findTextbookPosition(textbookId: String): Int {
    return items.indexOfFirst { item ->
      item is ListItem.TextbookItem && item.textbook.id == textbookId
    }
  }

  override fun getItemCount(): Int = items.size

  override fun getItemViewType(position: Int): Int {
    return when (items[position]) {
      is ListItem.TextbookItem -> VIEW_TYPE_TEXTBOOK
      is ListItem.CategoryItem -> VIEW_TYPE_CATEGORY
      is ListItem.CourseItem -> VIEW_TYPE_COURSE
    }
  }

  /**
   * LayoutInflater inflates with attachToRoot false, so the RecyclerView itself adds and recycles
   * the row views.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    return when (viewType) {
      VIEW_TYPE_TEXTBOOK -> TextbookViewHolder(inflater.inflate(R.layout.item_textbook, parent, false))
      VIEW_TYPE_CATEGORY -> CategoryViewHolder(inflater.inflate(R.layout.item_category, parent, false))
      VIEW_TYPE_COURSE -> CourseViewHolder(inflater.inflate(R.layout.item_course, parent, false))
      else -> throw IllegalArgumentException("Unknown view type: $viewType")
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (val item = items[position]) {
      is ListItem.TextbookItem -> {
        // A textbook row is highlighted whenever the selection lies under it, not only when the
        // textbook itself was picked.
        val isSelected = selectedPath?.textbookId == item.textbook.id
        (holder as TextbookViewHolder).bind(item.textbook, isSelected)
      }
      is ListItem.CategoryItem -> {
        (holder as CategoryViewHolder).bind(item.category, item.level, item.path.joinToString("/"))
      }
      is ListItem.CourseItem -> {
        // With no selection the let block is skipped and the row falls back to unselected.
        val isSelected = selectedPath?.let { path ->
          val textbookId = item.path.firstOrNull() ?: ""
          val remainingPath = item.path.drop(1)
          path.matches(textbookId, remainingPath, item.course.id)
        } ?: false
        (holder as CourseViewHolder).bind(item.course, item.level, isSelected)
      }
    }
  }

  inner class TextbookViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val root: RadiusConstraintLayout = itemView.findViewById(R.id.clTextbookParent)
    private val nameView: TextView = itemView.findViewById(R.id.textbook_name)
    private val wordCountView: TextView = itemView.findViewById(R.id.tvWordCount)
    private val expandIcon: ImageView = itemView.findViewById(R.id.textbook_expand_icon)
    private val iconView: ImageView = itemView.findViewById(R.id.ivIcon)

    /**
     * Colours depend on isEn and on selection; the check-circle drawable on the right of the name
     * marks the selected row.
     */
    fun bind(textbook: Textbook, isSelected: Boolean) {
      nameView.text = textbook.name
      wordCountView.setGone(textbook.word_count > 0)
      wordCountView.text = "${textbook.word_count} 字词"

      if (isSelected) {
        root.delegate.setBackgroundColor(Color.parseColor(if (textbook.isEn) "#68BBC9" else "#FA9956"))
        root.delegate.setStrokeWidth(1)
        nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dp24_check_circle, 0)
      } else {
        root.delegate.setBackgroundColor(Color.parseColor(if (textbook.isEn) "#E8F2F3" else "#FFEEE2"))
        root.delegate.setStrokeWidth(0)
        nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
      }

      // A textbook with subcategories or courses toggles open when clicked; one with neither is
      // selected directly.
      val hasChildren = textbook.categories.isNotEmpty() || textbook.courses.isNotEmpty()
      expandIcon.visibility = if (hasChildren) View.VISIBLE else View.GONE

      val isExpanded = isExpanded(textbook.id)
      // The arrow turns 90 degrees when open and returns to 0 when closed, and it is reset on
      // every bind because holders are reused.
      expandIcon.rotation = if (isExpanded) 90f else 0f

      itemView.setOnClickListener {
        if (hasChildren) {
          toggleExpanded(textbook.id)
        } else {
          // adapterPosition is read at click time, not at bind time, because rebuilds move rows;
          // getOrNull and the safe cast turn a stale or -1 position into no action.
          val currentItem = items.getOrNull(adapterPosition) as? ListItem.TextbookItem
          if (currentItem != null) {
            val coursePath = CoursePath(
                textbookId = currentItem.textbook.id,
                categoryIds = emptyList(),
                courseId = ""
            )
            selectedPath = coursePath
            onCourseSelected(coursePath)
            // A full refresh is needed because the old and the new selection may be any rows.
            notifyDataSetChanged()
          }
        }
      }
      if(!textbook.img_url.isNullOrEmpty()){
        textbook.img_url?.let {
          iconView.setGone(true)
          // Glide shows the app logo while the image loads and again if the load fails.
          GlideApp.with(itemView.context).load(it).error(R.mipmap.ic_logo1)
            .placeholder(R.mipmap.ic_logo1).into(iconView)
        }
        iconView.setGone(true)
      }else{
        iconView.setGone(false)
      }

    }
  }

  /**
   * Category rows only toggle expansion; they never change the selection.
   */
  inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val categoryName: android.widget.TextView = itemView.findViewById(R.id.category_name)
    private val expandIcon: ImageView = itemView.findViewById(R.id.category_expand_icon)
    private val indent: View = itemView.findViewById(R.id.category_indent)

    fun bind(category: Category, level: Int, pathKey: String) {
      categoryName.text = category.name

      // The indent grows with depth: a level-2 category gets two getDp(16) steps.
      val indentWidth = level * getDp(16)
      val params = indent.layoutParams
      params.width = indentWidth
      indent.layoutParams = params

      val isExpanded = isExpanded(pathKey)
      val hasChildren = category.categories.isNotEmpty() || category.courses.isNotEmpty()

      if (hasChildren) {
        expandIcon.visibility = View.VISIBLE
        expandIcon.rotation = if (isExpanded) 90f else 0f
      } else {
        expandIcon.visibility = View.GONE
      }

      // Clicking an empty category does nothing, since it has nothing to expand.
      itemView.setOnClickListener {
        if (hasChildren) {
          toggleExpanded(pathKey)
        }
      }
    }
  }

  inner class CourseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val root: RadiusConstraintLayout = itemView.findViewById(R.id.rclParent)
    private val courseName: android.widget.TextView = itemView.findViewById(R.id.course_name)
    private val wordCountView: TextView = itemView.findViewById(R.id.word_count)
    private val coverImage: RoundImageView = itemView.findViewById(R.id.ivBg)
    private val iconView: ImageView = itemView.findViewById(R.id.ivIcon)
    private val indent: View = itemView.findViewById(R.id.course_indent)

    /**
     * The course's level only sets the indent; whether the row is selected is worked out by
     * onBindViewHolder and passed in.
     */
    fun bind(course: Course, level: Int, isSelected: Boolean) {
      courseName.text = course.name
      wordCountView.setGone(course.word_count > 0)
      wordCountView.text = "${course.word_count} 字词"
      // Example: index 30 gives 30 % 27 = 3, so the fourth cover, birds_nest_4, is used.
      // course.index must be non-negative to stay in range.
      coverImage.setImageResource(coverResIds[course.index % coverCount])
      iconView.setGone(!course.img_url.isNullOrEmpty())
      course.img_url?.let {
        GlideApp.with(itemView.context).load(it).error(R.mipmap.ic_logo1)
          .placeholder(R.mipmap.ic_logo1).into(iconView)
      }

      val indentWidth = level * getDp(16)
      val params = indent.layoutParams
      params.width = indentWidth
      indent.layoutParams = params

      // The background depends only on isEn. Selection shows as a stroke and a check icon instead.
      root.delegate.setBackgroundColor(Color.parseColor(if (course.isEn) "#E8F2F3" else "#FFEEE2"))

      if (isSelected) {
        root.delegate.setStrokeWidth(1)
        courseName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dp24_check_circle, 0)
      } else {
        root.delegate.setStrokeWidth(0)
        courseName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
      }

      itemView.setOnClickListener {
        // The path held by the current row is used, not one from bind time, so the reported
        // CoursePath always matches the row that was tapped.
        val currentItem = items.getOrNull(adapterPosition) as? ListItem.CourseItem ?: return@setOnClickListener
        val textbookId = currentItem.path.firstOrNull() ?: ""
        // The textbook id is split from the category ids, matching the layout that expandAncestors
        // and findPathPosition expect.
        val coursePath = CoursePath(
            textbookId = textbookId,
            categoryIds = currentItem.path.drop(1),
            courseId = course.id
        )
        selectedPath = coursePath
        onCourseSelected(coursePath)
        notifyDataSetChanged()
      }
    }
  }
}

/**
 * Converts dp to pixels and truncates: 16 at density 2.75 gives 44.
 */
private fun dp(value: Int, context: Context): Int {
  return (value * context.resources.displayMetrics.density).toInt()
}
