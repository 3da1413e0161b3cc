/*
 * Stores day-based task lists through the inherited Room DAOs and moves tasks from one date's list
 * into another's. Seeding builds a nine-slot list for ordinary dates or an empty "INFINITE_LIST"
 * list for the Someday date. loadVisibleTasksOverride hands a copy rule to
 * loadAndAssignTasksToVisible. That method pairs the source tasks with target slots through
 * pairTasksWithCandidates, writes the copies and can update or prune the source. It then regroups
 * the target through reorderTasks.
 */
package app.repository

import com.melnetec.todolistbase.DateTitle
import com.melnetec.todolistbase.RepeatingTaskScheduler
import com.melnetec.todolistbase.TaskListSync
import com.melnetec.todolistbase.data.database.TaskListRoomDatabase
import app.tasks2.TaskList
import app.tasks2.TaskListItem
import app.dates.DateChecks
import java.time.LocalDate

class RoomTaskListRepository(db: TaskListRoomDatabase) : AbstractTaskRepository(db) {
    /**
     * For a non-today date, candidate i's description goes into the i-th empty slot by display
     * order, and that slot keeps its id, type and order. Candidates beyond the number of empty
     * slots are dropped, and nothing is written when no schedule loads.
     */
    override suspend fun applyCandidateOrder(date: LocalDate, candidate: List<TaskListItem>) {
        if (DateChecks.isToday(date)) {
            updateTodayTaskOrder(date, candidate)
            return
        }
        prepareDate(date)
        // Only the tasks without a description, in display order
        val onlyTasks = loadSchedule(date)?.tasks?.filter { !it.hasDescription() }?.sortedBy { it.displayOrder } ?: return
        val updated = candidate.mapIndexedNotNull { index, updatedTask ->
            onlyTasks.getOrNull(index)?.let { originalTask ->
                val newTask = TaskListItem(originalTask).apply {
                    description = updatedTask.description
                }
                newTask
            }
        }
        // Example: empty slots at orders 4, 6 and 7 with candidates "a" and "b" give slot 4 "a"
        // and slot 6 "b", and slot 7 is left as it was.
        taskListItemDao.updateAll(updated)
    }

    /**
     * The copy moves the task's description, reminder fields and priority into the slot, while id,
     * type, list id and display order come from the slot and complete is reset to false.
     */
    override suspend fun loadVisibleTasksOverride(
        todayDate: LocalDate,
        targetDate: LocalDate,
        completedTasks: Boolean,
        updateIfScheduleCompletedAlready: Boolean,
        updateOnRun: Boolean,
        runScheduleId: Long?,
        deactivateCompletedTasks: Boolean
    ): LoadResult {
        // The schedule id (its repeat) is kept only when deactivation applies, which means a non-today target.
        // Otherwise the copied task loses its repeat.
        val keepSchedule = deactivateCompletedTasks && DateChecks.isToday(targetDate) == false
        return loadAndAssignTasksToVisible(
            todayDate = todayDate,
            targetDate = targetDate,
            completedTasks = completedTasks,
            updateIfScheduleCompletedAlready = updateIfScheduleCompletedAlready,
            updateOnRun = updateOnRun,
            runScheduleId = runScheduleId,
            predicate = { task, candidate ->
                // The task takes over the candidate's slot and starts out unfinished
                task.copy(
                    candidate.id, task.description,
                    false,
                    candidate.type,
                    candidate.taskListId,
                    candidate.displayOrder, task.reminderTime, task.reminderShownDateTime,
                    task.isWasReminderDismissed, task.priority,
                    if (keepSchedule) task.taskScheduleId else null
                )
            }
        )
    }

