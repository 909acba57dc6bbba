package scroll;

import I6.p_2;

import T.l_2;

import z6.g_2;

/**
 * Stateless singleton: D() is always 0, and every context operation delegates to the T.l_2.a_2
 * defaults with this instance.
 */
final class EmptyContext implements l_2 {
    public static final EmptyContext INSTANCE = new EmptyContext();

    private EmptyContext() {
    }

    @Override
    public float D() {
        return 0.0F;
    }

    @Override
    public g_2.c_2 getKey() {
        return T.k_2.a(this);
    }

    @Override
    public Object m(Object obj, p_2 operation) {
        return T.l_2.a_2.a(this, obj, operation);
    }

    @Override
    public g_2.b_2 a(g_2.c_2 key) {
        return T.l_2.a_2.b(this, key);
    }

    @Override
    public g_2 b0(g_2.c_2 key) {
        return T.l_2.a_2.c(this, key);
    }

    @Override
    public g_2 y(g_2 context) {
        return T.l_2.a_2.d(this, context);
    }
}
