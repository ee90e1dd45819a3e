package unnamed;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.IntrinsicMeasureScope;

import androidx.compose.ui.Modifier;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.taldaria.wazirx.models.CurrencyConfig;
import com.taldaria.wazirx.models.DynamicConfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import zendesk.core.android.internal.DateKtxKt;

/**
 * Static helpers with no fields or shared state. Each method forwards to the call it wraps, so its
 * behavior is that call's behavior.
 */
public abstract class CommonUtils2 {
   /**
    * The result depends on whichever currency code the service locator holds at call time.
    */
   public static CurrencyConfig selectCurrency(DynamicConfig dynamicConfig) {
      return dynamicConfig.getCurrency(ServiceLocator.getInstance().getSelectedCurrencyCode());
   }

   /**
    * The output is prefix, first, separator, second in that order. For example, (3, 4, "x", ":")
    * gives "x3:4".
    */
   public static String joinIntsAndStrings(int first, int second, String prefix, String separator) {
      StringBuilder builder = (new StringBuilder(prefix)).append(first).append(separator).append(second);
      return builder.toString();
   }

   /**
    * For example, (5, "[", "]") gives "[5]".
    */
   public static String joinIntAndStrings(int value, String prefix, String suffix) {
      StringBuilder builder = (new StringBuilder(prefix)).append(value).append(suffix);
      return builder.toString();
   }

   /**
    * This appends to the caller's builder, so the builder keeps the text. Calling twice on the
    * same builder repeats the value.
    */
   public static String appendLongAndString(long value, String suffix, StringBuilder builder) {
      builder.append(value);
      builder.append(suffix);
      return builder.toString();
   }

   public static String getIntentAction(Context context, Intent intent) {
      return intent.getAction();
   }

   public static String getStringResource(Context context, String defaultValue, int stringResId) {
      String string = context.getString(stringResId);
      return string;
   }

   public static String getTrimmedString(Resources resources, int id) {
      String string = resources.getString(id);
      return StringsKt.a0(string).toString();
   }

   /**
    * Uses the device default locale, so the result varies by locale. Under a Turkish locale, "i"
    * becomes dotted "İ".
    */
   public static String toUpperCaseDefault(String value) {
      Locale locale = Locale.getDefault();
      String upper = value.toUpperCase(locale);
      return upper;
   }

   /**
    * The dimension is appended through its toString. The caller's builder is changed as well as
    * read.
    */
   public static String appendWithObject(StringBuilder builder, String first, String second, ViewDimension dimension) {
      builder.append(first);
      builder.append(second);
      builder.append(dimension);
      return builder.toString();
   }

   public static String appendThreeStrings(StringBuilder builder, String first, String second, String third) {
      builder.append(first);
      builder.append(second);
      builder.append(third);
      return builder.toString();
   }

   /**
    * Returns a new builder that already holds cacheKey, for the caller to extend.
    */
   public static StringBuilder newBuilderWith(String cacheKey) {
      StringBuilder builder = new StringBuilder();
      builder.append(cacheKey);
      return builder;
   }

   public static List getStringArrayList(Resources resources, int id) {
      String[] stringArray = resources.getStringArray(id);
      return ArraysKt.I(stringArray);
   }

   /**
    * A Set holds each string once, so repeated array entries collapse into one.
    */
   public static Set getStringArraySet(Resources resources, int id) {
      String[] stringArray = resources.getStringArray(id);
      return ArraysKt.L(stringArray);
   }

   /**
    * Appends the formatted form of the value rather than its raw digits, then the suffix, onto the
    * caller's builder.
    */
   public static void appendFormattedLong(long value, String suffix, StringBuilder cacheKeyBuilder) {
      cacheKeyBuilder.append(ColorUtils.format(value));
      cacheKeyBuilder.append(suffix);
   }

   /**
    * A view holds one touch listener, so this replaces any listener already set on the button.
    */
   public static void setNoOpTouchListener(Button button) {
      button.setOnTouchListener(new PressScaleTouchListener());
   }

   /**
    * The predicate's result is unboxed. A null result throws NullPointerException; a non-Boolean
    * result throws ClassCastException.
    */
   public static boolean testPredicate(PredicateTarget target, Function1 predicate) {
      return (Boolean) predicate.invoke(target);
   }

   public static boolean hasConfigValue(AppConfigProvider provider, ConfigKey key) {
      return provider.getConfig().contains(key);
   }

