/*
 * Holds one static E3.d_2 constant, a, and an array b containing only it.
 */
package e3;

public abstract class E_2 {

    public static final E3.d_2 a = new E3.d_2("additional_video_csi", 1L);

    public static final E3.d_2[] b = {E_2.a};
}
