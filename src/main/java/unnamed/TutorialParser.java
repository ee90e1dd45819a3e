/*
 * Turns a loosely typed map into a checkpoints step. The "properties" map yields a list of
 * checkpoints, each with an optional title, key, accessory title, parsed steps and select
 * analytics. It also yields an optional declaration, location-mismatch data and a copy of the user
 * data. Every value is type-checked with instanceof, and a value of the wrong type is treated like
 * a missing key. The common step fields are filled last by StepParserKt.fillStepFields. A plain
 * binary search over a sorted long array is offered alongside.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class TutorialParser {
    /**
     * Requires the array sorted in ascending order. Returns the index of a match, otherwise
     * -(insertion point + 1): searching {10, 20, 30} for 25 gives mid 1 so low=2, then mid 2 so
     * high=1, and the result is -3. An empty array returns -1, and with duplicates any matching
     * index may come back.
     */
    public static final int binarySearch(long[] array, long value) {
        int low = 0;
        int high = array.length - 1;
        while (low <= high) {
            // The unsigned shift halves the sum correctly even when low + high overflows int.
            int mid = (low + high) >>> 1;
            long midValue = array[mid];
            if (value > midValue) {
                low = mid + 1;
            } else if (value < midValue) {
                high = mid - 1;
            } else {
                return mid; // value found
            }
        }
        return -(low + 1);  // value not present
    }

    public static CheckpointsStepAnalytics parseTutorial(Map contents) {
        Object propertiesObj = contents.get("properties");
        // A missing or non-map "properties" value leaves properties null, so the method returns
        // null without calling fillStepFields.
        Map propertiesMap = propertiesObj instanceof Map ? (Map) propertiesObj : null;
        CheckpointsProperties properties = null;
        if (propertiesMap != null) {
            properties = new CheckpointsProperties();
            // The collections start empty, so properties without checkPoints or userData still
            // hold non-null collections.
            properties.checkpoints = new ArrayList();
            properties.userData = new HashMap();

            Object checkpointsObj = propertiesMap.get("checkPoints");
            List checkpointsList = checkpointsObj instanceof List ? (List) checkpointsObj : null;
            if (checkpointsList != null) {
                for (Object checkpointObj : checkpointsList) {
                    Map checkpointMap = checkpointObj instanceof Map ? (Map) checkpointObj : null;
                    // Entries in checkPoints that are not maps are skipped without failing the
                    // parse.
                    if (checkpointMap != null) {
                        CheckPoint checkpoint = new CheckPoint();
                        checkpoint.steps = new ArrayList();

                        Object titleObj = checkpointMap.get("title");
                        String title = titleObj instanceof String ? (String) titleObj : null;
                        if (title != null) {
                            checkpoint.title = title;
                        }

                        Object keyObj = checkpointMap.get("key");
                        String key = keyObj instanceof String ? (String) keyObj : null;
                        if (key != null) {
                            checkpoint.key = key;
                        }

                        Object accessoryObj = checkpointMap.get("accessoryTitle");
                        String accessoryTitle = accessoryObj instanceof String ? (String) accessoryObj : null;
                        if (accessoryTitle != null) {
                            checkpoint.accessoryTitle = accessoryTitle;
                        }

                        // Steps collect in a local list that replaces checkpoint.steps at the end;
                        // the list stays empty when "steps" is missing or is not a list.
                        ArrayList stepsList = new ArrayList();
                        Object stepsObj = checkpointMap.get("steps");
                        List stepsArray = stepsObj instanceof List ? (List) stepsObj : null;
                        if (stepsArray != null) {
                            for (Object stepObj : stepsArray) {
                                Map stepMap = stepObj instanceof Map ? (Map) stepObj : null;
                                if (stepMap != null) {
                                    KycStepData step = StepParserKt.parseStep(stepMap);
                                    // Null results from parseStep are dropped, and the remaining
                                    // steps keep their order.
                                    if (step != null) {
                                        stepsList.add(step);
                                    }
                                }
                            }
                        }

                        Object contentsObj = checkpointMap.get("onSelectAnalytics");
                        Map onSelectAnalyticsMap = contentsObj instanceof Map ? (Map) contentsObj : null;
                        if (onSelectAnalyticsMap != null) {
                            Analytics onSelectAnalytics = ScrollLayoutUtilsKt.parseAnalyticsEvent(onSelectAnalyticsMap);
                            if (onSelectAnalytics != null) {
                                checkpoint.onSelectAnalytics = onSelectAnalytics;
                            }
                        }

                        checkpoint.steps = stepsList;
                        ((ArrayList) properties.checkpoints).add(checkpoint);
                    }
                }
            }

            Object declarationObj = propertiesMap.get("declaration");
            Map declarationMap = declarationObj instanceof Map ? (Map) declarationObj : null;
            // The declaration map is passed even when it is null, and only a non-null result is
            // stored, so the declaration field otherwise keeps its default.
            Declaration declaration = PropertiesParser.parseConfig(declarationMap);
            if (declaration != null) {
                properties.declaration = declaration;
            }

            Object locationMismatchObj = propertiesMap.get("locationMismatch");
            Map locationMismatchMap = locationMismatchObj instanceof Map ? (Map) locationMismatchObj : null;
            DeclarationStepAnalytics locationMismatch = LocationMismatchParser.parseLocationMismatch(locationMismatchMap);
            if (locationMismatch != null) {
                properties.locationMismatch = locationMismatch;
            }

            Object userDataObj = propertiesMap.get("userData");
            Map userDataMap = userDataObj instanceof Map ? (Map) userDataObj : null;
            if (userDataMap != null) {
                // Copies userData into a new HashMap, so later changes to the source map do not
                // reach the properties.
                properties.userData = new HashMap(userDataMap);
            }
        }

        if (properties == null)  return null;

        CheckpointsStepAnalytics step = new CheckpointsStepAnalytics();
        step.checkpoints = properties;
        KycStepData result = StepParserKt.fillStepFields(step, contents);
        // fillStepFields returns a KycStepData; a result of any other subtype becomes null.
        return result instanceof CheckpointsStepAnalytics ? (CheckpointsStepAnalytics) result : null;
    }
}
