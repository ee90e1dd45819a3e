/*
 * Connects a View's text field to the input method. It keeps the current TextFieldValue and
 * ImeSettings. createInputConnection turns them into EditorInfo fields: action, input type and
 * flags, capitalisation, autocorrect, initial text and selection, handwriting and emoji support.
 * It then opens a TextInputConnection over a snapshot of the value and the current editor,
 * transform and layout state. Each connection is tracked by weak reference, and default callbacks
 * plus an empty value are installed at construction.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;

public final class TextFieldImeHandler {
   public final View view;
   public final InAppActionHandler connectionHandler;
   public CardViewModel inputTransform;
   public AsyncResult editorState;
   public MotionSensorData layoutState;
   public Function1 onValueChange;
   public Function1 onImeActionPerformed;
   public TextFieldValue textFieldValue;
   public ImeSettings imeOptions;
   /**
    * Holds WeakReferences, so listing a connection here does not keep it from being collected.
    */
   public final ArrayList connections;
   public final Lazy lazyTextLayout$delegate;
   public final ImeConnectionHelper connectionFactory;
   public Rect cursorRect;

   public TextFieldImeHandler(View view, LocalToScreenFunction localToScreen, InAppActionHandler connectionHandler) {
      this.view = view;
      this.connectionHandler = connectionHandler;
      this.onValueChange = new TextFieldCallbacks(5);
      this.onImeActionPerformed = new TextFieldCallbacks(6);
      this.textFieldValue = new TextFieldValue("", PackedSize.ZERO);
      this.imeOptions = ImeSettings.DEFAULT;
      this.connections = new ArrayList();
      this.lazyTextLayout$delegate = LazyKt.a(ez6.NONE, new DispatchFunction0(this, 11));
      this.connectionFactory = new ImeConnectionHelper(localToScreen, connectionHandler);
   }

   public final TextInputConnection createInputConnection(EditorInfo info) {
      TextFieldValue value = this.textFieldValue;
      String text = value.text.content;
      long selection = value.selection;
      ImeSettings options = this.imeOptions;
      int imeAction = options.imeAction;
      int keyboardType = options.keyboardType;
      // map the IME action to the EditorInfo action id
      int actionId;
      if (imeAction == 1) {
         actionId = 0;
      } else if (imeAction == 0) {
         actionId = 1;
      } else if (imeAction == 2) {
         actionId = 2;
      } else if (imeAction == 6) {
         actionId = 5;
      } else if (imeAction == 5) {
         actionId = 7;
      } else if (imeAction == 3) {
         actionId = 3;
      } else if (imeAction == 4) {
         actionId = 4;
      } else {
         // Any value outside 0–7 reports an error and returns null, so no connection is created. A
         // known value maps, for example, 6 to 5, which is EditorInfo.IME_ACTION_NEXT.
         if (imeAction != 7) {
            FailureThrower.reportError("invalid ImeAction");
            return null;
         }

         actionId = 6;
      }

      info.imeOptions = actionId;
      // Hint locales on EditorInfo need API 24 or higher.
      if (Build.VERSION.SDK_INT >= 24) {
         EditorInfoLocales.setHintLocales(info, options.hintLocales);
      }

      // map the keyboard type to the EditorInfo input type
      int inputType;
      if (keyboardType == 1) {
         inputType = 1;
      } else if (keyboardType == 2) {
         // Keyboard type 2 is plain text plus IME_FLAG_FORCE_ASCII, the sign bit of imeOptions.
         info.imeOptions |= Integer.MIN_VALUE;
         inputType = 1;
      } else if (keyboardType == 3) {
         inputType = 2;
      } else if (keyboardType == 4) {
         inputType = 3;
      } else if (keyboardType == 5) {
         inputType = 17;
      } else if (keyboardType == 6) {
         inputType = 33;
      } else if (keyboardType == 7) {
         inputType = 129;
      } else if (keyboardType == 8) {
         inputType = 18;
      } else {
         if (keyboardType != 9) {
            FailureThrower.reportError("Invalid Keyboard Type");
            return null;
         }

         // The values are EditorInfo input classes with variations: 17 is text URI, 33 text email,
         // 129 text password, 18 numeric password, and 8194 a number with decimals.
         inputType = 8194;
      }

      info.inputType = inputType;
      // Bit 1 is set for text (1) and its variations, and also for phone (3). Those types get
      // TYPE_TEXT_FLAG_MULTI_LINE, plus IME_FLAG_NO_ENTER_ACTION when imeAction is 1.
      if ((inputType & 1) == 1) {
         info.inputType = inputType | 131072;
         if (options.imeAction == 1) {
            info.imeOptions |= 1073741824;
         }
      }

      int currentInputType = info.inputType;
      if ((currentInputType & 1) == 1) {
         int capitalization = options.capitalization;
         // 4096, 8192 and 16384 are the cap-characters, cap-words and cap-sentences flags; any
         // other capitalisation value adds none.
         if (capitalization == 1) {
            info.inputType = currentInputType | 4096;
         } else if (capitalization == 2) {
            info.inputType = currentInputType | 8192;
         } else if (capitalization == 3) {
            info.inputType = currentInputType | 16384;
         }

         if (options.autoCorrect) {
            info.inputType |= 32768;
         }
      }

      // Selection is packed with the start in the high 32 bits and the end in the low 32. For
      // example, (2 << 32) | 5 gives start 2 and end 5.
      info.initialSelStart = (int)(selection >> 32);
      info.initialSelEnd = (int)(selection & 4294967295L);
      EditorInfoHelper.setInitialText(info, text);
      // Adds IME_FLAG_NO_FULLSCREEN to whatever flags were set above.
      info.imeOptions |= 33554432;
      // Handwriting stays off for the two password keyboard types, 7 and 8.
      if (HandwritingSupport.isAvailable && keyboardType != 7 && keyboardType != 8) {
         EditorInfoHelper.setHandwritingEnabled(info, true);
         ApiLevel34Helper.configureHandwriting(info);
      } else {
         EditorInfoHelper.setHandwritingEnabled(info, false);
      }

      ImeDefaults imeDefaults = ImeDefaultsHolder.DEFAULT;
      // Emoji metadata is added only once the emoji support reports it is ready.
      if (EmojiSupport.isReady()) {
         EmojiSupport.get().updateEditorInfo(info);
      }

      TextFieldValue currentValue = this.textFieldValue;
      boolean autoCorrect = this.imeOptions.autoCorrect;
      TaggedDelegate callback = new TaggedDelegate(this, 1);
      AsyncResult editorState = this.editorState;
      CardViewModel inputTransform = this.inputTransform;
      MotionSensorData layoutState = this.layoutState;
      // The connection starts from the current value and the present editor, transform and layout
      // objects. Changes flow back through a TaggedDelegate bound to this handler.
      TextInputConnection connection = new TextInputConnection(currentValue, callback, autoCorrect, editorState, inputTransform, layoutState);

      this.connections.add(new WeakReference(connection));
      return connection;
   }
}
