/*
 * Insets listener that forwards each insets dispatch, together with the stored
 * ProductSelectionBinding, to ProductSelectionDialog.onApplyWindowInsets. That method's return
 * value is the listener's result, so it decides which insets are consumed.
 */
package app.premium.productselection;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import app.databinding.ProductSelectionBinding;

import android.view.View;

public final class WindowInsetsDelegate implements OnApplyWindowInsetsListener {
    public final ProductSelectionBinding host;

    public WindowInsetsDelegate(ProductSelectionBinding productSelectionBinding) {
        this.host = productSelectionBinding;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return ProductSelectionDialog.onApplyWindowInsets(this.host, view, windowInsetsCompat);
    }
}
