/*
 * Binds one task row in a list and handles every interaction on it. The description is shown in a
 * read-only text view with links, and an editable text field is swapped in on touch. Typed text
 * goes straight into the held TaskListItem, and saves, completion, reordering and menu actions go
 * out through TaskListener. bindViews picks the row's icon and sub-icon from reminder, priority
 * and schedule state. The overflow menu and the long-press default action lead to copy, move,
 * reset, delete, importance, repeat and a reminder picker. Reminder changes pass through
 * saveReminder, saveTask and matchScheduleToTask, which may ask for notification permission and
 * offer to match a repeat schedule. Static theme colors and hints, set by
 * Companion.applyThemeColors, are shared by all rows.
 */
package app.taskrow;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Analytics;
import app.log.AppLog;
import billing.ProductCatalog;
import app.databinding.TaskItemBinding;
import app.dates.DateChecks;
import app.listeners.DragListener;
import app.listeners.TaskListener;
import app.notification2.TaskReminderNotification;
import app.res3.AppPreferences;
import app.res3.AttrIds;
import app.res3.DrawableIds;
import app.res3.MenuIds;
import app.res3.StringIds;
import app.res3.ViewIds;
import app.schedule.BaseTaskListsActivity;
import app.tasks.schedule.TaskScheduleDialogs;
import app.tasks2.TaskListItem;
import androidx.core.text.util.LinkifyCompat;
import app.time.RelativeTimesKt;
import app.ui.util.ContextExtensionsKt;
import app.ui.util.DensityKt;
import app.ui.util.InputMethodKt;
import app.ui.util.ResourcesKt;
import reminders.tasks.InsetsUtils;
import ui.list.ItemListAdapter;
import ui.list.ListItem;

import com.afollestad.materialdialogs.LayoutMode;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.bottomsheets.BottomSheet;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.melnetec.todolistbase.redesign.CustomCollapsingCalendarAppBarLayout;
import com.melnetec.todolistbase.redesign.MainCalendarActivity;
import com.melnetec.todolistbase.redesign.TaskListAdapterBase;
import com.melnetec.todolistbase.view.BaseThemedActivity;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * setEditingState hands this holder to taskListener.onSessionChanged while an edit is in progress,
 * and null otherwise. The ItemStore methods at the end are how that session is saved, paused or
 * resumed from outside.
 */
final public class TaskItemViewHolder extends RecyclerView.ViewHolder implements ItemStore {

    private final TaskItemBinding binding;
    private final BaseTaskListsActivity activity;
    /**
     * Starts as a placeholder built in the constructor, so getState() never returns null. bind
     * replaces it only when both the task and the date are non-null.
     */
    private TaskListItem task;
    /**
     * Null until the first bind with non-null arguments, so getDate() and the date checks that use
     * it need a bind first.
     */
    private LocalDate taskDate;
    private final TaskListener taskListener;
    private final DragListener selectionCallback;
    /**
     * Adapter position from the last bind, -1 before that. It is handed to editNextTask when the
     * keyboard's Next action fires.
     */
    private int position;
    /**
     * The task's reminder time placed on the row's date, or null when there is no reminder. It is
     * recomputed only in bind, so after saveReminder it keeps the old value until the row is bound
     * again.
     */
    private LocalDateTime reminderDateTime;
    /**
     * Built lazily on first open and reused. saveReminder sets it to null so the next open
     * inflates a fresh menu.
     */
    private MenuBuilder overflowMenu;

    /**
     * Called with this row's position. A false result means no other row took the editing, and
     * this row then hides the keyboard itself.
     */
    private final Function1<Integer, Boolean> editNextTask;
    /**
     * When true, the menu icon is always visible and the jump-to-task menu item is shown.
     */
    private final boolean showAdditionalInfo;
    /**
     * Result of the last setDescriptionText: whether any web, email or phone link was found.
     * isEditingLocked reports it to LinkTouchHelper.
     */
    private boolean linksEnabled;

    /**
     * Set when the user types into the focused editor, and cleared by setEditingState(false).
     * clear() saves only while this is true.
     */
    private boolean isEditing;

    /**
     * True only for the duration of bindViews, so the text watcher ignores text set by binding
     * rather than typed by the user.
     */
    private boolean isUpdating;

    /**
     * Computed at the start of bind, before the task is replaced: whether the incoming task has
     * the same id as the one already held. This decides whether an in-progress edit survives a
     * rebind.
     */
    private boolean isSameTask;

