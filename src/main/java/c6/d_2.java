/*
 * Keeps a registry of encoders keyed by class and builds writers that encode an object into a
 * Writer or a String. Each class has at most one encoder, either an object encoder in a or a value
 * encoder in b, because registering a class in one map removes it from the other. Types with no
 * encoder go to the fallback c, which by default throws an EncodingException naming the type. The
 * constructor gives Strings, Booleans and Dates value encoders. Each encode call builds a new e_2
 * context from the current maps, fallback and null flag.
 */
package c6;

import a6.a_2;
import a6.c_2;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class d_2 implements b6.b_2 {
    private static final c_2 e = (o, context) -> l(o, (a6.d_2) context);
    private static final a6.e_2 f = (o, context) -> m((String) o, (a6.f_2) context);
    private static final a6.e_2 g = (o, context) -> n((Boolean) o, (a6.f_2) context);
    private static final b_2 h = new b_2();
    private final Map a = new HashMap();
    private final Map b = new HashMap();
    private c_2 c = e;
    private boolean d = false;

    @Override // b6.b_2
    public d_2 a(Class cls, c_2 objectEncoder) {
        a.put(cls, objectEncoder);
        b.remove(cls);
        return this;
    }

    public a_2 i() {
        return new a_2() {
            @Override
            public void a(Object o, Writer writer) throws IOException {
                // The context is built at call time, so registrations and a null flag set after
                // i() still apply to later calls.
                e_2 context = new e_2(writer, d_2.this.a, d_2.this.b, d_2.this.c, d_2.this.d);
                context.k(o, false);
                context.u();
            }


            @Override
            public String b(Object o) {
                StringWriter stringWriter = new StringWriter();
                // An IOException is dropped here, so a failed write returns whatever text was
                // written before the failure, possibly an empty string.
                try {
                    a(o, stringWriter);
                } catch (IOException unused) {
                }
                return stringWriter.toString();
            }
        };
    }

    public d_2 j(b6.a_2 configurator) {
        configurator.a(this);
        return this;
    }

    public d_2 k(boolean ignoreNullValues) {
        this.d = ignoreNullValues;
        return this;
    }

    public d_2 p(Class cls, a6.e_2 valueEncoder) {
        b.put(cls, valueEncoder);
        a.remove(cls);
        return this;
    }

    public d_2() {
        p(String.class, f);
        p(Boolean.class, g);
        p(Date.class, h);
    }

    private static final class b_2 implements a6.e_2 {
        private static final DateFormat a;

        static {
            // Dates are written in UTC with milliseconds, so the epoch instant becomes
            // 1970-01-01T00:00:00.000Z.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            a = simpleDateFormat;
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        b_2() {
        }

        @Override
        public void a(Object o1, Object o2) throws IOException {
            b((Date) o1, (a6.f_2) o2);
        }

        public void b(Date date, a6.f_2 valueEncoderContext) throws IOException {
            valueEncoderContext.b(a.format(date));
        }
    }

    private static void l(Object obj, a6.d_2 objectEncoderContext) {
        throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }

    private static void m(String str, a6.f_2 valueEncoderContext) throws IOException {
        valueEncoderContext.b(str);
    }

    private static void n(Boolean bool, a6.f_2 valueEncoderContext) throws IOException {
        valueEncoderContext.c(bool);
    }
}
