/*
 * Returns the view model held in a ViewModelStore under a key, or creates one through the factory
 * and stores it there.
 */
package lifecycle.extras

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass
import lifecycle.internal.ViewModelKeys

class ViewModelProviderImpl(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.Factory,
    private val defaultExtras: CreationExtras,
) {
    private val lock: Any = Any()

    public fun <T : ViewModel> getViewModel(
        modelClass: KClass<T>,
        key: String = ViewModelKeys.getDefaultKey(modelClass),
    ): T {
        // Lookup and creation run as one step under the lock, so concurrent calls for one key get
        // the same instance.
        synchronized(lock) {
            var viewModel = store[key]
            // No entry, or one of another class, falls through to creation, and the new instance
            // replaces it under the same key.
            return if (modelClass.isInstance(viewModel)) {
                (factory as? ViewModelProvider.OnRequeryFactory)?.onRequery(viewModel!!)
                viewModel as T
            } else {
                val extras = MutableCreationExtras(defaultExtras)
                extras[ViewModelProvider.VIEW_MODEL_KEY] = key
                viewModel = ViewModelFactoryHelper.createViewModel(factory, modelClass, extras)
                store.put(key, viewModel)
                viewModel
            }
        }
    }
}
