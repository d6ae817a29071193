/*
 * Shrinks stack-trace arrays and also acts as a small object that carries an int, with its
 * behavior chosen by kind. Kind 13 trims a trace to a fixed frame budget split between its head
 * and tail. Every other kind collapses repeated frame sequences. The same value is passed to a
 * listener by g_5, shown as four characters by toString for kind 1, and returned boxed by zza_5.
 */
package app.ads;

import com.google.android.gms.internal.ads.e71;
import com.google.android.gms.internal.ads.ek0;
import com.google.android.gms.internal.ads.m61;
import com.google.android.gms.internal.ads.o30;
import com.google.android.gms.internal.ads.vk0;
import com.google.android.gms.internal.ads.x20;
import com.google.android.gms.internal.ads.xf1;

import java.util.HashMap;

import events.AdEventListener;
import stacktrace.TrimmingStrategy;

/**
 * StackTraceTrimmer trims input stack trace arrays with several trimming strategies, selected
 * by kind.
 */
public class StackTraceTrimmer implements vk0, ek0, e71, xf1, TrimmingStrategy {

    /**
     * Its meaning depends on kind: it is the frame budget for kind 13, the maximum copies of a
     * repeated sequence for the other trim kinds, or the number that is passed on or rendered.
     */
    public int value;
    public final int kind;


    /**
     * Sets kind only; value becomes 2 for kind 9 and otherwise keeps the default 0.
     */
    public StackTraceTrimmer(int i) {
        kind = i;
        if (i != 9) {
            return;
        }
        value = 2;
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        StackTraceElement[] output = stackTrace;
        switch (this.kind) {
            case 13: {
                // Keeps the first and last frames, value frames in total.
                if (stackTrace.length > this.value) {
                    // The odd frame goes to the head. With value 5 and 12 frames, head is 3 and
                    // tail 2, so frames 0-2 and 10-11 are kept; traces no longer than value come
                    // back unchanged.
                    int tail = value / 2;
                    int head = value - tail;
                    output = new StackTraceElement[value];
                    System.arraycopy(stackTrace, 0, output, 0, head);
                    System.arraycopy(
                            stackTrace, stackTrace.length - tail, output, head, tail);
                }
                break;
            }
            default: {
                // Collapses repeated frame sequences to at most value repetitions in a row.
                int maxSameSequence = value;
                // Maps each frame to the index where it was last seen. A repeat marks a candidate
                // sequence whose length is the distance between the two indexes.
                HashMap<StackTraceElement, Integer> visited = new HashMap<>();
                StackTraceElement[] tempOutput = new StackTraceElement[stackTrace.length];
                int tempOutputCount = 0;
                int sameElementInARow = 1;
                for (int i = 0; i < stackTrace.length; i++) {
                    StackTraceElement element = stackTrace[i];
                    Integer lastFoundAt = visited.get(element);
                    if (lastFoundAt != null) {
                        int lastIndex = lastFoundAt.intValue();
                        int currentIndex = i;
                        int seqLength = currentIndex - lastIndex;

                        boolean hasSameSite = true;

                        // The candidate must fit before the end and match the earlier run frame by
                        // frame; otherwise the frame is appended as new.
                        if (currentIndex + seqLength <= stackTrace.length) {
                            for (int j = 0; j < seqLength; j++) {
                                if (!stackTrace[lastIndex + j].equals(stackTrace[currentIndex + j])) {
                                    hasSameSite = false;
                                    break;
                                }
                            }
                        } else {
                            hasSameSite = false;
                        }
                        if (hasSameSite) {
                            seqLength = i - lastFoundAt.intValue();
                            // sameElementInARow counts the copies already kept. With value 2, the
                            // trace A B A B A B C becomes A B A B C. With value 0 or 1, no repeat
                            // is kept.
                            if (sameElementInARow < maxSameSequence) {
                                System.arraycopy(
                                        stackTrace, i,
                                        tempOutput, tempOutputCount,
                                        seqLength);
                                tempOutputCount += seqLength;
                                sameElementInARow++;
                            }
                            visited.put(element, i);
                            // Skips the rest of the matched run; the loop's i++ then lands just
                            // past it, and the run counter is not reset.
                            i += seqLength - 1;
                            continue;
                        }
                    }
                    tempOutput[tempOutputCount++] = stackTrace[i];
                    sameElementInARow = 1;
                    visited.put(element, i);
                }

                output = new StackTraceElement[tempOutputCount];
                System.arraycopy(tempOutput, 0, output, 0, tempOutputCount);
                // If nothing was dropped, the input array itself is returned.
                if (tempOutputCount >= stackTrace.length) {
                    output = stackTrace;
                }
            }
        }
        return output;
    }

    /**
     * Passes value to arg0 through the method chosen by kind. Kinds 3 and 6 report it as a load
     * failure, and any kind other than 3, 4, 6 or 7 takes the o30 branch. A listener of the wrong
     * type throws ClassCastException.
     */
    @Override
    public void g_5(Object arg0) {
        switch (this.kind) {
            case 3:
                ((AdEventListener) arg0).onAdFailedToLoad(value);
                break;
            case 4:
                ((m61) arg0).x(value);
                break;
            case 6:
                ((AdEventListener) arg0).onAdFailedToLoad(value);
                break;
            case 7:
                ((x20) arg0).z(value);
                break;
            default:
                ((o30) arg0).C(value);
        }
    }


    @Override
    public String toString() {
        // Only kind 1 renders value as a four-character code.
        switch (this.kind) {
            case 1:
                return intToFourCc(this.value);
            default:
                return super.toString();
        }
    }


    @Override
    public Object zza_5() {
        switch (this.kind) {
            default:
                return value;
            case 11:
                return value;
        }
    }


    public StackTraceTrimmer(int i, int i2) {
        this.kind = i2;
        this.value = i;
        switch (i2) {
            default:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                return;
        }
    }


    /**
     * Copies only value from o. kind is always 10, so trim uses the repeated-sequence branch.
     */
    public StackTraceTrimmer(StackTraceTrimmer o) {
        this.kind = 10;
        this.value = o.value;
    }

    /**
     * Writes the bytes from most to least significant, each as a char from 0 to 255; 0x41424344
     * gives "ABCD".
     */
    public static String intToFourCc(int n) {
        return new StringBuilder(4)
                .append((char) ((n >> 24) & 0xFF))
                .append((char) ((n >> 16) & 0xFF))
                .append((char) ((n >> 8) & 0xFF))
                .append((char) (n & 0xFF))
                .toString();
    }

    /**
     * The mask removes the sign bits left by the arithmetic shift, so 0xFF000000 yields 255 rather
     * than -1.
     */
    public static int firstByte(int n) {
        return (n >> 24) & 0xFF;
    }
}