    /**
     * Pairs the tasks of the [todayDate] schedule with candidate slots of the [targetDate] schedule
     * and stores the tasks built by [predicate] in those slots.
     * With [runScheduleId] only the task with that id is taken.
     * A [LoadResult] with code 0 means the tasks were assigned.
     */
    private suspend fun loadAndAssignTasksToVisible(
        todayDate: LocalDate,
        targetDate: LocalDate,
        completedTasks: Boolean,
        updateIfScheduleCompletedAlready: Boolean,
        updateOnRun: Boolean,
        runScheduleId: Long?,
        predicate: (task: TaskListItem, candidate: TaskListItem) -> TaskListItem
    ): LoadResult {
        // A missing source schedule returns code 1 before the target is created.
        val schedule = taskListDao.getByDate(todayDate)
        var targetSchedule = taskListDao.getByDate(targetDate)
        if (schedule == null) return LoadResult(1)
        if (targetSchedule == null) {
            ensureTasksForDateOverride(targetDate)
            // Code 2 means the target still cannot be loaded after ensureTasksForDateOverride.
            targetSchedule = taskListDao.getByDate(targetDate) ?: return LoadResult(2)
        }
        // Only tasks with descriptions
        val originalTasks = if (runScheduleId != null) {
            // A run id takes that one task whatever its description or completion; an id matching
            // nothing passes every check and ends with code 0 and a null id.
            schedule.tasks.filter { it.id == runScheduleId }
        } else {
            // With completedTasks set, completed tasks stay behind; otherwise every described task
            // moves.
            schedule.tasks.filter { it.hasDescription() && (!completedTasks || !it.complete) }
                .sortedBy { it.displayOrder }
        }
        val isInfinite = targetSchedule.taskList.type == "INFINITE_LIST"
        if (isInfinite) {
            // The target is reloaded after ensureTaskCount so the slot counts below see its
            // current rows.
            ensureTaskCount(targetSchedule.taskList.id, originalTasks.count())
            targetSchedule = taskListDao.getByDate(targetDate)!!
        }
        // With updateIfScheduleCompletedAlready every slot is a candidate, and a filled one is
        // overwritten by the copy; otherwise only empty slots qualify.
        val relatedVisible = targetSchedule.tasks.filter {
            updateIfScheduleCompletedAlready || !it.hasDescription()
        }.sortedBy { it.displayOrder }

        // Code 5 means more tasks than the target has slots at all; code 3 means the slots exist
        // but too few qualify.
        if (originalTasks.size > targetSchedule.tasks.size) {
            return LoadResult(5)
        }
        if (originalTasks.size > relatedVisible.size) {
            return LoadResult(3)
        }

        val pairs = pairTasksWithCandidates(originalTasks, relatedVisible)
        // Code 4 means some task found no slot, e.g. when the only candidates left after the
        // capped turn are filled, unfinished slots of another type.
        if (pairs.size != originalTasks.size) return LoadResult(4)

        val updatedVisible =
            pairs.map { (original, candidate) ->
                predicate(original, candidate)
            }

        taskListItemDao.updateAll(updatedVisible)

        if (updateOnRun) {
            // The moved source tasks go to saveTaskList together with the source list and its full
            // task count.
            saveTaskList(schedule.taskList, schedule.tasks.size, pairs.map { it.first }, false)
        }

        // From an unbounded source the moved rows are deleted, so each task then exists only in
        // its new slot.
        if (schedule.taskList.type == "INFINITE_LIST" && updateOnRun) {
            taskListItemDao.deleteAll(pairs.map { it.first })
        }
        // targetSchedule.tasks is the snapshot from before the update, so the completion test sees
        // the old state. Regrouping is skipped for unbounded targets, when nothing moved, when
        // every old slot was complete, or when every slot was filled.
        if (!isInfinite && updatedVisible.isNotEmpty() && !targetSchedule.tasks.all { finishedCheck(it) }) {
            if (updatedVisible.size != targetSchedule.tasks.size)
                reorderTasks(
                    targetSchedule.taskList.id,
                    pairs
                )
        }
        // A single-task run reports the id of the slot the task landed in.
        return if (runScheduleId != null) LoadResult(0, updatedVisible.firstOrNull()?.id) else LoadResult(0)
    }

