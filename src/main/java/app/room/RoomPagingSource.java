/*
 * Base paging source over a raw Room query. Every load is delegated to an InvalidationTracker
 * built for the given tables. Subclasses implement convertRows, which turns the query and a row
 * count into results, and the tracker reaches it through a function bound to this source.
 */
package app.room;

import androidx.paging.PagingSource;
import androidx.paging.PagingState;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.paging.util.RoomPagingUtil;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public abstract class RoomPagingSource extends PagingSource {
    private final RoomDatabase db;
    private final InvalidationTracker invalidationTracker;
    private final RoomRawQuery sourceQuery;

    public RoomPagingSource(RoomRawQuery roomRawQuery, RoomDatabase roomDatabase, String... tables) {
        Intrinsics.checkNotNullParameter(roomRawQuery, "sourceQuery");
        Intrinsics.checkNotNullParameter(roomDatabase, "db");
        Intrinsics.checkNotNullParameter(tables, "tables");
        this.sourceQuery = roomRawQuery;
        this.db = roomDatabase;
        // The tracker gets this source plus a function reference bound to it, which is how it
        // reaches the subclass's convertRows.
        this.invalidationTracker = new InvalidationTracker(tables, this, new ConvertRowsFunction(this));
    }

    protected abstract Object convertRows(RoomRawQuery roomRawQuery, int rowCount, Continuation continuation);

    public final RoomDatabase getDb() {
        return this.db;
    }

    @Override
    public Integer getRefreshKey(PagingState pagingState) {
        Intrinsics.checkNotNullParameter(pagingState, "state");
        // The refresh key comes from Room's paging utility, which clips it against the current
        // paging state.
        return RoomPagingUtil.getClippedRefreshKey(pagingState);
    }

    public final RoomRawQuery getSourceQuery() {
        return this.sourceQuery;
    }

    @Override
    public boolean getJumpingSupported() {
        // Declaring jumps supported lets the paging library go straight to a distant position
        // instead of loading every page in between.
        return true;
    }

    @Override
    public Object load(PagingSource.LoadParams loadParams, Continuation continuation) {
        return this.invalidationTracker.loadInternal(loadParams, continuation);
    }
}
