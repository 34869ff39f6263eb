// Stand-in for the unserved Cloud Firestore SDK: a document read result (never produced, since reads fail).
package com.google.firebase.firestore;

import java.util.Map;

/** Only reached through a successful read, which this stand-in never makes; it reads as missing. */
public class DocumentSnapshot {

    DocumentSnapshot() {
    }

    public boolean exists() {
        return false;
    }

    /** The fields of the document, or {@code null} when it does not exist. */
    public Map<String, Object> getData() {
        return null;
    }
}
