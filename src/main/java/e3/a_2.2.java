/*
 * Setters write into one e1_2 created per builder and return c(), which each subclass implements;
 * g_2.a_2 returns itself.
 */
package e3;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;

import m3.e1_2;

/**
 * Fluent builder; c() returns the concrete builder so calls can be chained.
 */
public abstract class a_2 {

    protected final e1_2 a;

    protected a_2() {
        e1_2 request = new e1_2();
        a = request;
        // Every new builder passes this fixed string to r, the same method that d() calls.
        request.r("B3EEABB8EE11C2BE770B684D95219ECB");
    }

    protected abstract a_2 c();

    public final a_2 d(String deviceID) {
        a.r(deviceID);
        return c();
    }

    public final a_2 e(boolean childDirected) {
        a.t(childDirected);
        return c();
    }

    public a_2 b(Class adapterClass, Bundle networkExtras) {
        a.q(adapterClass, networkExtras);
        boolean isAdapterAdMob = adapterClass.equals(AdMobAdapter.class);
        // getBoolean runs only for AdMobAdapter; a missing key reads as false, so s is called only
        // when the extra is set to true.
        if (isAdapterAdMob && networkExtras.getBoolean("_emulatorLiveAds")) {
            a.s("B3EEABB8EE11C2BE770B684D95219ECB");
        }
        return c();
    }

    public final a_2 f(boolean npa) {
        a.a(npa);
        return c();
    }

    public a_2 a(String value) {
        a.p(value);
        return c();
    }
}
