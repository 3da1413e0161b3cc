/*
 * Wraps RoomPagingSource.convertRows as a three-argument Kotlin function bound to one source, so
 * the invalidation tracker can call it through a plain function value.
 */
package app.room;

import androidx.room.RoomRawQuery;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class ConvertRowsFunction extends FunctionReferenceImpl implements Function3 {
    ConvertRowsFunction(Object receiver) {
        super(3, receiver, RoomPagingSource.class, "convertRows", "convertRows(Landroidx/room/RoomRawQuery;ILkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }

    @Override
    public Object invoke(Object query, Object rowCount, Object continuation) {
        // Unboxes the row count from a Number and casts the other arguments; an argument of the
        // wrong type fails with ClassCastException.
        return invokeConvertRows((RoomRawQuery) query, ((Number) rowCount).intValue(), (Continuation) continuation);
    }

    public final Object invokeConvertRows(RoomRawQuery roomRawQuery, int rowCount, Continuation continuation) {
        return ((RoomPagingSource) this.receiver).convertRows(roomRawQuery, rowCount, continuation);
    }
}
