/*
 * Callback pair: a takes an m_2 error, and b takes a result Object.
 */
package e3;

public abstract class e_2 {
    public abstract void a(m_2 error);

    public abstract void b(Object result);
}
