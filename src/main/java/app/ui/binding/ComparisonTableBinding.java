/*
 * View binding for the comparison table layout. bind looks up seven required views under a given
 * root by id and fails as soon as one is absent. inflate creates the layout and then binds it. The
 * binding keeps final references to those views and to the LinearLayout root, and getRoot returns
 * that root for adding it to a hierarchy.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res3.ViewIds;

/**
 * Binds the "Free vs Premium" table of ComparisonTableView: a title, the two column headers with
 * the premium icon, the premium column's header and footer backgrounds, and the table itself. The
 * root must be a LinearLayout that holds the table directly (HeightSyncTask gives the table
 * LinearLayout params), and the table must end with its footer row, because feature rows are
 * inserted before the last child.
 */
public final class ComparisonTableBinding {
  private final LinearLayout rootView;

  public final TextView titleText;

  public final TextView freeHeader;

  public final TextView premiumHeader;

  public final ImageView premiumIcon;

  public final View premiumHeaderBackground;

  public final View premiumFooterBackground;

  public final TableLayout premiumComparisonTable;

  private ComparisonTableBinding(
      LinearLayout rootView,
      TextView titleText,
      TextView freeHeader,
      TextView premiumHeader,
      ImageView premiumIcon,
      View premiumHeaderBackground,
      View premiumFooterBackground,
      TableLayout premiumComparisonTable) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.freeHeader = freeHeader;
    this.premiumHeader = premiumHeader;
    this.premiumIcon = premiumIcon;
    this.premiumHeaderBackground = premiumHeaderBackground;
    this.premiumFooterBackground = premiumFooterBackground;
    this.premiumComparisonTable = premiumComparisonTable;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Casts the given view to LinearLayout, so it must be the layout's root; a root of any other
   * type throws ClassCastException.
   */
  public static ComparisonTableBinding bind(View view) {
    // The order of the ids must match the indexes in the constructor call below: index 0 is the
    // title and index 6 is the table.
    int[] ids = {ViewIds.comparisonTitle, ViewIds.freeHeader, ViewIds.premiumHeader, ViewIds.premiumIcon,
        ViewIds.premiumHeaderBackground, ViewIds.premiumFooterBackground,
        ViewIds.premiumComparisonTable};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Each id is searched for below the given root, and the first absent one stops the loop.
      views[i] = ViewBindings.findChildViewById(view, ids[i]);
      if (views[i] == null) {
        // The resource name is put in the exception message so that it names the missing view.
        final String missingResourceName = view.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
      }
    }
    return new ComparisonTableBinding((LinearLayout) view, (TextView) views[0], (TextView) views[1],
        (TextView) views[2], (ImageView) views[3], views[4], views[5], (TableLayout) views[6]);
  }

  public static ComparisonTableBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the root itself comes back rather than the
    // parent. It is added by hand only when asked, and that case needs a non-null parent.
    final View root = inflater.inflate(LayoutIds.comparisonTable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
