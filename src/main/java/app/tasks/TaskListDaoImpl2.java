/*
 * Implements TaskScheduleRepository over the task_list table of a RoomDatabase. Each suspending
 * method builds its SQL, then hands a lambda to DBUtil.performSuspending, which runs one of the
 * static helpers on a connection: reads get a read-only connection without a transaction, writes a
 * writable one inside a transaction. The query helpers prepare a statement, bind dates as text
 * from LocalDateConverter.formatDate, step through the rows, map the text back through parseDate
 * and close the statement in finally. The live-data query is instead re-run by the invalidation
 * tracker whenever task_list or task_list_item changes.
 */
package app.tasks;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.time.LocalDateConverter;
import app.tasks2.TaskList;
import app.tasks2.TaskListState;
import androidx.lifecycle.LiveData;
import java.time.LocalDate;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TaskListDaoImpl2 implements TaskScheduleRepository {
  /**
   * Shared companion whose method reports an empty converter-class list.
   */
  public static final Companion Companion = new Companion(null);

  /**
   * Database that every suspending call and the live data run against.
   */
  private final RoomDatabase db;

  /**
   * INSERT OR ABORT adapter: a row that breaks a constraint makes the insert throw.
   */
  private final EntityInsertAdapter insertAdapter;

  /**
   * INSERT OR IGNORE adapter: a conflicting row is skipped instead of failing the batch.
   */
  private final EntityInsertAdapter insertIgnoreAdapter;

  /**
   * Adapter that deletes the task_list row matching an entity's id.
   */
  private final EntityDeleteOrUpdateAdapter deleteAdapter;

  /**
   * Adapter that rewrites the task_list row matching an entity's id with OR ABORT semantics.
   */
  private final EntityDeleteOrUpdateAdapter updateAdapter;

  /**
   * The adapters are built once per instance and shared by every call that uses them.
   */
  public TaskListDaoImpl2(final RoomDatabase __db) {
    this.db = __db;
    this.insertAdapter = new TaskListInsertAdapter();
    this.insertIgnoreAdapter = new TaskListInsertIgnoreAdapter();
    this.deleteAdapter = new TaskListDeleteAdapter();
    this.updateAdapter = new TaskListUpdateAdapter();
  }

  /**
   * Reads rows matched by the expanded IN list into a date-to-id map, one placeholder bound per
   * requested date.
   */
  private static final Map<LocalDate, Long> queryDateIdMapImpl(final String _sql, final List<LocalDate> $dates,
      final SQLiteConnection _connection) {
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // Placeholders are 1-based and bound in list order, so the n-th date fills the n-th ? that
      // appendPlaceholders produced.
      int _argIndex = 1;
      for (LocalDate _item : $dates) {
        String _tmp = LocalDateConverter.formatDate(_item);
        // A date that formats to null binds NULL; in SQL, date IN (NULL) is never true, so that
        // entry matches no row.
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _argIndex++;
      }
      // Columns are found by name because the query selects *, so their positions follow the table
      // layout.
      final int _cursorIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
      final int _cursorIndexOfValue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final Map<LocalDate, Long> _result = new LinkedHashMap<LocalDate, Long>();
      while (_stmt.step()) {
        final LocalDate _tmpKey;
        final String _tmp_1;
        _tmp_1 = _stmt.isNull(_cursorIndexOfDate) ? null : _stmt.getText(_cursorIndexOfDate);
        _tmpKey = LocalDateConverter.parseDate(_tmp_1);
        // A row whose date parses to null aborts the whole read, since a map key must be non-null.
        if (_tmpKey == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
        }
        // A NULL id likewise throws; no row is skipped silently.
        if (_stmt.isNull(_cursorIndexOfValue)) {
          throw new IllegalStateException("The column(s) of the map value object of type '[@androidx.room.MapColumn] Long' are NULL but the map's value type argument expect it to be NON-NULL");
        }
        final long newKey = _stmt.getLong(_cursorIndexOfValue);
        // Only the first id seen for a date is kept: rows (d, 5) then (d, 7) give {d=5}, and
        // LinkedHashMap keeps first-seen order.
        if (!_result.containsKey(_tmpKey)) {
          _result.put(_tmpKey, newKey);
        }
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Inserts one list through the OR ABORT adapter and returns the row id it reports.
   */
  private static final long insertOneImpl(final TaskListDaoImpl2 this$0, final TaskList taskList,
      final SQLiteConnection _connection) {
    return this$0.insertAdapter.insertAndReturnId(_connection, taskList);
  }

  /**
   * Inserts the whole list in one call through the OR IGNORE adapter, so one conflicting row does
   * not stop the rest; ids come back as an array.
   */
  private static final long[] insertIdsImpl(final TaskListDaoImpl2 this$0,
      final List<TaskList> $taskList, final SQLiteConnection _connection) {
    return this$0.insertIgnoreAdapter.insertAndReturnIdsArray(_connection, $taskList);
  }

  /**
   * Binds the lower and upper date bounds and turns each grouped row into a TaskListState.
   */
  private static final List queryDatesInRangeImpl(final String _sql, final LocalDate $minDate,
      final LocalDate $maxDate, final SQLiteConnection _connection) {
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      String _tmp = LocalDateConverter.formatDate($minDate);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _tmp);
      }
      // The upper bound fills the second placeholder; since the SQL reads ? <= date AND date <= ?,
      // swapping the two binds would return nothing whenever min is before max.
      _argIndex = 2;
      String _tmp_1 = LocalDateConverter.formatDate($maxDate);
      if (_tmp_1 == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _tmp_1);
      }
      final List<TaskListState> _result = new ArrayList<TaskListState>();
      while (_stmt.step()) {
        final TaskListState _item;
        final LocalDate _tmpDate;
        final String _tmp_2;
        // Reads are positional: column 0 is date, 1 the complete count, 2 the total count,
        // matching the SELECT order, so reordering that list breaks the mapping.
        _tmp_2 = _stmt.isNull(0) ? null : _stmt.getText(0);
        _tmpDate = LocalDateConverter.parseDate(_tmp_2);
        if (_tmpDate == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
        }
        final int _tmpComplete_task_count;
        // Counts come back as 64-bit values and are narrowed to int.
        _tmpComplete_task_count = (int) (_stmt.getLong(1));
        final int _tmpTotal_task_count;
        _tmpTotal_task_count = (int) (_stmt.getLong(2));
        // A list with three matching items, two of them complete, yields TaskListState(date, 2,
        // 3).
        _item = new TaskListState(_tmpDate,_tmpComplete_task_count,_tmpTotal_task_count);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Runs a statement that returns no rows: one step executes it, and Unit is returned so the
   * lambda fits the generic block type.
   */
  private static final Unit executeImpl(final String _sql, final SQLiteConnection _connection) {
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      _stmt.step();
      return Unit.INSTANCE;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Returns column 0 of each matching row as a date, in row order; a date stored twice appears
   * twice, and a row whose date parses to null throws.
   */
  private static final List<LocalDate> queryDatesInImpl(final String _sql, final List<LocalDate> $dates,
      final SQLiteConnection _connection) {
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      for (LocalDate _item : $dates) {
        String _tmp = LocalDateConverter.formatDate(_item);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _argIndex++;
      }
      final List<LocalDate> _result = new ArrayList<LocalDate>();
      while (_stmt.step()) {
        final LocalDate _item_1;
        final String _tmp_1;
        _tmp_1 = _stmt.isNull(0) ? null : _stmt.getText(0);
        _item_1 = LocalDateConverter.parseDate(_tmp_1);
        if (_item_1 == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
        }
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Maps every row to TaskList(id, date, type) by column name; one null parsed date aborts the
   * whole read with IllegalStateException.
   */
  private static final List<TaskList> queryAllImpl(final String _sql, final SQLiteConnection _connection) {
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _cursorIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
      final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
      final List<TaskList> _result = new ArrayList<TaskList>();
      while (_stmt.step()) {
        final TaskList _item;
        final long _tmpId;
        _tmpId = _stmt.getLong(_cursorIndexOfId);
        final LocalDate _tmpDate;
        final String _tmp;
        _tmp = _stmt.isNull(_cursorIndexOfDate) ? null : _stmt.getText(_cursorIndexOfDate);
        _tmpDate = LocalDateConverter.parseDate(_tmp);
        if (_tmpDate == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
        }
        final String _tmpType;
        _tmpType = _stmt.getText(_cursorIndexOfType);
        _item = new TaskList(_tmpId,_tmpDate,_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Looks only at the first row: no row gives null, and unlike the list readers, a null parse
   * result is returned instead of thrown.
   */
  private static final LocalDate queryDateByIdImpl(final String _sql, final long $id,
      final SQLiteConnection _connection) {
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, $id);
      final LocalDate _result;
      if (_stmt.step()) {
        final String _tmp;
        if (_stmt.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _stmt.getText(0);
        }
        _result = LocalDateConverter.parseDate(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Returns the first matching row as a TaskList, or null when none matches; a row whose date
   * parses to null throws.
   */
  private static final TaskList queryTaskListByDateImpl(final String _sql, final LocalDate $date,
      final SQLiteConnection _connection) {
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      String _tmp = LocalDateConverter.formatDate($date);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _tmp);
      }
      final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _cursorIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
      final int _cursorIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
      final TaskList _result;
      if (_stmt.step()) {
        final long _tmpId;
        _tmpId = _stmt.getLong(_cursorIndexOfId);
        final LocalDate _tmpDate;
        final String _tmp_1;
        _tmp_1 = _stmt.isNull(_cursorIndexOfDate) ? null : _stmt.getText(_cursorIndexOfDate);
        _tmpDate = LocalDateConverter.parseDate(_tmp_1);
        if (_tmpDate == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
        }
        final String _tmpType;
        _tmpType = _stmt.getText(_cursorIndexOfType);
        _result = new TaskList(_tmpId,_tmpDate,_tmpType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Returns the first row's id, or null both when no row matches and when that id column is NULL.
   */
  private static final Long queryIdByDateImpl(final String _sql, final LocalDate $taskListDate,
      final SQLiteConnection _connection) {
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      String _tmp = LocalDateConverter.formatDate($taskListDate);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, _tmp);
      }
      final Long _result;
      if (_stmt.step()) {
        if (_stmt.isNull(0)) {
          _result = null;
        } else {
          _result = _stmt.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  @Override
  public Object deleteSchedules(final List<TaskList> taskList, final Continuation<? super long[]> p1) {
    return DBUtil.performSuspending(db, false, true, (_connection) -> {
      return insertIdsImpl(TaskListDaoImpl2.this, taskList, _connection);
    }, p1);
  }

  @Override
  public Object deleteAllSchedules(final Continuation<? super Unit> p0) {
    final String _sql = "DELETE FROM task_list";
    final Object _result = DBUtil.performSuspending(db, false, true, (_connection) -> {
      return executeImpl(_sql, _connection);
    }, p0);
    // Hand the suspension marker back to the caller; otherwise the delete has completed
    if (_result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
      return _result;
    }
    return Unit.INSTANCE;
  }

  @Override
  public Object getScheduleByIdOnce(final long id, final Continuation<? super LocalDate> p1) {
    final String _sql = "SELECT date FROM task_list WHERE id IS ? LIMIT 1";
    return DBUtil.performSuspending(db, true, false, (_connection) -> {
      return TaskListDaoImpl2.this.queryDateByIdImpl(_sql, id, _connection);
    }, p1);
  }

  @Override
  public Object getSchedulesStartingOn(final LocalDate date, final Continuation<? super Long> p1) {
    // IS instead of =: when formatDate yields null, the bound NULL matches rows whose date is
    // NULL, which = never would.
    final String _sql = "SELECT id FROM task_list WHERE date IS ? LIMIT 1";
    return DBUtil.performSuspending(db, true, false, (_connection) -> {
      return TaskListDaoImpl2.this.queryIdByDateImpl(_sql, date, _connection);
    }, p1);
  }

  @Override
  public Object getSchedulesEndingOn(final LocalDate date, final Continuation<? super TaskList> p1) {
    final String _sql = "SELECT * FROM task_list WHERE date IS ? LIMIT 1";
    return DBUtil.performSuspending(db, true, false, (_connection) -> {
      return TaskListDaoImpl2.this.queryTaskListByDateImpl(_sql, date, _connection);
    }, p1);
  }

  @Override
  public Object insertSchedules(final List<LocalDate> date,
      final Continuation<? super Map<LocalDate, Long>> p1) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM task_list WHERE date IN (");
    final int _inputSize = date.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(db, true, false, (_connection) -> {
      return TaskListDaoImpl2.this.queryDateIdMapImpl(_sql, date, _connection);
    }, p1);
  }

  @Override
  public Object insertSchedule(final TaskList taskList, final Continuation<? super Long> p1) {
    return DBUtil.performSuspending(db, false, true, (_connection) -> {
      return TaskListDaoImpl2.this.insertOneImpl(TaskListDaoImpl2.this, taskList, _connection);
    }, p1);
  }

  /**
   * Returns every row.
   */
  @Override
  public Object getAll(final Continuation<? super List<TaskList>> p0) {
    final String _sql = "SELECT * FROM task_list";
    return DBUtil.performSuspending(db, true, false, (_connection) -> {
      return queryAllImpl(_sql, _connection);
    }, p0);
  }

  @Override
  public Object updateSchedules(final List<LocalDate> date,
      final Continuation<? super List<LocalDate>> p1) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT date FROM task_list WHERE date IN (");
    final int _inputSize = date.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(db, true, false, (_connection) -> {
      return queryDatesInImpl(_sql, date, _connection);
    }, p1);
  }

  @Override
  public LiveData getSchedulesLiveData(final LocalDate minDate,
      final LocalDate maxDate) {
    // Both bounds are checked up front so a null fails before any query is built.
    Intrinsics.checkNotNullParameter(minDate, "minDate");
    Intrinsics.checkNotNullParameter(maxDate, "maxDate");
    // INNER JOIN drops lists without items, items with NULL or blank descriptions are filtered out
    // before grouping, and both bounds are inclusive; per list, SUM counts completed items and
    // COUNT all remaining ones.
    final String _sql = "SELECT date, SUM(CASE WHEN tli.is_complete THEN 1 ELSE 0 END) as complete_task_count, COUNT(tli.id) as total_task_count FROM task_list tl INNER JOIN task_list_item tli ON tl.id = tli.task_list_id WHERE ? <= date AND date <= ?    AND description IS NOT NULL    AND TRIM(description) != '' GROUP BY tli.task_list_id ";
    return db.getInvalidationTracker().createLiveData(new String[] {"task_list","task_list_item"}, false, (_connection) -> {
      return queryDatesInRangeImpl(_sql, minDate, maxDate, _connection);
    });
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Reports that no type converter classes are registered.
     */
    public final List getConverterClasses() {
      return CollectionsKt.emptyList();
    }
  }
}
