/*
 * Fills the screen with a ProductSelectionView, preselects the product held in the static field,
 * and finishes when the view calls back.
 */
package com.melnetec.todolistbase.view.premium.products;

import android.os.Bundle;

import com.melnetec.todolistbase.view.BaseThemedActivity;

import kotlin.Unit;

/**
 * The plan choice as a screen of its own (ProductSelectionView); it closes once a purchase is made.
 */
public final class ProductSelectionActivity extends BaseThemedActivity {
    /** The product to preselect; the caller sets it before starting this screen. */
    public static String selectedProduct;

    /**
     * Gives Java callers the Unit.INSTANCE value that a Kotlin () -> Unit callback must return.
     */
    public static Unit emptyCallback() {
        return Unit.INSTANCE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProductSelectionView view = new ProductSelectionView(this);
        setContentView(view);
        // The callback is a Kotlin function returning Unit, so the Java lambda finishes the screen
        // and then returns Unit.INSTANCE.
        view.show2(this, this, getSupportFragmentManager(), selectedProduct, () -> {
            finish();
            return Unit.INSTANCE;
        }, false);
    }
}
