/*
 * Keeps an ordered list of menu providers and passes each menu callback to all of them in the
 * order they were added. Adding or removing a provider runs the invalidate callback given at
 * construction, so the host can rebuild its menu.
 */
package app.compat;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MenuHostHelper {
   /**
    * The copy-on-write list lets the loops below walk a snapshot, so adding or removing a provider
    * during a callback neither throws nor changes the pass in progress. Duplicate providers are
    * kept.
    */
   private final CopyOnWriteArrayList<MenuProvider> mMenuProviders = new CopyOnWriteArrayList();
   private final Map<MenuProvider, Object> mProviderToLifecycleMap = new HashMap<>();
   private final Runnable mOnInvalidateMenuCallback;

   public MenuHostHelper(Runnable onInvalidateMenuCallback) {
      this.mOnInvalidateMenuCallback = onInvalidateMenuCallback;
   }

   public void addMenuProvider(MenuProvider provider) {
      this.mMenuProviders.add(provider);
      this.mOnInvalidateMenuCallback.run();
   }

   public void onCreateMenu(Menu menu, MenuInflater inflater) {
      Iterator<MenuProvider> providers = this.mMenuProviders.iterator();

      while (providers.hasNext()) {
         providers.next().onCreateMenu(menu, inflater);
      }
   }

   public void onPrepareMenu(Menu menu) {
      Iterator<MenuProvider> providers = this.mMenuProviders.iterator();

      while (providers.hasNext()) {
         providers.next().onPrepareMenu(menu);
      }
   }

   /**
    * Stops at the first provider that returns true, so earlier-added providers win. Returns false
    * when no provider handles the item or when the list is empty.
    */
   public boolean onMenuItemSelected(MenuItem item) {
      Iterator<MenuProvider> providers = this.mMenuProviders.iterator();

      while (providers.hasNext()) {
         if (providers.next().onMenuItemSelected(item)) {
            return true;
         }
      }

      return false;
   }

   public void onMenuClosed(Menu menu) {
      Iterator<MenuProvider> providers = this.mMenuProviders.iterator();

      while (providers.hasNext()) {
         providers.next().onMenuClosed(menu);
      }
   }

   /**
    * When a provider was added twice, only its first entry is removed.
    */
   public void removeMenuProvider(MenuProvider provider) {
      this.mMenuProviders.remove(provider);
      androidx.appcompat.widget.B_2.a(this.mProviderToLifecycleMap.remove(provider));

      this.mOnInvalidateMenuCallback.run();
   }
}
