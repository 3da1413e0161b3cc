/*
 * Function object that returns the activity's default ViewModel factory each time it is invoked.
 */
package app.schedule

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelGetter(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
