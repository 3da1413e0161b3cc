/*
 * Runs an undelivered-element handler on an element and turns any throwable from it into an
 * UndeliveredElementException. onUndeliveredElement builds a one-argument function that ignores
 * its cause and calls reportUndeliveredElement. reportUndeliveredElement sends any resulting
 * exception to the coroutine exception handling for the given context.
 * callUndeliveredHandlerSafely lets several failures gather in one exception by adding later
 * throwables as suppressed.
 */
package channels;

import kotlin.ExceptionsKt;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.internal.UndeliveredElementException;

public abstract class UndeliveredElements {
    public static final Function1 onUndeliveredElement(final Function1 handler, final Object element, final CoroutineContext context) {

        final class UndeliveredElementHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {

            UndeliveredElementHandler() {
                super(1);
            }

            public final void handle(Throwable cause) {
                UndeliveredElements.reportUndeliveredElement(handler, element, context);
            }

            @Override
            public Unit invoke(Throwable cause) {
                handle(cause);
                return Unit.INSTANCE;
            }
        }

        return new UndeliveredElementHandler();
    }

    public static final void reportUndeliveredElement(Function1 handler, Object element, CoroutineContext context) {
        final UndeliveredElementException ex = UndeliveredElements.callUndeliveredHandlerSafely(handler, element, null);
        if (ex != null) {
            CoroutineExceptionHandlerKt.handleCoroutineException(context, ex);
        }
    }

    /**
     * Returns ex unchanged if the handler succeeds. On a throw it starts a new exception when ex
     * is null or already has this throwable as its cause; otherwise the throwable is added to ex
     * as suppressed and ex is returned.
     */
    public static final UndeliveredElementException callUndeliveredHandlerSafely(Function1 handler, Object element, UndeliveredElementException ex) {
        try {
            handler.invoke(element);
        } catch (Throwable t) {
            if (ex == null || ex.getCause() == t) {
                return new UndeliveredElementException("Exception in undelivered element handler for " + element, t);
            }
            ExceptionsKt.addSuppressed(ex, t);
        }
        return ex;
    }

    // Default-argument variant: bit 2 of the mask replaces ex with null.
    public static UndeliveredElementException UndeliveredElements(Function1 function1, Object object, UndeliveredElementException ex, int mask, Object object1) {
        return callUndeliveredHandlerSafely(function1, object, (mask & 2) != 0 ? null : ex);
    }
}
