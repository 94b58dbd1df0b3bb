/*
 * Gson calls create for each type it needs; for List types the returned SingleOrArrayAdapter peeks
 * at the next token and either hands arrays and null to Gson's ordinary list adapter or reads one
 * element and wraps it in an ArrayList. Writing always goes through the ordinary list adapter, so
 * a list is written as a JSON array.
 */
package com.drarotro.mobile.dmi.dmicore.adapters.others;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson factory for list fields that the server sends as a single object when there is only one
 * element: such an object is read into a one-element list. Arrays and null read as usual.
 */
public class ArrayAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (!List.class.isAssignableFrom(type.getRawType())) {
            // Returning null tells Gson this factory does not handle the type, so Gson tries its
            // other factories.
            return null;
        }
        // A raw List has no type argument, so its elements are read as Object.
        Type elementType = Object.class;
        if (type.getType() instanceof ParameterizedType) {
            elementType = ((ParameterizedType) type.getType()).getActualTypeArguments()[0];
        }
        TypeAdapter<?> elementAdapter = gson.getAdapter(TypeToken.get(elementType));
        // getDelegateAdapter skips this factory, so the delegate is Gson's own collection adapter
        // and reading through it cannot loop back here.
        TypeAdapter<T> listAdapter = gson.getDelegateAdapter(this, type);
        return new SingleOrArrayAdapter<T>(listAdapter, elementAdapter);
    }

    private static class SingleOrArrayAdapter<T> extends TypeAdapter<T> {

        private final TypeAdapter<T> listAdapter;
        private final TypeAdapter<?> elementAdapter;

        SingleOrArrayAdapter(TypeAdapter<T> listAdapter, TypeAdapter<?> elementAdapter) {
            this.listAdapter = listAdapter;
            this.elementAdapter = elementAdapter;
        }

        @Override
        public void write(JsonWriter out, T value) throws IOException {
            listAdapter.write(out, value);
        }

        @Override
        @SuppressWarnings("unchecked")
        public T read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.BEGIN_ARRAY || token == JsonToken.NULL) {
                return listAdapter.read(in);
            }
            // Any other token is taken as the lone element; for example {"a":1} on a field of
            // element type E reads into a list holding one E.
            List<Object> list = new ArrayList<Object>();
            list.add(elementAdapter.read(in));
            // An ArrayList is returned whatever List type the field declares.
            return (T) list;
        }
    }
}
