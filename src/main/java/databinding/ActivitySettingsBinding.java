/*
 * Holds typed references to the views of the settings layout. inflate inflates activity_settings
 * and passes the root to bind. bind looks up each required child by id and, only when every lookup
 * succeeds, passes them all to the private constructor. Every field is therefore non-null and
 * fixed for the holder's life, and getRoot gives back the root to set as content. A failed lookup
 * throws at binding time, naming the view, instead of failing later when the field is first used.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.melnetec.todolistbase.R;
import com.melnetec.todolistbase.backup.BackupAndRestoreSettingView;

/**
 * Binds the settings screen (layout activity_settings) for SettingsActivity: the root LinearLayout
 * and every view the activity reads by field. bind either fills every field or throws.
 */
public final class ActivitySettingsBinding {
  /**
   * Kept private and reached through getRoot; it is the view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is final and set once in the constructor from a view bind found inside
   * the root; none is reassigned.
   */
  @NonNull
  public final View statusBarSpacer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ScrollView contentScrollView;

  @NonNull
  public final LinearLayout premiumButtonContainer;

  @NonNull
  public final MaterialButton premiumButton;

  @NonNull
  public final LinearLayout removeAdsContainer;

  @NonNull
  public final LinearLayout manageSubscriptionContainer;

  @NonNull
  public final LinearLayout privacyOptionsContainer;

  @NonNull
  public final LinearLayout themeContainer;

  /**
   * A layout TextView becomes an AppCompatTextView only when inflated through AppCompat's view
   * inflation; inflated otherwise, the cast in bind throws for fields of this type.
   */
  @NonNull
  public final AppCompatTextView themeText;

  @NonNull
  public final SwitchCompat widgetTransparencySwitch;

  @NonNull
  public final LinearLayout taskTextScalingForAppContainer;

  @NonNull
  public final AppCompatTextView taskTextScalingForAppText;

  @NonNull
  public final LinearLayout taskTextScalingForWidgetContainer;

  @NonNull
  public final AppCompatTextView taskTextScalingForWidgetLabel;

  @NonNull
  public final AppCompatTextView taskTextScalingForWidgetText;

  @NonNull
  public final LinearLayout startOfWeekContainer;

  @NonNull
  public final AppCompatTextView startOfWeekText;

  @NonNull
  public final SwitchCompat taskHintsSwitch;

  @NonNull
  public final AppCompatTextView taskHintsDescription;

  @NonNull
  public final LinearLayout autoCollapseCalendarContainer;

  @NonNull
  public final SwitchCompat autoCollapseCalendarSwitch;

  @NonNull
  public final LinearLayout carryOverTasksContainer;

  @NonNull
  public final SwitchCompat carryOverTasksSwitch;

  @NonNull
  public final LinearLayout defaultTaskActionContainer;

  @NonNull
  public final AppCompatTextView defaultTaskActionText;

  @NonNull
  public final LinearLayout keyboardActionContainer;

  @NonNull
  public final AppCompatTextView keyboardActionText;

  @NonNull
  public final LinearLayout launchPremiumUpgradeContainer;

  @NonNull
  public final SwitchCompat launchPremiumUpgradeSwitch;

  @NonNull
  public final LinearLayout statusNotificationContainer;

  @NonNull
  public final SwitchCompat statusNotificationSwitch;

  @NonNull
  public final LinearLayout reminderNotificationContainer;

  @NonNull
  public final SwitchCompat reminderNotificationSwitch;

  @NonNull
  public final LinearLayout reminderNotificationTimeContainer;

  @NonNull
  public final AppCompatTextView reminderNotificationTimeText;

  /**
   * Morning, Afternoon, Evening and Night each expose the same three fields, a container, a label
   * and a text, under parallel names.
   */
  @NonNull
  public final LinearLayout defaultReminderTimeMorningContainer;

  @NonNull
  public final AppCompatTextView defaultReminderTimeMorningLabel;

  @NonNull
  public final AppCompatTextView defaultReminderTimeMorningText;

  @NonNull
  public final LinearLayout defaultReminderTimeAfternoonContainer;

  @NonNull
  public final AppCompatTextView defaultReminderTimeAfternoonLabel;

  @NonNull
  public final AppCompatTextView defaultReminderTimeAfternoonText;

