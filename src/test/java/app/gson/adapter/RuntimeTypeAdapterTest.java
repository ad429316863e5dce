/*
 * Checks that RuntimeTypeAdapter writes a value with the adapter of its runtime class rather than
 * the declared one.
 */
package app.gson.adapter;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.io.StringWriter;

public class RuntimeTypeAdapterTest {

    static class Base { int a = 1; }

    static class Child extends Base { int b = 2; }

    @Test
    public void writesValueWithItsRuntimeClassAdapter() throws Exception {
        Gson gson = new Gson();
        TypeAdapter<Base> declared = gson.getAdapter(Base.class);
        RuntimeTypeAdapter<Base> adapter = new RuntimeTypeAdapter<>(gson, declared, Base.class);
        StringWriter out = new StringWriter();
        adapter.write(gson.newJsonWriter(out), new Child());
        // Gson writes a class's own fields before inherited ones, so Child's b comes ahead of a;
        // with only the declared Base adapter, b would be missing.
        assertEquals("{\"b\":2,\"a\":1}", out.toString());
        // Reading a plain object gives back a Base whose a is 1.
        assertEquals(1, adapter.read(gson.newJsonReader(new java.io.StringReader("{\"a\":1}"))).a);
    }
}
