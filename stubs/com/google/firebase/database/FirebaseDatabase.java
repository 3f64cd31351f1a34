// Stand-in for Firebase Realtime Database, which is not served here and whose server can't be had:
// a small working replacement holding one in-memory tree for the process.
package com.google.firebase.database;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    /**
     * Kept in memory for the process only; tests share it unless they clear it.
     */
    private final Map<String, Object> root = new HashMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(root, Collections.emptyList()).child(path);
    }
}