    public TaskItemViewHolder(
            TaskItemBinding b,
            TaskListener taskListener,
            DragListener selectionCallback,
            Function1<Integer, Boolean> editNextTask,
            boolean useDragHandle,
            boolean showAdditionalInfo) {
        super(b.getRoot());
        this.binding = b;
        this.taskListener = taskListener;
        this.selectionCallback = selectionCallback;
        this.editNextTask = editNextTask;
        this.showAdditionalInfo = showAdditionalInfo;

        Context ctx = itemView.getContext();
        // Null when the row's context is not a BaseTaskListsActivity. The code that uses it checks
        // for null first, except bottomSheetDismissed, which is reached only through saveTask
        // after such a check.
        activity = ctx instanceof BaseTaskListsActivity
            ? (BaseTaskListsActivity) ctx
            : null;
        position = -1;
        task = new TaskListItem(0L, null, false, null, 0L, 0, null, null, false, 0, null, 2047, null);

        // Runs after activity is set, because setupListeners checks whether the activity is a
        // MainCalendarActivity to decide on calendar collapsing.
        setupListeners();
        applyTextScale();

        TextViewCopier.copyTextAppearance(binding.descriptionEditTextReadOnly, binding.descriptionEditText);
        // Without a drag handle, the row gets 10 dp of left padding in its place.
        binding.dragButton.setVisibility(useDragHandle ? View.VISIBLE : View.GONE);
        View rootView = binding.getRoot();
        rootView.setPadding(
                useDragHandle ? 0 : ResourcesKt.dpToPx(10),
                rootView.getPaddingTop(),
                rootView.getPaddingRight(),
                rootView.getPaddingBottom());

        // The preferred keyboard action becomes the editor's IME action. With IME_NULL, Enter has
        // to insert line breaks, so the multi-line flag is added. Otherwise the field keeps its
        // single-line input type but wraps visually, because horizontal scrolling is off and the
        // line count is unlimited.
        binding.descriptionEditText.setImeOptions(AppPreferences.INSTANCE.getKeyboardAction());

        if (AppPreferences.INSTANCE.getKeyboardAction() == EditorInfo.IME_NULL) {
            binding.descriptionEditText.setInputType(binding.descriptionEditText.getInputType() | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }
        else {
            binding.descriptionEditText.setHorizontallyScrolling(false);
            binding.descriptionEditText.setMaxLines(Integer.MAX_VALUE);
        }
    }

    /**
     * Swaps in the editable field on the first touch of the read-only text. It returns false so
     * the same touch still reaches the text view.
     */
    static private boolean onEditorTouchDown(TaskItemViewHolder holder, View v, MotionEvent event) {
        holder.showEditor();
        return false; // Allow the event to continue propagating
    }

    /**
     * Done ends editing. Next asks editNextTask to move editing to the row after this one, and
     * hides the keyboard only when that fails, for example on the last row. Any other action is
     * not consumed.
     */
    static private boolean onEditorAction(TaskItemViewHolder holder, TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                holder.clearFocusAndHideKeyboard();
                return true;
            case EditorInfo.IME_ACTION_NEXT:
                if (!holder.editNextTask.invoke(holder.position)) {
                    holder.clearFocusAndHideKeyboard();
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * On focus loss, clear() saves a pending edit first, then the read-only view is switched back
     * and given freshly linked text. On focus gain, the calendar app bar is collapsed without
     * animation, if auto-collapse is set up and the layout still exists. In both cases the cursor
     * shows only while the field is focused.
     */
    static private void onDescriptionFocusChange(TaskItemViewHolder holder, WeakReference<CustomCollapsingCalendarAppBarLayout> collapsingCalendarAppBarLayoutWeakReference, View v, boolean isFocused) {
        if (!isFocused) {
            holder.clear();
            holder.showReadOnly();
            holder.showDescription(holder.binding.descriptionEditTextReadOnly);
        }
        else {
            if (collapsingCalendarAppBarLayoutWeakReference != null) {
                CustomCollapsingCalendarAppBarLayout layout = collapsingCalendarAppBarLayoutWeakReference.get();
                if (layout != null) {
                    layout.setExpanded(false, false);
                }
            }
        }
        holder.binding.descriptionEditText.setCursorVisible(isFocused);
    }

    /**
     * Wired to the completion checkbox. It saves a copy with completion flipped and leaves the
     * held task unchanged, so getState() below still reports the completion state from before the
     * click. wasEditing tells the listener whether typed text is part of this save. For example,
     * an open task becomes complete: a shown reminder is dismissed, then onTaskSaved and
     * onTaskCompleted both fire.
     */
    static private void onDescriptionFocusLost(TaskItemViewHolder holder, View v) {
        boolean wasEditing = holder.isEditing;
        holder.setEditingState(false);
        holder.clearFocusAndHideKeyboard();

        TaskListItem copy = new TaskListItem(holder.getState());
        copy.setComplete(!holder.getState().isComplete());

        if (copy.isComplete()) {
            // Completing a task dismisses a reminder already shown, so it is not shown again.
            copy.dismissShownReminder();
        }
        holder.taskListener.onTaskSaved(
                copy,
                holder.getDate(),
                wasEditing
        );
        if (copy.isComplete()) {
            holder.taskListener.onTaskCompleted(
                    copy,
                    holder.getDate()
            );
        }

        // Uses the held state from before the toggle. Permission is requested only when a task
        // with a future reminder is unchecked back to open, so its reminder can fire again.
        if (holder.getState().hasReminderTime() && !holder.isReminderInPast()) {
            if (!copy.isComplete() && holder.activity != null) {
                holder.activity.requestNotificationPermissionIfNotGranted();
            }
        }
    }

    /**
     * Touch handler of the editable field. A cancelled gesture returns to the read-only view and
     * ends editing, and is consumed. A down press while focused collapses the calendar bar. Every
     * other event returns false so the text field still places the cursor.
     */
    static private boolean onDescriptionLinkTouch(TaskItemViewHolder holder, WeakReference<CustomCollapsingCalendarAppBarLayout> collapsingCalendarAppBarLayoutWeakReference, View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            holder.showReadOnly();
            holder.endEditing();
            return true;
        }
        else if (collapsingCalendarAppBarLayoutWeakReference != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            if (view.hasFocus()) {
                CustomCollapsingCalendarAppBarLayout layout = collapsingCalendarAppBarLayoutWeakReference.get();
                if (layout != null) {
                    layout.setExpanded(false, false);
                }
            }
        }
        return false;
    }

    /**
     * Drag handle touch. On a down press the keyboard is hidden, the row is painted with the
     * shared highlight color and dragging starts. The background is not restored here.
     */
    static private boolean onDescriptionTouchCapture(TaskItemViewHolder holder, View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            holder.dismissEditorFocus();

            holder.itemView.setBackgroundColor(highlightColor);
            if (holder.selectionCallback != null) {
                holder.selectionCallback.onStartDrag(holder);
            }
        }
        return false;
    }

    /**
     * Tap on the read-only text when it is not treated as a link. The editor is shown, the word
     * under the finger is selected and the cursor is made visible. Unit is returned because the
     * caller is a Kotlin function type.
     */
    static private Unit onDescriptionTouch(TaskItemViewHolder holder, MotionEvent event) {
        holder.showEditor();
        WordSelector.selectWordAt(holder.binding.descriptionEditText, event);

        holder.binding.descriptionEditText.setCursorVisible(true);
        return Unit.INSTANCE;
    }

    static private void onOverflowClick(TaskItemViewHolder holder, View v) {
        holder.showOverflowMenu();
    }

    /**
     * Long press on the row icon. With no default action set, a task with a reminder opens the
     * reminder picker for premium users; every other case opens the menu. A named default action
     * runs only when its gate passes, otherwise the menu opens; for example, "Repeat" on a hidden
     * date falls through to the menu. Returning true consumes the press, so no click follows it.
     */
    static private boolean onOverflowLongClick(TaskItemViewHolder holder, View v) {
        if (AppPreferences.INSTANCE.getDefaultTaskAction() == null && holder.getState().hasReminderTime() && holder.isPremiumActive()) {
            holder.showTimePickerInternal();
        }
        else if (AppPreferences.INSTANCE.getDefaultTaskAction() == null) {
            holder.showOverflowMenu();
        }
        else if (Objects.equals(AppPreferences.INSTANCE.getDefaultTaskAction(), "Copy")) {
            Analytics.INSTANCE.logEvent("task_copy", null);
            Analytics.INSTANCE.logEvent("task_default_copy", null);
            holder.taskListener.onCopyRequested(holder.getState(), holder.getDate());
        }
        else if (Objects.equals(AppPreferences.INSTANCE.getDefaultTaskAction(), "Move")) {
            Analytics.INSTANCE.logEvent("task_move", null);
            Analytics.INSTANCE.logEvent("task_default_move", null);
            holder.taskListener.onMoveRequested(holder.getState(), holder.getDate());
        }
        else if (Objects.equals(AppPreferences.INSTANCE.getDefaultTaskAction(), "Reset")) {
            // Ends the edit session before the reset, so the listener no longer holds this row as
            // the one being edited.
            holder.setEditingState(false);
            Analytics.INSTANCE.logEvent("task_reset", null);
            Analytics.INSTANCE.logEvent("task_default_reset", null);
            holder.taskListener.onTaskReset(holder.getState(), holder.getDate());
        }
        else if (Objects.equals(AppPreferences.INSTANCE.getDefaultTaskAction(), "Delete") &&
                holder.canDelete()) {
            Analytics.INSTANCE.logEvent("task_delete", null);
            Analytics.INSTANCE.logEvent("task_default_delete", null);
            holder.taskListener.onTaskDelete(holder.getState(), holder.getDate());
        }
        else if (Objects.equals(AppPreferences.INSTANCE.getDefaultTaskAction(), "Mark important") &&
                holder.isPremiumActive()) {
            Analytics.INSTANCE.logEvent("task_default_toggle_importance", null);
            holder.toggleImportance();
        }
        else if (Objects.equals(AppPreferences.INSTANCE.getDefaultTaskAction(), "Set reminder") &&
                holder.isPremiumActive() &&
                !DateChecks.isHiddenDate(holder.getDate())) {
            Analytics.INSTANCE.logEvent("task_set_reminder", null);
            Analytics.INSTANCE.logEvent("task_default_set_reminder", null);
            holder.showTimePickerInternal();
        }
        else if (Objects.equals(AppPreferences.INSTANCE.getDefaultTaskAction(), "Repeat") &&
                holder.isPremiumActive() &&
                !DateChecks.isHiddenDate(holder.getDate())) {
            Analytics.INSTANCE.logEvent("task_set_schedule", null);
            Analytics.INSTANCE.logEvent("task_default_set_schedule", null);
            holder.openRepeatDialog();
        }
        else {
            holder.showOverflowMenu();
        }
        return true;
    }

    /**
     * Returns whether the last setDescriptionText found links in the description.
     */
    static private boolean isEditingLocked(TaskItemViewHolder holder) {
        return holder.linksEnabled;
    }

    /**
     * Runs when the schedule snackbar, or its immediate replacement, finishes after notification
     * permission was denied, and asks for that permission again.
     */
    static private Unit bottomSheetDismissed(TaskItemViewHolder holder) {
        holder.activity.requestNotificationPermission();
        return Unit.INSTANCE;
    }

    /**
     * Adapts TaskScheduleDialogs.fixBottomSheetInsets to the Kotlin function type that
     * InsetsUtils.applyInsets expects.
     */
    static private Unit fixBottomSheetInsets(MaterialDialog dialog) {
        TaskScheduleDialogs.fixBottomSheetInsets(dialog);
        return Unit.INSTANCE;
    }

    /**
     * Fills the static colors and hint texts shared by every row, so it has to run before rows are
     * bound. Until then the int colors are 0. Hint texts are loaded only while task hints are
     * enabled; otherwise the map keeps its previous value, which starts out null.
     */
    public static final class ThemeLoader {

        private ThemeLoader() {
        }

        public final void applyThemeColors(Context context) {
            highlightColor = ContextExtensionsKt.getThemeColor(context, android.R.attr.windowBackground, 0);
            completedTextColor = ContextExtensionsKt.getThemeColor(context, AttrIds.completedTextColor, 0);
            labelFormat = ResourcesKt.colorToHex(ContextExtensionsKt.getThemeColor(context, AttrIds.labelColor, 0));
            textColor = ContextExtensionsKt.getThemeColor(context, android.R.attr.textColorPrimary, 0);
            if (AppPreferences.INSTANCE.getShouldShowTaskHints()) {
                hintTexts = MapsKt.mapOf(TuplesKt.to("BIG", context.getString(StringIds.bigTaskHint)), TuplesKt.to("MEDIUM", context.getString(StringIds.mediumTaskHint)), TuplesKt.to("LITTLE", context.getString(StringIds.littleTaskHint)));
            }
        }
    }

    static private int highlightColor;
    static private int textColor;
    static private int completedTextColor;

    static private Map<String, String> hintTexts;

    static private String labelFormat = "";

    /**
     * The only instance, because the ThemeLoader constructor is private.
     */
    public static final ThemeLoader Companion = new ThemeLoader();

    /**
     * Drops focus, restores the editor's input type, shows the read-only text and ends the edit
     * session, in that order.
     */
    public final void resetEditor() {
        endEditing();
        setupEditorState();
        showReadOnly();
        setEditingState(false);
    }

    /**
     * A call with a null task or date returns early and changes nothing except isSameTask.
     * isSameTask is computed against the task still held, before it is replaced. For example,
     * rebinding the task with id 42 while the user is typing into it keeps their text.
     */
    public final void bind(TaskListItem task, LocalDate taskDate, int position)
    {
        isSameTask = task != null && getState().getId() == task.getId();
        if (task == null || taskDate == null) {
            return;
        }
        this.position = position;
        this.task = task;
        this.taskDate = taskDate;
        // A 09:00 reminder on a row for tomorrow becomes tomorrow at 09:00. isReminderInPast
        // compares this value with the current time.
        this.reminderDateTime = task.getReminderTime() != null
            ? LocalDateTime.of(taskDate, task.getReminderTime())
            : null;

        bindViews();
    }

    /**
     * Hides the keyboard, clears the editor's focus, then clears whatever view in the activity
     * took focus next, so no field keeps the caret.
     */
    private final void clearFocusAndHideKeyboard() {
        InputMethodKt.hideKeyboardFromView(itemView);
        binding.descriptionEditText.clearFocus();
        Activity activity = this.activity;
        if (activity != null) {
            View nextView = activity.getCurrentFocus();
            if (nextView != null) {
                nextView.clearFocus();
            }
        }
    }

    /**
     * The menu icon stays visible if the row can be deleted, the editor shows text, the task has a
     * description or a reminder, or extra info is shown. Otherwise it is made INVISIBLE, which
     * keeps its space in the layout.
     */
    private final void updateEditorVisibility(boolean isEditorVisible) {
        if (canDelete() || isEditorVisible || getState().hasDescription() || getState().hasReminderTime() || showAdditionalInfo) {
            binding.imageView.setVisibility(View.VISIBLE);
        }
        else {
            binding.imageView.setVisibility(View.INVISIBLE);
        }
    }

    private final boolean canShowReminders() {
        return AppPreferences.INSTANCE.getCanShowTaskReminders();
    }

    /**
     * The active reminder icon appears only when all of these hold: the task is open, its reminder
     * has not been shown yet, the reminder time is still ahead, reminders are allowed, and premium
     * is active.
     */
    private final int iconForState() {
        return getState().isComplete()
            ? DrawableIds.taskReminderInactive
            : getState().getReminderShownDateTime() != null
            ? DrawableIds.taskReminderInactive
            : isReminderInPast()
            ? DrawableIds.taskReminderInactive
            : !canShowReminders()
            ? DrawableIds.taskReminderInactive
            : !isPremiumActive()
            ? DrawableIds.taskReminderInactive
            : DrawableIds.taskReminderActive;
    }

    private final boolean isPremiumActive() {
        return ProductCatalog.subscriptionState.isActive();
    }

    private final void toggleEditMode(boolean isEditing) {
        if (isEditing) {
            showEditor();
        }
        else {
            showReadOnly();
        }
    }

    /**
     * Flips the priority flag on the held task itself, saves it as an edited save, and redraws the
     * icons at once without waiting for a rebind.
     */
    private final void toggleImportance() {
        setEditingState(false);
        getState().setPriorityFlag(!getState().hasPriority());
        taskListener.onTaskSaved(getState(), getDate(), true);
        bindTask();
    }

    /**
     * Uses the shared static colors. The strike-through flag is added or removed with bit
     * operations, so other paint flags are kept.
     */
    private final void applyStrikeStyle(TextView textView) {
        if (getState().isComplete()) {
            textView.setTextColor(completedTextColor);
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        else {
            textView.setTextColor(textColor);
            textView.setPaintFlags(textView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * ensureSingleLine has to run before the editor is made visible, because it does nothing once
     * the editor is visible. The editor is reloaded from the held description each time.
     */
    private final void showEditor() {
        ensureSingleLine();
        binding.descriptionEditText.setText(getState().getDescription());
        applyStrikeStyle(binding.descriptionEditText);

        binding.descriptionEditText.setVisibility(View.VISIBLE);
        binding.descriptionEditTextReadOnly.setVisibility(View.INVISIBLE);
    }

    private final void showReadOnly() {
        binding.descriptionEditText.setVisibility(View.INVISIBLE);
        binding.descriptionEditTextReadOnly.setVisibility(View.VISIBLE);
    }

    private final void endEditing() {
        binding.descriptionEditText.clearFocus();
        binding.descriptionEditText.setCursorVisible(false);
    }

    /**
     * Full access allows deleting any task; otherwise only tasks of type "UNSPECIFIED" can be
     * deleted.
     */
    private final boolean canDelete() {
        return AppPreferences.INSTANCE.getApp().hasFullAccess() ||
                Objects.equals(getState().getType(), "UNSPECIFIED");
    }

    /**
     * Opens the editor with the keyboard and puts the cursor after the last character. A null text
     * counts as length 0.
     */
    public final void focusDescription() {
        showEditor();
        binding.descriptionEditText.requestFocus();
        InputMethodKt.requestFocusAndShowKeyboard(binding.descriptionEditText);
        int textLength = binding.descriptionEditText.getText() != null ? binding.descriptionEditText.getText().length() : 0;
        binding.descriptionEditText.setSelection(textLength);
    }

    /**
     * False when the task has no reminder. It uses the value from the last bind, so it can lag
     * behind a reminder saved since then.
     */
    private final boolean isReminderInPast() {
        return reminderDateTime != null && reminderDateTime.isBefore(LocalDateTime.now());
    }

    /**
     * Counterpart of ensureSingleLine. Outside IME_NULL mode, it removes the multi-line flag again
     * if it was added, so the editor goes back to a single-line input type.
     */
    private final void setupEditorState() {
        if (AppPreferences.INSTANCE.getKeyboardAction() == EditorInfo.IME_NULL) {
            return;
        }
        int rawInputType = binding.descriptionEditText.getInputType();
        if ((rawInputType & InputType.TYPE_TEXT_FLAG_MULTI_LINE) == 0) {
            return;
        }
        binding.descriptionEditText.setRawInputType(rawInputType & ~InputType.TYPE_TEXT_FLAG_MULTI_LINE);
    }

    /**
     * Only while the editor is hidden and outside IME_NULL mode: a description that already
     * contains a line break gets the multi-line flag, so it is edited as multi-line text.
     */
    private final void ensureSingleLine() {
        if (binding.descriptionEditText.getVisibility() == View.VISIBLE) {
            return;
        }
        if (AppPreferences.INSTANCE.getKeyboardAction() == EditorInfo.IME_NULL) {
            return;
        }
        String desc = getState().getDescription();
        if (desc != null && kotlin.text.StringsKt.contains(desc, "\n", false)) {
            int rawInputType = binding.descriptionEditText.getInputType();
            if ((rawInputType & InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0) {
                return;
            }
            binding.descriptionEditText.setInputType(rawInputType | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }
    }

    /**
     * While isUpdating is true, setting text here does not trigger the watcher. Editing stays on
     * only if this is the same task, it was being edited, and the editor text differs from the
     * incoming description; the editor text then replaces the incoming description. For example,
     * with "milk" typed and a refresh bringing the stale "mil", the row keeps "milk". Every bind
     * also reports the session state to the listener.
     */
    private final void bindViews() {
        isUpdating = true;
        setEditingState(isSameTask && isEditing
                && !Objects.equals(getState().getDescription(), String.valueOf(binding.descriptionEditText.getText())));
        if (isEditing) {
            getState().setDescription(String.valueOf(binding.descriptionEditText.getText()));
        }
        else if (isSameTask) {
            toggleEditMode(binding.descriptionEditText.hasFocus());
        }
        setDescriptionText(binding.descriptionEditTextReadOnly, getState().getDescription(),
                Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        binding.isCompleteCheckBox.setChecked(getState().isComplete());
        applyStrikeStyle(binding.descriptionEditTextReadOnly);
        bindTask();
        applyHints();
        isUpdating = false;
        // If this row's task was the last one edited, onPause switches it to read-only and moves
        // focus away from the editor.
        Long taskIdToFocus = TaskListAdapterBase.Companion.getLastEditedId();
        long id = getState().getId();
        if (taskIdToFocus != null && taskIdToFocus.longValue() == id) {
            onPause();
        }
    }

    /**
     * Main icon priority: reminder icon, then important (premium only), then repeat, then the
     * plain menu icon. A sub-icon appears only under a reminder or important icon: repeat if the
     * task is scheduled, else important when a premium priority task also has a reminder. For
     * example, a scheduled task with a reminder shows the reminder icon with the repeat sub-icon.
     */
    private final void bindTask() {
        updateEditorVisibility(false);
        int icon = getState().hasReminderTime()
            ? iconForState()
            : (getState().hasPriority() && isPremiumActive())
            ? DrawableIds.taskImportant
            : getState().hasTaskSchedule()
            ? DrawableIds.taskRepeat
            : DrawableIds.taskMenu;
        binding.imageView.setImageResource(icon);
        Integer subIcon = null;
        if (!(icon == DrawableIds.taskMenu || icon == DrawableIds.taskRepeat)) {
            subIcon = getState().hasTaskSchedule()
                ? Integer.valueOf(DrawableIds.subIconRepeat)
                : (getState().hasPriority() && isPremiumActive() && getState().hasReminderTime())
                    ? Integer.valueOf(DrawableIds.subIconImportant)
                    : null;
        }
        View iconImageView = binding.taskSubIcon;
        iconImageView.setVisibility(subIcon == null ? View.GONE : View.VISIBLE);
        if (subIcon != null) {
            binding.taskSubIcon.setImageResource(subIcon);
        }
    }

    /**
     * Both views are scaled from the editor's size before it changes, so both end up the same
     * size. For example, 16 px at scale 1.2 gives 19.2 px for each. Only larger scales add top
     * padding to the checkbox: 2.5 dp times the scale, rounded.
     */
    private final void applyTextScale() {
        float scale = AppPreferences.INSTANCE.getTextScaling();
        if (scale == 1.0f) {
            return;
        }
        binding.descriptionEditTextReadOnly.setTextSize(TypedValue.COMPLEX_UNIT_PX, binding.descriptionEditText.getTextSize() * scale);
        binding.descriptionEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, binding.descriptionEditText.getTextSize() * scale);
        if (scale > 1.0f) {
            View view = binding.isCompleteCheckBox;
            int paddingTop = DensityKt.roundToInt(DensityKt.dpToPx(2.5f) * scale);
            view.setPadding(
                    view.getPaddingLeft(),
                    paddingTop,
                    view.getPaddingRight(),
                    view.getPaddingBottom());
        }
    }

    private final boolean isDateHidden() {
        return DateChecks.isHiddenDate(getDate());
    }

    /**
     * Strictly before today, so a row for today is not in the past.
     */
    private final boolean isDateInPast() {
        return getDate().isBefore(LocalDate.now());
    }

    private final void openRepeatDialog() {
        Context ctx = itemView.getContext();
        TaskScheduleDialogs.onTaskRepeatClicked$default(TaskScheduleDialogs.INSTANCE, ctx, getState(), getDate(), taskListener, false, 16, null);
    }

    /**
     * A preset time is disabled for past dates, and for today once that time has gone by. For
     * example, at 14:00 today the 09:00 morning option is disabled, while on tomorrow's row it is
     * enabled. The subtitle shows the time in the user's format.
     */
    private final ListItem createTimeOption(long id, String title, LocalTime time) {
        boolean isInPast = isDateInPast() ||
                (Objects.equals(getDate(), LocalDate.now()) && time.isBefore(LocalTime.now()));
        String subtitle = time.format(AppPreferences.INSTANCE.getTimeFormatter());
        return new ListItem(
                id,
                title,
                time,
                subtitle,
                6,
                false,
                0,
                !isInPast,
                null,
                352,
                null);
    }

    /**
     * A plain option with no time and no subtitle. Only its enabled flag varies.
     */
    private final ListItem createReminderOption(long id, String title, boolean isEnabled) {
        return new ListItem(
                id,
                title,
                null,
                null,
                6,
                false,
                0,
                isEnabled,
                null,
                364,
                null);
    }

    /**
     * The menu is cached, so titles, icons and visibility are recomputed on every open. Without
     * premium, gated items get a padlock prefix but stay visible.
     */
    private final void showOverflowMenu() {
        dismissEditorFocus();
        if (overflowMenu == null) {
            overflowMenu = createOverflowMenu();
        }
        // Items that need premium get a padlock in front of their title
        String lockPrefix = isPremiumActive() ? "" : "\uD83D\uDD12 ";
        MenuItem importance = overflowMenu != null ? overflowMenu.findItem(ViewIds.toggleImportance) : null;
        if (getState().hasPriority()) {
            if (importance != null) {
                importance.setTitle(lockPrefix + itemView.getContext().getString(StringIds.unmarkImportant));
            }
            if (importance != null) {
                importance.setIcon(DrawableIds.unmarkImportant);
            }
        }
        else {
            if (importance != null) {
                importance.setTitle(lockPrefix + itemView.getContext().getString(StringIds.markImportant));
            }
            if (importance != null) {
                importance.setIcon(DrawableIds.markImportant);
            }
        }

        // "Set repeat" when the task has no schedule id, "edit repeat" when it has one.
        int scheduleTitle = getState().getTaskScheduleId() == null
                ? StringIds.setRepeat
                : StringIds.editRepeat;
        MenuItem schedule = overflowMenu != null
                ? overflowMenu.findItem(ViewIds.repeat)
                : null;
        if (schedule != null) {
            schedule.setVisible(!isDateHidden());
        }
        if (schedule != null) {
            schedule.setTitle(lockPrefix + itemView.getContext().getString(scheduleTitle));
        }
        if (overflowMenu != null) {
            MenuItem delete = overflowMenu.findItem(ViewIds.delete);
            if (delete != null) {
                delete.setVisible(canDelete());
            }
        }

        MenuItem reminder = overflowMenu != null
            ? overflowMenu.findItem(ViewIds.reminder)
            : null;

        // The reminder item follows the same order of states as iconForState: none, already shown,
        // task complete, time passed, blocked, active. Only the last state gets the active icon.
        if (!getState().hasReminderTime()) {
            if (reminder != null) {
                // Adding a reminder is offered only for today or later, and never for hidden
                // dates.
                reminder.setVisible(!isDateInPast() && !isDateHidden());
            }
            if (reminder != null) {
                reminder.setTitle(lockPrefix + "Set reminder for task");
            }
            if (reminder != null) {
                reminder.setIcon(ContextExtensionsKt.getDrawableCompat(itemView.getContext(), DrawableIds.addReminder));
            }
        }
        else if (getState().getReminderShownDateTime() != null) {
            if (reminder != null) {
                reminder.setVisible(true);
            }
            if (reminder != null) {
                LocalTime reminderTime = getState().getReminderTime();
                reminder.setTitle(lockPrefix + "Reminder sent at " + (reminderTime != null
                    ? reminderTime.format(AppPreferences.INSTANCE.getTimeFormatter())
                    : null));
            }
            if (reminder != null) {
                reminder.setIcon(ContextExtensionsKt.getDrawableCompat(itemView.getContext(), DrawableIds.reminderOff));
            }
        }
        else if (getState().isComplete()) {
            if (reminder != null) {
                reminder.setVisible(true);
            }
            if (reminder != null) {
                LocalTime reminderTime = getState().getReminderTime();
                reminder.setTitle(lockPrefix + "Reminder for " + (reminderTime != null
                    ? reminderTime.format(AppPreferences.INSTANCE.getTimeFormatter())
                    : null) + " is off");
            }
            if (reminder != null) {
                reminder.setIcon(ContextExtensionsKt.getDrawableCompat(itemView.getContext(), DrawableIds.reminderOff));
            }
        }
        else if (isReminderInPast()) {
            if (reminder != null) {
                reminder.setVisible(true);
            }
            if (reminder != null) {
                LocalTime reminderTime = getState().getReminderTime();
                reminder.setTitle(lockPrefix + "Reminder was set for " + (reminderTime != null
                    ? reminderTime.format(AppPreferences.INSTANCE.getTimeFormatter())
                    : null));
            }
            if (reminder != null) {
                reminder.setIcon(ContextExtensionsKt.getDrawableCompat(itemView.getContext(), DrawableIds.reminderOff));
            }
        }
        else if (!canShowReminders()) {
            if (reminder != null) {
                reminder.setVisible(true);
            }
            if (reminder != null) {
                LocalTime reminderTime = getState().getReminderTime();
                reminder.setTitle(lockPrefix + "Reminder for " + (reminderTime != null
                    ? reminderTime.format(AppPreferences.INSTANCE.getTimeFormatter())
                    : null) + " is blocked");
            }
            if (reminder != null) {
                reminder.setIcon(ContextExtensionsKt.getDrawableCompat(itemView.getContext(), DrawableIds.reminderOff));
            }
        }
        else {
            if (reminder != null) {
                reminder.setVisible(true);
            }
            if (reminder != null) {
                LocalTime reminderTime = getState().getReminderTime();
                reminder.setTitle(lockPrefix + "Reminder set for " + (reminderTime != null
                    ? reminderTime.format(AppPreferences.INSTANCE.getTimeFormatter())
                    : null));
            }
            if (reminder != null) {
                reminder.setIcon(ContextExtensionsKt.getDrawableCompat(itemView.getContext(), DrawableIds.reminderOn));
            }
        }

        if (overflowMenu != null) {
            MenuItem jump = overflowMenu.findItem(ViewIds.jumpToTask);
            if (jump != null) {
                jump.setVisible(showAdditionalInfo);
            }
        }

        // Anchored to the row icon, with icons forced on so the reminder and importance icons
        // appear.
        Context ctx = itemView.getContext();
        MenuPopupHelper popup = new MenuPopupHelper(ctx, overflowMenu, binding.imageView);
        popup.setForceShowIcon(true);
        popup.show();
    }

    /**
     * Inflates the task menu and dispatches item clicks. Premium items open the premium screen
     * when premium is not active. Every handled item returns true; a delete that canDelete refuses
     * returns false, as do unknown ids.
     */
    public final MenuBuilder createOverflowMenu() {
        MenuBuilder menu = new MenuBuilder(itemView.getContext());
        new SupportMenuInflater(itemView.getContext()).inflate(MenuIds.taskMenu, menu);
        menu.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == ViewIds.copy) {
                    Analytics.INSTANCE.logEvent("task_copy", null);
                    TaskItemViewHolder.this.taskListener.onCopyRequested(TaskItemViewHolder.this.getState(), TaskItemViewHolder.this.getDate());
                    return true;
                }
                if (itemId == ViewIds.move) {
                    Analytics.INSTANCE.logEvent("task_move", null);
                    TaskItemViewHolder.this.taskListener.onMoveRequested(TaskItemViewHolder.this.getState(), TaskItemViewHolder.this.getDate());
                    return true;
                }
                if (itemId == ViewIds.reset) {
                    Analytics.INSTANCE.logEvent("task_reset", null);
                    TaskItemViewHolder.this.taskListener.onTaskReset(TaskItemViewHolder.this.getState(), TaskItemViewHolder.this.getDate());
                    return true;
                }
                if (itemId == ViewIds.delete) {
                    if (!TaskItemViewHolder.this.canDelete()) {
                        return false;
                    }
                    Analytics.INSTANCE.logEvent("task_delete", null);
                    TaskItemViewHolder.this.taskListener.onTaskDelete(TaskItemViewHolder.this.getState(), TaskItemViewHolder.this.getDate());
                    return true;
                }
                if (itemId == ViewIds.reminder) {
                    if (!TaskItemViewHolder.this.isPremiumActive()) {
                        BaseThemedActivity themed = TaskItemViewHolder.this.activity;
                        if (themed != null) {
                            themed.openPremiumOverviewScreen();
                        }
                    }
                    else {
                        Analytics.INSTANCE.logEvent("task_set_reminder", null);
                        TaskItemViewHolder.this.showTimePickerInternal();
                    }
                    return true;
                }
                if (itemId == ViewIds.toggleImportance) {
                    if (!TaskItemViewHolder.this.isPremiumActive()) {
                        BaseThemedActivity themed = TaskItemViewHolder.this.activity;
                        if (themed != null) {
                            themed.openPremiumOverviewScreen();
                        }
                    }
                    else {
                        Analytics.INSTANCE.logEvent("task_toggle_importance", null);
                        TaskItemViewHolder.this.toggleImportance();
                    }
                    return true;
                }
                if (itemId == ViewIds.repeat) {
                    if (!TaskItemViewHolder.this.isPremiumActive()) {
                        BaseThemedActivity themed = TaskItemViewHolder.this.activity;
                        if (themed != null) {
                            themed.openPremiumOverviewScreen();
                        }
                    }
                    else {
                        Analytics.INSTANCE.logEvent("task_set_schedule", null);
                        TaskItemViewHolder.this.openRepeatDialog();
                    }
                    return true;
                }
                if (itemId == ViewIds.jumpToTask) {
                    BaseTaskListsActivity activity = TaskItemViewHolder.this.activity;
                    if (activity != null) {
                        activity.jumpToSpecificTask(TaskItemViewHolder.this.getState().getId(), TaskItemViewHolder.this.getDate(), false);
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {
            }
        });
        return menu;
    }

    /**
     * Every call notifies the listener, so bindViews and the ItemStore methods all update the
     * session holder.
     */
    private final void setEditingState(boolean editing) {
        isEditing = editing;
        taskListener.onSessionChanged(editing ? this : null);
    }

    /**
     * Hints are keyed by task type, so types other than BIG, MEDIUM and LITTLE get a null hint,
     * which clears any previous hint.
     */
    private final void applyHints() {
        if (!AppPreferences.INSTANCE.getShouldShowTaskHints()) {
            return;
        }
        Map<String, String> map = hintTexts;
        String hintText = map != null ? map.get(getState().getType()) : null;
        binding.descriptionEditText.setHint(hintText);
        binding.descriptionEditTextReadOnly.setHint(hintText);
    }

    private final void dismissEditorFocus() {
        clearFocusAndHideKeyboard();
    }

    /**
     * Static entry used by ReminderPickerCallback; a null time removes the reminder.
     */
    public static final void applyPickedReminder(TaskItemViewHolder holder, LocalTime reminderTime) {
        holder.saveReminder(reminderTime);
    }

    /**
     * Null starts the picker at the current reminder time, or now if there is none. The dialog
     * uses 12-hour mode.
     */
    final void showTimePicker(LocalTime time) {
        if (time == null) {
            time = getState().getReminderTime();
            if (time == null) {
                time = LocalTime.now();
            }
        }

        TimePickerDialog dialog = new TimePickerDialog(
                itemView.getContext(),
                (timePicker, hour, minute) -> TaskItemViewHolder.onTimeSet(this, timePicker, hour, minute),
                time.getHour(),
                time.getMinute(),
                false
        );
        dialog.show();
    }

    /**
     * A time that is already past on the row's date shows a toast and reopens the picker at the
     * chosen time; otherwise it is saved. For example, picking 08:30 today at 10:00 reopens the
     * picker at 08:30.
     */
    private static final void onTimeSet(TaskItemViewHolder holder, TimePicker tp, int hour, int minute) {
        LocalDateTime selectedDate = LocalDateTime.of(holder.getDate(), LocalTime.of(hour, minute));
        if (selectedDate.isBefore(LocalDateTime.now())) {
            Toast.makeText(holder.itemView.getContext(),
                    holder.itemView.getContext().getString(StringIds.timeInPast),
                    Toast.LENGTH_SHORT).show();
            holder.showTimePicker(LocalTime.of(hour, minute));
        }
        else {
            holder.saveReminder(LocalTime.of(hour, minute));
        }
    }

    /**
     * A reminder needs a description first. Otherwise six options are built, and the callback
     * matches clicks against these same objects. The custom option is disabled for past dates, and
     * the last option is always enabled, labelled remove when a reminder exists.
     */
    private final void showTimePickerInternal() {
        if (!getState().hasDescription()) {
            Toast.makeText(itemView.getContext(), itemView.getContext().getString(StringIds.reminderNeedsDescription), Toast.LENGTH_SHORT).show();
            return;
        }
        ListItem morning = createTimeOption(1L,
                itemView.getContext().getString(StringIds.morning),
                AppPreferences.INSTANCE.getDefaultReminderTimeMorning());
        ListItem afternoon = createTimeOption(2L,
                itemView.getContext().getString(StringIds.afternoon),
                AppPreferences.INSTANCE.getDefaultReminderTimeAfternoon());
        ListItem evening = createTimeOption(3L,
                itemView.getContext().getString(StringIds.evening),
                AppPreferences.INSTANCE.getDefaultReminderTimeEvening());
        ListItem night = createTimeOption(4L,
                itemView.getContext().getString(StringIds.night),
                AppPreferences.INSTANCE.getDefaultReminderTimeNight());
        ListItem custom = createReminderOption(5L,
                itemView.getContext().getString(StringIds.customTime),
                !isDateInPast());
        ListItem never = createReminderOption(6L,
                itemView.getContext().getString(getState().hasReminderTime()
                        ? StringIds.removeReminder
                        : StringIds.noReminder),
                true);
        Context ctx = itemView.getContext();
        BottomSheet bottomSheet = new BottomSheet(LayoutMode.WRAP_CONTENT);
        MaterialDialog dialog = new MaterialDialog(ctx, bottomSheet);
        dialog.title(StringIds.setReminder, null);
        ListAdapter<ListItem, ?> adapter = new ItemListAdapter(ctx,
                new ReminderPickerCallback(morning,
                        this,
                        afternoon,
                        evening,
                        night,
                        custom,
                        never,
                        dialog)
        );
        DialogListExtKt.customListAdapter(dialog, adapter, null);
        adapter.submitList(CollectionsKt.listOf(
                new ListItem[]{morning, afternoon, evening, night, custom, never}
        ));
        InsetsUtils.applyInsets(dialog, (Function1<MaterialDialog, Unit>) TaskItemViewHolder::fixBottomSheetInsets);
        dialog.show();

        Analytics.INSTANCE.logEvent("task_reminder_picker_shown", null);
        if (getState().hasReminderTime()) {
            Analytics.INSTANCE.logEvent("task_reminder_picker_shown_for_existing", null);
        }
    }

    /**
     * Saves a copy with the new time, clearing the shown and dismissed marks so the reminder can
     * fire again. The held task is not changed, so getState() still holds the old reminder for the
     * checks below. The first time a reminder is set with an activity present, permission is
     * requested and saveTask runs afterwards; otherwise saveTask runs at once.
     */
    private final void saveReminder(LocalTime reminder) {
        TaskListItem updatedTask = new TaskListItem(getState());
        updatedTask.setReminderTime(reminder);
        updatedTask.setReminderShownDateTime(null);
        updatedTask.setWasReminderDismissed(false);

        taskListener.onTaskSaved(updatedTask, getDate(), false);

        overflowMenu = null;
        BaseTaskListsActivity activity = this.activity;
        if (!AppPreferences.INSTANCE.getHasSeenReminderInfo() && updatedTask.hasReminderTime() && activity != null) {
            TaskReminderNotification.Companion.requestPermissionThen(activity, () -> saveTaskCallback(this, updatedTask));
            AppPreferences.INSTANCE.setHasSeenReminderInfo(true);
        }
        else {
            saveTask(updatedTask);
        }

        // For example, old 09:00 and new 18:00 logs modified, old null and new 09:00 logs added,
        // and null to null logs nothing.
        boolean hadReminderTimeBefore = getState().getReminderTime() != null;
        boolean hasReminderTimeNow = reminder != null;
        if (!hadReminderTimeBefore && hasReminderTimeNow) {
            Analytics.INSTANCE.logEvent("task_reminder_added", null);
        }
        else if (hadReminderTimeBefore && !hasReminderTimeNow) {
            Analytics.INSTANCE.logEvent("task_reminder_deleted", null);
        }
        else if (hadReminderTimeBefore && hasReminderTimeNow) {
            Analytics.INSTANCE.logEvent("task_reminder_modified", null);
        }
    }

    static private Unit saveTaskCallback(TaskItemViewHolder holder, TaskListItem updatedTask) {
        holder.saveTask(updatedTask);
        return Unit.INSTANCE;
    }

    /**
     * getState() still holds the old task, so removing a reminder is detected by comparing the
     * two. Removal and completed tasks only show a toast and offer schedule matching. A task
     * without a reminder stops here. Otherwise permission is checked before confirming.
     */
    private final void saveTask(TaskListItem updatedTask) {
        Context context = this.itemView.getContext();
        if (getState().hasReminderTime() && !updatedTask.hasReminderTime()) {
            Toast.makeText(context, context.getString(StringIds.reminderRemoved), Toast.LENGTH_SHORT).show();
            matchScheduleToTask(updatedTask, true, null);
            return;
        }

        if (updatedTask.isComplete()) {
            Toast.makeText(context, context.getString(StringIds.reminderOffForCompletedTask), Toast.LENGTH_SHORT).show();
            matchScheduleToTask(updatedTask, true, null);
            return;
        }

        if (updatedTask.getReminderTime() == null) {
            return;
        }

        BaseTaskListsActivity activity = this.activity;
        if (activity != null) {
            activity.ensureNotificationPermission(granted -> onReminderPicked(this, updatedTask, context, granted));
        }
    }

    /**
     * With permission granted, the toast shows the reminder relative to now and the schedule match
     * is offered. Without it, the match is offered with matches=false, and permission is asked
     * again once that finishes.
     */
    static private Unit onReminderPicked(TaskItemViewHolder holder, TaskListItem updatedTask, Context context, boolean granted) {
        if (granted) {
            LocalDateTime reminderTime = LocalDateTime.of(holder.getDate(), updatedTask.getReminderTime());
            String prettyTime = RelativeTimesKt.formatRelative(reminderTime, context);
            Toast.makeText(context, "Reminder set for " + prettyTime, Toast.LENGTH_LONG).show();
            holder.matchScheduleToTask(updatedTask, true, null);
        }
        else {
            holder.matchScheduleToTask(
                    updatedTask,
                    false,
                    () -> bottomSheetDismissed(holder));
        }
        return Unit.INSTANCE;
    }

    /**
     * For a scheduled task, the activity's snackbar takes the callback. For an unscheduled task,
     * the callback runs at once, so it is not lost.
     */
    private final void matchScheduleToTask(TaskListItem task, boolean matches, Function0<Unit> callback) {
        if (task.hasTaskSchedule()) {
            BaseTaskListsActivity activity = this.activity;
            if (activity != null) {
                activity.showSnackbarToMatchScheduleToTask(task, getDate(), matches, callback);
            }
        }
        else if (callback != null) {
            callback.invoke();
        }
    }

    private final void showDescription(TextView textView) {
        setDescriptionText(textView, getState().getDescription(),
                Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
    }

    /**
     * A null description is shown as empty text. linksEnabled takes the result of addLinks, so it
     * is false when no link was found.
     */
    private final void setDescriptionText(TextView textView, String description, int linkTypes) {
        SpannableString spannable = new SpannableString(description != null ? description : "");
        linksEnabled = LinkifyCompat.addLinks(spannable, linkTypes);
        textView.setText(spannable, TextView.BufferType.SPANNABLE);
        textView.setLinksClickable(linksEnabled);
    }

    /**
     * In IME_NULL mode, no editor action listener is set, because Enter inserts line breaks there.
     */
    private final void setupListeners() {
        if (AppPreferences.INSTANCE.getKeyboardAction() != EditorInfo.IME_NULL) {
            binding.descriptionEditText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(this, v, actionId, event));
        }
        binding.dragButton.setOnTouchListener((v, event) -> onDescriptionTouchCapture(this, v, event));

        binding.isCompleteCheckBox.setOnClickListener(v -> onDescriptionFocusLost(this, v));

        TextView editor = binding.descriptionEditText;
        editor.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only user typing counts: text set during bind, or while the field lacks focus,
                // is ignored. Each change is written into the held task at once and mirrored to
                // the read-only view. An index error is logged with locale and texts and then
                // rethrown.
                if (!isUpdating && binding.descriptionEditText.hasFocus()) {
                    try {
                        String newText = String.valueOf(s);
                        setEditingState(true);
                        getState().setDescription(newText);
                        binding.descriptionEditTextReadOnly.setText(newText);
                        updateEditorVisibility(newText.length() > 0);
                    }
                    catch (IndexOutOfBoundsException e) {
                        AppLog logger = AppLog.INSTANCE;
                        logger.log("doOnTextChanged locale \"" + Locale.getDefault().getLanguage() + "\"");
                        logger.log("doOnTextChanged old text \"" + getState().getDescription() + "\"");
                        logger.log("doOnTextChanged new text \"" + s + "\"");
                        throw e;
                    }
                }
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void afterTextChanged(Editable s) {}
        });

        // Lets the editor collapse the calendar app bar while it is being used
        MainCalendarActivity collapseLayoutActivity = this.activity instanceof MainCalendarActivity
            ? ((MainCalendarActivity) this.activity)
            : null;

        // Null unless auto-collapse is on and the row lives in a MainCalendarActivity. The weak
        // reference does not keep the app bar alive after its activity is gone.
        final WeakReference<CustomCollapsingCalendarAppBarLayout> collapsingCalendarAppBarLayoutWeakReference = AppPreferences.INSTANCE.getAutoCollapseCalendar() && collapseLayoutActivity != null
            ? new WeakReference<CustomCollapsingCalendarAppBarLayout>(collapseLayoutActivity.getBinding().calendarAppBarLayout)
            : null;

        binding.descriptionEditText.setOnTouchListener((v, event) -> onDescriptionLinkTouch(this, collapsingCalendarAppBarLayoutWeakReference, v, event));
        binding.descriptionEditText.setOnFocusChangeListener((v, hasFocus) -> onDescriptionFocusChange(this, collapsingCalendarAppBarLayoutWeakReference, v, hasFocus));

        TextView text = binding.descriptionEditTextReadOnly;
        // Gets, in order, the link-lock check, the touch-down handler and the handler for taps
        // that are not on a link.
        LinkTouchHelper.setLinkAwareTouchListener(text,
                () -> isEditingLocked(this),
                (v, event) -> onEditorTouchDown(this, v, event),
                event -> onDescriptionTouch(this, event));

        binding.imageView.setOnClickListener(v -> onOverflowClick(this, v));

        binding.imageView.setOnLongClickListener(v -> onOverflowLongClick(this, v));
    }

    @Override // ItemStore
    public void setItems(List<TaskListItem> reorderedTasks) {
        // Forwards the new order with this row's date, so the listener knows which day's list
        // changed.
        taskListener.onTasksReordered(reorderedTasks, getDate());
    }

    @Override // ItemStore
    public TaskListItem getState() {
        return task;
    }

    @Override // ItemStore
    public void refresh() {
        // Ends editing, then saves a copy marked as reminder dismissed. The held task keeps its
        // old flag until the next bind.
        setEditingState(false);

        TaskListItem copy = new TaskListItem(getState());
        copy.setWasReminderDismissed(true);
        taskListener.onTaskSaved(copy, getDate(), false);
    }

    @Override // ItemStore
    public void clear() {
        // Saves only while an edit is in progress. The typed text is already in the held task,
        // because the watcher writes it there on every change.
        if (isEditing) {
            setEditingState(false);
            taskListener.onTaskSaved(new TaskListItem(getState()), getDate(), true);
        }
    }

    @Override // ItemStore
    public void onPause() {
        // Moving focus to the read-only view takes it from the editor, which fires the editor's
        // focus-loss handling.
        showReadOnly();
        binding.descriptionEditTextReadOnly.requestFocus();
    }

    @Override // ItemStore
    public LocalDate getDate() {
        return taskDate;
    }

    @Override // ItemStore
    public void onResume() {
        // Ends the session without saving and drops editor focus.
        setEditingState(false);
        binding.descriptionEditText.clearFocus();
    }

    @Override // ItemStore
    public void cancelAutoSave() {
        // Ends the session without saving, so a later clear() saves nothing.
        setEditingState(false);
    }

    @Override // ItemStore
    public void onKeyboardHidden() {
        // Clearing focus fires onDescriptionFocusChange, which saves a pending edit and shows the
        // read-only text.
        binding.descriptionEditText.clearFocus();
    }
}
