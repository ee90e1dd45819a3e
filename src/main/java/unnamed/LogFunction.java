/*
 * A script function named "log" that evaluates its argument nodes and passes the resulting text, a
 * level code and the newline and flush flags to the LogSink held in holder. It always returns
 * ScriptValue.EMPTY_RESULT.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogFunction extends ScriptObject {
  public final ValueHolder holder;
  public final boolean appendNewline;
  public final boolean flushAfter;

  public LogFunction(ValueHolder holder, boolean appendNewline, boolean flushAfter) {
    super("log");
    this.holder = holder;
    this.appendNewline = appendNewline;
    this.flushAfter = flushAfter;
  }

  @Override
  public final ScriptValue invoke(
      EvaluationContext context, List nodes) {
    MathUtils.checkArgCount("log", nodes, 1);

    ScriptValue messageNode = ScriptValue.EMPTY_RESULT;
    // With a single argument, that argument is the message, and it is logged at level code 3 with
    // no extra arguments.
    if (nodes.size() == 1) {
     ScriptValue value = ((ExpressionEvaluator) context.dispatcher).
          evaluateExpression(context, (ScriptValue) nodes.get(0));
     String message = value.getClassName();
     List<String> args = Collections.emptyList();
     ((LogSink) holder.callback).logMessage(
         3, message, args, appendNewline, flushAfter);
     return messageNode;
    }

    ScriptValue value = ((ExpressionEvaluator) context.dispatcher).evaluateExpression(context, (ScriptValue) nodes.get(0));
    // The first argument is read as a number and converted with MathUtils.toInt; e.g. 3 becomes
    // code 1 and 6 becomes code 2.
    int requestedLevel = MathUtils.toInt(value.getNumericValue());
    // Map the numeric level argument to the sink's level code; anything else logs at 3.
    int logLevel;
    if (requestedLevel == 2) {
      logLevel = 4;
    } else if (requestedLevel == 3) {
      logLevel = 1;
    } else if (requestedLevel == 5) {
      logLevel = 5;
    } else if (requestedLevel == 6) {
      logLevel = 2;
    } else {
      logLevel = 3;
    }

    // The second argument is the message; the text of every argument comes from getClassName().
    value = ((ExpressionEvaluator) context.dispatcher).evaluateExpression(context, (ScriptValue) nodes.get(1));
    String message = value.getClassName();

    if (nodes.size() == 2) {
      List<String> args = Collections.emptyList();
      ((LogSink) holder.callback).logMessage(
          logLevel, message, args, appendNewline, flushAfter);
      return messageNode;
    }

    List<String> args = new ArrayList<>();
    // At most three extra arguments, at positions 2 to 4, are evaluated; with six arguments the
    // sixth is never evaluated.
    for (int i = 2; i < Math.min(nodes.size(), 5); ++i) {
      value = ((ExpressionEvaluator) context.dispatcher).evaluateExpression(context, (ScriptValue) nodes.get(i));
      args.add(value.getClassName());
    }

    ((LogSink) holder.callback).logMessage(
        logLevel, message, args, appendNewline, flushAfter);
    return messageNode;
  }
}
