/*
 * Builds, once when the class is first initialised, an int array indexed by AppStateEvent ordinal
 * that gives the five listed events the case numbers 1 to 5. Any ordinal not assigned here stays
 * 0, so a switch that indexes the array can branch on a small number for each event.
 */
package unnamed;

// Lookup table from AppStateEvent ordinals to switch case numbers
public abstract class AppStateSwitchMap
{
    public static final int[] $SwitchMap$unnamed$AppStateEvent;

    static
    {
        int[] ordinals = new int[AppStateEvent.values().length];
        // Each assignment has its own try, so a NoSuchFieldError for one missing constant leaves
        // only that slot at 0 and the others still filled.
        try
        {
            ordinals[AppStateEvent.APP_FOREGROUND.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            ordinals[AppStateEvent.APP_BACKGROUND.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            ordinals[AppStateEvent.ACTIVITY_STOPPED.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            ordinals[AppStateEvent.ACTIVITY_DESTROYED.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            ordinals[AppStateEvent.ACTIVITY_ON_NEW_INTENT.ordinal()] = 5;
        }
        catch (NoSuchFieldError e)
        {
        }
        $SwitchMap$unnamed$AppStateEvent = ordinals;
    }
}
