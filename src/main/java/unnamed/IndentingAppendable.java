/*
 * Wraps another Appendable and writes two spaces before the very first write and before the first
 * write that follows a newline. atLineStart carries that state between calls. append(char) sets it
 * when the character is '\n', and the range version sets it when the range ends in '\n'.
 */
package unnamed;

import java.io.IOException;

// Prefixes every line written through it with two spaces
public final class IndentingAppendable implements Appendable {
   public final Appendable out;
   public boolean atLineStart = true;

   public IndentingAppendable(Appendable out) {
      this.out = out;
   }

   @Override
   public final Appendable append(char c) throws IOException {
      boolean pending = this.atLineStart;
      Appendable out = this.out;
      if (pending) {
         this.atLineStart = false;
         out.append("  ");
      }

      this.atLineStart = c == '\n';
      out.append(c);
      return this;
   }

   @Override
   public final Appendable append(CharSequence sequence) throws IOException {
      CharSequence text = sequence;
      if (sequence == null) {
         text = "";
      }

      this.append(text, 0, text.length());
      return this;
   }

   @Override
   public final Appendable append(CharSequence sequence, int start, int end) throws IOException {
      CharSequence text = sequence;
      if (sequence == null) {
         text = "";
      }

      // The indent is written at most once per call, before the range, so newlines inside the
      // range get no indent: at line start, appending "a\nb" writes "  a\nb".
      boolean pending = this.atLineStart;
      Appendable out = this.out;
      if (pending) {
         this.atLineStart = false;
         out.append("  ");
      }

      // An empty range still uses up a pending indent and leaves atLineStart false, because end >
      // start fails.
      this.atLineStart = end > start && text.charAt(end - 1) == '\n';
      out.append(text, start, end);
      return this;
   }
}
