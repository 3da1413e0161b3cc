package app.ui.util;

import com.afollestad.materialdialogs.internal.button.DialogActionButton;

import dialog.DialogBuilder;
import kotlin.jvm.functions.Function1;

/**
 * Adapts a dialog callback to a function that links this button with its layout listener.
 */
public final class ButtonActionWrapper implements Function1 {
   public final ButtonLayoutChangeListener action;
   public final DialogActionButton button;

   public ButtonActionWrapper(DialogActionButton button, ButtonLayoutChangeListener action) {
      this.button = button;
      this.action = action;
   }

   @Override
   public final Object invoke(Object value) {
      return ActionButtonsKt.createListenerRemover(this.button, this.action, (DialogBuilder)value);
   }
}