  @NonNull
  public final LinearLayout defaultReminderTimeEveningContainer;

  @NonNull
  public final AppCompatTextView defaultReminderTimeEveningLabel;

  @NonNull
  public final AppCompatTextView defaultReminderTimeEveningText;

  @NonNull
  public final LinearLayout defaultReminderTimeNightContainer;

  @NonNull
  public final AppCompatTextView defaultReminderTimeNightLabel;

  @NonNull
  public final AppCompatTextView defaultReminderTimeNightText;

  @NonNull
  public final SwitchCompat exactAlarmsSwitch;

  @NonNull
  public final AppCompatTextView exactAlarmsDescription;

  @NonNull
  public final LinearLayout additionalNotificationSettingsContainer;

  /**
   * The one field typed with an app view class rather than a platform or library widget.
   */
  @NonNull
  public final BackupAndRestoreSettingView backupAndRestoreView;

  /**
   * Private, so bind is the only way in; every argument has passed its null check there, in the
   * same order as the fields.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull View statusBarSpacer,
      @NonNull Toolbar toolbar,
      @NonNull ScrollView contentScrollView,
      @NonNull LinearLayout premiumButtonContainer,
      @NonNull MaterialButton premiumButton,
      @NonNull LinearLayout removeAdsContainer,
      @NonNull LinearLayout manageSubscriptionContainer,
      @NonNull LinearLayout privacyOptionsContainer,
      @NonNull LinearLayout themeContainer,
      @NonNull AppCompatTextView themeText,
      @NonNull SwitchCompat widgetTransparencySwitch,
      @NonNull LinearLayout taskTextScalingForAppContainer,
      @NonNull AppCompatTextView taskTextScalingForAppText,
      @NonNull LinearLayout taskTextScalingForWidgetContainer,
      @NonNull AppCompatTextView taskTextScalingForWidgetLabel,
      @NonNull AppCompatTextView taskTextScalingForWidgetText,
      @NonNull LinearLayout startOfWeekContainer,
      @NonNull AppCompatTextView startOfWeekText,
      @NonNull SwitchCompat taskHintsSwitch,
      @NonNull AppCompatTextView taskHintsDescription,
      @NonNull LinearLayout autoCollapseCalendarContainer,
      @NonNull SwitchCompat autoCollapseCalendarSwitch,
      @NonNull LinearLayout carryOverTasksContainer,
      @NonNull SwitchCompat carryOverTasksSwitch,
      @NonNull LinearLayout defaultTaskActionContainer,
      @NonNull AppCompatTextView defaultTaskActionText,
      @NonNull LinearLayout keyboardActionContainer,
      @NonNull AppCompatTextView keyboardActionText,
      @NonNull LinearLayout launchPremiumUpgradeContainer,
      @NonNull SwitchCompat launchPremiumUpgradeSwitch,
      @NonNull LinearLayout statusNotificationContainer,
      @NonNull SwitchCompat statusNotificationSwitch,
      @NonNull LinearLayout reminderNotificationContainer,
      @NonNull SwitchCompat reminderNotificationSwitch,
      @NonNull LinearLayout reminderNotificationTimeContainer,
      @NonNull AppCompatTextView reminderNotificationTimeText,
      @NonNull LinearLayout defaultReminderTimeMorningContainer,
      @NonNull AppCompatTextView defaultReminderTimeMorningLabel,
      @NonNull AppCompatTextView defaultReminderTimeMorningText,
      @NonNull LinearLayout defaultReminderTimeAfternoonContainer,
      @NonNull AppCompatTextView defaultReminderTimeAfternoonLabel,
      @NonNull AppCompatTextView defaultReminderTimeAfternoonText,
      @NonNull LinearLayout defaultReminderTimeEveningContainer,
      @NonNull AppCompatTextView defaultReminderTimeEveningLabel,
      @NonNull AppCompatTextView defaultReminderTimeEveningText,
      @NonNull LinearLayout defaultReminderTimeNightContainer,
      @NonNull AppCompatTextView defaultReminderTimeNightLabel,
      @NonNull AppCompatTextView defaultReminderTimeNightText,
      @NonNull SwitchCompat exactAlarmsSwitch,
      @NonNull AppCompatTextView exactAlarmsDescription,
      @NonNull LinearLayout additionalNotificationSettingsContainer,
      @NonNull BackupAndRestoreSettingView backupAndRestoreView) {
    // Plain assignments in declaration order; no view is touched or configured here.
    this.rootView = rootView;
    this.statusBarSpacer = statusBarSpacer;
    this.toolbar = toolbar;
    this.contentScrollView = contentScrollView;
    this.premiumButtonContainer = premiumButtonContainer;
    this.premiumButton = premiumButton;
    this.removeAdsContainer = removeAdsContainer;
    this.manageSubscriptionContainer = manageSubscriptionContainer;
    this.privacyOptionsContainer = privacyOptionsContainer;
    this.themeContainer = themeContainer;
    this.themeText = themeText;
    this.widgetTransparencySwitch = widgetTransparencySwitch;
    this.taskTextScalingForAppContainer = taskTextScalingForAppContainer;
    this.taskTextScalingForAppText = taskTextScalingForAppText;
    this.taskTextScalingForWidgetContainer = taskTextScalingForWidgetContainer;
    this.taskTextScalingForWidgetLabel = taskTextScalingForWidgetLabel;
    this.taskTextScalingForWidgetText = taskTextScalingForWidgetText;
    this.startOfWeekContainer = startOfWeekContainer;
    this.startOfWeekText = startOfWeekText;
    this.taskHintsSwitch = taskHintsSwitch;
    this.taskHintsDescription = taskHintsDescription;
    this.autoCollapseCalendarContainer = autoCollapseCalendarContainer;
    this.autoCollapseCalendarSwitch = autoCollapseCalendarSwitch;
    this.carryOverTasksContainer = carryOverTasksContainer;
    this.carryOverTasksSwitch = carryOverTasksSwitch;
    this.defaultTaskActionContainer = defaultTaskActionContainer;
    this.defaultTaskActionText = defaultTaskActionText;
    this.keyboardActionContainer = keyboardActionContainer;
    this.keyboardActionText = keyboardActionText;
    this.launchPremiumUpgradeContainer = launchPremiumUpgradeContainer;
    this.launchPremiumUpgradeSwitch = launchPremiumUpgradeSwitch;
    this.statusNotificationContainer = statusNotificationContainer;
    this.statusNotificationSwitch = statusNotificationSwitch;
    this.reminderNotificationContainer = reminderNotificationContainer;
    this.reminderNotificationSwitch = reminderNotificationSwitch;
    this.reminderNotificationTimeContainer = reminderNotificationTimeContainer;
    this.reminderNotificationTimeText = reminderNotificationTimeText;
    this.defaultReminderTimeMorningContainer = defaultReminderTimeMorningContainer;
    this.defaultReminderTimeMorningLabel = defaultReminderTimeMorningLabel;
    this.defaultReminderTimeMorningText = defaultReminderTimeMorningText;
    this.defaultReminderTimeAfternoonContainer = defaultReminderTimeAfternoonContainer;
    this.defaultReminderTimeAfternoonLabel = defaultReminderTimeAfternoonLabel;
    this.defaultReminderTimeAfternoonText = defaultReminderTimeAfternoonText;
    this.defaultReminderTimeEveningContainer = defaultReminderTimeEveningContainer;
    this.defaultReminderTimeEveningLabel = defaultReminderTimeEveningLabel;
    this.defaultReminderTimeEveningText = defaultReminderTimeEveningText;
    this.defaultReminderTimeNightContainer = defaultReminderTimeNightContainer;
    this.defaultReminderTimeNightLabel = defaultReminderTimeNightLabel;
    this.defaultReminderTimeNightText = defaultReminderTimeNightText;
    this.exactAlarmsSwitch = exactAlarmsSwitch;
    this.exactAlarmsDescription = exactAlarmsDescription;
    this.additionalNotificationSettingsContainer = additionalNotificationSettingsContainer;
    this.backupAndRestoreView = backupAndRestoreView;
  }

  /**
   * The root to hand to setContentView; it is the same view bind received.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent. When attaching is asked for, addView does it separately, and bind receives the
    // inflated root either way.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere; each required child is looked up in turn.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first view that was not found.
    int id;
    // Only the return inside this block leaves bind normally; every break lands at the throw
    // below, so bind never hands out a partly filled binding.
    missingId: {
      // id is set before each lookup, not after, so at a break it already holds the id that was
      // searched for. For example, if statusBarSpacer is found but toolbar is not, id is
      // R.id.toolbar.
      id = R.id.statusBarSpacer;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no child carries the id.
      View statusBarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpacer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.contentScrollView;
      // The result is generic, so the local's declared type is the class check: a view with this
      // id that is not a ScrollView throws ClassCastException here instead of the missing-view
      // error.
      ScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.premiumButtonContainer;
      LinearLayout premiumButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (premiumButtonContainer == null) {
        break missingId;
      }

      id = R.id.premiumButton;
      MaterialButton premiumButton = ViewBindings.findChildViewById(rootView, id);
      if (premiumButton == null) {
        break missingId;
      }

      id = R.id.removeAdsContainer;
      LinearLayout removeAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (removeAdsContainer == null) {
        break missingId;
      }

      id = R.id.manageSubscriptionContainer;
      LinearLayout manageSubscriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (manageSubscriptionContainer == null) {
        break missingId;
      }

      id = R.id.privacyOptionsContainer;
      LinearLayout privacyOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (privacyOptionsContainer == null) {
        break missingId;
      }

      id = R.id.themeContainer;
      LinearLayout themeContainer = ViewBindings.findChildViewById(rootView, id);
      if (themeContainer == null) {
        break missingId;
      }

      id = R.id.themeText;
      AppCompatTextView themeText = ViewBindings.findChildViewById(rootView, id);
      if (themeText == null) {
        break missingId;
      }

      id = R.id.widgetTransparencySwitch;
      SwitchCompat widgetTransparencySwitch = ViewBindings.findChildViewById(rootView, id);
      if (widgetTransparencySwitch == null) {
        break missingId;
      }

      id = R.id.taskTextScalingForAppContainer;
      LinearLayout taskTextScalingForAppContainer = ViewBindings.findChildViewById(rootView, id);
      if (taskTextScalingForAppContainer == null) {
        break missingId;
      }

      id = R.id.taskTextScalingForAppText;
      AppCompatTextView taskTextScalingForAppText = ViewBindings.findChildViewById(rootView, id);
      if (taskTextScalingForAppText == null) {
        break missingId;
      }

      id = R.id.taskTextScalingForWidgetContainer;
      LinearLayout taskTextScalingForWidgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (taskTextScalingForWidgetContainer == null) {
        break missingId;
      }

      id = R.id.taskTextScalingForWidgetLabel;
      AppCompatTextView taskTextScalingForWidgetLabel = ViewBindings.findChildViewById(rootView, id);
      if (taskTextScalingForWidgetLabel == null) {
        break missingId;
      }

      id = R.id.taskTextScalingForWidgetText;
      AppCompatTextView taskTextScalingForWidgetText = ViewBindings.findChildViewById(rootView, id);
      if (taskTextScalingForWidgetText == null) {
        break missingId;
      }

      id = R.id.startOfWeekContainer;
      LinearLayout startOfWeekContainer = ViewBindings.findChildViewById(rootView, id);
      if (startOfWeekContainer == null) {
        break missingId;
      }

      id = R.id.startOfWeekText;
      AppCompatTextView startOfWeekText = ViewBindings.findChildViewById(rootView, id);
      if (startOfWeekText == null) {
        break missingId;
      }

      // The lookups run in the same order as the constructor parameters. Adding a view means a
      // field, a constructor parameter and assignment, a lookup block here and an argument in the
      // final call, all in matching places.
      id = R.id.taskHintsSwitch;
      SwitchCompat taskHintsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (taskHintsSwitch == null) {
        break missingId;
      }

      id = R.id.taskHintsDescription;
      AppCompatTextView taskHintsDescription = ViewBindings.findChildViewById(rootView, id);
      if (taskHintsDescription == null) {
        break missingId;
      }

      id = R.id.autoCollapseCalendarContainer;
      LinearLayout autoCollapseCalendarContainer = ViewBindings.findChildViewById(rootView, id);
      if (autoCollapseCalendarContainer == null) {
        break missingId;
      }

      id = R.id.autoCollapseCalendarSwitch;
      SwitchCompat autoCollapseCalendarSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoCollapseCalendarSwitch == null) {
        break missingId;
      }

      id = R.id.carryOverTasksContainer;
      LinearLayout carryOverTasksContainer = ViewBindings.findChildViewById(rootView, id);
      if (carryOverTasksContainer == null) {
        break missingId;
      }

      id = R.id.carryOverTasksSwitch;
      SwitchCompat carryOverTasksSwitch = ViewBindings.findChildViewById(rootView, id);
      if (carryOverTasksSwitch == null) {
        break missingId;
      }

      id = R.id.defaultTaskActionContainer;
      LinearLayout defaultTaskActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (defaultTaskActionContainer == null) {
        break missingId;
      }

      id = R.id.defaultTaskActionText;
      AppCompatTextView defaultTaskActionText = ViewBindings.findChildViewById(rootView, id);
      if (defaultTaskActionText == null) {
        break missingId;
      }

      id = R.id.keyboardActionContainer;
      LinearLayout keyboardActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (keyboardActionContainer == null) {
        break missingId;
      }

      id = R.id.keyboardActionText;
      AppCompatTextView keyboardActionText = ViewBindings.findChildViewById(rootView, id);
      if (keyboardActionText == null) {
        break missingId;
      }

      id = R.id.launchPremiumUpgradeContainer;
      LinearLayout launchPremiumUpgradeContainer = ViewBindings.findChildViewById(rootView, id);
      if (launchPremiumUpgradeContainer == null) {
        break missingId;
      }

      id = R.id.launchPremiumUpgradeSwitch;
      SwitchCompat launchPremiumUpgradeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (launchPremiumUpgradeSwitch == null) {
        break missingId;
      }

      id = R.id.statusNotificationContainer;
      LinearLayout statusNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusNotificationContainer == null) {
        break missingId;
      }

      id = R.id.statusNotificationSwitch;
      SwitchCompat statusNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (statusNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.reminderNotificationContainer;
      LinearLayout reminderNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (reminderNotificationContainer == null) {
        break missingId;
      }

      id = R.id.reminderNotificationSwitch;
      SwitchCompat reminderNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (reminderNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.reminderNotificationTimeContainer;
      LinearLayout reminderNotificationTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (reminderNotificationTimeContainer == null) {
        break missingId;
      }

      id = R.id.reminderNotificationTimeText;
      AppCompatTextView reminderNotificationTimeText = ViewBindings.findChildViewById(rootView, id);
      if (reminderNotificationTimeText == null) {
        break missingId;
      }

      // Each of the four reminder-time rows takes three lookups, container, label and text, and
      // any one of them failing stops bind.
      id = R.id.defaultReminderTimeMorningContainer;
      LinearLayout defaultReminderTimeMorningContainer = ViewBindings.findChildViewById(rootView, id);
      if (defaultReminderTimeMorningContainer == null) {
        break missingId;
      }

      id = R.id.defaultReminderTimeMorningLabel;
      AppCompatTextView defaultReminderTimeMorningLabel = ViewBindings.findChildViewById(rootView, id);
      if (defaultReminderTimeMorningLabel == null) {
        break missingId;
      }

      id = R.id.defaultReminderTimeMorningText;
      AppCompatTextView defaultReminderTimeMorningText = ViewBindings.findChildViewById(rootView, id);
      if (defaultReminderTimeMorningText == null) {
        break missingId;
      }

      id = R.id.defaultReminderTimeAfternoonContainer;
      LinearLayout defaultReminderTimeAfternoonContainer = ViewBindings.findChildViewById(rootView, id);
      if (defaultReminderTimeAfternoonContainer == null) {
        break missingId;
      }

      id = R.id.defaultReminderTimeAfternoonLabel;
      AppCompatTextView defaultReminderTimeAfternoonLabel = ViewBindings.findChildViewById(rootView, id);
      if (defaultReminderTimeAfternoonLabel == null) {
        break missingId;
      }

      id = R.id.defaultReminderTimeAfternoonText;
      AppCompatTextView defaultReminderTimeAfternoonText = ViewBindings.findChildViewById(rootView, id);
      if (defaultReminderTimeAfternoonText == null) {
        break missingId;
      }

      id = R.id.defaultReminderTimeEveningContainer;
      LinearLayout defaultReminderTimeEveningContainer = ViewBindings.findChildViewById(rootView, id);
      if (defaultReminderTimeEveningContainer == null) {
        break missingId;
      }

      id = R.id.defaultReminderTimeEveningLabel;
      AppCompatTextView defaultReminderTimeEveningLabel = ViewBindings.findChildViewById(rootView, id);
      if (defaultReminderTimeEveningLabel == null) {
        break missingId;
      }

      id = R.id.defaultReminderTimeEveningText;
      AppCompatTextView defaultReminderTimeEveningText = ViewBindings.findChildViewById(rootView, id);
      if (defaultReminderTimeEveningText == null) {
        break missingId;
      }

      id = R.id.defaultReminderTimeNightContainer;
      LinearLayout defaultReminderTimeNightContainer = ViewBindings.findChildViewById(rootView, id);
      if (defaultReminderTimeNightContainer == null) {
        break missingId;
      }

      id = R.id.defaultReminderTimeNightLabel;
      AppCompatTextView defaultReminderTimeNightLabel = ViewBindings.findChildViewById(rootView, id);
      if (defaultReminderTimeNightLabel == null) {
        break missingId;
      }

      id = R.id.defaultReminderTimeNightText;
      AppCompatTextView defaultReminderTimeNightText = ViewBindings.findChildViewById(rootView, id);
      if (defaultReminderTimeNightText == null) {
        break missingId;
      }

      id = R.id.exactAlarmsSwitch;
      SwitchCompat exactAlarmsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (exactAlarmsSwitch == null) {
        break missingId;
      }

      id = R.id.exactAlarmsDescription;
      AppCompatTextView exactAlarmsDescription = ViewBindings.findChildViewById(rootView, id);
      if (exactAlarmsDescription == null) {
        break missingId;
      }

      id = R.id.additionalNotificationSettingsContainer;
      LinearLayout additionalNotificationSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (additionalNotificationSettingsContainer == null) {
        break missingId;
      }

      // The layout must declare BackupAndRestoreSettingView, or a subclass of it, under this id
      // for the cast to hold.
      id = R.id.backupAndRestoreView;
      BackupAndRestoreSettingView backupAndRestoreView = ViewBindings.findChildViewById(rootView, id);
      if (backupAndRestoreView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of the root to LinearLayout comes last,
      // so a layout whose root is of another type passes all lookups and then throws
      // ClassCastException.
      return new ActivitySettingsBinding((LinearLayout) rootView, statusBarSpacer, toolbar, contentScrollView, premiumButtonContainer, premiumButton, removeAdsContainer, manageSubscriptionContainer, privacyOptionsContainer, themeContainer, themeText, widgetTransparencySwitch, taskTextScalingForAppContainer, taskTextScalingForAppText, taskTextScalingForWidgetContainer, taskTextScalingForWidgetLabel, taskTextScalingForWidgetText, startOfWeekContainer, startOfWeekText, taskHintsSwitch, taskHintsDescription, autoCollapseCalendarContainer, autoCollapseCalendarSwitch, carryOverTasksContainer, carryOverTasksSwitch, defaultTaskActionContainer, defaultTaskActionText, keyboardActionContainer, keyboardActionText, launchPremiumUpgradeContainer, launchPremiumUpgradeSwitch, statusNotificationContainer, statusNotificationSwitch, reminderNotificationContainer, reminderNotificationSwitch, reminderNotificationTimeContainer, reminderNotificationTimeText, defaultReminderTimeMorningContainer, defaultReminderTimeMorningLabel, defaultReminderTimeMorningText, defaultReminderTimeAfternoonContainer, defaultReminderTimeAfternoonLabel, defaultReminderTimeAfternoonText, defaultReminderTimeEveningContainer, defaultReminderTimeEveningLabel, defaultReminderTimeEveningText, defaultReminderTimeNightContainer, defaultReminderTimeNightLabel, defaultReminderTimeNightText, exactAlarmsSwitch, exactAlarmsDescription, additionalNotificationSettingsContainer, backupAndRestoreView);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind and inflate need no try, and the call ends here
    // unless something above catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
