/*
 * Built only through its nested a_2 builder: g() passes the builder, whose e1_2 is wrapped into a
 * new f1_2 stored in a.
 */
package e3;

import m3.f1_2;

public class g_2 {

    protected final f1_2 a;

    protected g_2(e3.a_2 builder) {
        this.a = new f1_2(builder.a, null);
    }

    public final f1_2 a() {
        return this.a;
    }

    public static class a_2 extends e3.a_2 {
        @Override
        public a_2 c() {
            return this;
        }

        public g_2 g() {
            return new g_2(this);
        }
    }
}
