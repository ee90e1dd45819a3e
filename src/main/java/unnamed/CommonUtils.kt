/*
 * Two helpers queue or cancel work under the fixed tag "NORMAL", and lenientFormat builds a
 * message whose %s placeholders are filled in order without ever throwing when an argument's
 * toString fails.
 */
package unnamed

import java.util.logging.Level
import java.util.logging.Logger

/**
 * The lock on the pending list is held across the search, the removal and the enqueue, so no other
 * caller can add a second task with the same id in between. A matching task is removed before the
 * new work is added at priority 0.
 */
fun enqueueNormal(worker: TaskQueue, work: Operation) {
    val pendingTasks = worker.pending
    synchronized(pendingTasks) {
        val existingTask =
            pendingTasks.firstOrNull { it.id == work.id }
        if (existingTask != null) {
            worker.remove(existingTask, tag = "NORMAL")
        }
        worker.enqueue(task = work, tag = "NORMAL", priority = 0)
    }
}

/**
 * The handle must be a SchedulerImpl; any other implementation makes this cast throw
 * ClassCastException.
 */
fun cancelNormalTag(handler: SchedulerHandle, tag: String) {
    (handler as SchedulerImpl).cancelByTag(
        taskName = tag,
        tag = "NORMAL"
    )
}

fun lenientFormat(
    template: String,
    vararg args: Any?
): String {
    // the arguments are replaced in place by their string forms
    @Suppress("UNCHECKED_CAST")
    val values = args as Array<Any?>
    for (index in values.indices) {
        val arg = values[index]
        values[index] = if (arg == null) {
            "null"
        } else {
            try {
                arg.toString()
            } catch (e: Exception) {
                // When toString throws, the argument is described by its class name plus its
                // identity hash in hex. The failure is logged as a warning, and a marker of the
                // form <Name@hash threw ExceptionClass> takes the argument's place.
                val objectToString =
                    arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                Logger.getLogger("com.google.common.base.Strings")
                    .logp(
                        Level.WARNING,
                        "com.google.common.base.Strings",
                        "lenientToString",
                        "Exception during lenientFormat for " + objectToString,
                        e
                    )
                "<" + objectToString + " threw " + e.javaClass.name + ">"
            }
        }
    }

    // start substituting the arguments into the '%s' placeholders
    val builder = StringBuilder(template.length + 16 * args.size)
    // Each pass copies the template up to the next %s, appends one argument and resumes after the
    // two-character placeholder. The loop stops early when the template has no more placeholders.
    var templateStart = 0
    var i = 0
    while (i < args.size) {
        val placeholderStart = template.indexOf("%s", templateStart)
        if (placeholderStart == -1) {
            break
        }
        builder.append(template, templateStart, placeholderStart)
        builder.append(args[i++])
        templateStart = placeholderStart + 2
    }
    builder.append(template, templateStart, template.length)

    // if we run out of placeholders, append the extra args in square braces
    if (i < args.size) {
        // For example, template "a %s b" with args 1, 2 and 3 gives "a 1 b [2, 3]".
        builder.append(" [")
        builder.append(args[i++])
        while (i < args.size) {
            builder.append(", ")
            builder.append(args[i++])
        }
        builder.append(']')
    }

    return builder.toString()
}
