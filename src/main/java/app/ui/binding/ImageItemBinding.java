/*
 * Binds a row whose root LinearLayout holds an icon and a title, both found by resource ID in
 * bind. inflate builds it from LayoutIds.imageItem and attaches it only when asked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res3.ViewIds;

public final class ImageItemBinding {
  public final LinearLayout itemLayout;

  public final ImageView iconImage;

  private final LinearLayout rootView;

  public final TextView titleText;

  private ImageItemBinding(
      LinearLayout rootView,
      ImageView iconImage,
      LinearLayout itemLayout,
      TextView titleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.itemLayout = itemLayout;
    this.titleText = titleText;
  }

  /**
   * The icon is required first, then itemTitle, and the message names whichever was absent first;
   * for example, it names iconImage when both are missing. itemLayout is the root itself, not a
   * looked-up child.
   */
  public static ImageItemBinding bind(View view) {
    LinearLayout itemLayout;
    ImageView iconImage;
    TextView titleText;
    int requiredId;
    requiredId = ViewIds.iconImage;
    iconImage = (ImageView) ViewBindings.findChildViewById(view, ViewIds.iconImage);
    if (iconImage != null) {
      itemLayout = (LinearLayout) view;
      requiredId = ViewIds.itemTitle;
      titleText = (TextView) ViewBindings.findChildViewById(view, ViewIds.itemTitle);
      if (titleText != null) {
        return new ImageItemBinding((LinearLayout) view, iconImage, itemLayout, titleText);
      }
    }
    final String missingResourceName = view.getResources().getResourceName(requiredId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }

  /**
   * With attachToParent false the parent may be null. With true it must not be, since addView is
   * called on it.
   */
  public static ImageItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    final View root = inflater.inflate(LayoutIds.imageItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