    /**
     * Groups the tasks of the list by their type (taken from the paired original task if there is one)
     * and saves them in that order: paired tasks first, by their original display order, then the rest.
     */
    private suspend fun reorderTasks(taskListId: Long, pairs: List<Pair<TaskListItem, TaskListItem>>) {
        // Read fresh so the rows include the update just written.
        val tasks = taskListItemDao.getItemsByTaskListId(taskListId)
        val withOrigin = tasks.map { task ->
            val pair = pairs.find { it.second.id == task.id }
            Triple(task, pair?.first?.type ?: task.type, pair?.first?.displayOrder)
        }
        // The group key is the paired original's type, so a MEDIUM task placed in a LITTLE slot
        // joins the MEDIUM group. Example: LITTLE slots 4 to 8, where slot 6 got an original of
        // order 3 and slot 7 one of order 1, become 7, 6, 4, 5, 8. Groups are then sorted by the
        // display order of their last member.
        val ordered = withOrigin.groupBy { it.second }
            .map { (_, group) ->
                val (moved, others) = group.partition { it.third != null }
                moved.sortedBy { it.third } + others.sortedBy { it.first.displayOrder }
            }
            .sortedBy { it.last().first.displayOrder }
            .flatten()
            .map { it.first }
        saveTaskOrder(ordered)
    }

    override suspend fun seedTasksForDateOverride(date: LocalDate) = seedTasksForDate(date)

    /**
     * Seeds the default 1-3-5 list for [date] if no list exists yet; the Someday date gets an
     * empty "INFINITE_LIST" list instead.
     */
    private suspend fun seedTasksForDate(date: LocalDate) {
        // The existence check and the insert run inside withDateLock for the date; its result says
        // whether default items were inserted.
        val seeded = super.withDateLock(date) {
            // If the schedule already exists, do nothing.
            if (scheduleDao.getSchedulesEndingOn(date) != null) {
                return@withDateLock false
            }
            // Create the schedule.
            val isSomeday = date == DateTitle.getMaxDate()
            val newScheduleId = scheduleDao.insertSchedule(
                TaskList(0, date, if (isSomeday) "INFINITE_LIST" else "135_LIST")
            )
            // Someday gets the list row but no items and reports false, so no repeats are added to
            // it.
            if (isSomeday) return@withDateLock false

            // Nine empty slots: one BIG, three MEDIUM and five LITTLE, with display orders 0 to 8
            // in that sequence.
            val defaultTasks = mutableListOf<TaskListItem>()
            defaultTasks += TaskListItem("", "BIG", newScheduleId, 0)
            defaultTasks += TaskListItem("", "MEDIUM", newScheduleId, 1)
            defaultTasks += TaskListItem("", "MEDIUM", newScheduleId, 2)
            defaultTasks += TaskListItem("", "MEDIUM", newScheduleId, 3)
            defaultTasks += TaskListItem("", "LITTLE", newScheduleId, 4)
            defaultTasks += TaskListItem("", "LITTLE", newScheduleId, 5)
            defaultTasks += TaskListItem("", "LITTLE", newScheduleId, 6)
            defaultTasks += TaskListItem("", "LITTLE", newScheduleId, 7)
            defaultTasks += TaskListItem("", "LITTLE", newScheduleId, 8)
            taskListItemDao.insertAll(defaultTasks)
            true
        }
        // A new list takes the repeats that fall on its date; Someday and the list under it take none.
        if (seeded && !DateChecks.isHiddenDate(date)) createChangeListener().saveTaskMap(RepeatingTaskScheduler.repeatsBetween(db, date, date))
    }

    /**
     * Ensures a schedule exists for [date].
     */
    override suspend fun ensureTasksForDateOverride(date: LocalDate) {
        // Every date other than today, Someday included, goes through seeding, which does nothing
        // when a schedule already ends on that date.
        if (DateChecks.isToday(date)){
            ensureTodaySchedule(date)
        } else {
            seedTasksForDate(date)
        }
    }

    /**
     * Each task keeps its content but takes the type of the slot at the same rank by old display
     * order, and its position here becomes its order. Example: [A(order 2, LITTLE), B(order 0,
     * BIG)] gives A as BIG with order 0 and B as LITTLE with order 1, so slot types stay in place
     * while tasks move.
     */
    override fun List<TaskListItem>.reindexTasks(): List<TaskListItem> = zip(sortedBy { it.displayOrder }).mapIndexed { index, (updatedTask, originalTask) ->
        updatedTask.copy(updatedTask.id, updatedTask.description, updatedTask.complete,
            originalTask.type, updatedTask.taskListId,
            index, updatedTask.reminderTime, updatedTask.reminderShownDateTime, updatedTask.isWasReminderDismissed, updatedTask.priority, updatedTask.taskScheduleId
        )
    }

