/*
 * Checks CrashShield.reportCrash: while disabled it leaves the object unmarked; when enabled it
 * marks the object ignored, and only with a logging behaviour turned on does it also save a report
 * file and log the crash under the ExceptionReporter tag.
 */
package app.crashreport;

import static org.junit.Assert.*;

import app.TestSdk;

import com.facebook.LoggingBehavior;
import com.facebook.internal.instrument.InstrumentUtility;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import sdk.SdkConfig;

@RunWith(RobolectricTestRunner.class)
public class CrashShieldTest {

    @After
    public void reset() {
        // Both are static, so they are reset to keep one test's settings out of the next.
        CrashShield.enabled = false;
        SdkConfig.loggingBehaviors.clear();
    }

    private static int savedReports() {
        return InstrumentUtility.getInstrumentReportDir().list((dir, name) -> name.startsWith("shield_log_")).length;
    }

    @Test
    public void marksWhenEnabledAndReportsOnlyWithLoggingOn() {
        TestSdk.initFacebook();
        // Report files may already exist, so counts are compared with this starting number.
        int saved = savedReports();
        Object off = new Object();
        CrashShield.reportCrash(new IllegalStateException(), off);
        assertFalse(CrashShield.isIgnored(off));

        CrashShield.enabled = true;
        Object quiet = new Object();
        CrashShield.reportCrash(new IllegalStateException(), quiet);
        assertTrue(CrashShield.isIgnored(quiet));
        assertEquals(saved, savedReports());
        assertTrue(ShadowLog.getLogsForTag("ExceptionReporter").isEmpty());

        // A non-empty set makes UserSettings.isLoggingEnabled return true.
        SdkConfig.loggingBehaviors.add(LoggingBehavior.DEVELOPER_ERRORS);
        Object loud = new Object();
        IllegalStateException crash = new IllegalStateException();
        CrashShield.reportCrash(crash, loud);
        assertTrue(CrashShield.isIgnored(loud));
        assertEquals(saved + 1, savedReports());
        assertSame(crash, ShadowLog.getLogsForTag("ExceptionReporter").get(0).throwable);
    }
}
