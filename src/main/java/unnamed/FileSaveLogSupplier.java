/*
 * Builds a log message prefix lazily: invoke reads owner.tertiary as a String and appends a label
 * for a file-saving step chosen by caseIndex. Cases 0 and 1 both give the saveImageFile() label, 2
 * gives doesDirectoryExists(), 3 gives createBaseFolderIfRequired(), and any other index gives
 * saveFile(). Passing the supplier instead of the string means the text is built only when the
 * logger invokes it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class FileSaveLogSupplier implements Function0 {
    public final int caseIndex;
    public final Logger6 owner;

    public FileSaveLogSupplier(final Logger6 owner, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            default: {
                final StringBuilder sb = new StringBuilder();
                // A tertiary that is not a String fails this cast with ClassCastException; a null
                // one is appended as the text null.
                sb.append((String) this.owner.tertiary);
                sb.append(" saveFile() : ");
                return sb.toString();
            }
            case 3: {
                final StringBuilder sb2 = new StringBuilder();
                sb2.append((String) this.owner.tertiary);
                sb2.append(" createBaseFolderIfRequired() : Folder exists");
                return sb2.toString();
            }
            case 2: {
                final StringBuilder sb3 = new StringBuilder();
                sb3.append((String) this.owner.tertiary);
                sb3.append(" doesDirectoryExists() : ");
                return sb3.toString();
            }
            case 1: {
                final StringBuilder sb4 = new StringBuilder();
                sb4.append((String) this.owner.tertiary);
                sb4.append(" saveImageFile() : ");
                return sb4.toString();
            }
            case 0: {
                final StringBuilder sb5 = new StringBuilder();
                sb5.append((String) this.owner.tertiary);
                sb5.append(" saveImageFile() : ");
                return sb5.toString();
            }
        }
    }
}