   /**
    * Evaluation errors propagate to the caller. The handler gets the same context that was used
    * for evaluation.
    */
   public static Object resolveList(ResultHandler handler, ConsumerWrapper wrapper, ArrayExpression expression, Object context, String path) throws EvaluationException {
      ArrayList values = wrapper.evaluateArray(expression, context, path);
      // A single plain value is passed on wrapped instead of as a one-element list
      return handler.handle(values.size() == 1 && SingleValue.isSingleValue(values.get(0)) ? new SingleValue(values.get(0)) : values, context);
   }

   public static void setConfigValue(AppConfigProvider provider, MultiplexCallback callback) {
      provider.getConfig().register(callback);
   }

   // Walks the ancestor modifier nodes (kind flag 0x20) for the nearest provider of the local.
   public static Object findModifierLocal(NavigationHost host, ModifierLocalFallback modifierLocal) {
      if (!((ModifierNode) host).getNode().isAttached()) {
         Assertions2.fail("ModifierLocal accessed from an unattached node");
      }

      if (!host.getNode().isAttached()) {
         Assertions2.failPrecondition("visitAncestors called on an unattached node");
      }

      // The search starts at the host's parent, so a value provided by the host node itself is
      // never returned.
      ModifierNode node = host.getNode().getParent$ui();
      MeasureNodeTarget layoutNode = LayoutNodeUtils.findLayoutNode(host);

      while (layoutNode != null) {
         // A layout node whose chain has no 0x20 child is skipped whole. Only its aggregate mask
         // is tested.
         if ((layoutNode.nodes.chain.getAggregateChildKindSet$ui() & 0x20) != 0) {
            for (; node != null; node = node.getParent$ui()) {
               if ((node.getKindSet$ui() & 0x20) != 0) {
                  ModifierNode current = node;
                  ActionList stack = null;

                  // Depth-first over delegates. The first matching delegate is followed inline;
                  // later ones go on a stack that is created on first need with room for 16.
                  while (current != null) {
                     if (current instanceof NavigationHost) {
                        NavigationHost localHost = (NavigationHost) current;
                        // The first provider found wins, so the nearest ancestor hides farther
                        // ones.
                        if (localHost.getNavController().hasLocal(modifierLocal)) {
                           return localHost.getNavController().getLocal(modifierLocal);
                        }
                     } else if ((current.getKindSet$ui() & 0x20) != 0 && current instanceof DelegatingNode) {
                        ModifierNode delegate = ((DelegatingNode) current).headNode;
                        int count = 0;

                        for (; delegate != null; delegate = delegate.getChild$ui()) {
                           if ((delegate.getKindSet$ui() & 0x20) != 0) {
                              if (++count == 1) {
                                 current = delegate;
                              } else {
                                 if (stack == null) {
                                    stack = new ActionList(new ModifierNode[16]);
                                 }

                                 if (current != null) {
                                    stack.add(current);
                                    current = null;
                                 }

                                 stack.add(delegate);
                              }
                           }
                        }

                        // With exactly one matching delegate the walk continues into it without
                        // touching the stack.
                        if (count == 1) {
                           continue;
                        }
                     }

                     // Takes the next pending delegate from the stack. The inner loop ends when
                     // this yields null.
                     current = LayoutNodeUtils.pollNext(stack);
                  }
               }
            }
         }

         // Moves up one layout node and restarts from the head of its chain. A parent with no
         // chain leaves node null.
         layoutNode = layoutNode.getParent();
         if (layoutNode != null) {
            NodeChainHolder chainHolder = layoutNode.nodes;
            if (chainHolder != null) {
               node = chainHolder.head;
               continue;
            }
         }

         node = null;
      }

      // Reached only when no ancestor provides the local. The default is produced again on every
      // such call.
      return modifierLocal.defaultValue.invoke();
   }

   public static OverridePolicy getConfigFlow(AppConfigProvider provider, ConfigKey key) {
      return provider.getConfig().getMetadata(key);
   }

   public static Set getConfigSet(AppConfigProvider provider, ConfigKey key) {
      return provider.getConfig().getKeys(key);
   }

   public static Set getConfigKeys(AppConfigProvider provider) {
      return provider.getConfig().keySet();
   }

