// Stand-in for play-services-auth's GoogleSignInAccount (sign-in service; its constructor is not public): holds the account's fields.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import com.google.android.gms.common.api.Scope;

import java.util.List;

public class GoogleSignInAccount {
    private final int versionCode;
    private final String id;
    private final String idToken;
    private final String email;
    private final String displayName;
    private final Uri photoUrl;
    private final String serverAuthCode;
    private final long expirationTime;
    private final String obfuscatedIdentifier;
    private final List<Scope> grantedScopes;
    private final String givenName;
    private final String familyName;

    public GoogleSignInAccount(int versionCode, String id, String idToken, String email, String displayName,
            Uri photoUrl, String serverAuthCode, long expirationTime, String obfuscatedIdentifier,
            List<Scope> grantedScopes, String givenName, String familyName) {
        this.versionCode = versionCode;
        this.id = id;
        this.idToken = idToken;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.serverAuthCode = serverAuthCode;
        this.expirationTime = expirationTime;
        this.obfuscatedIdentifier = obfuscatedIdentifier;
        this.grantedScopes = grantedScopes;
        this.givenName = givenName;
        this.familyName = familyName;
    }

    public int getVersionCode() { return versionCode; }
    public String getId() { return id; }
    public String getIdToken() { return idToken; }
    public String getEmail() { return email; }
    public String getDisplayName() { return displayName; }
    public Uri getPhotoUrl() { return photoUrl; }
    public String getServerAuthCode() { return serverAuthCode; }
    public long getExpirationTime() { return expirationTime; }
    public String getObfuscatedIdentifier() { return obfuscatedIdentifier; }
    /**
     * Gives back the scope list passed to the constructor, unlike play-services-auth, whose
     * getGrantedScopes returns a Set of scopes.
     */
    public List<Scope> getGrantedScopes() { return grantedScopes; }
    public String getGivenName() { return givenName; }
    public String getFamilyName() { return familyName; }
}
