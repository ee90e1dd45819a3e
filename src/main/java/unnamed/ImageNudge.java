/*
 * In-app image nudge: it logs each display and, the first time it is shown fullscreen with an
 * image file present, posts rendering of that file into the image view, with the nudge border and
 * screen density, to the main thread.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;
import java.util.Map;

public final class ImageNudge extends BaseNudge {
    public final String tag;
    public boolean showPending;
    public final ImageView imageView;
    public final File imageFile;
    public final NudgeData nudgeData;

    public ImageNudge(AdConfig context, ImageView imageView, File imageFile, NudgeData nudgeData) {
        // getClass() is called only to throw a NullPointerException early when nudgeData is null;
        // the same idiom guards the arguments below.
        nudgeData.getClass();
        super(context);
        this.imageView = imageView;
        this.imageFile = imageFile;
        this.nudgeData = nudgeData;
        this.tag = "InApp_11.0.0_ImageNudgeBuilder";
        // showPending starts true and is cleared only when the image is actually handed off for
        // rendering.
        this.showPending = true;
    }

    @Override
    public final void onDismissed(DisplaySize displaySize) {
        displaySize.getClass();
        super.onDismissed(displaySize);
    }

    @Override
    public final void onShown(DisplaySize displaySize) {
        displaySize.getClass();
        super.onShown(displaySize);
        AdConfig context = (AdConfig) this.config;
        AdRequest assembler = context.assembler;
        nc7.D(assembler.getLogger(), 0, null, null, new NudgeLogAction(this, 4), 7);

        // The image is only rendered once, on the first fullscreen display
        if (this.showPending) {
            // A non-fullscreen display, or a null file, leaves showPending set, so a later
            // fullscreen display can still render the image.
            if (displaySize == DisplaySize.FULLSCREEN) {
                File imageFile = this.imageFile;
                if (imageFile != null) {
                    nc7.D(assembler.getLogger(), 0, null, null, new NudgeLogAction(this, 5), 7);
                    // The flag is cleared before rendering is posted, so a repeated onShown cannot
                    // queue a second render.
                    this.showPending = false;
                    AdConfig context2 = (AdConfig) this.config;
                    Context activity = context2.context;
                    NudgeData nudgeData = this.nudgeData;
                    Border border = nudgeData.border;
                    Map eventIds = EventIds.ids;
                    ImageView imageView = this.imageView;
                    float density = context2.density;
                    assembler.getClass();
                    activity.getClass();
                    imageView.getClass();
                    imageFile.getClass();
                    AndroidUtils2.runOnMainThread(new NudgeRenderer(assembler, activity, imageView, imageFile, border, density));
                }
            }
        }
    }
}
