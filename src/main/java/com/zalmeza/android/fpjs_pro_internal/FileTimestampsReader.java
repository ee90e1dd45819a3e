/*
 * Runs an external command on a path through CommandRunner and parses three timestamps from its
 * text output into a FileTimestamps. The output goes to DateTimeParser.readTimestamp once for each
 * key. A ResultBinding unwraps each result and stops at the first one that fails. A failed command
 * is returned as it is, and a parse failure becomes the bound Failure. Along the way the static
 * counter here and the state and seed fields of DateTimeParser are updated.
 */
package com.zalmeza.android.fpjs_pro_internal;

import com.zalmeza.android.fpjs_pro.raw_signal_providers.file_timestamps.FileTimestamps;

import kotlin.collections.CollectionsKt;

import unnamed.CompatUtils;

public final class FileTimestampsReader {
    public static int counter = 1;
    public final DateTimeParser timestampSource;

    public FileTimestampsReader(DateTimeParser dateTimeParser) {
        this.timestampSource = dateTimeParser;
    }

    public final Result2 readTimestamps(String path) {
        int current = counter;
        int parity = ((current & 0x25) + (current | 0x25)) % 2;
        Failure failure = null;
        Result2<String, Throwable> commandResult;
        if (parity != 0) {
            String[] command = new String[4];
            command[1] = StringConstants.CommandName.INSTANCE.value();
            command[0] = path;
            commandResult = CommandRunner.run(CollectionsKt.listOf(command));
        } else {
            // The command name comes first and the path second, as a two-element list.
            commandResult = CommandRunner.run(CollectionsKt.listOf(new String[]{StringConstants.CommandName.INSTANCE.value(), path}));
        }
        if (commandResult instanceof Success) {
            // On success the value is the command's output as a single string.
            String output = (String) ((Success) commandResult).value;
            DateTimeParser source = this.timestampSource;
            // bind returns the value of a Success. The catch below reads the Failure it records in
            // binding.failure.
            ResultBinding binding = new ResultBinding(0);
            Result2 timestampsResult;
            try {
                // Lets the catch below compile; bind() throws it undeclared.
                if (false) {
                    throw (BindingException) null;
                }
                // Keys are read in order: first, second, third. When one fails, the later ones are
                // skipped. Each value is widened through Number to long.
                FileTimestamps timestamps = new FileTimestamps(((Number) binding.bind(DateTimeParser.readTimestamp(source, output,
                        StringConstants.FirstTimestampKey.INSTANCE.value()))).longValue(),
                        ((Number) binding.bind(DateTimeParser.readTimestamp(source, output, StringConstants.SecondTimestampKey.INSTANCE.value()))).longValue(),
                        ((Number) binding.bind(DateTimeParser.readTimestamp(source, output, StringConstants.ThirdTimestampKey.INSTANCE.value()))).longValue());
                timestampsResult = new Success<>(timestamps);
            } catch (BindingException e) {
                // If binding.failure is null, failure stays null, so null is returned.
                Failure bound = binding.failure;
                if (bound == null) {
                    DateTimeParser.state = (DateTimeParser.seed + 1) % 128;
                } else {
                    failure = bound;
                }
                int parserSeed = DateTimeParser.seed;
                DateTimeParser.state = ((parserSeed ^ 0x47) + ((parserSeed & 0x47) << 1)) % 128;
                timestampsResult = failure;
            }
            int parserState = DateTimeParser.state;
            DateTimeParser.seed = ((parserState & 0x75) + (parserState | 0x75)) % 128;
            return timestampsResult;
        }
        // A failed command result goes back to the caller with its original error type.
        if (commandResult instanceof Failure) {
            int next = (counter + 111) % 128 + 125;
            counter = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return commandResult;
        }
        // Reached only when commandResult is neither a Success nor a Failure.
        CompatUtils.unreachable();
        return null;
    }
}
