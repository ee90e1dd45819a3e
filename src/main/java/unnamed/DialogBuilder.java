package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

import com.taldaria.wazirx.R;

import java.util.ArrayList;

public final class DialogBuilder {
    public Context context;
    public String message;
    public CharSequence titless;
    /**
     * #B3000000 is #AARRGGBB: black at alpha 0xB3, 179 of 255, about 70% opaque.
     */
    public int scrimColor = Color.parseColor("#B3000000");
    public int textColor = Color.parseColor("#FFFFFF");
    /**
     * dimAmount, gravity, width, height, iconRes and timeoutMillis start at -1 rather than 0.
     */
    public float dimAmount = -1F;
    public int gravity = -1;
    public int animationStyle;
    public boolean cancelable;
    public boolean canceledOnTouchOutside;
    public DialogInterface.OnDismissListener onDismissListener;
    public DialogType dialogType;
    public final int titleRes;
    public int iconRes;
    public final ArrayList items=new ArrayList<>();
    public TaggedDelegate2 presenter;
     public boolean autoDismiss = true;
    public long timeoutMillis = -1;
    public final int minWidth;
    public final int minHeight;
     public int width;
    public int height;
     public View customView;
    public int styleRes;

    public DialogBuilder() {
        this.cancelable = this.canceledOnTouchOutside = true;
        // titleRes, minWidth and minHeight are final, so they stay -1 for every builder.
        this.minHeight=this.minWidth=this.titleRes=-1;
        this.width = -1;
        this.height = -1;
        styleRes = R.style.CFDialog;
        this.animationStyle = 3;
        this.dialogType = DialogType.ALERT;
        this.iconRes = -1;

    }


}
