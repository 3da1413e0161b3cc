/*
 * Answers false to whether edge-to-edge drawing is off, so every caller takes the edge-to-edge
 * path.
 */
package com.melnetec.todolistbase.view

/**
 * Whether the screens draw edge-to-edge. BaseThemedActivity calls enableEdgeToEdge on every
 * screen, so it is never disabled; dialogs (reminders.tasks.InsetsUtils) follow the screens.
 */
class EdgeToEdgeSupport {
    companion object {
        fun isEdgeToEdgeDisabled(): Boolean = false
    }
}
