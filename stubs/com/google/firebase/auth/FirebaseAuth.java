// Stand-in for the unserved Firebase Auth SDK: the sign-in service is absent, so nobody is ever signed in.
package com.google.firebase.auth;

/**
 * The entry point FirstActivity uses. Without the sign-in service there is no signed-in user:
 * {@link #getCurrentUser()} answers {@code null} and {@link #signOut()} has nothing to undo.
 */
public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** No user is ever signed in with this service. */
    public FirebaseUser getCurrentUser() {
        return null;
    }

    public void signOut() {
        // Nobody is signed in: nothing to do.
    }
}