    /**
     * Builds a new TaskListSync over this repository on each call.
     */
    override fun createChangeListener(): RepeatingTaskScheduler = TaskListSync(this)

    companion object {
        val finishedCheck: (TaskListItem) -> Boolean = { candidate ->
            candidate.complete
        }

        // "Unfinished" here means the slot has no description, whatever its complete flag.
        val unfinishedCheck: (TaskListItem) -> Boolean = { candidate ->
            !candidate.hasDescription()
        }

        val taskMatcher: (TaskListItem, TaskListItem) -> Boolean = { matcher, target ->
            matcher.type == target.type
        }

        // Pairs each task with a distinct candidate, trying candidates in list order, so the
        // caller's display-order sort decides which slot wins.
        fun pairTasksWithCandidates(allTasks: List<TaskListItem>, allCandidates: List<TaskListItem>):
                List<Pair<TaskListItem, TaskListItem>> {
            if (allTasks.isEmpty()) return emptyList()

            // One candidate goes to the first task even if the types differ;
            // loadAndAssignTasksToVisible only gets here with at most one task, since it rejects
            // more tasks than candidates.
            if (allCandidates.count() == 1 ) {
                return listOf(allTasks.first() to allCandidates.first())
            }

            // Equal counts pair by position, with no type or state check.
            if (allCandidates.count() == allTasks.count()) {
                return allTasks.zip(allCandidates)
            }

            // Mutable copies
            val result = mutableListOf<Pair<TaskListItem, TaskListItem>>()
            val tasks = allTasks.toMutableList()
            val candidates = allCandidates.toMutableList()

            // Each turn: the number of matches after which the remaining tasks are skipped, and the match rule
            val tries: List<Pair<Int?, (TaskListItem, TaskListItem) -> Boolean>> = listOf(
                Pair<Int?, (TaskListItem, TaskListItem) -> Boolean> (null) { matchedTask, task ->
                    taskMatcher(
                        matchedTask,
                        task
                    )
                },
                Pair((allTasks.count() - minOf(allCandidates.count(){finishedCheck.invoke(it)}, allTasks.count()))) {_,_ -> true;},
                Pair(null) { matchedTask, _ ->
                    finishedCheck(matchedTask)
                },
                Pair(null) { matchedTask, task ->
                    finishedCheck(matchedTask) && taskMatcher(matchedTask, task)
                },
                Pair(null) { matchedTask, task ->
                    unfinishedCheck(matchedTask) && taskMatcher(matchedTask, task)
                },
                Pair(null) { matchedTask, _ ->
                    unfinishedCheck(matchedTask)
                }

            )

            // The turns try, over the tasks still unpaired: same type, any slot (capped), complete
            // slot, complete slot of same type, empty slot of same type, then any empty slot. The
            // lambdas get the candidate first, despite the name matchedTask. The cap is the task
            // count minus the complete candidates, e.g. 3 tasks and 5 candidates with 2 complete
            // allow 1 match there.
            for (turn in tries) {
                val consumedTasks = mutableListOf<TaskListItem>()
                var index = 0
                for (task in tasks) {
                    // Find first matching candidate
                    val matchedCandidate =
                        if (turn.first != null && index == turn.first) {
                            // index counts only this turn's matches, so once it reaches the cap
                            // every remaining task is skipped, and a cap of 0 skips the whole
                            // turn.
                            continue
                        } else {
                            candidates.find { turn.second.invoke(it, task) == true }
                        }

                    if (matchedCandidate != null) {
                        consumedTasks += task
                        // Removing the candidate keeps it from being paired twice.
                        candidates.remove(matchedCandidate)
                        result += task to matchedCandidate
                        index++
                    }
                }
                // Paired tasks are removed after the loop, because changing tasks while iterating
                // it would throw ConcurrentModificationException.
                tasks.removeAll(consumedTasks)
            }
            // Pairs come out grouped by the turn that made them, and any task still unmatched is
            // simply absent.
            return result
        }
    }
}
