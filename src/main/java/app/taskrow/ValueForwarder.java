/*
 * Casts its argument to c_2 and returns TaskItemViewHolder.onDialogBuilt's result.
 */
package app.taskrow;

import i1.c_2;

public final class ValueForwarder implements M5.l_2 {
    @Override
    public final Object m(Object dialog) {
        return TaskItemViewHolder.onDialogBuilt((c_2) dialog);
    }
}
