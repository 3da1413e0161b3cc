/*
 * Sets optional menu item properties on whichever kind of item is given. Each setter first checks
 * for a SupportMenuItem and calls that item's own method. Otherwise, on API 26 and above, it calls
 * the framework MenuItem method through the nested Api26Impl class. Below API 26 a plain framework
 * item is left unchanged without any message. setActionProvider is the exception: it has no
 * framework path at all.
 */
package app.compat;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.Log;
import android.view.MenuItem;

import androidx.core.internal.view.SupportMenuItem;
import androidx.core.view.ActionProvider;

public abstract class MenuItemCompat {
   /**
    * Returns the support item's own return value. When the item is not a SupportMenuItem, it logs
    * a warning and returns the unchanged item, on every API level.
    */
   public static MenuItem setActionProvider(MenuItem item, ActionProvider provider) {
      if (item instanceof SupportMenuItem) {
         return ((SupportMenuItem)item).setSupportActionProvider(provider);
      } else {
         Log.w("MenuItemCompat", "setActionProvider: item does not implement SupportMenuItem; ignoring");
         return item;
      }
   }

   /**
    * The modifiers value is passed through untouched to whichever setter is chosen.
    */
   public static void setAlphabeticShortcut(MenuItem item, char shortcut, int modifiers) {
      if (item instanceof SupportMenuItem) {
         ((SupportMenuItem)item).setAlphabeticShortcut(shortcut, modifiers);
      } else if (Build.VERSION.SDK_INT >= 26) {
         Api26Impl.setAlphabeticShortcut(item, shortcut, modifiers);
      }

   }

   public static void setContentDescription(MenuItem item, CharSequence description) {
      if (item instanceof SupportMenuItem) {
         ((SupportMenuItem)item).setContentDescription(description);
      } else if (Build.VERSION.SDK_INT >= 26) {
         Api26Impl.setContentDescription(item, description);
      }

   }

   public static void setIconTintList(MenuItem item, ColorStateList tint) {
      if (item instanceof SupportMenuItem) {
         ((SupportMenuItem)item).setIconTintList(tint);
      } else if (Build.VERSION.SDK_INT >= 26) {
         Api26Impl.setIconTintList(item, tint);
      }

   }

   public static void setIconTintMode(MenuItem item, PorterDuff.Mode mode) {
      if (item instanceof SupportMenuItem) {
         ((SupportMenuItem)item).setIconTintMode(mode);
      } else if (Build.VERSION.SDK_INT >= 26) {
         Api26Impl.setIconTintMode(item, mode);
      }

   }

   public static void setNumericShortcut(MenuItem item, char shortcut, int modifiers) {
      if (item instanceof SupportMenuItem) {
         ((SupportMenuItem)item).setNumericShortcut(shortcut, modifiers);
      } else if (Build.VERSION.SDK_INT >= 26) {
         Api26Impl.setNumericShortcut(item, shortcut, modifiers);
      }

   }

   /**
    * Makes the same three-way choice as the other setters: support item, framework item on API 26
    * and above, or nothing.
    */
   public static void setTooltipText(MenuItem item, CharSequence text) {
      if (item instanceof SupportMenuItem) {
         ((SupportMenuItem)item).setTooltipText(text);
      } else if (Build.VERSION.SDK_INT >= 26) {
         Api26Impl.setTooltipText(item, text);
      }

   }

   /**
    * Gathers every framework call that needs API 26, so that each one is reached only behind the
    * version checks above. The callers ignore the items these methods return.
    */
   abstract static class Api26Impl {
      static MenuItem setAlphabeticShortcut(MenuItem item, char shortcut, int modifiers) {
         return item.setAlphabeticShortcut(shortcut, modifiers);
      }

      static MenuItem setContentDescription(MenuItem item, CharSequence description) {
         return item.setContentDescription(description);
      }

      static MenuItem setIconTintList(MenuItem item, ColorStateList tint) {
         return item.setIconTintList(tint);
      }

      static MenuItem setIconTintMode(MenuItem item, PorterDuff.Mode mode) {
         return item.setIconTintMode(mode);
      }

      static MenuItem setNumericShortcut(MenuItem item, char shortcut, int modifiers) {
         return item.setNumericShortcut(shortcut, modifiers);
      }

      static MenuItem setTooltipText(MenuItem item, CharSequence text) {
         return item.setTooltipText(text);
      }
   }
}
