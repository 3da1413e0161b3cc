/*
 * Abstract ConstraintLayout that also implements F_2. Its constructor passes null for both super
 * arguments, and flag is one static shared by all subclasses.
 */
package app.ui;

import O.F_2;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintLayout extends ConstraintLayout
        implements F_2 {
    public static boolean flag;


    protected BaseConstraintLayout() {
        super(null, null);
    }
}
