// Stand-in for Play services' GoogleSignInAccount: Google sign-in can't run here (no Google services under Robolectric);
// the account a sign-in result carries, with the profile getters the app reads.
package com.google.android.gms.auth.api.signin;

/**
 * Serializable here; Play services' account is Parcelable instead.
 */
public final class GoogleSignInAccount implements java.io.Serializable {
    private final String id;
    private final String idToken;
    private final String email;
    private final String givenName;
    private final String familyName;

    public GoogleSignInAccount(String id, String idToken, String email, String givenName, String familyName) {
        this.id = id;
        this.idToken = idToken;
        this.email = email;
        this.givenName = givenName;
        this.familyName = familyName;
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getFamilyName() {
        return familyName;
    }
}
