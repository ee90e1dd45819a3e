/*
 * Static helpers that share no state. One walks a work request and all of its parent requests,
 * counts the workers flagged by b.j.b(), and fails when those plus the ones already in the
 * database exceed a configured limit. The others serve a debugger screen: they format the status
 * text and a UTC offset, resolve an integration from a bundle's appId, and send the status as
 * plain text through the status formatter.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.work.impl.WorkDatabase;

import com.moengage.sdk.debugger.MoEDebuggerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public abstract class DebuggerHelper {
    public static final void enforceContentUriTriggerLimit(WorkDatabase workDatabase, mc2 config, rid request) {
        workDatabase.getClass();
        config.getClass();
        // Below API 24 the method returns without counting or checking anything.
        if (Build.VERSION.SDK_INT >= 24) {
            // The work list starts with the request, and the parents of each item are added as
            // they are found; the loop drains the list until it is empty and sums matching workers
            // across the whole chain.
            ArrayList pending = CollectionsKt.O(new rid[]{request});
            int total = 0;
            while (!pending.isEmpty()) {
                rid current = (rid) CollectionsKt.S(pending);
                List list = current.d;
                list.getClass();
                Iterable<WorkRequest2> iterable = (Iterable) list;
                int count;
                // An empty collection short-circuits to zero; otherwise every entry of current.d
                // is checked.
                if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
                    count = 0;
                } else {
                    count = 0;
                    for (WorkRequest2 workRequest2 : iterable) {
                        // The count rises only for matching entries; a negative count means the
                        // int wrapped past Integer.MAX_VALUE, and that case leaves through
                        // CollectionsKt.d0().
                        if (workRequest2.b.j.b() && ++count < 0) {
                            CollectionsKt.d0();
                            throw null;
                        }
                    }
                }
                total += count;
                // The parent continuations are enqueued with this one, so their workers count too.
                List parents = current.g;
                if (parents != null) {
                    pending.addAll(parents);
                }
            }
            // When this operation adds nothing, the database is not queried and no limit applies.
            if (total != 0) {
                int enqueuedCount = ((Number) TransactionRunner.b(workDatabase.w().a, true, false, new pwc(28))).intValue();
                int limit = config.j;
                // Only exceeding the limit fails, not reaching it: with limit 8 and 6 already
                // enqueued, adding 2 gives 8 and passes, while adding 3 gives 9 and fails through
                // ThrowUtils.throwIllegalArgument.
                if (enqueuedCount + total > limit) {
                    ThrowUtils.throwIllegalArgument(LayoutInflaterHelper.r(LayoutInflaterHelper.t("Too many workers with contentUriTriggers are enqueued:\ncontentUriTrigger workers limit: ", limit, ";\nalready enqueued count: ", enqueuedCount, ";\ncurrent enqueue operation count: "), total, ".\nTo address this issue you can: \n1. enqueue less workers or batch some of workers with content uri triggers together;\n2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\nPlease beware that workers with content uri triggers immediately occupy slots in JobScheduler so no updates to content uris are missed."));
                }
            }
        }
    }

    public static final String buildStatusSummary(DebuggerInfo info) {
        // Nine labelled lines in a fixed order, each taken from a DebuggerInfo field; the template
        // is passed through kotlin.text.c.c before it is returned.
        return kotlin.text.c.c("\n        Status: " + info.debuggerStatus + "\n        Log Level: " + info.logLevel + "\n        Start Time: " + info.startTime + "\n        End Time: " + info.endTime + "\n        Time Zone: " + info.timeZone + "\n        Workspace Id: " + info.workspaceId + "\n        SDK Environment: " + info.environment + "\n        Device Id: " + info.deviceId + "\n        Unique Id: " + info.uniqueId + "\n    ");
    }

    public static final gqa parseAppIntegration(Bundle bundle) {
        // The same level, from wc9.a(5), serves both failure logs below.
        int level = wc9.a(5);
        // A null bundle and a missing appId both fall through to the final log and return null.
        if (bundle != null) {
            String string = bundle.getString("appId");
            if (string != null) {
                // The "_DEBUG" suffix is dropped for the lookup but still decides the expected environment.
                gqa instance = DialogRegistry.b(kotlin.text.e.j(string, "_DEBUG", false)
                        ? string.substring(0, StringsKt.G(string, "_DEBUG", 0, false, 6)) : string);
                // When no instance exists for the key, the method logs and returns null.
                if (instance == null) {
                    fvc message = new fvc(5);
                    r87 tag = new r87(11);
                    xc9.Companion.getClass();
                    atf.O(level, null, tag, message);
                    return null;
                }
                // The flag must agree with the suffix: "abc_DEBUG" needs instance.a.b to be true
                // and "abc" needs it false, and either mismatch goes to
                // ErrorReporter.throwIllegalState.
                boolean testEnvironment = instance.a.b;
                if (kotlin.text.e.j(string, "_DEBUG", false) && !testEnvironment) {
                    ErrorReporter.throwIllegalState("Live Environment Integration cannot be verified in Debug Build");
                    return null;
                }
                if (!kotlin.text.e.j(string, "_DEBUG", false) && testEnvironment) {
                    ErrorReporter.throwIllegalState("Test Environment Integration cannot be verified in Release Build");
                    return null;
                }
                return instance;
            }
        }
        LogMessageSupplier4 message = new LogMessageSupplier4(19);
        r87 tag = new r87(11);
        xc9.Companion.getClass();
        atf.O(level, null, tag, message);
        return null;
    }

    public static final String formatUtcOffset(TimeZone timeZone, long timeMillis) {
        timeZone.getClass();
        // TimeZone.getOffset(long) gives the offset in milliseconds at that instant, with daylight
        // saving included.
        int offset = timeZone.getOffset(timeMillis);
        // Integer division truncates toward zero, so hours and minutes keep the sign of the offset
        // until Math.abs removes it; for example, -19800000 gives -5 hours and -330 % 60 = -30
        // minutes, which format as 05:30.
        int i = offset / 3600000;
        String formatted = String.format(Locale.ENGLISH, "%02.0f:%02.0f", Arrays.copyOf(new Object[]{Double.valueOf(Math.abs(i)), Double.valueOf(Math.abs((offset / 60000) % 60))}, 2));
        // The sign comes from the raw offset, so a zero offset gets "+", and -19800000 ends up as
        // UTC -05:30.
        return f5a.L(new StringBuilder("UTC "), offset >= 0 ? "+" : "-", formatted);
    }

    public static final void shareDebugInfo(MoEDebuggerActivity moEDebuggerActivity, DebuggerInfo debuggerInfo) {
        try {
            // A plain-text ACTION_SEND that carries the subject and the text from
            // buildStatusSummary.
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", debuggerInfo.subject);
            intent.putExtra("android.intent.extra.TEXT", buildStatusSummary(debuggerInfo));
            // The intent is launched only when some activity can handle it; otherwise nothing
            // happens and nothing is logged.
            if (intent.resolveActivity(moEDebuggerActivity.getPackageManager()) != null) {
                moEDebuggerActivity.startActivity(intent);
            }
        } catch (Throwable th) {
            LogMessageSupplier4 message = new LogMessageSupplier4(14);
            r87 tag = new r87(11);
            xc9.Companion.getClass();
            atf.O(wc9.a(1), th, tag, message);
        }
    }
}
