/*
 * Wraps a RecyclerView around a TaskListAdapter that shows the tasks of one TaskListWithTasks,
 * with drag reordering through an ItemTouchHelper. setupAdapter must run before taskListWithTasks
 * is assigned, because the setter and layout methods use the lateinit adapter and headers.
 * Assigning a list whose type differs from the current one switches layouts. Type "135_LIST" gets
 * small bottom padding and a header decoration. Any other type gets FAB padding and a
 * DataChangeObserver that scrolls to a newly added single item and animates it.
 */
package com.garravo.todolist135.redesign

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.garravo.todolist135.R
import com.garravo.todolist135.adapter.TaskListAdapter
import com.garravo.todolist135.listener.ItemDragListener
import com.garravo.todolist135.listener.ItemTouchCallback
import com.garravo.todolist135.listener.TaskActionCallbacks
import com.garravo.todolist135.model.entity.TaskListWithTasks
import com.garravo.todolist135.viewholder.TaskViewHolder
import com.melnetec.common.recyclerview.HeaderItemDecoration
import common.android.ui.util.ContextUtils
import common.android.ui.util.DimensionUtils
import kotlin.math.max

class TaskListRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclerView(context, attrs, defStyleAttr) {

	private lateinit var taskListAdapter: TaskListAdapter
	private lateinit var itemTouchHelper: ItemTouchHelper
	private lateinit var headers: SparseArray<View>
	private var headerDecoration: HeaderItemDecoration? = null
	private var adapterObserver: AdapterDataObserver? = null

	var taskListWithTasks: TaskListWithTasks? = null
		set(value) {
			// This must be computed before field is replaced, because taskListType reads the
			// current value. For example, going from a "135_LIST" list to a null list compares
			// "135_LIST" with null and switches to the FAB layout.
			val shouldUpdateAll = taskListType != value?.taskList?.type
			field = value
			if (shouldUpdateAll) {
				updateLayoutForType()
			}
			// A null list or null tasks gives the adapter an empty list.
			taskListAdapter.setTasks(value?.tasks?.toMutableList() ?: mutableListOf())

			// Restore the cached item animator after the next layout pass
			if (itemAnimator == null) addOnLayoutChangeListener(object : OnLayoutChangeListener {
				override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
					view.removeOnLayoutChangeListener(this)
					itemAnimator = cachedItemAnimator
				}
			})
		}

	// Cache the default item animator so we can restore it later
	private val cachedItemAnimator = itemAnimator

	private fun applyListLayout() {
		if (paddingBottom != DimensionUtils.dpToPx(10)) {
			setPadding(paddingLeft, paddingTop, paddingRight, DimensionUtils.dpToPx(10))
		}
		adapterObserver?.let { taskListAdapter.z(it) }
		adapterObserver = null

		// Add the headers
		if (headerDecoration == null) {
			// The null check creates the decoration only once, so repeated list layouts do not add
			// a second one.
			headerDecoration = HeaderItemDecoration(this, headers).also(::l)
		}
	}

	private fun applyFabLayout() {
		setPadding(paddingLeft, paddingTop, paddingRight, ContextUtils.getDimensionPixelSize(context, R.dimen.extra_bottom_space_for_fab))
		// The observer is kept so that applyListLayout can pass it to taskListAdapter.z when the
		// type switches back.
		adapterObserver = DataChangeObserver().also(taskListAdapter::x)
		headerDecoration?.let(::d1)
		headerDecoration = null
	}

	private fun updateLayoutForType() {
		if (taskListType == "135_LIST") applyListLayout()
		else applyFabLayout()
	}

	private val taskListType: String?
		get() = taskListWithTasks?.taskList?.type

	fun setupAdapter(taskListItemListener: TaskActionCallbacks, headers: SparseArray<View>) {
		taskListAdapter = TaskListAdapter(context, taskListItemListener, touchCallback)
		adapter = taskListAdapter
		itemTouchHelper = ItemTouchHelper(ItemTouchCallback(taskListAdapter, context))
		itemTouchHelper.attachToRecyclerView(this)
		this.headers = headers
	}

	/**
	 * This is passed into the adapter in setupAdapter. It reads itemTouchHelper only when a drag
	 * starts, and setupAdapter has assigned it by then.
	 */
	private val touchCallback: ItemDragListener = object : ItemDragListener {
		override fun onStartDrag(viewHolder: ViewHolder) {
			itemTouchHelper.H(viewHolder)
		}
	}

	private inner class DataChangeObserver : AdapterDataObserver() {
		override fun d(positionStart: Int, itemCount: Int) {
			// Only a change of exactly one item continues; changes of any other size are ignored.
			if (itemCount != 1) return

			// Scroll to the last task, then animate it once it has been laid out
			val lastIndex = max(0, taskListWithTasks?.tasks?.size?.minus(1) ?: 0)
			p1(lastIndex)
			addOnLayoutChangeListener(object : OnLayoutChangeListener {
				override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
					view.removeOnLayoutChangeListener(this)
					(d0(lastIndex) as? TaskViewHolder)?.animateIn()
				}
			})
		}
	}
}
