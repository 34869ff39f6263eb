// Stand-in for the unserved Cloud Firestore SDK: the database service is absent, so every read fails.
package com.google.firebase.firestore;

/** The entry point FirstActivity uses: {@code getInstance().collection(..).document(..).get()}. */
public class FirebaseFirestore {

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        if (collectionPath == null) {
            throw new NullPointerException("Provided collection path must not be null.");
        }
        return new CollectionReference(collectionPath);
    }
}
