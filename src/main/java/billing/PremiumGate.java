/*
 * A callback for code waiting on premium access, plus a singleton router that decides what happens
 * when premium is requested. The router unlocks at once when billing is ready. Otherwise it shows
 * one of two dialogs, and those dialogs call onPremiumUnlocked once billing becomes usable.
 */
package billing;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public interface PremiumGate {
  void onPremiumUnlocked();

  /**
   * Holds an empty static helper that does nothing with the gate passed to it.
   */
  abstract class GateDefaults {
    public static void ignore(PremiumGate premiumGate) {}
  }

  /**
   * Shared router instance, reachable through the interface without a reference to GateRouter.
   */
  GateRouter ROUTER = GateRouter.INSTANCE;

  final class GateRouter {
    static final GateRouter INSTANCE = new GateRouter();
    private GateRouter() {
    }

    public final void route(BillingRepository billingRepo, FragmentManager billingFragmentManager, PremiumGate premiumHelper) {
      Intrinsics.checkNotNullParameter(billingRepo, "billingRepo");
      Intrinsics.checkNotNullParameter(billingFragmentManager, "billingFragmentManager");
      Intrinsics.checkNotNullParameter(premiumHelper, "premiumHelper");

      // Both flags are read once, before branching. Ready with details unlocks directly. Ready
      // without details shows LoadSkusDialog. Not ready shows ConnectToPlayDialog, whatever the
      // details flag says.
      boolean isConnected = billingRepo.isClientReady();
      boolean hasSkus = billingRepo.hasAllProductDetails();

      if (isConnected && hasSkus) {
        premiumHelper.onPremiumUnlocked();
      } else if (isConnected && !hasSkus) {
        // connected, but product details are still missing
        LoadSkusDialog.FACTORY.showDialog(billingRepo, billingFragmentManager, premiumHelper);
      } else if (!isConnected) {
        // make dialog to inform client not connected to play
        ConnectToPlayDialog.FACTORY.showDialog(billingRepo, billingFragmentManager, premiumHelper);
      }
    }
  }

}
