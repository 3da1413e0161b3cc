/*
 * Gives typed access to every view of the settings layout: labels, switches, numbered section
 * rows, a backup and restore setting view, a sign-out button, a scroll container and dividers. The
 * two inflate overloads build the tree from the layout resource and pass its root to bind. bind
 * looks up 53 children by id in a fixed order, casts each to its field type, and stops at the
 * first absent one, throwing with that id's resource name. Only a complete set of views reaches
 * the private constructor, so every public field of a returned binding is non-null. The root
 * itself is held twice, as rootView for getRoot and as divider1.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res3.ViewIds;

import com.melnetec.todolistbase.backup.BackupAndRestoreSettingView;
import com.google.android.material.button.MaterialButton;

public final class SettingsBinding {
  /**
   * Root returned by getRoot. bind casts the incoming view to LinearLayout, so a layout whose root
   * is another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id among the root's children, so it is a different view from rootView even though
   * both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout mainLayout;

  /**
   * The first, second and third label and switch pairs are looked up one after another, each label
   * just before its switch.
   */
  @NonNull
  public final AppCompatTextView firstLabel;

  @NonNull
  public final SwitchCompat firstSwitch;

  @NonNull
  public final AppCompatTextView secondLabel;

  @NonNull
  public final SwitchCompat secondSwitch;

  /**
   * Declared with its own class, so the view under the backup_setting id must be a
   * BackupAndRestoreSettingView; any other class makes bind throw ClassCastException.
   */
  @NonNull
  public final BackupAndRestoreSettingView backupSetting;

  @NonNull
  public final AppCompatTextView thirdLabel;

  @NonNull
  public final SwitchCompat thirdSwitch;

  @NonNull
  public final ScrollView scrollContainer;

  /**
   * Sections 1 to 4 and 6 each bind a row layout, a title and a summary, looked up in that order
   * within the section.
   */
  @NonNull
  public final LinearLayout section1Layout;

  @NonNull
  public final AppCompatTextView section1Title;

  @NonNull
  public final AppCompatTextView section1Summary;

  @NonNull
  public final LinearLayout section2Layout;

  @NonNull
  public final AppCompatTextView section2Title;

  @NonNull
  public final AppCompatTextView section2Summary;

  @NonNull
  public final LinearLayout section3Layout;

  @NonNull
  public final AppCompatTextView section3Title;

  @NonNull
  public final AppCompatTextView section3Summary;

  @NonNull
  public final LinearLayout section4Layout;

  @NonNull
  public final AppCompatTextView section4Title;

  @NonNull
  public final AppCompatTextView section4Summary;

  @NonNull
  public final LinearLayout section5Layout;

  @NonNull
  public final AppCompatTextView section5Title;

  @NonNull
  public final AppCompatTextView section5Summary;

  /**
   * Section 5 binds five views, the most of any section: its layout, title, summary, this action
   * text and a switch.
   */
  @NonNull
  public final AppCompatTextView section5Action;

  @NonNull
  public final SwitchCompat section5Switch;

  @NonNull
  public final LinearLayout section6Layout;

  @NonNull
  public final AppCompatTextView section6Title;

  @NonNull
  public final AppCompatTextView section6Summary;

  @NonNull
  public final LinearLayout section7Layout;

  /**
   * The only MaterialButton in this binding. It is looked up between section7Layout and
   * section8Layout.
   */
  @NonNull
  public final MaterialButton signOutButton;

  /**
   * Bound on its own, with no title, summary or switch beside it in this binding.
   */
  @NonNull
  public final LinearLayout section8Layout;

  @NonNull
  public final LinearLayout section9Layout;

  /**
   * Section 9 pairs its title with a switch instead of a summary.
   */
  @NonNull
  public final AppCompatTextView section9Title;

  @NonNull
  public final SwitchCompat section9Switch;

  @NonNull
  public final LinearLayout section10Layout;

  /**
   * Section 10 binds a layout and a summary only, with no title.
   */
  @NonNull
  public final AppCompatTextView section10Summary;

  @NonNull
  public final LinearLayout section11Layout;

  /**
   * Not looked up. bind assigns the root view itself, so divider1, rootView and getRoot() all
   * refer to one object.
   */
  @NonNull
  public final LinearLayout divider1;

  @NonNull
  public final LinearLayout section13Layout;

  /**
   * Section 13 pairs its layout with a summary only.
   */
  @NonNull
  public final AppCompatTextView section13Summary;

  /**
   * Typed as plain View, so whatever widget carries the divider id is accepted without a class
   * check; that lookup can fail only when the id is absent.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView dividerLabel;

  /**
   * Bound without a layout or label of its own. In the lookup order it comes right after
   * dividerLabel.
   */
  @NonNull
  public final SwitchCompat section14Switch;

  /**
   * Sections 15, 16 and 18 use a label rather than a title; 15 and 18 also bind a switch, and 17
   * binds both a label and a summary.
   */
  @NonNull
  public final AppCompatTextView section15Label;

  @NonNull
  public final SwitchCompat section15Switch;

  @NonNull
  public final LinearLayout section16Layout;

  @NonNull
  public final AppCompatTextView section16Label;

  @NonNull
  public final LinearLayout section17Layout;

  @NonNull
  public final AppCompatTextView section17Label;

  @NonNull
  public final AppCompatTextView section17Summary;

  @NonNull
  public final LinearLayout section18Layout;

  @NonNull
  public final AppCompatTextView section18Label;

  @NonNull
  public final SwitchCompat section18Switch;

  /**
   * Parameters are positional and many share a type, such as the AppCompatTextView titles and
   * summaries. bind must pass them in exactly this order, since a swapped pair of the same type
   * still compiles but wires the wrong view to a field.
   */
  private SettingsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainLayout,
      @NonNull AppCompatTextView firstLabel, @NonNull SwitchCompat firstSwitch,
      @NonNull AppCompatTextView secondLabel, @NonNull SwitchCompat secondSwitch,
      @NonNull BackupAndRestoreSettingView backupSetting, @NonNull AppCompatTextView thirdLabel,
      @NonNull SwitchCompat thirdSwitch, @NonNull ScrollView scrollContainer,
      @NonNull LinearLayout section1Layout, @NonNull AppCompatTextView section1Title,
      @NonNull AppCompatTextView section1Summary, @NonNull LinearLayout section2Layout,
      @NonNull AppCompatTextView section2Title, @NonNull AppCompatTextView section2Summary,
      @NonNull LinearLayout section3Layout, @NonNull AppCompatTextView section3Title,
      @NonNull AppCompatTextView section3Summary, @NonNull LinearLayout section4Layout,
      @NonNull AppCompatTextView section4Title, @NonNull AppCompatTextView section4Summary,
      @NonNull LinearLayout section5Layout, @NonNull AppCompatTextView section5Title,
      @NonNull AppCompatTextView section5Summary, @NonNull AppCompatTextView section5Action,
      @NonNull SwitchCompat section5Switch, @NonNull LinearLayout section6Layout,
      @NonNull AppCompatTextView section6Title, @NonNull AppCompatTextView section6Summary,
      @NonNull LinearLayout section7Layout, @NonNull MaterialButton signOutButton,
      @NonNull LinearLayout section8Layout, @NonNull LinearLayout section9Layout,
      @NonNull AppCompatTextView section9Title, @NonNull SwitchCompat section9Switch,
      @NonNull LinearLayout section10Layout, @NonNull AppCompatTextView section10Summary,
      @NonNull LinearLayout section11Layout, @NonNull LinearLayout divider1,
      @NonNull LinearLayout section13Layout, @NonNull AppCompatTextView section13Summary,
      @NonNull View divider, @NonNull AppCompatTextView dividerLabel,
      @NonNull SwitchCompat section14Switch, @NonNull AppCompatTextView section15Label,
      @NonNull SwitchCompat section15Switch, @NonNull LinearLayout section16Layout,
      @NonNull AppCompatTextView section16Label, @NonNull LinearLayout section17Layout,
      @NonNull AppCompatTextView section17Label, @NonNull AppCompatTextView section17Summary,
      @NonNull LinearLayout section18Layout, @NonNull AppCompatTextView section18Label,
      @NonNull SwitchCompat section18Switch) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.firstLabel = firstLabel;
    this.firstSwitch = firstSwitch;
    this.secondLabel = secondLabel;
    this.secondSwitch = secondSwitch;
    this.backupSetting = backupSetting;
    this.thirdLabel = thirdLabel;
    this.thirdSwitch = thirdSwitch;
    this.scrollContainer = scrollContainer;
    this.section1Layout = section1Layout;
    this.section1Title = section1Title;
    this.section1Summary = section1Summary;
    this.section2Layout = section2Layout;
    this.section2Title = section2Title;
    this.section2Summary = section2Summary;
    this.section3Layout = section3Layout;
    this.section3Title = section3Title;
    this.section3Summary = section3Summary;
    this.section4Layout = section4Layout;
    this.section4Title = section4Title;
    this.section4Summary = section4Summary;
    this.section5Layout = section5Layout;
    this.section5Title = section5Title;
    this.section5Summary = section5Summary;
    this.section5Action = section5Action;
    this.section5Switch = section5Switch;
    this.section6Layout = section6Layout;
    this.section6Title = section6Title;
    this.section6Summary = section6Summary;
    this.section7Layout = section7Layout;
    this.signOutButton = signOutButton;
    this.section8Layout = section8Layout;
    this.section9Layout = section9Layout;
    this.section9Title = section9Title;
    this.section9Switch = section9Switch;
    this.section10Layout = section10Layout;
    this.section10Summary = section10Summary;
    this.section11Layout = section11Layout;
    this.divider1 = divider1;
    this.section13Layout = section13Layout;
    this.section13Summary = section13Summary;
    this.divider = divider;
    this.dividerLabel = dividerLabel;
    this.section14Switch = section14Switch;
    this.section15Label = section15Label;
    this.section15Switch = section15Switch;
    this.section16Layout = section16Layout;
    this.section16Label = section16Label;
    this.section17Layout = section17Layout;
    this.section17Label = section17Label;
    this.section17Summary = section17Summary;
    this.section18Layout = section18Layout;
    this.section18Label = section18Label;
    this.section18Switch = section18Switch;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root, which bind needs; the
    // parent, when given, only supplies layout params.
    View root = inflater.inflate(LayoutIds.settings, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any lookup failure in bind leaves inflate as a NullPointerException after the tree has been
    // built and, if requested, already added to the parent.
    return bind(root);
  }

  /**
   * Accepts a root from any source, not only from inflate. findChildViewById searches only the
   * root's children, so the root's own id is never matched, and a root that is not a ViewGroup
   * makes the very first lookup return null.
   */
  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first view that was not found.
    int id;
    missingId: {
      // Lookups run strictly in this order, so when several views are absent only the earliest
      // one's id is reported. Each typed assignment also casts, throwing ClassCastException if the
      // view under an id has another class.
      id = ViewIds.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = ViewIds.first_label;
      AppCompatTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = ViewIds.first_switch;
      SwitchCompat firstSwitch = ViewBindings.findChildViewById(rootView, id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = ViewIds.second_label;
      AppCompatTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = ViewIds.second_switch;
      SwitchCompat secondSwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      id = ViewIds.backup_setting;
      BackupAndRestoreSettingView backupSetting = ViewBindings.findChildViewById(rootView, id);
      if (backupSetting == null) {
        break missingId;
      }

      id = ViewIds.third_label;
      AppCompatTextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = ViewIds.third_switch;
      SwitchCompat thirdSwitch = ViewBindings.findChildViewById(rootView, id);
      if (thirdSwitch == null) {
        break missingId;
      }

      // The scroll container is checked after the three label and switch pairs and before any
      // numbered section, so its absence hides any section that is also absent.
      id = ViewIds.scroll_container;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = ViewIds.section1_layout;
      LinearLayout section1Layout = ViewBindings.findChildViewById(rootView, id);
      if (section1Layout == null) {
        break missingId;
      }

      id = ViewIds.section1_title;
      AppCompatTextView section1Title = ViewBindings.findChildViewById(rootView, id);
      if (section1Title == null) {
        break missingId;
      }

      id = ViewIds.section1_summary;
      AppCompatTextView section1Summary = ViewBindings.findChildViewById(rootView, id);
      if (section1Summary == null) {
        break missingId;
      }

      id = ViewIds.section2_layout;
      LinearLayout section2Layout = ViewBindings.findChildViewById(rootView, id);
      if (section2Layout == null) {
        break missingId;
      }

      id = ViewIds.section2_title;
      AppCompatTextView section2Title = ViewBindings.findChildViewById(rootView, id);
      if (section2Title == null) {
        break missingId;
      }

      id = ViewIds.section2_summary;
      AppCompatTextView section2Summary = ViewBindings.findChildViewById(rootView, id);
      if (section2Summary == null) {
        break missingId;
      }

      id = ViewIds.section3_layout;
      LinearLayout section3Layout = ViewBindings.findChildViewById(rootView, id);
      if (section3Layout == null) {
        break missingId;
      }

      id = ViewIds.section3_title;
      AppCompatTextView section3Title = ViewBindings.findChildViewById(rootView, id);
      if (section3Title == null) {
        break missingId;
      }

      id = ViewIds.section3_summary;
      AppCompatTextView section3Summary = ViewBindings.findChildViewById(rootView, id);
      if (section3Summary == null) {
        break missingId;
      }

      id = ViewIds.section4_layout;
      LinearLayout section4Layout = ViewBindings.findChildViewById(rootView, id);
      if (section4Layout == null) {
        break missingId;
      }

      id = ViewIds.section4_title;
      AppCompatTextView section4Title = ViewBindings.findChildViewById(rootView, id);
      if (section4Title == null) {
        break missingId;
      }

      id = ViewIds.section4_summary;
      AppCompatTextView section4Summary = ViewBindings.findChildViewById(rootView, id);
      if (section4Summary == null) {
        break missingId;
      }

      id = ViewIds.section5_layout;
      LinearLayout section5Layout = ViewBindings.findChildViewById(rootView, id);
      if (section5Layout == null) {
        break missingId;
      }

      id = ViewIds.section5_title;
      AppCompatTextView section5Title = ViewBindings.findChildViewById(rootView, id);
      if (section5Title == null) {
        break missingId;
      }

      id = ViewIds.section5_summary;
      AppCompatTextView section5Summary = ViewBindings.findChildViewById(rootView, id);
      if (section5Summary == null) {
        break missingId;
      }

      // The action text and the switch are the only section 5 views beyond the usual layout, title
      // and summary trio.
      id = ViewIds.section5_action;
      AppCompatTextView section5Action = ViewBindings.findChildViewById(rootView, id);
      if (section5Action == null) {
        break missingId;
      }

      id = ViewIds.section5_switch;
      SwitchCompat section5Switch = ViewBindings.findChildViewById(rootView, id);
      if (section5Switch == null) {
        break missingId;
      }

      id = ViewIds.section6_layout;
      LinearLayout section6Layout = ViewBindings.findChildViewById(rootView, id);
      if (section6Layout == null) {
        break missingId;
      }

      id = ViewIds.section6_title;
      AppCompatTextView section6Title = ViewBindings.findChildViewById(rootView, id);
      if (section6Title == null) {
        break missingId;
      }

      id = ViewIds.section6_summary;
      AppCompatTextView section6Summary = ViewBindings.findChildViewById(rootView, id);
      if (section6Summary == null) {
        break missingId;
      }

      id = ViewIds.section7_layout;
      LinearLayout section7Layout = ViewBindings.findChildViewById(rootView, id);
      if (section7Layout == null) {
        break missingId;
      }

      // If this button is absent, the message names its id, and nothing from section 8 onward is
      // checked.
      id = ViewIds.sign_out_button;
      MaterialButton signOutButton = ViewBindings.findChildViewById(rootView, id);
      if (signOutButton == null) {
        break missingId;
      }

      id = ViewIds.section8_layout;
      LinearLayout section8Layout = ViewBindings.findChildViewById(rootView, id);
      if (section8Layout == null) {
        break missingId;
      }

      id = ViewIds.section9_layout;
      LinearLayout section9Layout = ViewBindings.findChildViewById(rootView, id);
      if (section9Layout == null) {
        break missingId;
      }

      id = ViewIds.section9_title;
      AppCompatTextView section9Title = ViewBindings.findChildViewById(rootView, id);
      if (section9Title == null) {
        break missingId;
      }

      id = ViewIds.section9_switch;
      SwitchCompat section9Switch = ViewBindings.findChildViewById(rootView, id);
      if (section9Switch == null) {
        break missingId;
      }

      id = ViewIds.section10_layout;
      LinearLayout section10Layout = ViewBindings.findChildViewById(rootView, id);
      if (section10Layout == null) {
        break missingId;
      }

      id = ViewIds.section10_summary;
      AppCompatTextView section10Summary = ViewBindings.findChildViewById(rootView, id);
      if (section10Summary == null) {
        break missingId;
      }

      // section11Layout is the last lookup before divider1, which needs no lookup and cannot cause
      // a missing-id failure.
      id = ViewIds.section11_layout;
      LinearLayout section11Layout = ViewBindings.findChildViewById(rootView, id);
      if (section11Layout == null) {
        break missingId;
      }

      // Cast rather than looked up, so this step fails only for a root that is not a LinearLayout.
      // That throws ClassCastException here, before the constructor call's own cast is reached.
      LinearLayout divider1 = (LinearLayout) rootView;

      id = ViewIds.section13_layout;
      LinearLayout section13Layout = ViewBindings.findChildViewById(rootView, id);
      if (section13Layout == null) {
        break missingId;
      }

      id = ViewIds.section13_summary;
      AppCompatTextView section13Summary = ViewBindings.findChildViewById(rootView, id);
      if (section13Summary == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.divider_label;
      AppCompatTextView dividerLabel = ViewBindings.findChildViewById(rootView, id);
      if (dividerLabel == null) {
        break missingId;
      }

      id = ViewIds.section14_switch;
      SwitchCompat section14Switch = ViewBindings.findChildViewById(rootView, id);
      if (section14Switch == null) {
        break missingId;
      }

      id = ViewIds.section15_label;
      AppCompatTextView section15Label = ViewBindings.findChildViewById(rootView, id);
      if (section15Label == null) {
        break missingId;
      }

      id = ViewIds.section15_switch;
      SwitchCompat section15Switch = ViewBindings.findChildViewById(rootView, id);
      if (section15Switch == null) {
        break missingId;
      }

      id = ViewIds.section16_layout;
      LinearLayout section16Layout = ViewBindings.findChildViewById(rootView, id);
      if (section16Layout == null) {
        break missingId;
      }

      id = ViewIds.section16_label;
      AppCompatTextView section16Label = ViewBindings.findChildViewById(rootView, id);
      if (section16Label == null) {
        break missingId;
      }

      id = ViewIds.section17_layout;
      LinearLayout section17Layout = ViewBindings.findChildViewById(rootView, id);
      if (section17Layout == null) {
        break missingId;
      }

      id = ViewIds.section17_label;
      AppCompatTextView section17Label = ViewBindings.findChildViewById(rootView, id);
      if (section17Label == null) {
        break missingId;
      }

      id = ViewIds.section17_summary;
      AppCompatTextView section17Summary = ViewBindings.findChildViewById(rootView, id);
      if (section17Summary == null) {
        break missingId;
      }

      id = ViewIds.section18_layout;
      LinearLayout section18Layout = ViewBindings.findChildViewById(rootView, id);
      if (section18Layout == null) {
        break missingId;
      }

      id = ViewIds.section18_label;
      AppCompatTextView section18Label = ViewBindings.findChildViewById(rootView, id);
      if (section18Label == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all 53 lookups found a view of the expected
      // class.
      id = ViewIds.section18_switch;
      SwitchCompat section18Switch = ViewBindings.findChildViewById(rootView, id);
      if (section18Switch == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's parameter list. The root is cast again here and
      // is the same object already held as divider1.
      return new SettingsBinding((LinearLayout) rootView, mainLayout, firstLabel, firstSwitch,
          secondLabel, secondSwitch, backupSetting, thirdLabel, thirdSwitch, scrollContainer,
          section1Layout, section1Title, section1Summary, section2Layout, section2Title,
          section2Summary, section3Layout, section3Title, section3Summary, section4Layout,
          section4Title, section4Summary, section5Layout, section5Title, section5Summary,
          section5Action, section5Switch, section6Layout, section6Title, section6Summary,
          section7Layout, signOutButton, section8Layout, section9Layout, section9Title,
          section9Switch, section10Layout, section10Summary, section11Layout, divider1,
          section13Layout, section13Summary, divider, dividerLabel, section14Switch,
          section15Label, section15Switch, section16Layout, section16Label, section17Layout,
          section17Label, section17Summary, section18Layout, section18Label, section18Switch);
    }
    // Example: if the root holds every view through section13Summary but none under the divider
    // id, id was set to ViewIds.divider just before the break. The message then names that id's
    // full resource name, while dividerLabel and everything after it go unchecked. getResourceName
    // itself throws Resources.NotFoundException if the id is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
