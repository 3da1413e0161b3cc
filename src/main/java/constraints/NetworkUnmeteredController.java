/*
 * Constraint controller over network state with tracked value 7. isConstrained picks work specs
 * that ask for an unmetered network type, and isSatisfied passes the tracker's e_2 value to
 * isUnmeteredValid.
 */
package constraints;

import V0.u_2;

import a1.e_2;

import android.os.Build;

import c1.h_2;

import e1.v_2;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkUnmeteredController extends ConstraintController<e_2> {

    private final int trackedValue;

    public NetworkUnmeteredController(h_2 tracker) {
        super(tracker);
        Intrinsics.checkNotNullParameter(tracker, "tracker");
        this.trackedValue = 7;
    }

    @Override
    protected int getTrackedValue() {
        return this.trackedValue;
    }

    @Override
    public boolean isConstrained(v_2 workSpec) {
        Intrinsics.checkNotNullParameter(workSpec, "workSpec");
        u_2 networkType = workSpec.j.f();
        // TEMPORARILY_UNMETERED counts only from SDK 30; on older releases a spec with that type
        // is not constrained here.
        return networkType == u_2.UNMETERED || (Build.VERSION.SDK_INT >= 30 && networkType == u_2.TEMPORARILY_UNMETERED);
    }

    protected boolean isUnmeteredValid(e_2 networkState) {
        Intrinsics.checkNotNullParameter(networkState, "value");
        // False only when a() is true and b() is false; for example, a()=false always gives true.
        return !networkState.a() || networkState.b();
    }

    @Override
    public boolean isSatisfied(e_2 networkState) {
        return isUnmeteredValid(networkState);
    }
}
