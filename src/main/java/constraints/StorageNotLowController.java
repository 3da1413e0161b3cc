/*
 * Constraint controller over an h_2 tracker. getTrackedValue reports the value 9 fixed in the
 * constructor, and isConstrained checks workSpec.j.k(). isSatisfied returns the inverse of the
 * tracker's Boolean, so true gives false.
 */
package constraints;

import c1.h_2;

import e1.v_2;

import kotlin.jvm.internal.Intrinsics;

public final class StorageNotLowController extends ConstraintController<Boolean> {

    private final int trackedValue;

    public StorageNotLowController(h_2 tracker) {
        super(tracker);
        // The null check runs only after super(tracker), because Java requires the super call
        // first.
        Intrinsics.checkNotNullParameter(tracker, "tracker");
        this.trackedValue = 9;
    }

    @Override
    protected int getTrackedValue() {
        return this.trackedValue;
    }

    @Override
    public boolean isConstrained(v_2 workSpec) {
        Intrinsics.checkNotNullParameter(workSpec, "workSpec");
        return workSpec.j.k();
    }

    protected boolean negate(boolean value) {
        return !value;
    }

    @Override
    public boolean isSatisfied(Boolean bool) {
        return negate(bool.booleanValue());
    }
}
