/*
 * A one-argument function that dispatches to one of two ImageCellView helpers, chosen by which
 * constructor built it. The argument order of the constructor is the selector. (state, view) sets
 * kind 1 and expects a TextCellState argument, while (view, state) sets kind 0 and expects a
 * TextCellRendering.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import zendesk.ui.android.conversation.imagecell.ImageCellState;
import zendesk.ui.android.conversation.imagecell.ImageCellView;
import zendesk.ui.android.conversation.textcell.TextCellRendering;
import zendesk.ui.android.conversation.textcell.TextCellState;

public final class ImageCellFunction implements Function1 {
    public final int kind;
    public final ImageCellState state;
    public final ImageCellView view;

    public ImageCellFunction(ImageCellState state, ImageCellView view) {
        this.kind = 1;
        this.state = state;
        this.view = view;
    }

    @Override
    public final Object invoke(Object receiver) {
        int kind = this.kind;
        ImageCellView view = this.view;
        ImageCellState state = this.state;
        // Any kind other than 0 takes the TextCellState branch. An argument of the wrong type
        // fails the cast.
        switch (kind) {
            case 0:
                return ImageCellView.l(view, state, (TextCellRendering) receiver);
            default:
                TextCellState cellState = (TextCellState) receiver;
                return ImageCellView.o(state, view, cellState);
        }
    }

    public ImageCellFunction(ImageCellView view, ImageCellState state) {
        this.kind = 0;
        this.view = view;
        this.state = state;
    }
}
