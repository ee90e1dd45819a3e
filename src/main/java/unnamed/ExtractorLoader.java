/*
 * Groups unrelated helpers around an int id: static wrappers for insets, color spaces and thrown
 * errors, a reflective loader of media3 extractor constructors, a DispatchEvent handler that only
 * null-checks an ExtractorEvent, and a ComponentFactory that builds SubscriptionParams. The id
 * chooses the branch in loadExtractorConstructor and invoke, while process ignores it.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.graphics.Insets;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Set;

public final class ExtractorLoader implements DispatchEvent, ComponentFactory {
    public final int id;

    public ExtractorLoader(int i) {
        this.id = i;
    }

    public static int getLeftInset(Insets insets) {
        return insets.left;
    }

    public static ColorSpace.Named displayP3Space() {
        return ColorSpace.Named.DISPLAY_P3;
    }

    /**
     * Always throws CodedException(0) and never returns normally.
     */
    public static void fail() {
        throw new CodedException(0);
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void failWithMessage(Object obj, Object obj2, String str) {
        // The message is str followed by obj and obj2, each appended in its String.valueOf form.
        throw new IllegalStateException(new StringBuilder(str).append(obj).append(obj2).toString());
    }

    public static void failWithChar(String str, int i, Object obj) {
        // i is cast to a char, so failWithChar("x=", 41, 5) throws with the message "x=5)".
        String sb = new StringBuilder(str).append(obj).append((char) i).toString();
        throw new IllegalStateException(sb.toString());
    }

    public static ColorSpace.Named srgbSpace() {
        return ColorSpace.Named.SRGB;
    }

    public Constructor loadExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        int i = this.id;
        Constructor constructor = null;
        // Id 11 calls FlacLibrary.isAvailable by reflection and returns the FlacExtractor
        // constructor taking one int only when that call returns Boolean.TRUE, otherwise null;
        // every other id returns the no-argument MidiExtractor constructor. A missing class or
        // method surfaces as one of the declared checked exceptions.
        switch (i) {
            case 11:
                if (Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable", null).invoke(null, null))) {
                    return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(Integer.TYPE);
                }
                return constructor;
            default:
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor(null);
        }
    }

    @Override
    public void invoke(Object obj) {
        int i = this.id;
        // The cast throws ClassCastException for any argument that is not an ExtractorEvent.
        ExtractorEvent event = (ExtractorEvent) obj;
        // every variant only requires a non-null event
        switch (i) {
            case 0:
                event.getClass();
                return;
            case 1:
                event.getClass();
                return;
            case 2:
                event.getClass();
                return;
            case 3:
                event.getClass();
                return;
            case 4:
                event.getClass();
                return;
            case 5:
                event.getClass();
                return;
            case 6:
                event.getClass();
                return;
            case 7:
                event.getClass();
                return;
            case 8:
                event.getClass();
                return;
            case 9:
                event.getClass();
                return;
            default:
                event.getClass();
                return;
        }
    }

    @Override
    public Object process(com.google.firebase.components.ComponentContainer watermarkState) {
        // Each SubscriptionParams gets the container's set of StreamKey instances plus the
        // TaggedDelegate2 cached in the static instance field.
        Set set = watermarkState.setOf(StreamKey.class);
        // shared instance, created once with double-checked locking
        TaggedDelegate2 delegate = TaggedDelegate2.instance;
        if (delegate == null) {
            synchronized (TaggedDelegate2.class) {
                // Reading instance again inside the lock stops two threads that both saw null from
                // each creating a delegate.
                delegate = TaggedDelegate2.instance;
                if (delegate == null) {
                    delegate = new TaggedDelegate2(0);
                    TaggedDelegate2.instance = delegate;
                }
            }
        }
        return new SubscriptionParams(set, delegate);
    }
}
