// Stand-in for the unserved Cloud Firestore SDK: a document path whose read fails (no database service).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DocumentReference {

    private final String path;

    DocumentReference(String path) {
        this.path = path;
    }

    /**
     * There is no database service to read from, so the task fails, as a read does on a device
     * that cannot reach the service. Listeners added to it run on the main thread.
     */
    public Task<DocumentSnapshot> get() {
        return Tasks.forException(new IllegalStateException(
                "Failed to get document " + path + ": the database service is not available"));
    }
}
