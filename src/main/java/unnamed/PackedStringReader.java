/*
 * Cursor over a string that decodes variable-length ints packed into its chars. Each read advances
 * position past the value it consumed. The constructors only set the text and the starting index.
 */
package unnamed;

public final class PackedStringReader {
   public final String text;
   public int position;

   public PackedStringReader(String text, int position, int variant) {
      // Variant 1 stores the text as given. Any other variant calls getClass() first, so a null
      // text throws NullPointerException at construction.
      switch (variant) {
         case 1:
            this.text = text;
            this.position = position;
            return;
         default:
            text.getClass();
            this.text = text;
            this.position = position;
            return;
      }
   }

   public PackedStringReader(String text) {
      this.text = text;
      this.position = 0;
   }

   public PackedStringReader(int position, String text) {
      this.text = text;
      this.position = position;
   }

   // Decodes an int stored as a run of chars carrying 13 bits each; chars below 0xD800 end the run
   public int readPackedInt() {
      int index = this.position++;
      String string = this.text;
      char ch = string.charAt(index);
      if (ch < '\ud800') {
         return ch;
      } else {
         // Example: the chars 0xE005 then 0x0003 give 0x0005 from the first, then return 3 << 13 |
         // 5 = 24581, leaving position two chars further on. The ending char is shifted whole, not
         // masked. Running off the end throws StringIndexOutOfBoundsException from charAt.
         int value = ch & 8191;
         int shift = 13;

         while(true) {
            ch = string.charAt(this.position++);
            if (ch < '\ud800') {
               return ch << shift | value;
            }

            value |= (ch & 8191) << shift;
            shift += 13;
         }
      }
   }
}
