/*
 * Single entry point that builds a DataStore from a serializer, an optional corruption handler, a
 * migrations list, a scope and a file producer, returning an m1.l_2.
 */
package datastore;

import J6.p_2;
import U6.H_2;
import java.util.List;
import w6.q_2;

public final class DataStoreFactory {
    public static final DataStoreFactory INSTANCE = new DataStoreFactory();

    private DataStoreFactory() {

    }

    public final DataStore create(Serializer serializer, n1.b_2 corruptionHandler,
                                           List migrations, H_2 scope, I6.a_2 produceFile) {
        p_2.f(serializer, "serializer");
        p_2.f(migrations, "migrations");
        p_2.f(scope, "scope");
        p_2.f(produceFile, "produceFile");
        // A null handler is replaced with a new n1.a_2; corruptionHandler is the one argument not
        // passed to p_2.f.
        CorruptionHandler handler = corruptionHandler != null ? corruptionHandler : new n1.a_2();
        List migrations2 = q_2.d(m1.d_2.a.b(migrations));
        return new m1.l_2(produceFile, serializer, migrations2, handler, scope);
    }
}
