// Stand-in for Firebase Realtime Database (see FirebaseDatabase): a node of the tree as it was read.
package com.google.firebase.database;

import java.util.Map;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public DataSnapshot child(String path) {
        Object node = value;
        for (String key : path.split("/")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return new DataSnapshot(node);
    }

    public boolean exists() {
        return value != null;
    }

    /** A stored number comes back as an Integer when one is asked for. */
    public <T> T getValue(Class<T> valueType) {
        if (valueType == Integer.class && value instanceof Number) {
            return valueType.cast(((Number) value).intValue());
        }
        // Any other mismatch throws ClassCastException here, where Firebase throws a
        // DatabaseException.
        return valueType.cast(value);
    }
}
