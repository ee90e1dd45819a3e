/*
 * Enumerates the three trigger kinds on which an evaluation can run.
 */
package unnamed;

public enum EvaluationTrigger {
   APP_OPEN,
   IMMEDIATE,
   SEGMENT_RE_EVALUATION
}
