/*
 * Chooses the adapter for writing from the value's runtime class, while reading always goes
 * straight to the delegate. On write, a declared type of Object, a type variable or a plain Class
 * is swapped for the value's own class, and Gson is asked for that class's adapter. A reflective
 * runtime adapter is then dropped in favour of a non-reflective delegate, so a custom or built-in
 * adapter for the declared type still wins.
 */
package app.gson.adapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public final class RuntimeTypeAdapter<T> extends TypeAdapter<T> {
    public final TypeAdapter<T> delegate;
    public final Gson gson;
    public final Type declaredType;

    public RuntimeTypeAdapter(Gson gson, TypeAdapter<T> delegate, Type declaredType) {
        this.gson = gson;
        this.delegate = delegate;
        this.declaredType = declaredType;
    }

    @Override public T read(JsonReader in) throws IOException {
        return delegate.read(in);
    }

    @Override public void write(JsonWriter out, T value) throws IOException {
        TypeAdapter<T> chosen = delegate;
        Type runtimeType = declaredType;
        // Parameterized and other non-Class types keep the declared type; null values also keep
        // it, so nulls are always written by the delegate.
        if (value != null && (runtimeType == Object.class || runtimeType instanceof TypeVariable || runtimeType instanceof Class)) {
            runtimeType = value.getClass();
        }
        // use the runtime type's adapter, but keep a non-reflective delegate over a reflective one
        if (runtimeType != declaredType) {
            chosen = (TypeAdapter<T>) gson.getAdapter(TypeToken.get(runtimeType));
            if (chosen instanceof ReflectiveTypeAdapterFactory.Adapter && !(delegate instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                chosen = delegate;
            }
        }
        chosen.write(out, value);
    }
}
