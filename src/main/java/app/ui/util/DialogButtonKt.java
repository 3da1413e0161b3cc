/*
 * Gives an AlertDialog button a filled look: a fresh AppCompat button background tinted with one
 * color, plus a text color taken from a color resource. emphasizeOnShow registers a
 * DialogShowListener whose onShow calls back into onDialogShown. The styling therefore runs once
 * the dialog is shown and its buttons can be fetched. The Defaults variants apply their
 * omitted-argument masks before delegating.
 */
package app.ui.util;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import kotlin.jvm.internal.Intrinsics;

public abstract class DialogButtonKt {
   /**
    * The DialogInterface from the show event is not used.
    */
   public static void onDialogShown(AlertDialog dialog, int buttonIndex, Integer filterColor, Integer textColor, DialogInterface dialogInterface) {
      emphasizeOnShowInternal(dialog, buttonIndex, filterColor, textColor, dialogInterface);
   }

   public static final void emphasizeDialogButton(AlertDialog dialog, int buttonIndex, Integer filterColor, Integer textColor) {
      Intrinsics.checkNotNullParameter(dialog, "<this>");
      Context context = dialog.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
      Button button = dialog.getButton(buttonIndex);
      // A throwaway AppCompatButton supplies its default background. The background is then
      // mutated so that the color filter below stays on this button's drawable alone.
      Drawable background = (new androidx.appcompat.widget.AppCompatButton(context)).getBackground();
      button.setBackground(background);
      background = button.getBackground().mutate();
      // SRC mode draws the filter color in place of the background's own colors. With no
      // filterColor, the button's current text color is used.
      PorterDuff.Mode mode = PorterDuff.Mode.SRC;
      PorterDuffColorFilter colorFilter;
      int color;
      if (filterColor != null) {
         color = filterColor;
      } else {
         color = button.getCurrentTextColor();
      }

      colorFilter = new PorterDuffColorFilter(color, mode);
      background.setColorFilter(colorFilter);
      // textColor is a color resource id, not a color value. Without one, the platform white
      // resource is used.
      Integer textColorRes = textColor;
      if (textColor == null) {
         textColorRes = android.R.color.white;
      }

      button.setTextColor(ResourcesCompat.getColor(context.getResources(), textColorRes, context.getTheme()));
   }

   public static void emphasizeDialogButtonDefaults(AlertDialog dialog, int buttonIndex, Integer filterColor, Integer textColor, int mask, Object marker) {
      // Bits 1, 2 and 4 mark omitted arguments. An omitted button index becomes -1, which is the
      // positive button in DialogInterface.
      if ((mask & 1) != 0) {
         buttonIndex = -1;
      }

      if ((mask & 2) != 0) {
         filterColor = null;
      }

      if ((mask & 4) != 0) {
         textColor = null;
      }

      emphasizeDialogButton(dialog, buttonIndex, filterColor, textColor);
   }

   public static final void emphasizeOnShow(AlertDialog dialog, int buttonIndex, Integer filterColor, Integer textColor) {
      Intrinsics.checkNotNullParameter(dialog, "<this>");
      DialogInterface.OnShowListener listener = new DialogShowListener(dialog, buttonIndex, filterColor, textColor);
      // This replaces any show listener that was set on the dialog before.
      dialog.setOnShowListener(listener);
   }

   public static void emphasizeOnShowDefaults(AlertDialog dialog, int buttonIndex, Integer filterColor, Integer textColor, int mask, Object marker) {
      if ((mask & 1) != 0) {
         buttonIndex = -1;
      }

      if ((mask & 2) != 0) {
         filterColor = null;
      }

      if ((mask & 4) != 0) {
         textColor = null;
      }

      emphasizeOnShow(dialog, buttonIndex, filterColor, textColor);
   }

   private static final void emphasizeOnShowInternal(AlertDialog dialog, int buttonIndex, Integer filterColor, Integer textColor, DialogInterface dialogInterface) {
      Intrinsics.checkNotNullParameter(dialog, "$this_emphasizeDialogButtonOnShow");
      emphasizeDialogButton(dialog, buttonIndex, filterColor, textColor);
   }
}
