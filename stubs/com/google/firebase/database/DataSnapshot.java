// Stand-in for the Firebase Realtime Database client: one node of the JSON database file.
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /** A JSON array stands for an object keyed by its indexes, as in a Firebase export. */
    public DataSnapshot child(String path) {
        Object child = null;
        if (value instanceof JSONObject) {
            child = ((JSONObject) value).opt(path);
        } else if (value instanceof JSONArray && path.matches("\\d{1,9}")) {
            child = ((JSONArray) value).opt(Integer.parseInt(path));
        }
        return new DataSnapshot(path, child);
    }

    /** A String, Boolean, Long or Double, or null where the node is absent. */
    public Object getValue() {
        if (value == JSONObject.NULL) {
            return null;
        }
        return value instanceof Integer ? Long.valueOf((Integer) value) : value;
    }

    /** Sets each key of this object through the setter of the same name, whatever its case. */
    public <T> T getValue(Class<T> type) {
        if (getValue() == null) {
            return null;
        }
        try {
            T item = type.getConstructor().newInstance();
            for (DataSnapshot child : getChildren()) {
                for (Method method : type.getMethods()) {
                    if (method.getName().equalsIgnoreCase("set" + child.key) && method.getParameterCount() == 1) {
                        method.invoke(item, child.getValue());
                    }
                }
            }
            return item;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can't map " + key + " to " + type.getName(), e);
        }
    }

    /** The children in Firebase's key order: integer keys by value first, then the others. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                children.add(child(keys.next()));
            }
        } else if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                children.add(child(String.valueOf(i)));
            }
        }
        children.sort((a, b) -> {
            boolean aNumber = a.key.matches("-?\\d{1,9}"), bNumber = b.key.matches("-?\\d{1,9}");
            if (aNumber && bNumber) {
                return Integer.compare(Integer.parseInt(a.key), Integer.parseInt(b.key));
            }
            return aNumber != bNumber ? (aNumber ? -1 : 1) : a.key.compareTo(b.key);
        });
        return children;
    }
}
