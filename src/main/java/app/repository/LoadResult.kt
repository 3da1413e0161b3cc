package app.repository

/**
 * The outcome of copying or moving tasks into another list: code 0 when they were assigned
 * (with the id of the one task taken when a single task was asked for), else the reason why not.
 */
data class LoadResult(val code: Int, val id: Long? = null)
