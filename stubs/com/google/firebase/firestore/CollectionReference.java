// Stand-in for the unserved Cloud Firestore SDK: a collection path (FirebaseFirestore.collection).
package com.google.firebase.firestore;

public class CollectionReference {

    private final String path;

    CollectionReference(String path) {
        this.path = path;
    }

    public DocumentReference document(String documentPath) {
        if (documentPath == null) {
            throw new NullPointerException("Provided document path must not be null.");
        }
        return new DocumentReference(path + "/" + documentPath);
    }
}
