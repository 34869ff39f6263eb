// Stand-in for the unserved Firebase Auth SDK: the signed-in user type (never produced, since nobody signs in).
package com.google.firebase.auth;

/** Only used as a type by the app; {@link FirebaseAuth#getCurrentUser()} never returns one. */
public abstract class FirebaseUser {

    protected FirebaseUser() {
    }
}
