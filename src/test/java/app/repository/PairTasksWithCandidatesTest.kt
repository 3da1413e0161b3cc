/*
 * Plain JUnit tests of pairTasksWithCandidates, which pairs tasks with candidate slots. With no
 * candidates it returns nothing, with one candidate or as many candidates as tasks it pairs by
 * position, and otherwise it matches the same type first and then falls back to the first free
 * slot.
 */
package app.repository

import app.repository.RoomTaskListRepository.Companion.pairTasksWithCandidates
import app.tasks2.TaskListItem
import org.junit.Assert.assertEquals
import org.junit.Test

class PairTasksWithCandidatesTest {
    private var nextId = 1L
    /**
     * Ids count up from 1 per test instance, so every task is distinct; the other fields are
     * fixed.
     */
    private fun task(type: String, text: String = "", complete: Boolean = false) =
        TaskListItem(nextId++, text, complete, type, 1L, 0, null, null, false, 0, null)

    @Test
    fun shortcutsIgnoreTypes() {
        val big = task("BIG", "x")
        val little = task("LITTLE", "y")
        val slots = listOf(task("MEDIUM"), task("LITTLE"))
        assertEquals(emptyList<Pair<TaskListItem, TaskListItem>>(), pairTasksWithCandidates(emptyList(), slots))
        // one candidate: the first task takes it, whatever its type
        assertEquals(listOf(big to slots[0]), pairTasksWithCandidates(listOf(big, little), slots.take(1)))
        // as many candidates as tasks: paired by position
        assertEquals(listOf(big to slots[0], little to slots[1]), pairTasksWithCandidates(listOf(big, little), slots))
    }

    @Test
    fun sameTypeFirstThenAnyFreeSlot() {
        val big = task("BIG", "x")
        val medium = task("MEDIUM", "y")
        val slots = listOf(task("LITTLE"), task("LITTLE"), task("BIG"))
        // The BIG task takes the only BIG slot; the MEDIUM one has no MEDIUM slot and takes the
        // first slot left.
        assertEquals(listOf(big to slots[2], medium to slots[0]), pairTasksWithCandidates(listOf(big, medium), slots))
    }
}
