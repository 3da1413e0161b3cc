/*
 * Resolver that gives CallbackToFutureAdapter's Completer, together with the stored Deferred and
 * value, to DeferredFutures.attachCompleter. Whatever that call returns becomes the future's debug
 * tag.
 */
package concurrent.futures.bridge;

import kotlinx.coroutines.Deferred;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class FutureCompleterAdapter implements CallbackToFutureAdapter.Resolver {
    public final Deferred task;
    public final Object value;

    public FutureCompleterAdapter(Deferred deferred, Object obj) {
        this.task = deferred;
        this.value = obj;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return DeferredFutures.attachCompleter(this.task, this.value, completer);
    }
}
