/*
 * Checks StackTraceTrimmer on small traces built from strings, one frame per character, so
 * expected results read as letters; it also checks the copy constructor, toString, firstByte, and
 * which listener method g_5 calls for each kind.
 */
package app.ads;

import static org.junit.Assert.*;

import com.google.android.gms.internal.ads.m61;
import com.google.android.gms.internal.ads.o30;
import com.google.android.gms.internal.ads.x20;

import events.AdEventListener;

import org.junit.Test;

public class StackTraceTrimmerTest {

    private static StackTraceElement[] frames(String names) {
        StackTraceElement[] out = new StackTraceElement[names.length()];
        for (int i = 0; i < out.length; i++) {
            // Only the method name differs between frames, so the element equality used by
            // assertArrayEquals compares the letters.
            out[i] = new StackTraceElement("C", "m" + names.charAt(i), "C.java", 1);
        }
        return out;
    }

    @Test
    public void kind13KeepsHeadAndTail() {
        StackTraceTrimmer trimmer = new StackTraceTrimmer(5, 13);
        // With limit 5, the ten frames "0123456789" keep the first three and the last two, giving
        // "01289"; a trace no longer than 5 comes back as the same array.
        assertArrayEquals(frames("01289"), trimmer.trim(frames("0123456789")));
        StackTraceElement[] shortTrace = frames("01234");
        assertSame(shortTrace, trimmer.trim(shortTrace));
    }

    @Test
    public void otherKindsCollapseRepeatedRuns() {
        StackTraceTrimmer trimmer = new StackTraceTrimmer(9);
        // Two of the three "AB" repeats are kept, leaving "ABABC"; a trace with no repeats comes
        // back as the same array.
        assertArrayEquals(frames("ABABC"), trimmer.trim(frames("ABABABC")));
        StackTraceElement[] plain = frames("ABCD");
        assertSame(plain, trimmer.trim(plain));
        StackTraceTrimmer copy = new StackTraceTrimmer(new StackTraceTrimmer(3, 13));
        assertEquals(10, copy.kind);
        assertEquals(3, copy.zza_5());
    }

    @Test
    public void fourCcAndFirstByte() {
        assertEquals("ABCD", new StackTraceTrimmer(0x41424344, 1).toString());
        // The top byte 0xC1 is read unsigned, so the result is 193.
        assertEquals(193, StackTraceTrimmer.firstByte(0xC1000000));
    }

    @Test
    public void g5HandsTheValueToTheListenerItsKindNames() {
        StringBuilder calls = new StringBuilder();
        class Recorder implements AdEventListener, m61, x20, o30 {
            @Override public void onAdFailedToLoad(int v) { calls.append(" failed").append(v); }
            @Override public void x(int v) { calls.append(" x").append(v); }
            @Override public void z(int v) { calls.append(" z").append(v); }
            @Override public void C(int v) { calls.append(" C").append(v); }
        }
        for (int kind : new int[] {3, 4, 6, 7, 8}) {
            new StackTraceTrimmer(kind, kind).g_5(new Recorder());
        }
        // Kinds 3 and 6 both reach onAdFailedToLoad, 4 reaches x, 7 reaches z and 8 reaches C,
        // each call carrying the number the trimmer was built with.
        assertEquals(" failed3 x4 failed6 z7 C8", calls.toString());
    }
}
