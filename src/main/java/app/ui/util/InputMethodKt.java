/*
 * Shows and hides the soft keyboard through the InputMethodManager looked up from a Context. Each
 * helper does nothing when that service is missing. The hide helpers act only on views attached to
 * a window, since only those views carry a window token.
 */
package app.ui.util;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import kotlin.jvm.internal.Intrinsics;

public abstract class InputMethodKt {
   public static final InputMethodManager getInputMethodManager(Context context) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      // Returns null rather than throwing when the service is absent or is of another type.
      Object service = context.getSystemService("input_method");
      InputMethodManager manager = null;
      if (service instanceof InputMethodManager) {
         manager = (InputMethodManager)service;
      }

      return manager;
   }

   public static final void hideKeyboard(Activity activity) {
      Intrinsics.checkNotNullParameter(activity, "<this>");
      InputMethodManager manager = getInputMethodManager(activity);
      if (manager != null) {
         View focused = activity.getCurrentFocus();
         // When no view has focus, the window's decor view stands in, so the keyboard can still be
         // hidden.
         if (focused == null) {
            focused = activity.getWindow().getDecorView();
            Intrinsics.checkNotNullExpressionValue(focused, "getDecorView(...)");
         }

         if (focused.isAttachedToWindow()) {
            manager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
         }
      }

   }

   public static final void hideKeyboardFromView(View view) {
      Intrinsics.checkNotNullParameter(view, "<this>");
      if (view.isAttachedToWindow()) {
         Context context = view.getContext();
         Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
         InputMethodManager manager = getInputMethodManager(context);
         if (manager != null) {
            IBinder windowToken = view.getWindowToken();
            manager.hideSoftInputFromWindow(windowToken, 0);
         }
      }

   }

   /**
    * Focus is requested first so that this view is the one the keyboard serves. The result of the
    * focus request is ignored.
    */
   public static final Boolean requestFocusAndShowKeyboard(View view) {
      Intrinsics.checkNotNullParameter(view, "<this>");
      view.requestFocus();
      return showSoftKeyboard(view);
   }

   public static final Boolean showSoftKeyboard(View view) {
      Intrinsics.checkNotNullParameter(view, "<this>");
      Context context = view.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
      InputMethodManager manager = getInputMethodManager(context);
      Boolean shown;
      if (manager != null) {
         // Flag 1 asks for an implicit show. The returned Boolean is the manager's answer, or null
         // when there is no manager.
         shown = manager.showSoftInput(view, 1);
      } else {
         shown = null;
      }

      return shown;
   }
}
