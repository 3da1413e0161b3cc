/*
 * Places repeating tasks into per-date task lists by filling free items, and manages the schedule
 * link on stored items. saveTaskMap first makes sure lists exist for the dates, then loads them.
 * For each date it puts repeating tasks whose schedule is not yet in the list into free items
 * sorted by display order. It writes the result in one batch. The other overrides load
 * schedule-linked items and reindex them, unlink an item from its schedule, and compare or copy
 * description, reminder time and priority.
 */
package com.melnetec.todolistbase

import app.repository.AbstractTaskRepository
import app.repository.RoomTaskListRepository
import app.tasks2.RepeatingTask
import app.tasks2.TaskListItem
import app.tasks2.TaskListWithTasks
import java.time.LocalDate

class TaskListSync(
    repo: AbstractTaskRepository
) : RepeatingTaskScheduler(repo) {
    private val store get() = repository.taskListDao

    override suspend fun saveTaskMap(
        taskMap: Map<LocalDate, List<RepeatingTask>>
    ): List<LocalDate> {
        val dates = taskMap.keys.toList()
        // Runs before the lookup so the lookup can find lists for these dates; a date still
        // missing from the result contributes nothing.
        repository.ensureTasksForDates(dates)
        val taskListMap = store.getByDates(dates)
        val assembledTaskList = taskMap.flatMap { (date, tasksForDate) ->
            val taskList = taskListMap[date] ?: return@flatMap emptyList()
            // Items without a description count as free slots, and sorting by displayOrder fixes
            // the order in which they are offered.
            val freeTasksSorted = taskList.tasks.filter { !it.hasDescription() }.sortedWith(TaskOrderComparator())
            val repeatingTasksToAdd = tasksForDate.mapNotNull {
                // Skips entries with no task and schedules already in the list, so saving the same
                // map twice adds nothing new; a list holding an item with taskScheduleId 7 skips
                // the task of schedule 7.
                if (it.task != null && !taskList.hasMatchingTaskId(it)) {
                    // Set before copying, because the copy takes t.taskScheduleId.
                    it.task?.setTaskScheduleId(it.schedule.id)
                    it.task
                } else null
            }
            // Each repeating task takes over the slot of a free task in the list
            val tasksToAdd = RoomTaskListRepository.pairTasksWithCandidates(
                repeatingTasksToAdd, freeTasksSorted
            ).map { (t, empty) ->
                empty.run {
                    // The copy keeps the slot's id, list, type and order but the repeating task's
                    // schedule id, so the upsert overwrites the free row in place. It starts not
                    // done, its reminder not yet shown.
                    t.copy(id, t.description, false, type, taskListId, displayOrder, t.reminderTime,
                        null, false, t.priority, t.taskScheduleId)
                }
            }
            tasksToAdd
        }
        // One write covers the copies for every date.
        repeatRuleDao.updateAll(assembledTaskList)
        return dates
    }

    private fun TaskListWithTasks.hasMatchingTaskId(repeatingTask: RepeatingTask): Boolean {
        // A null taskScheduleId never matches.
        return tasks.any { it.taskScheduleId.let { it != null && it == repeatingTask.schedule.id } }
    }

    override suspend fun updateTask(task: TaskListItem): TaskListItem {
        // Builds a new item from task with the schedule link cleared, saves it and returns it.
        val taskCopy = TaskListItem(task).apply { taskScheduleId = null }
        repeatRuleDao.update(taskCopy)
        return taskCopy
    }

    class TaskOrderComparator : Comparator<TaskListItem> {
        override fun compare(o: TaskListItem, o2: TaskListItem): Int {
            // Ascending by displayOrder: orders 3 and 1 give a positive result.
            return o.displayOrder.compareTo(o2.displayOrder)
        }
    }

    override fun List<TaskListItem>.sortTasks(): List<TaskListItem> {
        return RepeatingTaskScheduler.orderTasks(this)
    }

    override suspend fun loadRepeatingTasks(id: Long): List<TaskListItem> {
        // Returns the loaded list after reindexing it.
        return taskDao.getTaskListItemsByScheduleId(id).also {
            repository.reindexTasks(it)
        }
    }

    override suspend fun loadRepeatingTasksUntil(id: Long, date: LocalDate): List<TaskListItem> {
        return taskDao.getTaskListItemsAfterDate(id, date).also {
            repository.reindexTasks(it)
        }
    }

    /**
     * Only these three fields count; id, done state and order are not compared.
     */
    override fun isSameTaskContent(task: TaskListItem, taskContent: TaskListItem): Boolean {
        return task.description == taskContent.description &&
                task.reminderTime == taskContent.reminderTime &&
                task.priority == taskContent.priority
    }

    override fun copyTaskContent(task: TaskListItem, taskContent: TaskListItem) {
        task.run {
            description = taskContent.description
            reminderTime = taskContent.reminderTime
            priority = taskContent.priority
        }
    }
}
