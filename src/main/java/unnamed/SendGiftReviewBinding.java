package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.taldaria.wazirx.R;

/** Binding of layout/activity_send_gift_review. */
public class SendGiftReviewBinding extends ViewDataBinding {
    public final android.view.View A;
    public final android.widget.ImageView B;
    public final android.widget.TextView C;
    public final android.view.View D;
    public final android.view.View E;
    public final android.widget.TextView F;
    public final android.widget.TextView G;
    public final android.widget.TextView H;
    public final android.view.View c;
    public final android.view.View k;
    public final android.view.View l;
    public final android.view.View m;
    public final android.widget.TextView n;
    public final android.widget.CheckBox o;
    public final android.widget.TextView p;
    public final android.view.View q;
    public final android.widget.TextView r;
    public final android.widget.TextView s;
    public final android.widget.TextView t;
    public final android.view.View u;
    public final android.widget.TextView v;
    public final android.widget.TextView w;
    public final android.view.View x;
    public final android.widget.TextView y;
    public final android.widget.TextView z;

    public SendGiftReviewBinding(@NonNull View root) {
        super(null, root, 0);
        this.A = root.findViewById(R.id.a);
        this.B = root.findViewById(R.id.b);
        this.C = root.findViewById(R.id.c);
        this.D = root.findViewById(R.id.d);
        this.E = root.findViewById(R.id.e);
        this.F = root.findViewById(R.id.f);
        this.G = root.findViewById(R.id.g);
        this.H = root.findViewById(R.id.h);
        this.c = root.findViewById(R.id.c);
        this.k = root.findViewById(R.id.k);
        this.l = root.findViewById(R.id.l);
        this.m = root.findViewById(R.id.m);
        this.n = root.findViewById(R.id.n);
        this.o = root.findViewById(R.id.o);
        this.p = root.findViewById(R.id.p);
        this.q = root.findViewById(R.id.q);
        this.r = root.findViewById(R.id.r);
        this.s = root.findViewById(R.id.s);
        this.t = root.findViewById(R.id.t);
        this.u = root.findViewById(R.id.u);
        this.v = root.findViewById(R.id.v);
        this.w = root.findViewById(R.id.w);
        this.x = root.findViewById(R.id.x);
        this.y = root.findViewById(R.id.y);
        this.z = root.findViewById(R.id.z);
    }

    @NonNull
    public static SendGiftReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SendGiftReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_send_gift_review, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SendGiftReviewBinding(root);
    }

    @NonNull
    public static SendGiftReviewBinding bind(@NonNull View view) {
        return new SendGiftReviewBinding(view);
    }

    // The layout declares no variables: nothing to bind.
    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }
}