   /**
    * The four intrinsic helpers differ only in bound (Min or Max), dimension, and which side of
    * the result is read. Change them together.
    */
   public static int maxIntrinsicHeight(MeasurePolicy policy, IntrinsicMeasureScope scope, List measurables, int width) {
      ArrayList requests = new ArrayList(measurables.size());
      int size = measurables.size();

      for (int index = 0; index < size; ++index) {
         requests.add(new IntrinsicMeasureRequest((IntrinsicMeasurable) measurables.get(index), IntrinsicBound.Max, IntrinsicDimension.Height, 0));
      }

      long constraints = ConstraintsHelper.create(width, 0, 13);
      return policy.measure_3p2s80s(new MeasureScopeWrapper(scope, scope.getLayoutDirection()), requests, constraints).getHeight();
   }

   public static int maxIntrinsicWidth(MeasurePolicy policy, IntrinsicMeasureScope scope, List measurables, int height) {
      ArrayList requests = new ArrayList(measurables.size());
      int size = measurables.size();

      for (int index = 0; index < size; ++index) {
         requests.add(new IntrinsicMeasureRequest((IntrinsicMeasurable) measurables.get(index), IntrinsicBound.Max, IntrinsicDimension.Width, 0));
      }

      long constraints = ConstraintsHelper.create(0, height, 7);
      return policy.measure_3p2s80s(new MeasureScopeWrapper(scope, scope.getLayoutDirection()), requests, constraints).getWidth();
   }

   public static int minIntrinsicHeight(MeasurePolicy policy, IntrinsicMeasureScope scope, List measurables, int width) {
      ArrayList requests = new ArrayList(measurables.size());
      int size = measurables.size();

      for (int index = 0; index < size; ++index) {
         requests.add(new IntrinsicMeasureRequest((IntrinsicMeasurable) measurables.get(index), IntrinsicBound.Min, IntrinsicDimension.Height, 0));
      }

      long constraints = ConstraintsHelper.create(width, 0, 13);
      return policy.measure_3p2s80s(new MeasureScopeWrapper(scope, scope.getLayoutDirection()), requests, constraints).getHeight();
   }

   public static int minIntrinsicWidth(MeasurePolicy policy, IntrinsicMeasureScope scope, List measurables, int height) {
      ArrayList requests = new ArrayList(measurables.size());
      int size = measurables.size();

      for (int index = 0; index < size; ++index) {
         requests.add(new IntrinsicMeasureRequest((IntrinsicMeasurable) measurables.get(index), IntrinsicBound.Min, IntrinsicDimension.Width, 0));
      }

      long constraints = ConstraintsHelper.create(0, height, 7);
      return policy.measure_3p2s80s(new MeasureScopeWrapper(scope, scope.getLayoutDirection()), requests, constraints).getWidth();
   }

   public static Object getConfigValue(AppConfigProvider provider, ConfigKey key) {
      return provider.getConfig().getEntry(key);
   }

   /**
    * Returns defaultValue when the config has no entry for key.
    */
   public static Object getConfigOrDefault(AppConfigProvider provider, ConfigKey key, Object defaultValue) {
      return provider.getConfig().getOrDefault(key, defaultValue);
   }

   /**
    * This calls putEntry, so the config is written, not only read.
    */
   public static Object getConfigWith(AppConfigProvider provider, ConfigKey key, OverridePolicy policy) {
      return provider.getConfig().putEntry(key, policy);
   }

   /**
    * An empty other returns modifier unchanged with no wrapper. Only other is checked for
    * emptiness.
    */
   public static Modifier combineModifiers(Modifier modifier, Modifier other) {
      return other == EmptyModifier.INSTANCE ? modifier : new CombinedModifier(modifier, other);
   }

   /**
    * Adds source's path into target's path at a zero offset.
    */
   public static void addPathTo(OrderSubscription target, OrderSubscription source) {
      target.path.addPath(source.path, 0.0F, 0.0F);
   }

   /**
    * The direction is fixed to counter-clockwise, so the rectangle is always added as
    * Path.Direction.CCW.
    */
   public static void addRectPath(OrderSubscription target, ActionScope rect) {
      PathDirection direction = PathDirection.CounterClockwise;
      float left = rect.left;
      float bottom = rect.bottom;
      float right = rect.right;
      float top = rect.top;
      // A NaN in any edge is reported through MaybeKt.reportError before the bounds are set.
      if (Float.isNaN(left) || Float.isNaN(top) || Float.isNaN(right) || Float.isNaN(bottom)) {
         MaybeKt.reportError("Invalid rectangle, make sure no value is NaN");
      }

      // One RectF is allocated per target and reused, so each call overwrites the previous bounds.
      if (target.bounds == null) {
         target.bounds = new RectF();
      }

      RectF bounds = target.bounds;
      bounds.set(left, top, right, bottom);
      Path path = target.path;
      RectF rectBounds = target.bounds;
      Path.Direction pathDirection;
      switch (direction) {
         case CounterClockwise:
            pathDirection = Path.Direction.CCW;
            break;
         case Clockwise:
            pathDirection = Path.Direction.CW;
            break;
         default:
            BranchErrors.noWhenBranchMatched();
            return;
      }

      path.addRect(rectBounds, pathDirection);
   }

