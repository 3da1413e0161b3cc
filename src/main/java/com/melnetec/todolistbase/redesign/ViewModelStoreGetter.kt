/*
 * Each call to a() defers to the wrapped activity's r(), holding no state of its own.
 */
package com.melnetec.todolistbase.redesign

import M5.a_2
import N5.n_2
import androidx.activity.h_2
import androidx.lifecycle.j0_2

class ViewModelStoreGetter(
    private val activity: h_2
) : n_2(0), a_2<j0_2> {
    override fun a(): j0_2 = activity.r()
}
