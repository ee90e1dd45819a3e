/*
 * Packs four untyped values into one object that serves three unrelated callbacks, each of which
 * casts the fields back to the types it needs, so an instance must be built with the field types
 * of the one callback it will receive. One path walks a cache directory and hands each file not
 * yet seen to a Sentry sender, pausing between files and stopping when rate limiting covers all
 * categories. Another fits image size candidates to a target box and flags which are small enough.
 * The third turns a finished bridge action into JSON for a JavaScript callback and may close the
 * hosting web view.
 */
package unnamed;

import android.graphics.Point;

import com.taldaria.wazirx.models.WebBridgeResponse;
import com.taldaria.wazirx.models.action.BaseAction;
import com.taldaria.wazirx.models.action.BaseActionResponse;

import io.sentry.ILogger;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

public final class ActionCallbackHandler implements BaseAction.ActionCompletionEvent, SizeComputer {

    public final Object bridge;
    public final Serializable jsCallback;
    public final Object responder;
    public final Object response;

    public ActionCallbackHandler(Object bridge, Serializable jsCallback, Object responder, Object response) {
        this.bridge = bridge;
        this.jsCallback = jsCallback;
        this.responder = responder;
        this.response = response;
    }

    /**
     * Needs bridge to be an ILogger, jsCallback a String naming the cache dir for log messages,
     * responder the sender and response the directory File; other types fail with
     * ClassCastException before anything is logged.
     */
    public void processCachedFiles() {
        ILogger logger = (ILogger) bridge;
        String cacheDir = (String) jsCallback;
        io.sentry.u directiveSender = (io.sentry.u) responder;
        File baseDir = (File) response;

        logger.log(io.sentry.SentryLevel.DEBUG, "Started processing cached files from %s", cacheDir);
        // Set of absolute paths already handed on; a file whose path is in it is skipped, so a
        // rerun does not send it twice.
        io.sentry.a6 visitedFiles = directiveSender.d;
        ILogger sentryLog = directiveSender.b;

        // The early exits below jump past the loop to the closing "Finished" log, so that log
        // still runs.
        processing:
        try {
            sentryLog.log(io.sentry.SentryLevel.DEBUG, "Processing dir. %s", baseDir.getAbsolutePath());
            if (!baseDir.exists()) {
                sentryLog.log(io.sentry.SentryLevel.WARNING, "Directory '%s' doesn't exist. No cached events to send.", baseDir.getAbsolutePath());
                break processing;
            }
            if (!baseDir.isDirectory()) {
                sentryLog.log(io.sentry.SentryLevel.ERROR, "Cache dir %s is not a directory.", baseDir.getAbsolutePath());
                break processing;
            }

            // listFiles returns null on an I/O error, unlike an empty directory, which gives an
            // empty array and simply skips the loop.
            File[] items = baseDir.listFiles();
            if (items == null) {
                sentryLog.log(io.sentry.SentryLevel.ERROR, "Cache dir %s is null.", baseDir.getAbsolutePath());
                break processing;
            }

            // Used only for the count in the debug line; the loop iterates the unfiltered list and
            // filters by isFile and the visited set itself.
            File[] targets = baseDir.listFiles(new CachedFileFilter(directiveSender, 1));
            sentryLog.log(io.sentry.SentryLevel.DEBUG, "Processing %d items from cache dir %s", targets != null ? targets.length : 0, baseDir.getAbsolutePath());

            for (File item : items) {
                if (!item.isFile()) {
                    sentryLog.log(io.sentry.SentryLevel.DEBUG, "File %s is not a File.", item.getAbsolutePath());
                } else {
                    String pathKey = item.getAbsolutePath();
                    if (visitedFiles.contains(pathKey)) {
                        sentryLog.log(io.sentry.SentryLevel.DEBUG, "File '%s' has already been processed so it will not be processed again.", pathKey);
                    } else {
                        // Checked per file so a limit that switches on mid-run stops the walk;
                        // break leaves the remaining files unsent in this run.
                        io.sentry.transport.RateLimiter transport = directiveSender.a_3.f();
                        if (transport != null && transport.isActiveForCategory(io.sentry.DataCategory.All)) {
                            sentryLog.log(io.sentry.SentryLevel.INFO, "DirectoryProcessor, rate limiting active.");
                            break;
                        }
                        sentryLog.log(io.sentry.SentryLevel.DEBUG, "Processing file: %s", pathKey);
                        directiveSender.b(item, io.sentry.config.a.e(new io.sentry.t(directiveSender.c, directiveSender.b, pathKey, visitedFiles)));
                        // A fixed 100 ms pause between files; an interrupt here lands in the catch
                        // and ends the walk.
                        Thread.sleep(100L);
                    }
                }
            }
        } catch (Throwable err) {
            // Catching Throwable keeps any failure inside the walk from escaping, and the finish
            // log below still runs.
            sentryLog.log(io.sentry.SentryLevel.ERROR, err, "Failed processing '%s'", baseDir.getAbsolutePath());
        }

        logger.log(io.sentry.SentryLevel.DEBUG, "Finished processing cached files from %s", cacheDir);
    }

