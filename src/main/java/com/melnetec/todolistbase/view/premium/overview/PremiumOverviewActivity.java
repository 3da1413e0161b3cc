/*
 * Hosts PremiumPopupFragment as the screen's content and finishes the activity once that fragment
 * is destroyed.
 */
package com.melnetec.todolistbase.view.premium.overview;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melnetec.todolistbase.view.BaseThemedActivity;

import premium.fallback.PremiumPopupFragment;

/**
 * "Learn more" about premium: the free-versus-premium comparison (PremiumPopupFragment) with its
 * upgrade button. Closing the comparison closes the screen.
 */
public final class PremiumOverviewActivity extends BaseThemedActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the fragment is shown; the false flag watches only fragments held
        // directly by this manager.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                // isChangingConfigurations keeps a rotation, which destroys and recreates the
                // fragment, from closing the screen.
                if (f instanceof PremiumPopupFragment && !isChangingConfigurations()) {
                    finish();
                }
            }
        }, false);
        // On recreation the fragment manager restores the fragment itself, so showing it again
        // would add a second copy.
        if (savedInstanceState == null) {
            PremiumPopupFragment.Companion.showIn(getSupportFragmentManager());
        }
    }
}
