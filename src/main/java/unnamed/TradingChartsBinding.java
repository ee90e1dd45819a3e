/*
 * Keeps references to one layout's views or, for layout type 2, keyframe animations that together
 * describe a 2D transform. The view constructors store fourteen arguments in fourteen shared
 * Object slots, and inflate finds the required children of fragment_trading_charts to build layout
 * 0, or reports the first missing ID and returns null. The qt constructor and setValueCallback
 * fill the slots with animations; addAnimations and addUpdateListener register them, and getMatrix
 * or getMatrixForProgress read their current values into one reused Matrix. The animation methods
 * cast the slots, so they need an instance built by the qt constructor.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.slider.Slider;
import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.StatusInfoView;
import com.taldaria.wazirx.views.custom.TextViewPlus;
import com.taldaria.wazirx.views.custom.TradeSlider;
import com.taldaria.wazirx.views.exchange.spot.charts.ChartWebView;

import java.util.Collections;

/**
 * Holds the views of one of several layouts, selected by {@link #layoutType};
 * layout type 2 holds a transform built from keyframe animations instead.
 */
public final class TradingChartsBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Set by each constructor to a value from 0 to 6; only getRoot branches on it, and every
     * branch returns the same slot.
     */
    public final int layoutType;

    /**
     * Root view in the view layouts; in layout 2 a Matrix created once and then reset and refilled
     * by getMatrix and getMatrixForProgress, so a matrix returned by either is overwritten by the
     * next call to either.
     */
    public final Object matrix;

    /**
     * In layout 2 the skew animation, read as degrees; while it is null getMatrix skips the whole
     * skew step.
     */
    public Object skewAnimation;

    /**
     * In layout 2 the rotation onto the skew axis, refilled from matrixValues on each getMatrix
     * call; skewMatrix holds the shear and skewRotationMatrix the rotation back.
     */
    public Object rotationMatrix;

    public Object skewMatrix;

    public Object skewRotationMatrix;

    /**
     * In layout 2 a nine-entry scratch array reused to fill the three skew helpers in turn; in a
     * layout 0 instance built by inflate it holds the root view a second time.
     */
    public Object matrixValues;

    /**
     * In layout 2 the skew-axis angle in degrees; getMatrix reads it only while skewAnimation is
     * set.
     */
    public Object skewAngleAnimation;

    /**
     * In layout 2 the anchor point, applied by the last pre-translation in getMatrix so it acts
     * first on each point.
     */
    public Object anchorAnimation;

    /**
     * In layout 2 the position, whose PointF value becomes the outermost translation.
     */
    public Object positionAnimation;

    /**
     * In layout 2 the scale, whose bna value gives the x factor in field a and the y factor in
     * field b.
     */
    public Object scaleAnimation;

    /**
     * In layout 2 the rotation in degrees, the unit Matrix.preRotate takes.
     */
    public Object rotationAnimation;

    /**
     * In layout 2 the opacity; it takes part in addAnimations and addUpdateListener but in neither
     * matrix.
     */
    public Object opacityAnimation;

    /**
     * Start and end opacity, like opacity, are registered but never read by the matrix methods.
     */
    public Object startOpacityAnimation;

    public Object endOpacityAnimation;

    /**
     * Builds layout 0, the shape inflate produces; which constructor runs, and so which layoutType
     * is recorded, follows from the static types of the arguments.
     */
    public TradingChartsBinding(ConstraintLayout matrix,
                                TextViewPlus anchorAnimation,
                                Button rotationAnimation,
                                ConstraintLayout rotationMatrix,
                                ImageView opacityAnimation,
                                ConstraintLayout skewMatrix,
                                ConstraintLayout skewRotationMatrix,
                                TextView skewAnimation,
                                LinearLayout skewAngleAnimation,
                                TextViewPlus positionAnimation,
                                LinearLayout startOpacityAnimation,
                                TextViewPlus scaleAnimation,
                                ConstraintLayout matrixValues,
                                ChartWebView endOpacityAnimation) {
        this.layoutType = 0;

        this.matrix = matrix;
        this.anchorAnimation = anchorAnimation;
        this.rotationAnimation = rotationAnimation;
        this.rotationMatrix = rotationMatrix;
        this.opacityAnimation = opacityAnimation;


        this.skewMatrix = skewMatrix;
        this.skewRotationMatrix = skewRotationMatrix;
        this.skewAnimation = skewAnimation;
        this.skewAngleAnimation = skewAngleAnimation;
        this.positionAnimation = positionAnimation;

        this.startOpacityAnimation = startOpacityAnimation;
        this.scaleAnimation = scaleAnimation;
        this.matrixValues = matrixValues;
        this.endOpacityAnimation = endOpacityAnimation;
    }
    /**
     * Builds layout 5; each slot takes the argument of the same name.
     */
    public TradingChartsBinding(ConstraintLayout matrix,
                                TextView skewAnimation,
                                ConstraintLayout rotationMatrix,
                                TextViewPlus anchorAnimation,
                                LinearLayout skewAngleAnimation,
                                TextView skewRotationMatrix,
                                TextView matrixValues,
                                TextViewPlus positionAnimation,
                                TextView rotationAnimation,
                                TextViewPlus scaleAnimation,
                                TextViewPlus opacityAnimation,
                                ConstraintLayout skewMatrix,
                                TradeSlider startOpacityAnimation,
                                EditText endOpacityAnimation
    ) {
        this.layoutType = 5;

        this.matrix = matrix;
        this.skewAnimation = skewAnimation;
        this.rotationMatrix = rotationMatrix;
        this.anchorAnimation = anchorAnimation;
        this.skewAngleAnimation = skewAngleAnimation;


        this.skewRotationMatrix = skewRotationMatrix;
        this.matrixValues = matrixValues;
        this.positionAnimation = positionAnimation;
        this.rotationAnimation = rotationAnimation;
        this.scaleAnimation = scaleAnimation;
        this.opacityAnimation = opacityAnimation;
        this.skewMatrix = skewMatrix;
        this.startOpacityAnimation = startOpacityAnimation;
        this.endOpacityAnimation = endOpacityAnimation;
    }

    /**
     * Builds layout 4; each slot takes the argument of the same name, with the plain View in
     * positionAnimation.
     */
    public TradingChartsBinding(ConstraintLayout matrix,
                                TextView skewAnimation,
                                SwitchCompat matrixValues,
                                TextView anchorAnimation,
                                ConstraintLayout rotationMatrix,
                                Button rotationAnimation,
                                ConstraintLayout skewMatrix,
                                View positionAnimation,
                                TextView scaleAnimation,
                                TextView skewAngleAnimation,
                                TextView startOpacityAnimation,
                                ImageView opacityAnimation,
                                ConstraintLayout skewRotationMatrix,
                                TextView endOpacityAnimation) {
        this.layoutType = 4;

        this.matrix = matrix;
        this.skewAnimation = skewAnimation;
        this.matrixValues = matrixValues;

        this.anchorAnimation = anchorAnimation;
        this.rotationMatrix = rotationMatrix;
        this.rotationAnimation = rotationAnimation;


        this.skewMatrix = skewMatrix;
        this.positionAnimation = positionAnimation;
        this.scaleAnimation = scaleAnimation;
        this.skewAngleAnimation = skewAngleAnimation;
        this.startOpacityAnimation = startOpacityAnimation;
        this.opacityAnimation = opacityAnimation;
        this.skewRotationMatrix = skewRotationMatrix;
        this.endOpacityAnimation = endOpacityAnimation;
    }
    /**
     * Builds layout 6; each slot takes the argument of the same name, with the Slider in
     * anchorAnimation and plain Views in the last five slots.
     */
    public TradingChartsBinding(ConstraintLayout matrix,
                                TextView skewAnimation,
                                TextView rotationMatrix,
                                TextView skewMatrix,
                                TextView skewRotationMatrix,
                                TextView matrixValues,
                                LinearLayout skewAngleAnimation,
                                Slider anchorAnimation,
                                TextView positionAnimation,
                                View scaleAnimation,
                                View rotationAnimation,
                                View opacityAnimation,
                                View startOpacityAnimation,
                                View endOpacityAnimation) {
        this.layoutType = 6;

        this.matrix = matrix;
        this.skewAnimation = skewAnimation;
        this.rotationMatrix = rotationMatrix;
        this.skewMatrix = skewMatrix;
        this.skewRotationMatrix = skewRotationMatrix;
        this.matrixValues = matrixValues;
        this.skewAngleAnimation = skewAngleAnimation;
        this.anchorAnimation = anchorAnimation;
        this.positionAnimation = positionAnimation;
        this.scaleAnimation = scaleAnimation;
        this.rotationAnimation = rotationAnimation;
        this.opacityAnimation = opacityAnimation;
        this.startOpacityAnimation = startOpacityAnimation;
        this.endOpacityAnimation = endOpacityAnimation;
    }
    /**
     * Builds layout 1, with the StatusInfoView in skewMatrix; each slot takes the argument of the
     * same name.
     */
    public TradingChartsBinding(ConstraintLayout matrix,
                                StatusInfoView skewMatrix,
                                ConstraintLayout rotationMatrix,
                                TextViewPlus anchorAnimation,
                                TextViewPlus positionAnimation,
                                TextView skewAnimation,
                                TextViewPlus scaleAnimation,
                                TextView skewRotationMatrix,
                                TextViewPlus matrixValues,
                                TextView rotationAnimation,
                                TextView opacityAnimation,
                                TextViewPlus skewAngleAnimation,
                                TextViewPlus startOpacityAnimation,
                                TextView endOpacityAnimation) {
        this.layoutType = 1;

        this.matrix = matrix;
        this.skewMatrix = skewMatrix;
        this.rotationMatrix = rotationMatrix;
        this.anchorAnimation = anchorAnimation;
        this.positionAnimation = positionAnimation;
        this.skewAnimation = skewAnimation;
        this.scaleAnimation = scaleAnimation;
        this.skewRotationMatrix = skewRotationMatrix;
        this.matrixValues = matrixValues;
        this.rotationAnimation = rotationAnimation;
        this.opacityAnimation = opacityAnimation;
        this.skewAngleAnimation = skewAngleAnimation;
        this.startOpacityAnimation = startOpacityAnimation;
        this.endOpacityAnimation = endOpacityAnimation;
    }
    /**
     * Builds layout 3; here several arguments go to a slot with a different name, so follow the
     * assignments rather than the parameter names.
     */
    public TradingChartsBinding(ConstraintLayout matrix,
                                ConstraintLayout rotationMatrix,
                                Button rotationAnimation,
                                View skewMatrix,
                                TextView skewAnimation,
                                ImageView opacityAnimation,
                                TextView skewRotationMatrix,
                                TextView skewRotationMatrixParent,
                                ImageView rotationMatrixParent,
                                TextView skewMatrix0,
                                TextView matrixValues,
                                ImageView anchorAnimation,
                                TextView skewAngleAnimation,
                                TextView endOpacityAnimation) {
        this.layoutType = 3;

        this.matrix = matrix;
        this.rotationMatrix = rotationMatrix;
        this.rotationAnimation = rotationAnimation;
        this.skewMatrix = skewMatrix;
        this.skewAnimation = skewAnimation;
        this.opacityAnimation = opacityAnimation;
        this.skewRotationMatrix = skewRotationMatrix;
        // From here the names diverge: skewRotationMatrixParent goes to matrixValues,
        // rotationMatrixParent to anchorAnimation, skewMatrix0 to positionAnimation, matrixValues
        // to scaleAnimation, anchorAnimation to skewAngleAnimation and skewAngleAnimation to
        // startOpacityAnimation.
        this.matrixValues = skewRotationMatrixParent;
        this.anchorAnimation = rotationMatrixParent;
        this.positionAnimation = skewMatrix0;
        this.scaleAnimation = matrixValues;
        this.skewAngleAnimation = anchorAnimation;
        this.startOpacityAnimation = skewAngleAnimation;
        this.endOpacityAnimation = endOpacityAnimation;
    }
    /**
     * Inflates fragment_trading_charts and looks up twelve required children in a fixed order,
     * stopping at the first one not found. In that case it reports the missing ID and returns
     * null, so callers must check the result.
     */
    public static TradingChartsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the new view is not added to parent; parent only supplies
        // layout parameters and the caller must attach the root.
        View root = inflater.inflate(R.layout.fragment_trading_charts, parent, false);
        // id is updated before each lookup so that, when a lookup fails, it names the view that
        // was not found.
        int id = R.id.arrow_button;
        TextViewPlus arrowButton = (TextViewPlus) ViewFinder.findChildView(root, R.id.arrow_button);
        if (arrowButton != null) {
            id = R.id.button_reload;
            Button buttonReload = (Button) ViewFinder.findChildView(root, R.id.button_reload);
            if (buttonReload != null) {
                id = R.id.candle_containerview;
                ConstraintLayout candleContainerview = (ConstraintLayout) ViewFinder.findChildView(root, R.id.candle_containerview);
                if (candleContainerview != null) {
                    id = R.id.candle_imageview;
                    ImageView candleImageview = (ImageView) ViewFinder.findChildView(root, R.id.candle_imageview);
                    if (candleImageview != null) {
                        id = R.id.chart_options_container;
                        ConstraintLayout chartOptionsContainer = (ConstraintLayout) ViewFinder.findChildView(root, R.id.chart_options_container);
                        if (chartOptionsContainer != null) {
                            id = R.id.chart_time_container;
                            ConstraintLayout chartTimeContainer = (ConstraintLayout) ViewFinder.findChildView(root, R.id.chart_time_container);
                            if (chartTimeContainer != null) {
                                id = R.id.chart_time_textview;
                                TextView chartTimeTextview = (TextView) ViewFinder.findChildView(root, R.id.chart_time_textview);
                                if (chartTimeTextview != null) {
                                    id = R.id.no_chart_layout;
                                    LinearLayout noChartLayout = (LinearLayout) ViewFinder.findChildView(root, R.id.no_chart_layout);
                                    if (noChartLayout != null) {
                                        id = R.id.no_chart_text;
                                        TextViewPlus noChartText = (TextViewPlus) ViewFinder.findChildView(root, R.id.no_chart_text);
                                        if (noChartText != null) {
                                            id = R.id.progress_layout;
                                            LinearLayout progressLayout = (LinearLayout) ViewFinder.findChildView(root, R.id.progress_layout);
                                            if (progressLayout != null) {
                                                id = R.id.setting_imageview;
                                                TextViewPlus settingImageview = (TextViewPlus) ViewFinder.findChildView(root, R.id.setting_imageview);
                                                if (settingImageview != null) {
                                                    // The layout's root must be a ConstraintLayout for
                                                    // this cast; it fills both the root slot and the
                                                    // matrixValues slot of layout 0.
                                                    ConstraintLayout rootLayout = (ConstraintLayout) root;
                                                    id = R.id.webview;
                                                    ChartWebView webview = (ChartWebView) ViewFinder.findChildView(root, R.id.webview);
                                                    if (webview != null) {
                                                        return new TradingChartsBinding(rootLayout,
                                                                arrowButton,
                                                                buttonReload,
                                                                candleContainerview,
                                                                candleImageview,
                                                                chartOptionsContainer,
                                                                chartTimeContainer,
                                                                chartTimeTextview,
                                                                noChartLayout,
                                                                noChartText,
                                                                progressLayout,
                                                                settingImageview,
                                                                rootLayout,
                                                                webview);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if candle_imageview is absent, id still holds R.id.candle_imageview, and its
        // full resource name ends the reported message.
        String missingId = root.getResources().getResourceName(id);
        ErrorReporter.report("Missing required view with ID: ".concat(missingId));
        return null;
    }

    /**
     * Copies the keyframe animation of each optional part a to i of the transform into its slot; a
     * null part leaves the slot null.
     */
    public TradingChartsBinding(qt animatableTransform) {
        this.layoutType = 2;
        matrix = new Matrix();
        if (animatableTransform.a == null) {
            anchorAnimation = null;
        } else {
            anchorAnimation = animatableTransform.a.getKeyframes();
        }
        if (animatableTransform.b == null) {
            positionAnimation = null;
        } else {
            positionAnimation = animatableTransform.b.getKeyframes();
        }
        if (animatableTransform.c == null) {
            scaleAnimation = null;
        } else {
            scaleAnimation = animatableTransform.c.getKeyframes();
        }
        if (animatableTransform.d == null) {
            rotationAnimation = null;
        } else {
            rotationAnimation = animatableTransform.d.getKeyframes();
        }
        // Only the skew part f and the skew angle part g are cast to KeyframeListAnimation here,
        // matching how getMatrix, addAnimations and setValueCallback treat those two slots.
        KeyframeListAnimation floatKeyframeAnimationSkew;
        if (animatableTransform.f == null) {
            floatKeyframeAnimationSkew = null;
        } else {
            floatKeyframeAnimationSkew = (KeyframeListAnimation) animatableTransform.f.getKeyframes();
        }
        skewAnimation = floatKeyframeAnimationSkew;
        // The helper matrices and the nine-value array are allocated only when a skew animation
        // exists here (or a skew callback later creates one), and getMatrix uses them only when
        // skewAnimation is set.
        if (skewAnimation != null) {
            rotationMatrix = new Matrix();
            skewMatrix = new Matrix();
            skewRotationMatrix = new Matrix();
            matrixValues = new float[9];
        } else {
            rotationMatrix = null;
            skewMatrix = null;
            skewRotationMatrix = null;
            matrixValues = null;
        }
        if (animatableTransform.g == null) {
            skewAngleAnimation = null;
        } else {
            skewAngleAnimation = (KeyframeListAnimation) animatableTransform.g.getKeyframes();
        }
        // With no e part the opacity slot keeps its field default of null.
        if (animatableTransform.e != null) {
            opacityAnimation = animatableTransform.e.getKeyframes();
        }
        if (animatableTransform.h != null) {
            startOpacityAnimation = animatableTransform.h.getKeyframes();
        } else {
            startOpacityAnimation = null;
        }
        if (animatableTransform.i != null) {
            endOpacityAnimation = animatableTransform.i.getKeyframes();
        } else {
            endOpacityAnimation = null;
        }
    }

    /**
     * Hands all nine animation slots to the drawable in this fixed order, each passed as stored,
     * null included.
     */
    public void addAnimations(AnimatedDrawable animatedDrawable) {
        animatedDrawable.addAnimation((st0) opacityAnimation);
        animatedDrawable.addAnimation((st0) startOpacityAnimation);
        animatedDrawable.addAnimation((st0) endOpacityAnimation);
        animatedDrawable.addAnimation((st0) anchorAnimation);
        animatedDrawable.addAnimation((st0) positionAnimation);
        animatedDrawable.addAnimation((st0) scaleAnimation);
        animatedDrawable.addAnimation((st0) rotationAnimation);
        animatedDrawable.addAnimation((KeyframeListAnimation) skewAnimation);
        animatedDrawable.addAnimation((KeyframeListAnimation) skewAngleAnimation);
    }

    /**
     * Registers the listener through a on each animation that exists, in the same order as
     * addAnimations; animations that setValueCallback creates afterwards are not registered by
     * this method.
     */
    public void addUpdateListener(ot0 animationListener) {
        if (opacityAnimation != null) {
            ((st0) opacityAnimation).a(animationListener);
        }
        if (startOpacityAnimation != null) {
            ((st0) startOpacityAnimation).a(animationListener);
        }
        if (endOpacityAnimation != null) {
            ((st0) endOpacityAnimation).a(animationListener);
        }
        if (anchorAnimation != null) {
            ((st0) anchorAnimation).a(animationListener);
        }
        if (positionAnimation != null) {
            ((st0) positionAnimation).a(animationListener);
        }
        if (scaleAnimation != null) {
            ((st0) scaleAnimation).a(animationListener);
        }
        if (rotationAnimation != null) {
            ((st0) rotationAnimation).a(animationListener);
        }
        if (skewAnimation != null) {
            ((KeyframeListAnimation) skewAnimation).a(animationListener);
        }
        if (skewAngleAnimation != null) {
            ((KeyframeListAnimation) skewAngleAnimation).a(animationListener);
        }
    }

    /**
     * Routes keyList to the animation for key obj, matched by reference against dg7 constants and
     * a boxed 3. A missing animation is created from keyList with a default start value, and an
     * existing one receives keyList through k. Returns true when the key was handled and false
     * otherwise.
     */
    public boolean setValueCallback(KeyList keyList, Object obj) {
        if (obj == dg7.a) {
            if (anchorAnimation == null) {
                anchorAnimation = new uvc(keyList, new PointF());
            } else {
                ((st0) anchorAnimation).k(keyList);
            }
        } else if (obj == dg7.b) {
            if (positionAnimation == null) {
                positionAnimation = new uvc(keyList, new PointF());
            } else {
                ((st0) positionAnimation).k(keyList);
            }
        } else {
            // Keys c and d apply only when position is an rdb, whose m or n field takes keyList;
            // otherwise the later checks run as for any other key, ending in false if none
            // matches.
            if (obj == dg7.c) {
                st0 baseKeyframeAnimation = (st0) positionAnimation;
                if (baseKeyframeAnimation instanceof rdb) {
                    ((rdb) baseKeyframeAnimation).m = keyList;
                    return true;
                }
            }
            if (obj == dg7.d) {
                st0 keyframeAnimation = (st0) positionAnimation;
                if (keyframeAnimation instanceof rdb) {
                    ((rdb) keyframeAnimation).n = keyList;
                    return true;
                }
            }
            if (obj == dg7.j) {
                // A new scale starts from new bna(), and a new rotation below starts at 0.
                if (scaleAnimation == null) {
                    scaleAnimation = new uvc(keyList, new bna());
                } else {
                    ((st0) scaleAnimation).k(keyList);
                }
            } else if (obj == dg7.k) {
                if (rotationAnimation == null) {
                    rotationAnimation = new uvc(keyList, 0f);
                } else {
                    ((st0) rotationAnimation).k(keyList);
                }
            } else if (obj == Integer.valueOf(3)) {
                // The opacity key is a boxed Integer, compared by reference like the other keys.
                if (opacityAnimation == null) {
                    // Opacity starts from the int 100, while start and end opacity below start
                    // from the float 100.
                    opacityAnimation = new uvc(keyList, 100);
                } else {
                    ((st0) opacityAnimation).k(keyList);
                }
            } else if (obj == dg7.x) {
                if (startOpacityAnimation == null) {
                    startOpacityAnimation = new uvc(keyList, 100.0f);
                } else {
                    ((st0) startOpacityAnimation).k(keyList);
                }
            } else if (obj == dg7.y) {
                if (endOpacityAnimation == null) {
                    endOpacityAnimation = new uvc(keyList, 100.0f);
                } else {
                    ((st0) endOpacityAnimation).k(keyList);
                }
            } else if (obj == dg7.l) {
                // For skew and skew angle, keyList is always passed through k, even to an
                // animation just created from a single nr6(0f) element.
                if (skewAnimation == null) {
                    skewAnimation = new KeyframeListAnimation(Collections.singletonList(new nr6(0f)));
                    // With no skew the constructor left the helpers null, and getMatrix now needs them.
                    rotationMatrix = new Matrix();
                    skewMatrix = new Matrix();
                    skewRotationMatrix = new Matrix();
                    matrixValues = new float[9];
                }
                ((KeyframeListAnimation) skewAnimation).k(keyList);
            } else if (obj == dg7.m) {
                // The skew angle needs no helper matrices, since getMatrix reads it only inside
                // the skew step.
                if (skewAngleAnimation == null) {
                    skewAngleAnimation = new KeyframeListAnimation(Collections.singletonList(new nr6(0f)));
                }
                ((KeyframeListAnimation) skewAngleAnimation).k(keyList);
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Zeroes the nine scratch entries; matrixValues is allocated only once a skew animation
     * exists, and getMatrix calls this only inside its skew step.
     */
    public void resetMatrixValues() {
        for (int i = 0; i < 9; i++) {
            ((float[]) matrixValues)[i] = 0;
        }
    }

    /**
     * Rebuilds the shared matrix from current animation values. Each step is a pre-operation, so
     * points meet them in reverse: minus anchor, scale, skew, rotation, then position. Example
     * with anchor (10, 0), scale (2, 1), no rotation or skew and position (5, 5): the point (12,
     * 0) becomes (2, 0), then (4, 0), then (9, 5).
     */
    public Matrix getMatrix() {
        float skewValue;
        Matrix tempMatrix1 = (Matrix) rotationMatrix;
        Matrix tempMatrix2 = (Matrix) skewRotationMatrix;
        Matrix tempMatrix3 = (Matrix) skewMatrix;
        float[] matValues = (float[]) matrixValues;
        Matrix matrix = (Matrix) this.matrix;
        matrix.reset();

        if (positionAnimation != null) {
            final PointF position = (PointF) ((st0) positionAnimation).f();
            // A null or (0, 0) position adds no translation.
            if (position != null &&
                    (position.x != 0 || position.y != 0)) {
                matrix.preTranslate(position.x, position.y);
            }
        }

        if (rotationAnimation != null) {
            float rotation;
            // A rotation created by setValueCallback is a uvc whose f yields a boxed Float; any
            // other rotation is read as a KeyframeListAnimation.
            if (rotationAnimation instanceof uvc) {
                rotation = (Float) ((st0) rotationAnimation).f();
            } else {
                rotation = ((KeyframeListAnimation) rotationAnimation).getFloatValue();
            }
            if (rotation != 0.0f) {
                matrix.preRotate(rotation);
            }
        }

        // Skew: rotate onto the skew axis, shear, then rotate back.
        if (skewAnimation != null) {
            // a is cos(90 - angle), which equals sin(angle), and b is sin(90 - angle), which
            // equals cos(angle); with no skew angle they take the angle-0 values 0 and 1.
            float a = (skewAngleAnimation == null) ?
                    0f :
                    (float) Math.cos(Math.toRadians(-((KeyframeListAnimation) skewAngleAnimation).getFloatValue() + 90));
            float b = (skewAngleAnimation == null) ?
                    1f :
                    (float) Math.sin(Math.toRadians(-((KeyframeListAnimation) skewAngleAnimation).getFloatValue() + 90));
            // tan turns the skew in degrees into the shear factor: 45 gives 1, 0 gives 0, and the
            // factor grows without bound as the skew nears 90.
            skewValue = (float) Math.tan(Math.toRadians(((KeyframeListAnimation) skewAnimation).getFloatValue()));


            // The three fills share one array, so it is zeroed before each; otherwise entries from
            // the previous fill, such as MSKEW_X, would carry over.
            resetMatrixValues();
            // First helper: rows (a, b) and (-b, a), a pure rotation with zero translation and
            // MPERSP_2 at 1 so the matrix stays affine.
            matValues[Matrix.MSCALE_X] = a;
            matValues[Matrix.MSKEW_X] = b;
            matValues[Matrix.MSKEW_Y] = -b;
            matValues[Matrix.MSCALE_Y] = a;
            matValues[Matrix.MPERSP_2] = 1;
            tempMatrix1.setValues(matValues);

            resetMatrixValues();
            // Second helper adds skewValue times x to y and leaves x unchanged.
            matValues[Matrix.MSCALE_X] = 1;
            matValues[Matrix.MSKEW_Y] = skewValue;
            matValues[Matrix.MSCALE_Y] = 1;
            matValues[Matrix.MPERSP_2] = 1;
            tempMatrix3.setValues(matValues);

            resetMatrixValues();
            // Third helper is the transpose of the first, the rotation back.
            matValues[Matrix.MSCALE_X] = a;
            matValues[Matrix.MSKEW_X] = -b;
            matValues[Matrix.MSKEW_Y] = b;
            matValues[Matrix.MSCALE_Y] = a;
            matValues[Matrix.MPERSP_2] = 1;
            tempMatrix2.setValues(matValues);

            // The concatenations give matrix times back-rotation times shear times first rotation.
            // Worked case, skew angle 0 (a = 0, b = 1) and skew 45: (x, y) goes to (y, -x), then
            // (y, y - x), then (x - y, y), so (0, 1) ends at (-1, 1).
            tempMatrix3.preConcat(tempMatrix1);
            tempMatrix2.preConcat(tempMatrix3);
            matrix.preConcat(tempMatrix2);
        }

        if (scaleAnimation != null) {
            final bna scale = (bna) ((st0) scaleAnimation).f();
            // A scale of exactly (1, 1) adds nothing.
            if (scale.a != 1.0f || scale.b != 1.0f) {
                matrix.preScale(scale.a, scale.b);
            }
        }

        if (anchorAnimation != null) {
            final PointF anchorPoint = (PointF) ((st0) anchorAnimation).f();
            // Subtracting the anchor makes the anchor point itself land on the position; with only
            // anchor (10, 0) and position (5, 5), the point (10, 0) maps to (5, 5).
            if (anchorPoint.x != 0.0f || anchorPoint.y != 0.0f) {
                matrix.preTranslate(-anchorPoint.x, -anchorPoint.y);
            }
        }
        return matrix;
    }

    /**
     * Returns the transform scaled by {@code progress}: translation and rotation are multiplied
     * by it and scale is raised to its power.
     */
    public Matrix getMatrixForProgress(float progress) {
        // Shares this.matrix with getMatrix, so it overwrites any matrix that call returned; skew
        // and opacity are not applied, and the anchor serves only as the rotation pivot.
        Matrix matrix = (Matrix) this.matrix;
        st0 pos = (st0) positionAnimation;
        final PointF position = pos == null ? null : (PointF) pos.f();
        final st0 aScale = (st0) scaleAnimation;
        final bna scale = aScale == null ? null : (bna) aScale.f();
        matrix.reset();
        // Points are rotated about the anchor, then scaled, then translated. Example with progress
        // 0.5, position (10, 20), scale (4, 1) and rotation 90: translate (5, 10), scale (2, 1),
        // rotate 45 degrees. Progress 0 yields the identity.
        if (position != null) {
            matrix.preTranslate(position.x * progress, position.y * progress);
        }
        if (scale != null) {
            // Scale is interpolated geometrically: at progress 0.5 a factor of 4 becomes 2, not
            // 2.5, and any factor to the power 0 is 1.
            double scaleX = Math.pow(scale.a, progress);
            double scaleY = Math.pow(scale.b, progress);
            matrix.preScale((float) scaleX, (float) scaleY);
        }
        st0 rotationValue = (st0) rotationAnimation;
        if (rotationValue != null) {
            // Unlike getMatrix, rotation is read only through f as a Float; a null anchor makes
            // the origin the pivot.
            float rotation = (Float) rotationValue.f();
            PointF anchorPoint = anchorAnimation == null ? null : (PointF) ((st0) anchorAnimation).f();
            matrix.preRotate(rotation * progress, anchorPoint == null ? 0 : anchorPoint.x,
                    anchorPoint == null ? 0 : anchorPoint.y);
        }
        return matrix;
    }

    @Override
    public View getRoot() {
        // Every case and the fallback return the first constructor argument's slot cast to
        // ConstraintLayout, so layoutType does not change the result.
        switch (layoutType) {
            case 0: return (ConstraintLayout) matrix;
            case 1: return (ConstraintLayout) matrix;
            case 2: return (ConstraintLayout) matrix;
            case 3: return (ConstraintLayout) matrix;
            case 4: return (ConstraintLayout) matrix;
            case 5: return (ConstraintLayout) matrix;
            case 6: return (ConstraintLayout) matrix;
        }

        return (ConstraintLayout) matrix;
    }
}