    @Override
    public RegularImmutableList computeSizes(int index, CandidateList candidates, int[] sizeIndices) {
        CacheConfig multiLoadCallback = (CacheConfig) bridge;
        String currentUrl = (String) jsCallback;
        int[] knownSizes = (int[]) responder;
        Point overrideSize = (Point) response;

        int knownW = knownSizes[index];

        int targetW;
        if (overrideSize != null) {
            targetW = overrideSize.x;
        } else {
            targetW = multiLoadCallback.viewportWidth;
        }

        int targetH;
        if (overrideSize != null) {
            targetH = overrideSize.y;
        } else {
            targetH = multiLoadCallback.viewportHeight;
        }

        boolean orientationMayChange = multiLoadCallback.viewportOrientationMayChange;
        int knownH;

        // Integer.MAX_VALUE in either target side means unbounded, so no budget is computed and
        // every candidate qualifies.
        if (targetW != Integer.MAX_VALUE && targetH != Integer.MAX_VALUE) {
            int minOverhead = Integer.MAX_VALUE;

            for (int i = 0; i < candidates.length; i++) {
                SizeCandidate candidate = candidates.entries[i];
                int srcW = candidate.width;
                int srcH = candidate.height;

                if (srcW > 0 && srcH > 0) {
                    boolean srcPortrait = srcW > srcH;
                    boolean targetPortrait = targetW > targetH;

                    int effW;
                    int effH;

                    // When orientation may change and source and target differ on which side is
                    // wider, target width and height are swapped so the fit matches the source.
                    if (orientationMayChange && srcPortrait != targetPortrait) {
                        effH = targetW;
                        effW = targetH;
                    } else {
                        effH = targetH;
                        effW = targetW;
                    }

                    Point adjusted;
                    int scaledWidth = srcW * effH;
                    int scaledHeight = srcH * effW;

                    // Fits the source aspect ratio into the box, rounding the derived side up:
                    // source 400x300 into 200x200 gives 80000 >= 60000, so 200 x ceil(60000/400) =
                    // 200x150.
                    if (scaledWidth >= scaledHeight) {
                        adjusted = new Point(effW, Constants5.ceilDivide(scaledHeight, srcW));
                    } else {
                        adjusted = new Point(Constants5.ceilDivide(scaledWidth, srcH), effH);
                    }

                    int cacheKey = candidate.width * srcH;
                    // A candidate counts if each side is at least 98% of the fitted size (for
                    // 200x150, width >= 196 and height >= 147); the smallest area among these
                    // becomes the budget.
                    if (candidate.width >= (int) ((float) adjusted.x * 0.98f) && srcH >= (int) ((float) adjusted.y * 0.98f) && cacheKey < minOverhead) {
                        minOverhead = cacheKey;
                    }
                }
            }

            // If no candidate passed, the budget stays Integer.MAX_VALUE and every candidate below
            // is marked within limit.
            knownH = minOverhead;
        } else {
            knownH = Integer.MAX_VALUE;
        }

        ImmutableListBuilder resultBuilder = ImmutableList.builder();

        for (int j = 0; j < candidates.length; j++) {
            SizeCandidate candidate = candidates.entries[j];
            boolean validDimensions;
            int pixelArea;

            // A -1 side marks an unknown dimension; such a candidate qualifies only when there is
            // no budget.
            if ((candidate.width == -1 || candidate.height == -1)) {
                pixelArea = -1;
                validDimensions = false;
            } else {
                pixelArea = candidate.width * candidate.height;
                validDimensions = pixelArea != -1;
            }

            boolean meetsSizeLimit = knownH == Integer.MAX_VALUE || (validDimensions && pixelArea <= knownH);

            // One result per candidate in candidate order, so sizeIndices needs at least
            // candidates.length entries.
            resultBuilder.add(
                    new CandidateResult(index, candidates, j, multiLoadCallback, sizeIndices[j], currentUrl, knownW, meetsSizeLimit));
        }

        return resultBuilder.build();
    }

    @Override
    public void onActionCompletion(BaseActionResponse response) {
        ActionHolder holder = (ActionHolder) bridge;
        BaseAction action = (BaseAction) jsCallback;
        JsResponder callback = (JsResponder) responder;
        WebBridgeResponse bridgeResponse = (WebBridgeResponse) this.response;
        if (action != null && callback != null) {
            Map<String, Object> responseMap;
            // A null action result is replaced by the default response map so the JS side still
            // gets a reply.
            if (response == null) {
                responseMap = BaseActionResponse.Companion.defaultResponse();
            } else {
                responseMap = response.response();
            }

            JsonSerializer serializer = new JsonSerializer();
            String jsonString = serializer.serialize(responseMap);

            ((wendu.dsbridge.e) callback).a(jsonString, true);
        }
        // Checked even when no reply was sent; bridgeResponse must be non-null here.
        if(bridgeResponse.getShouldCloseWebview()) {
            holder.owner.host.close();
        }
    }
}
