/*
 * Binds a RecyclerView and a TabLayout that must both be found under a given view; otherwise bind
 * throws an exception naming the first missing ID. inflate takes no attach flag and requires a
 * parent, and bind is applied to that parent rather than to a new root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import res.LayoutIds;
import app.res3.ViewIds;

public final class TabbedListBinding {
  private final View rootView;

  public final RecyclerView recyclerView;

  public final TabLayout tabLayout;

  private TabbedListBinding(
      View rootView,
      RecyclerView recyclerView,
      TabLayout tabLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
  }

  /**
   * The recycler is checked before the tab layout, so if both are absent the message names
   * recyclerView.
   */
  public static TabbedListBinding bind(View view) {
    RecyclerView recyclerView;
    TabLayout tabLayout;
    int requiredId;
    requiredId = ViewIds.recyclerView;
    recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, ViewIds.recyclerView);
    if (recyclerView != null) {
      requiredId = ViewIds.tabLayout;
      tabLayout = (TabLayout) ViewBindings.findChildViewById(view, ViewIds.tabLayout);
      if (tabLayout != null) {
        return new TabbedListBinding(view, recyclerView, tabLayout);
      }
    }
    final String missingResourceName = view.getResources().getResourceName(requiredId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }

  // Inflates straight into the parent, which then serves as the binding's root
  public static TabbedListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent is rejected up front, with the message parent, before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null parent and no attach flag adds the inflated views to it. bind then
    // searches the parent, so the lookups cover all of the parent's children, not only the newly
    // inflated ones.
    inflater.inflate(LayoutIds.tabbedList, parent);
    return bind(parent);
  }
}
