/*
 * Constraint controller over network state with tracked value 7. isConstrained picks work specs
 * whose j.f() equals u_2.CONNECTED, and isSatisfied passes the tracker's e_2 value to
 * isNetworkValid.
 */
package constraints;

import V0.u_2;

import a1.e_2;

import android.os.Build;

import c1.h_2;

import e1.v_2;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkConnectedController extends ConstraintController<e_2> {

    private final int trackedValue;

    public NetworkConnectedController(h_2 tracker) {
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
        return workSpec.j.f() == u_2.CONNECTED;
    }

    protected boolean isNetworkValid(e_2 networkState) {
        Intrinsics.checkNotNullParameter(networkState, "value");
        // From SDK 26 the result is false only when a() and d() are both true; below that it is
        // !a(). So a()=true with d()=false gives true on 26 but false on 25.
        return Build.VERSION.SDK_INT >= 26 ? (networkState.a() && networkState.d()) ? false : true : !networkState.a();
    }

    @Override
    public boolean isSatisfied(e_2 networkState) {
        return isNetworkValid(networkState);
    }
}
