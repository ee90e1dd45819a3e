package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.views.custom.TextViewPlus;

/**
 * Binding that holds references to the views of the order row layout.
 */
abstract
public class OrderRowBinding extends BindingBase {
    /**
     * Assigned in the static block rather than at its declaration, so it is not a compile-time
     * constant. Other classes read it at run time, and it cannot be used as a switch case label.
     */
    public static final int DEFAULT_VALUE;
    /**
     * Each view field is final and set exactly once, by the constructor. Anyone holding this
     * binding sees the same view objects for its whole lifetime.
     */
    public final ConstraintLayout constraintLayout1;
    public final ConstraintLayout constraintLayout2;
    public final TextView textView1;
    public final TextView textView2;
    public final TextView textView3;
    public final FrameLayout frameLayout;
    public final ConstraintLayout constraintLayout3;
    public final ConstraintLayout constraintLayout4;
    public final ConstraintLayout constraintLayout5;
    public final TextViewPlus textViewPlus1;
    public final TextView textView4;
    public final TextView textView5;
    public final ConstraintLayout constraintLayout6;
    public final TextViewPlus textViewPlus2;
    public final TextView textView6;
    public final ConstraintLayout constraintLayout7;
    public final TextViewPlus textViewPlus3;
    public final TextView textView7;
    public final ConstraintLayout constraintLayout8;
    public final TextViewPlus textViewPlus4;
    public final TextView textView8;
    public final ConstraintLayout constraintLayout9;
    public final ConstraintLayout constraintLayout10;
    public final ConstraintLayout constraintLayout11;
    public final ConstraintLayout constraintLayout12;
    public final ImageView imageView1;
    public final TextViewPlus textViewPlus5;
    public final ConstraintLayout constraintLayout13;
    public final ConstraintLayout constraintLayout14;
    public final ImageView imageView2;
    public final TextViewPlus textViewPlus6;
    public final TextView textView9;
    public final ConstraintLayout constraintLayout15;
    public final ImageView imageView3;
    public final TextViewPlus textViewPlus7;
    public final ConstraintLayout constraintLayout16;
    public final ImageView imageView4;
    public final TextViewPlus textViewPlus8;
    public final ConstraintLayout constraintLayout17;
    public final TextView textView10;
    public final TextViewPlus textViewPlus9;
    public final ConstraintLayout constraintLayout18;
    public final ConstraintLayout constraintLayout19;
    public final TextViewPlus textViewPlus10;
    public final TextView textView11;
    public final ConstraintLayout constraintLayout20;
    public final TextView textView12;
    public final TextViewPlus textViewPlus11;
    public final ConstraintLayout constraintLayout21;
    public final TextView textView13;
    public final TextViewPlus textViewPlus12;
    public final ConstraintLayout constraintLayout22;
    public final TextView textView14;
    public final TextViewPlus textViewPlus13;
    public final ConstraintLayout constraintLayout23;
    public final TextView textView15;
    public final TextViewPlus textViewPlus14;
    public final ConstraintLayout constraintLayout24;
    public final TextView textView16;
    public final TextViewPlus textViewPlus15;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Arguments are matched by position, and many share a type (ConstraintLayout, TextView,
     * TextViewPlus). Passing two same-typed views in the wrong order still compiles and silently
     * stores one view under another's field. When a view is added or removed, keep this parameter
     * list in step with the field list. No argument is checked for null, and each is stored
     * exactly as passed.
     */
    public OrderRowBinding(View view, ConstraintLayout constraintLayout1, ConstraintLayout constraintLayout2, TextView textView1, TextView textView2, TextView textView3, FrameLayout frameLayout, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, TextViewPlus textViewPlus1, TextView textView4, TextView textView5, ConstraintLayout constraintLayout6, TextViewPlus textViewPlus2, TextView textView6, ConstraintLayout constraintLayout7, TextViewPlus textViewPlus3, TextView textView7, ConstraintLayout constraintLayout8, TextViewPlus textViewPlus4, TextView textView8, ConstraintLayout constraintLayout9, ConstraintLayout constraintLayout10, ConstraintLayout constraintLayout11, ConstraintLayout constraintLayout12, ImageView imageView1, TextViewPlus textViewPlus5, ConstraintLayout constraintLayout13, ConstraintLayout constraintLayout14, ImageView imageView2, TextViewPlus textViewPlus6, TextView textView9, ConstraintLayout constraintLayout15, ImageView imageView3, TextViewPlus textViewPlus7, ConstraintLayout constraintLayout16, ImageView imageView4, TextViewPlus textViewPlus8, ConstraintLayout constraintLayout17, TextView textView10, TextViewPlus textViewPlus9, ConstraintLayout constraintLayout18, ConstraintLayout constraintLayout19, TextViewPlus textViewPlus10, TextView textView11, ConstraintLayout constraintLayout20, TextView textView12, TextViewPlus textViewPlus11, ConstraintLayout constraintLayout21, TextView textView13, TextViewPlus textViewPlus12, ConstraintLayout constraintLayout22, TextView textView14, TextViewPlus textViewPlus13, ConstraintLayout constraintLayout23, TextView textView15, TextViewPlus textViewPlus14, ConstraintLayout constraintLayout24, TextView textView16, TextViewPlus textViewPlus15) {
        // The root view goes to the base class, with null and 0 as the other two arguments. Every
        // instance passes these same fixed values.
        super(view, null, 0);
        // The base constructor has already run at this point, so the base part is fully set up
        // before any field here is assigned.
        this.constraintLayout1 = constraintLayout1;
        this.constraintLayout2 = constraintLayout2;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.frameLayout = frameLayout;
        this.constraintLayout3 = constraintLayout3;
        this.constraintLayout4 = constraintLayout4;
        this.constraintLayout5 = constraintLayout5;
        this.textViewPlus1 = textViewPlus1;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.constraintLayout6 = constraintLayout6;
        this.textViewPlus2 = textViewPlus2;
        this.textView6 = textView6;
        this.constraintLayout7 = constraintLayout7;
        this.textViewPlus3 = textViewPlus3;
        this.textView7 = textView7;
        this.constraintLayout8 = constraintLayout8;
        this.textViewPlus4 = textViewPlus4;
        this.textView8 = textView8;
        this.constraintLayout9 = constraintLayout9;
        this.constraintLayout10 = constraintLayout10;
        this.constraintLayout11 = constraintLayout11;
        this.constraintLayout12 = constraintLayout12;
        this.imageView1 = imageView1;
        this.textViewPlus5 = textViewPlus5;
        this.constraintLayout13 = constraintLayout13;
        this.constraintLayout14 = constraintLayout14;
        this.imageView2 = imageView2;
        this.textViewPlus6 = textViewPlus6;
        this.textView9 = textView9;
        this.constraintLayout15 = constraintLayout15;
        this.imageView3 = imageView3;
        this.textViewPlus7 = textViewPlus7;
        this.constraintLayout16 = constraintLayout16;
        this.imageView4 = imageView4;
        this.textViewPlus8 = textViewPlus8;
        this.constraintLayout17 = constraintLayout17;
        this.textView10 = textView10;
        this.textViewPlus9 = textViewPlus9;
        this.constraintLayout18 = constraintLayout18;
        this.constraintLayout19 = constraintLayout19;
        this.textViewPlus10 = textViewPlus10;
        this.textView11 = textView11;
        this.constraintLayout20 = constraintLayout20;
        this.textView12 = textView12;
        this.textViewPlus11 = textViewPlus11;
        this.constraintLayout21 = constraintLayout21;
        this.textView13 = textView13;
        this.textViewPlus12 = textViewPlus12;
        this.constraintLayout22 = constraintLayout22;
        this.textView14 = textView14;
        this.textViewPlus13 = textViewPlus13;
        this.constraintLayout23 = constraintLayout23;
        this.textView15 = textView15;
        this.textViewPlus14 = textViewPlus14;
        this.constraintLayout24 = constraintLayout24;
        this.textView16 = textView16;
        this.textViewPlus15 = textViewPlus15;
    }
}
