/*
 * Holds a suspending send through PlayerRegistry and an all-or-nothing prepare over a list of
 * Player entries.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;

public abstract class RollbackUtils {
    public static final Object sendSuspending(PlayerRegistry playerRegistry, String str, pj2 continuation) {
        Object result = playerRegistry.send(str, new RegistryCallback(10), continuation);
        // The suspension marker is passed through unchanged so the caller suspends; any other
        // result completes as Unit.
        if (result == do2.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public static void runAllWithRollback(List list) throws PdfParseException {
        if (list.isEmpty()) {
            return;
        }
        // i counts the prepared entries. Example: with three players and the second failing, i is
        // 1 and only player 0 is released; the failing one is not.
        int i = 0;
        try {
            do {
                ((Player) list.get(i)).prepare();
                i++;
            } while (i < list.size());
        } catch (PdfParseException e) {
            // Undo the entries that already succeeded, newest first
            for (int i2 = i - 1; i2 >= 0; i2--) {
                ((Player) list.get(i2)).release();
            }
            // Only PdfParseException triggers release; any other exception from prepare leaves the
            // earlier entries prepared.
            throw e;
        }
    }
}
