/*
 * A frame view that inflates a message layout and, when boxVisible is set, strokes a green
 * rectangle at the package-private left, top, right and bottom coordinates. getPoints exposes the
 * same four coordinates in that order.
 */
package co.belrabex.hypersnapsdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class FaceBoxView extends FrameLayout {
    int bottom;
    boolean boxVisible = false;
    boolean highlighted = false;
    int left;
    private TextView messageView;
    Paint paint = new Paint();
    int right;
    int top;

    public FaceBoxView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), R.layout.frame_layout_facebox, this);
        // FrameLayout skips onDraw by default; without this call the box would never be drawn.
        setWillNotDraw(false);
        this.messageView = (TextView) findViewById(R.id.tv_message);
    }

    public ArrayList<Integer> getPoints() {
        // The order is left, top, right, bottom, e.g. a box from (10, 20) to (110, 220) gives [10,
        // 20, 110, 220].
        ArrayList<Integer> arrayList = new ArrayList<>();
        arrayList.add(Integer.valueOf(this.left));
        arrayList.add(Integer.valueOf(this.top));
        arrayList.add(Integer.valueOf(this.right));
        arrayList.add(Integer.valueOf(this.bottom));
        return arrayList;
    }

    public void onDraw(Canvas canvas) {
        // When hidden, the message is set to gone and no rectangle is drawn; nothing here makes
        // the message visible again.
        if (!this.boxVisible) {
            this.messageView.setVisibility(GONE);
            return;
        }
        this.paint.setColor(Color.parseColor("#99ca3e"));
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(10.0f);
        canvas.drawRect((float) this.left, (float) this.top, (float) this.right, (float) this.bottom, this.paint);
    }
}
