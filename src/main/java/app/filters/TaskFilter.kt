package app.filters

/**
 * One filter of the task search (app.taskfilter.TaskFilterViewModel): its title and the condition
 * it adds to the task query; isSelected marks the filters in use.
 */
data class TaskFilter(
    val id: Long,
    val title: String,
    val value: String,
    val type: Int = 3,
    val isSelected: Boolean
)
