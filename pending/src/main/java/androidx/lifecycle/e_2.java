/*
 * Callback interface whose five owner hooks all default to doing nothing, so implementers override
 * only the ones they need.
 */
package androidx.lifecycle;

public interface e_2 extends v_2 {
    default void A(w_2 owner) {
    }

    default void K(w_2 owner) {
    }

    default void a(w_2 owner) {
    }

    default void k(w_2 owner) {
    }

    default void z(w_2 owner) {
    }
}
