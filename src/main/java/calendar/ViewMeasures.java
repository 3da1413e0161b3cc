/*
 * Both methods use integer arithmetic on the current child count. With 7 columns and 10 children,
 * the next child lands in row 10 / 7 + 1 = 2 and column 10 % 7 = 3.
 */
package calendar;

import androidx.gridlayout.widget.GridLayout;

/**
 * Grid cell of the next child a GridLayout takes when children are added in order. Rows count from
 * 1, as the collapsing calendar counts its weeks (its margin is the number of rows below the
 * selected week); columns from 0.
 */
public final class ViewMeasures {
    private ViewMeasures() {
    }

    public static int getRowOf(GridLayout grid) {
        return grid.getChildCount() / grid.getColumnCount() + 1;
    }

    public static int getColumnOf(GridLayout grid) {
        return grid.getChildCount() % grid.getColumnCount();
    }
}
