/*
 * Show listener that holds a dialog and its emphasis settings. On each show it hands them to
 * DialogButtonKt.onDialogShown, which restyles the chosen button.
 */
package app.ui.util;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final class DialogShowListener implements DialogInterface.OnShowListener {
   public final AlertDialog dialog;
   public final Integer filterColor;
   public final int buttonIndex;

   /**
    * Holds a color resource id, or null to use the default.
    */
   public final Integer textColor;

   public DialogShowListener(AlertDialog dialog, int buttonIndex, Integer filterColor, Integer textColor) {
      this.dialog = dialog;
      this.buttonIndex = buttonIndex;
      this.filterColor = filterColor;
      this.textColor = textColor;
   }

   public final void onShow(DialogInterface dialogInterface) {
      DialogButtonKt.onDialogShown(this.dialog, this.buttonIndex, this.filterColor, this.textColor, dialogInterface);
   }
}
