/*
 * Collects intents into a back stack and launches them together. addParentStack walks an
 * activity's declared parents through NavigationHelper, inserting each one at a fixed index.
 * startActivities launches the whole list with extra flags on its first intent only. iterator
 * exposes the live list.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;

public final class TaskStack implements Iterable<Intent> {
    public final Context context;
    public final ArrayList<Intent> intents = new ArrayList<>();

    public TaskStack(Context context) {
        this.context = context;
    }

    public final void addParentStack(ComponentName componentName) {
        Context context2 = context;
        ArrayList<Intent> arrayList = intents;
        // Each parent is inserted at the size captured here, so later parents land in front of
        // earlier ones. For example, [X] plus a component with parent P, whose own parent is R,
        // gives [X, P] and then [X, R, P].
        int size = arrayList.size();
        try {
            Intent parentIntent = NavigationHelper.parentActivityIntent(context2, componentName);
            while (parentIntent != null) {
                arrayList.add(size, parentIntent);
                parentIntent = NavigationHelper.parentActivityIntent(context2, parentIntent.getComponent());
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The failure is logged, then rethrown unchecked with the lookup error as its cause.
            Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
            throw new IllegalArgumentException(e);
        }
    }

    public final void startActivities() {
        ArrayList<Intent> arrayList = intents;
        if (arrayList.isEmpty()) {
            FailureThrower.fail("No intents added to TaskStackBuilder; cannot startActivities");
        } else {
            Intent[] intentArr = (Intent[]) arrayList.toArray(new Intent[0]);
            // The flags go on a copy of the first intent, so the intent stored in the list keeps
            // its own flags.
            intentArr[0] = new Intent(intentArr[0]).addFlags(268484608);
            context.startActivities(intentArr, null);
        }
    }

    @Override // java.lang.Iterable
    public final Iterator<Intent> iterator() {
        return intents.iterator();
    }
}