   public static void addRoundRectPath(OrderSubscription target, OrderSource rect) {
      PathDirection direction = PathDirection.CounterClockwise;
      if (target.bounds == null) {
         target.bounds = new RectF();
      }

      RectF bounds = target.bounds;
      float left = rect.left;
      long bottomLeft = rect.bottomLeftRadius;
      long bottomRight = rect.bottomRightRadius;
      long topRight = rect.topRightRadius;
      long topLeft = rect.topLeftRadius;
      bounds.set(left, rect.top, rect.right, rect.bottom);
      // The eight floats are x,y pairs in the order top-left, top-right, bottom-right,
      // bottom-left. Path.addRoundRect expects this order. The array is allocated once and reused.
      if (target.radii == null) {
         target.radii = new float[8];
      }

      // Each radius packs the x value in the high 32 bits and the y value in the low 32 bits
      float[] radii = target.radii;
      // For example, 0x4080000040000000L unpacks to x 4.0 and y 2.0.
      radii[0] = Float.intBitsToFloat((int) (topLeft >> 32));
      radii[1] = Float.intBitsToFloat((int) (topLeft & 0xffffffffL));
      radii[2] = Float.intBitsToFloat((int) (topRight >> 32));
      radii[3] = Float.intBitsToFloat((int) (topRight & 0xffffffffL));
      radii[4] = Float.intBitsToFloat((int) (bottomRight >> 32));
      radii[5] = Float.intBitsToFloat((int) (bottomRight & 0xffffffffL));
      radii[6] = Float.intBitsToFloat((int) (bottomLeft >> 32));
      radii[7] = Float.intBitsToFloat((int) (bottomLeft & 0xffffffffL));
      Path path = target.path;
      RectF rectBounds = target.bounds;
      float[] cornerRadii = target.radii;
      Path.Direction pathDirection;
      switch (direction) {
         case CounterClockwise:
            pathDirection = Path.Direction.CCW;
            break;
         case Clockwise:
            pathDirection = Path.Direction.CW;
            break;
         default:
            BranchErrors.noWhenBranchMatched();
            return;
      }

      path.addRoundRect(rectBounds, cornerRadii, pathDirection);
   }

   public static LayoutResult measureChildren(Density2 density, int width, int height, Function1 placementBlock) {
      EmptyHeaders alignmentLines = EmptyHeaders.INSTANCE;
      return density.measure(width, height, alignmentLines, placementBlock);
   }

   /**
    * Only value goes through DimensionUtils.toPixels. The other three are added as they are.
    */
   public static int computeSize(int value, int first, int second, int third) {
      return DimensionUtils.toPixels(value) + first + second + third;
   }

   /**
    * For example, (1, 31, "a") gives (97 + 1) * 31 = 3038. Large results wrap around silently as
    * int.
    */
   public static int hashCombine(int seed, int multiplier, String value) {
      return (value.hashCode() + seed) * multiplier;
   }

   /**
    * Returns defaultColor when the attribute at index is not set in the style.
    */
   /** Same as getThemeColor. */
   public static int resolveColor(Resources.Theme theme, int resId, int[] attrs, int index, int defaultColor) {
      return getThemeColor(theme, resId, attrs, index, defaultColor);
   }

   public static int getThemeColor(Resources.Theme theme, int resId, int[] attrs, int index, int defaultColor) {
      TypedArray array = theme.obtainStyledAttributes(resId, attrs);
      return array.getColor(index, defaultColor);
   }

   /**
    * Reads the device clock, so the result moves if the user changes the system time.
    */
   public static long currentUnixTimestamp() {
      return DateKtxKt.toUnixTimeStamp(new Date());
   }

   public static ObjectIdentifier createFromString(String value) {
      return new ObjectIdentifier(value).build();
   }

   /**
    * The inflater comes from parent's context. root and attachToRoot alone decide where the view
    * is attached.
    */
   public static View inflateView(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
      return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
   }
}
