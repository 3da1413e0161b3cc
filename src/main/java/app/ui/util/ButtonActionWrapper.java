/*
 * Function object that holds a dialog button and a layout-change listener. When invoked with a
 * MaterialDialog, it passes all three to DialogButtonKt2.removeButtonListener and returns that
 * result.
 */
package app.ui.util;

import com.afollestad.materialdialogs.internal.button.DialogActionButton;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.jvm.functions.Function1;

public final class ButtonActionWrapper implements Function1 {
   public final View.OnLayoutChangeListener action;
   public final DialogActionButton button;

   public ButtonActionWrapper(DialogActionButton button, View.OnLayoutChangeListener action) {
      this.button = button;
      this.action = action;
   }

   @Override
   public final Object invoke(Object value) {
      // An argument that is not a MaterialDialog fails the cast with ClassCastException.
      return DialogButtonKt2.removeButtonListener(this.button, this.action, (MaterialDialog)value);
   }
}
