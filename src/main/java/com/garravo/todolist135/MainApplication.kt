/*
 * Sets up the application at process start: initializes AppPreferences with the application
 * context, runs one more setup call, then calls PricingExperiment.prefetch().
 */
package com.garravo.todolist135

import androidx.lifecycle.o
import com.garravo.todolist135.experiment.PricingExperiment

class MainApplication : d.o.b(), o {

    var isReady = false

    override fun onCreate() {
        super.onCreate()
        AppPreferences.initialize(applicationContext)

        e.e.a.a_2.a(this)

        PricingExperiment.prefetch()
    }
}
