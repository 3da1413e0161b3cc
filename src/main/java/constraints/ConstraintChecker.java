/*
 * Declares tracker creation from an executor and two checks on a work spec.
 */
package constraints;

import e1.v_2;

public interface ConstraintChecker {
    a6.f_2 createTracker(V0.d_2 executor);

    boolean isConstrained(v_2 workSpec);

    boolean isConstrainedBy(v_2 workSpec);
}
