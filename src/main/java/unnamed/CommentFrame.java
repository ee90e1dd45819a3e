/*
 * Holds a comment frame with the id COMM that carries a language, a description and a text.
 * Equality and hashing both use all three fields, so equal frames match in hash-based collections.
 * Only text is handled as possibly null.
 */
package unnamed;

import java.util.Objects;

public final class CommentFrame extends Frame {
   public final String language;
   public final String description;
   public final String text;

   public CommentFrame(String language, String description, String text) {
      super("COMM");
      this.language = language;
      this.description = description;
      this.text = text;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other == null || CommentFrame.class != other.getClass()) {
         return false;
      } else {
         CommentFrame frame = (CommentFrame)other;
         return this.description.equals(frame.description)
            && this.language.equals(frame.language)
            && Objects.equals(this.text, frame.text);
      }
   }

   @Override
   public final int hashCode() {
      // Language and description are folded in through combineHash starting from 527, and text is
      // added last without a multiplier.
      int hash = CommonUtils.combineHash(527, 31, this.language);
      hash = CommonUtils.combineHash(hash, 31, this.description);
      int textHash;
      if (this.text != null) {
         textHash = this.text.hashCode();
      } else {
         textHash = 0;
      }

      // A null text adds 0, so such a frame hashes to the value built from language and
      // description alone.
      return hash + textHash;
   }

   @Override
   public final String toString() {
      String id = this.id;
      String language = this.language;
      String description = this.description;
      String text = this.text;
      StringBuilder sb = new StringBuilder();
      sb.append(id);
      sb.append(": language=");
      sb.append(language);
      sb.append(", description=");
      sb.append(description);
      sb.append(", text=");
      sb.append(text);
      return sb.toString();
   }
}
