// Stand-in for firebase-auth's AuthCredential (the library is not served): a credential of a
// sign-in provider; only the type is named.
package com.google.firebase.auth;

public abstract class AuthCredential {
}
