/*
 * Only f(m_2) is abstract; subclasses override the other empty hooks as needed.
 */
package e3;

public abstract class d_2 {

    public void J0() {
    }

    public void e() {
    }

    public abstract void f(m_2 error);

    public void i() {
    }

    public void k() {
    }

    public void p() {
    }

    public void r() {
    }
}
