/*
 * Loads task_list rows with their task_list_item rows as TaskListWithTasks values: one by date, a
 * list or LiveData for several dates, or a map keyed by date. Each interface method builds its
 * SQL, wraps it in a Function1 block and hands the block to DBUtil.performSuspending or the
 * invalidation tracker. The block re-enters through a public static entry point that delegates to
 * a private reader. Every reader walks one statement twice: the first pass gathers list ids as
 * keys of empty lists, attachTaskItems fills those lists, and after a reset the second pass builds
 * the results.
 */
package app.tasks;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.lifecycle.LiveData;
import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import app.time.LocalDateConverter;
import app.time.LocalDateTimeConverter;
import app.time.LocalTimeConverter;
import app.tasks2.TaskList;
import app.tasks2.TaskListItem;
import app.tasks2.TaskListWithTasks;

public final class TaskListDaoImpl implements TaskListDao {
  public static final Companion Companion = new Companion(null);

  /**
   * Database used to run each suspending block and to obtain the invalidation tracker for
   * observeByDates.
   */
  private final RoomDatabase __db;

  public TaskListDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
  }

  // Static entry points used by the query block classes
  public static TaskListWithTasks findTaskListWithTasks(String _sql, LocalDate date, TaskListDaoImpl dao,
      SQLiteConnection _connection) {
    // Public so that TaskListWithTasksByDateQuery, a separate class, can reach the private reader;
    // returns null when the query yields no row.
    return readTaskListByDate(_sql, date, dao, _connection);
  }

  /**
   * Entry for TaskListMapQuery; returns a LinkedHashMap keyed by each matched list's date.
   */
  public static Map queryTaskListMap(String _sql, List dates, TaskListDaoImpl dao, SQLiteConnection _connection) {
    return readTaskListMap(_sql, dates, dao, _connection);
  }

  /**
   * Entry for TaskListItemsLoader, called once per smaller map when attachTaskItems splits a large
   * key set; the Unit result only satisfies the Function1 return type.
   */
  public static Unit loadTaskItems(TaskListDaoImpl dao, SQLiteConnection _connection, LongSparseArray _tmpMap) {
    return runAttachTaskItems(dao, _connection, _tmpMap);
  }

  /**
   * Entry for TaskListsDescQuery; results keep the order the SQL produces, which is date
   * descending for getByDatesDesc.
   */
  public static List queryTaskListsDesc(String _sql, List dates, TaskListDaoImpl dao, SQLiteConnection _connection) {
    return readTaskListsDesc(_sql, dates, dao, _connection);
  }

  /**
   * Entry for TaskListsWithTasksFlowQuery, run each time the LiveData from observeByDates
   * recomputes.
   */
  public static List queryTaskLists(String _sql, List dates, TaskListDaoImpl dao, SQLiteConnection _connection) {
    return readTaskListsForLiveData(_sql, dates, dao, _connection);
  }

  /**
   * Fills the list stored under each key, a task_list id, with the task_list_item rows whose
   * task_list_id equals that key. Callers must first put every key in with an empty list, because
   * rows are only added to lists already present and no new keys are created.
   */
  private void attachTaskItems(final SQLiteConnection _connection,
      final LongSparseArray<List<TaskListItem>> taskListIdToTaskArray) {
    // With no keys there is nothing to fetch, and returning here also avoids building an IN clause
    // with no placeholders.
    if (taskListIdToTaskArray.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide;
    if(taskListIdToTaskArray.size() > 999) {
      // More than 999 keys go through RelationUtil, which calls the loader with smaller maps that
      // come back into this method through loadTaskItems. 999 keys take the single query below;
      // 1000 keys take this path.
      RelationUtil.recursiveFetchLongSparseArray(
              taskListIdToTaskArray,
              true,
              new TaskListItemsLoader(this, _connection));
      // Return so the full key set is not queried again below after the chunks have filled it.
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // This column order fixes the indexes 0 to 10 read below, from id at 0 to task_schedule_id at
    // 10; if one changes, the other must follow.
    _stringBuilder.append("SELECT `id`,`description`,`is_complete`,`type`,`task_list_id`,`display_order`,`reminder_time`,`reminder_shown_date_time`,`was_reminder_dismissed`,`priority`,`task_schedule_id` FROM `task_list_item` WHERE `task_list_id` IN (");
    final int _inputSize = taskListIdToTaskArray.size();
    // One placeholder per key, so three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    // Bind positions start at 1 and follow keyAt order, which matches the placeholders one to one.
    int _argIndex = 1;
    final int _mapSize = taskListIdToTaskArray.size();
    for (int _i = 0; _i < _mapSize; _i++) {
      final long _item = taskListIdToTaskArray.keyAt(_i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    try {
      // _stmt arguments are bound, execute statement
      final int _itemKeyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "task_list_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_stmt.step()) {
        final long _tmpKey;
        _tmpKey = _stmt.getLong(_itemKeyIndex);
        // Null when a row's task_list_id is not one of the keys, and such a row is skipped.
        final List<TaskListItem> _taskListTasksCollection = taskListIdToTaskArray.get(_tmpKey);
        if (_taskListTasksCollection != null) {
          final TaskListItem _item_1;
          final long _tmpId;
          _tmpId = _stmt.getLong(0);
          final String _tmpDescription;
          if (_stmt.isNull(1)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _stmt.getText(1);
          }
          final boolean _tmpIsComplete;
          final int _tmp;
          // Stored as an integer, so any nonzero value, such as 1 or 2, reads as true.
          _tmp = (int) (_stmt.getLong(2));
          _tmpIsComplete = _tmp != 0;
          final String _tmpType;
          if (_stmt.isNull(3)) {
            _tmpType = null;
          } else {
            _tmpType = _stmt.getText(3);
          }
          final long _tmpTaskListId;
          _tmpTaskListId = _stmt.getLong(4);
          final int _tmpDisplayOrder;
          _tmpDisplayOrder = (int) (_stmt.getLong(5));
          final LocalTime _tmpReminderTime;
          final String _tmp_1;
          if (_stmt.isNull(6)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(6);
          }
          // The text, or null for a NULL column, goes through LocalTimeConverter.parseTime; the
          // same pattern below feeds parseDateTime.
          _tmpReminderTime = LocalTimeConverter.parseTime(_tmp_1);
          final LocalDateTime _tmpReminderShownDateTime;
          final String _tmp_2;
          if (_stmt.isNull(7)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(7);
          }
          _tmpReminderShownDateTime = LocalDateTimeConverter.parseDateTime(_tmp_2);
          final boolean _tmpWasReminderDismissed;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(8));
          _tmpWasReminderDismissed = _tmp_3 != 0;
          final int _tmpPriority;
          _tmpPriority = (int) (_stmt.getLong(9));
          final Long _tmpTaskScheduleId;
          // task_schedule_id may be NULL, so it is kept as a boxed Long that stays null instead of
          // reading as 0 through getLong.
          if (_stmt.isNull(10)) {
            _tmpTaskScheduleId = null;
          } else {
            _tmpTaskScheduleId = _stmt.getLong(10);
          }
          _item_1 = new TaskListItem(_tmpId,_tmpDescription,_tmpIsComplete,_tmpType,_tmpTaskListId,_tmpDisplayOrder,_tmpReminderTime,_tmpReminderShownDateTime,_tmpWasReminderDismissed,_tmpPriority,_tmpTaskScheduleId);
          // Appends to the list object held in the caller's map; this is how the items reach the
          // caller, since the method returns nothing.
          _taskListTasksCollection.add(_item_1);
        }
      }
    } finally {
      // Closing in finally releases the statement on the early return and on any exception.
      _stmt.close();
    }
  }

  /**
   * Adapter that lets loadTaskItems return Unit.INSTANCE, the value a Kotlin Function1 with no
   * result must produce.
   */
  private static Unit runAttachTaskItems(final TaskListDaoImpl dao, final SQLiteConnection _connection,
      final LongSparseArray _tmpMap) {
    dao.attachTaskItems(_connection, _tmpMap);
    return Unit.INSTANCE;
  }

  /**
   * Returns the first task_list row for the bound date, with its items, or null if the query
   * yields no rows.
   */
  private static TaskListWithTasks readTaskListByDate(final String _sql, final LocalDate date,
      final TaskListDaoImpl dao, final SQLiteConnection _connection) {
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    TaskListWithTasks _result;
    try {
      // If formatDate returns null, the parameter is bound as NULL instead of text.
      final String _tmp = LocalDateConverter.formatDate(date);
      if (_tmp == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindText(1, _tmp);
      }
      // These throw if the result lacks the column, so the SQL must return id, date and type.
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
      final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
      _result = null;
      // First pass: one empty list per distinct id; containsKey keeps a repeated id from replacing
      // its list.
      final LongSparseArray<List<TaskListItem>> _collectionTasks = new LongSparseArray<>();
      while (_stmt.step()) {
        final long _tmpKey = _stmt.getLong(_columnIndexOfId);
        if (!_collectionTasks.containsKey(_tmpKey)) {
          _collectionTasks.put(_tmpKey, new ArrayList<TaskListItem>());
        }
      }
      // reset rewinds the statement for the second pass; the bound parameters stay in place, so
      // the same query runs again.
      _stmt.reset();
      // Items must be attached before the second pass, because TaskListWithTasks receives these
      // list objects directly.
      dao.attachTaskItems(_connection, _collectionTasks);
      // Only the first row is read; any further rows are ignored.
      if (_stmt.step()) {
        final long _tmpId = _stmt.getLong(_columnIndexOfId);
        final LocalDate _tmpDate = LocalDateConverter.parseDate(
            _stmt.isNull(_columnIndexOfDate) ? null : _stmt.getText(_columnIndexOfDate));
        // If parseDate yields null, including for a NULL column, this throws instead of building a
        // TaskList.
        if (_tmpDate == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
        }
        final String _tmpType = _stmt.getText(_columnIndexOfType);
        final TaskList _tmpTaskList = new TaskList(_tmpId, _tmpDate, _tmpType);
        // Looked up by the same id that keyed the first pass, so the throw fires only if this
        // row's id was not seen then.
        final List<TaskListItem> _tmpTasksCollection = _collectionTasks.get(_stmt.getLong(_columnIndexOfId));
        if (_tmpTasksCollection == null) {
          throw new IllegalStateException("Required value was null.");
        }
        _result = new TaskListWithTasks(_tmpTaskList, _tmpTasksCollection);
      }
    } finally {
      _stmt.close();
    }
    return _result;
  }

  /**
   * Same two passes as readTaskListByDate, but it keeps every row in query order. A null date in
   * the list binds NULL, which an IN test never matches.
   */
  private static List readTaskListsDesc(final String _sql, final List dates, final TaskListDaoImpl dao,
      final SQLiteConnection _connection) {
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    List<TaskListWithTasks> _result;
    try {
      // Dates bind to positions 1 to n in list order; the SQL must have been built from a list of
      // the same size, as getByDatesDesc does.
      final Iterator _iterator = dates.iterator();
      int _argIndex = 1;
      while (_iterator.hasNext()) {
        final String _tmp = LocalDateConverter.formatDate((LocalDate) _iterator.next());
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _argIndex++;
      }
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
      final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
      final LongSparseArray<List<TaskListItem>> _collectionTasks = new LongSparseArray<>();
      while (_stmt.step()) {
        final long _tmpKey = _stmt.getLong(_columnIndexOfId);
        if (!_collectionTasks.containsKey(_tmpKey)) {
          _collectionTasks.put(_tmpKey, new ArrayList<TaskListItem>());
        }
      }
      _stmt.reset();
      dao.attachTaskItems(_connection, _collectionTasks);
      _result = new ArrayList<>();
      while (_stmt.step()) {
        final long _tmpId = _stmt.getLong(_columnIndexOfId);
        final LocalDate _tmpDate = LocalDateConverter.parseDate(
            _stmt.isNull(_columnIndexOfDate) ? null : _stmt.getText(_columnIndexOfDate));
        if (_tmpDate == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
        }
        final String _tmpType = _stmt.getText(_columnIndexOfType);
        final TaskList _tmpTaskList = new TaskList(_tmpId, _tmpDate, _tmpType);
        final List<TaskListItem> _tmpTasksCollection = _collectionTasks.get(_stmt.getLong(_columnIndexOfId));
        if (_tmpTasksCollection == null) {
          throw new IllegalStateException("Required value was null.");
        }
        _result.add(new TaskListWithTasks(_tmpTaskList, _tmpTasksCollection));
      }
    } finally {
      _stmt.close();
    }
    return _result;
  }

  /**
   * Its body matches readTaskListsDesc step for step; this is the reader that runs for
   * observeByDates.
   */
  private static List readTaskListsForLiveData(final String _sql, final List dates, final TaskListDaoImpl dao,
      final SQLiteConnection _connection) {
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    List<TaskListWithTasks> _result;
    try {
      final Iterator _iterator = dates.iterator();
      int _argIndex = 1;
      while (_iterator.hasNext()) {
        final String _tmp = LocalDateConverter.formatDate((LocalDate) _iterator.next());
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _argIndex++;
      }
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
      final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
      final LongSparseArray<List<TaskListItem>> _collectionTasks = new LongSparseArray<>();
      while (_stmt.step()) {
        final long _tmpKey = _stmt.getLong(_columnIndexOfId);
        if (!_collectionTasks.containsKey(_tmpKey)) {
          _collectionTasks.put(_tmpKey, new ArrayList<TaskListItem>());
        }
      }
      _stmt.reset();
      dao.attachTaskItems(_connection, _collectionTasks);
      _result = new ArrayList<>();
      while (_stmt.step()) {
        final long _tmpId = _stmt.getLong(_columnIndexOfId);
        final LocalDate _tmpDate = LocalDateConverter.parseDate(
            _stmt.isNull(_columnIndexOfDate) ? null : _stmt.getText(_columnIndexOfDate));
        if (_tmpDate == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
        }
        final String _tmpType = _stmt.getText(_columnIndexOfType);
        final TaskList _tmpTaskList = new TaskList(_tmpId, _tmpDate, _tmpType);
        final List<TaskListItem> _tmpTasksCollection = _collectionTasks.get(_stmt.getLong(_columnIndexOfId));
        if (_tmpTasksCollection == null) {
          throw new IllegalStateException("Required value was null.");
        }
        _result.add(new TaskListWithTasks(_tmpTaskList, _tmpTasksCollection));
      }
    } finally {
      _stmt.close();
    }
    return _result;
  }

  /**
   * Like the list readers, but it keys each result by the row's date; the LinkedHashMap keeps keys
   * in row order.
   */
  private static Map readTaskListMap(final String _sql, final List dates, final TaskListDaoImpl dao,
      final SQLiteConnection _connection) {
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    Map<LocalDate, TaskListWithTasks> _result;
    try {
      final Iterator _iterator = dates.iterator();
      int _argIndex = 1;
      while (_iterator.hasNext()) {
        final String _tmp = LocalDateConverter.formatDate((LocalDate) _iterator.next());
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, _tmp);
        }
        _argIndex++;
      }
      // The key and the value both read the date column, so these two indexes are equal.
      final int _columnIndexOfKeyDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final int _columnIndexOfDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "date");
      final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
      final LongSparseArray<List<TaskListItem>> _collectionTasks = new LongSparseArray<>();
      while (_stmt.step()) {
        final long _tmpKey = _stmt.getLong(_columnIndexOfId);
        if (!_collectionTasks.containsKey(_tmpKey)) {
          _collectionTasks.put(_tmpKey, new ArrayList<TaskListItem>());
        }
      }
      _stmt.reset();
      dao.attachTaskItems(_connection, _collectionTasks);
      _result = new LinkedHashMap<>();
      while (_stmt.step()) {
        final LocalDate _mapKey = LocalDateConverter.parseDate(
            _stmt.isNull(_columnIndexOfKeyDate) ? null : _stmt.getText(_columnIndexOfKeyDate));
        if (_mapKey == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
        }
        // Rejects a row whose value columns are all NULL, because the map's values may not be
        // null.
        if (_stmt.isNull(_columnIndexOfId) && _stmt.isNull(_columnIndexOfDate) && _stmt.isNull(_columnIndexOfType)) {
          throw new IllegalStateException("The column(s) of the map value object of type 'TaskListWithTasks' are NULL but the map's value type argument expect it to be NON-NULL");
        }
        final long _tmpId = _stmt.getLong(_columnIndexOfId);
        final LocalDate _tmpDate = LocalDateConverter.parseDate(
            _stmt.isNull(_columnIndexOfDate) ? null : _stmt.getText(_columnIndexOfDate));
        if (_tmpDate == null) {
          throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
        }
        final String _tmpType = _stmt.getText(_columnIndexOfType);
        final TaskList _tmpTaskList = new TaskList(_tmpId, _tmpDate, _tmpType);
        final List<TaskListItem> _tmpTasksCollection = _collectionTasks.get(_stmt.getLong(_columnIndexOfId));
        if (_tmpTasksCollection == null) {
          throw new IllegalStateException("Required value was null.");
        }
        final TaskListWithTasks _mapValue = new TaskListWithTasks(_tmpTaskList, _tmpTasksCollection);
        // When two rows share a date, the first one wins: for lists with ids 4 and then 9 on the
        // same day, the map holds id 4.
        if (!_result.containsKey(_mapKey)) {
          _result.put(_mapKey, _mapValue);
        }
      }
    } finally {
      _stmt.close();
    }
    return _result;
  }

  @Override
  public Object getByDate(final LocalDate date, final Continuation<? super TaskListWithTasks> $completion) {
    // IS rather than =, so a NULL bound date finds rows stored with a NULL date, where = would
    // match none.
    final String _sql = "SELECT * FROM task_list WHERE date IS ?";
    // Both flags true: the block runs read-only and inside a transaction, so both passes and the
    // item query run in one transaction.
    return DBUtil.performSuspending(__db, true, true, new TaskListWithTasksByDateQuery(_sql, date, this), $completion);
  }

  @Override
  public Object getByDates(final List<LocalDate> dates,
      final Continuation<? super Map<LocalDate, TaskListWithTasks>> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM task_list WHERE date IN (");
    // The placeholder count is taken from dates.size(), and readTaskListMap binds the same list:
    // three dates give IN (?,?,?) and bind positions 1 to 3.
    final int _inputSize = dates.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, true, new TaskListMapQuery(_sql, dates, this), $completion);
  }

  @Override
  public Object getByDatesDesc(final List<LocalDate> dates,
      final Continuation<? super List<TaskListWithTasks>> $completion) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM task_list WHERE date IN (");
    final int _inputSize = dates.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Rows come back ordered by the date column, descending, and the reader keeps that order.
    _stringBuilder.append(") ORDER BY date DESC");
    final String _sql = _stringBuilder.toString();
    return DBUtil.performSuspending(__db, true, true, new TaskListsDescQuery(_sql, dates, this), $completion);
  }

  @Override
  public LiveData<List<TaskListWithTasks>> observeByDates(final List<LocalDate> dates) {
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM task_list WHERE date IN (");
    final int _inputSize = dates.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY date DESC");
    final String _sql = _stringBuilder.toString();
    final boolean _isVolatile = true;
    // The LiveData recomputes when either table changes; task_list_item is included because each
    // result embeds item rows.
    final String[] _tables = new String[]{"task_list_item","task_list"};
    return __db.getInvalidationTracker().createLiveData(_tables, _isVolatile, new TaskListsWithTasksFlowQuery(_sql, dates, this));
  }

  public static final class Companion {
    private Companion() {
    }

    /**
     * The marker argument is ignored; the Companion field above passes null, and this delegates to
     * the private constructor.
     */
    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final List emptyList() {
      return CollectionsKt.emptyList();
    }
  }
}
