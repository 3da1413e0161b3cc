package com.melnetec.todolistbase.redesign

import M5.a_2
import N5.n_2
import androidx.activity.h_2

/**
 * Supplier is optional; a null supplier or a null result defers to the activity's own extras.
 */
class CreationExtrasProvider(
    private val supplier: a_2<n0.a_2>?,
    private val activity: h_2
) : n_2(0), a_2<n0.a_2> {
    // Falls back to the activity's extras when there is no supplier or it yields null.
    override fun a(): n0.a_2 = supplier?.a() ?: activity.l()
}
