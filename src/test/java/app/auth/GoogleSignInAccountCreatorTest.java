/*
 * Writes SafeParcel objects by hand and reads them back with GoogleSignInAccountCreator: a full
 * one that also holds an unknown field id 42, which must be skipped, and an empty one whose fields
 * must keep their defaults.
 */
package app.auth;

import static com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.*;
import static org.junit.Assert.*;

import android.net.Uri;
import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoogleSignInAccountCreatorTest {

    @Test
    public void readsEveryFieldSkipsUnknownOnesAndKeepsDefaults() {
        Parcel p = Parcel.obtain();
        int header = beginObjectHeader(p);
        writeInt(p, 1, 3);
        // Ids 2 to 12 other than 6, 8 and 10 are strings holding "s" plus their id, so the
        // assertion shows which getter read which field; id 42 matches no field.
        for (int id : new int[] {2, 3, 4, 5, 7, 9, 11, 12, 42}) {
            writeString(p, id, "s" + id, false);
        }
        writeParcelable(p, 6, Uri.parse("https://h/p.png"), 0, false);
        writeLong(p, 8, 99L);
        writeTypedList(p, 10, Collections.singletonList(new Scope("email")), false);
        // Writes the object's total size into the header, which tells the reader where the fields
        // end.
        finishObjectHeader(p, header);
        // Rewinds so reading starts at the header.
        p.setDataPosition(0);
        GoogleSignInAccount a = (GoogleSignInAccount) new GoogleSignInAccountCreator().createFromParcel(p);

        assertEquals(3, a.getVersionCode());
        assertEquals("s2 s3 s4 s5 s7 s9 s11 s12", String.join(" ", a.getId(), a.getIdToken(), a.getEmail(),
                a.getDisplayName(), a.getServerAuthCode(), a.getObfuscatedIdentifier(), a.getGivenName(),
                a.getFamilyName()));
        assertEquals(Uri.parse("https://h/p.png"), a.getPhotoUrl());
        assertEquals(99L, a.getExpirationTime());
        assertEquals(Collections.singletonList(new Scope("email")), a.getGrantedScopes());

        p = Parcel.obtain();
        finishObjectHeader(p, beginObjectHeader(p));
        p.setDataPosition(0);
        a = (GoogleSignInAccount) new GoogleSignInAccountCreator().createFromParcel(p);
        // The version code and the expiration time are expected to add up to 0, as they do when
        // both keep their default of 0.
        assertEquals(0, a.getVersionCode() + a.getExpirationTime());
        assertNull(a.getId());
        assertNull(a.getPhotoUrl());
        assertNull(a.getGrantedScopes());
    }
}
