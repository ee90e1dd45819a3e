/*
 * Holds three graphics helpers: one wraps a new framework Paint in a Compose AndroidPaint, one
 * gets the framework Paint back out of a Compose Paint, and one writes a password-protected PDF to
 * a copy without security. The PDF helper loads the file with PdfBox-Android and copies its pages
 * into a new document. It saves that document under the same file name in the app's cache
 * directory. Library failures are logged and mapped onto the app's own exception types, which are
 * rethrown without checked-exception declarations.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;

import androidx.compose.ui.graphics.AndroidPaint;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

public abstract class GraphicsUtils
{
    public static final AndroidPaint createPaint()
    {
        return new AndroidPaint(new Paint(7));
    }

    /**
     * Returns null when the extension is not pdf in any letter case, the input path when no
     * password is given, and otherwise the path of the cache copy.
     */
    public static String extractUnlockedPdf(Context context, String pdfPassword, String pdfPath)
    {
        try
        {
            try
            {
                // PdfBox's resource loader is initialised with the context before any document is
                // loaded.
                PDFBoxResourceLoader.init(context);
                String fileName = new File(pdfPath).getName();
                // Output goes to the root of the cache directory, so /a/doc.pdf and /b/doc.pdf
                // both map to the same cache path ending in doc.pdf.
                File outputDir = new File(context.getCacheDir().getAbsolutePath());

                String unlockedPdfPath = new File(outputDir, fileName).getAbsolutePath();
                File libFilePath = new File(pdfPath);

                if (!kotlin.io.FilesKt.getExtension(libFilePath).equalsIgnoreCase("pdf"))
                {
                    return null;
                }
                // The extension check above means a file without a pdf extension is never opened.
                // The password is passed to load even when it is null.
                PDDocument document = PDDocument.load(libFilePath, pdfPassword);
                // With no password the document is only opened and closed, and the input path is
                // returned unchanged.
                if (pdfPassword == null)
                {
                    document.close();
                    return pdfPath;
                }

                // Drops encryption from the loaded document. Its pages are then moved into a fresh
                // document, and that fresh document is what gets saved.
                document.setAllSecurityToBeRemoved(true);
                PDDocument newDocument = new PDDocument();
                Iterator<PDPage> pages = document.getPages().iterator();
                while (pages.hasNext())
                {
                    PDPage page = pages.next();
                    newDocument.addPage(page);
                }

                // The copy is saved before either document is closed. Both documents are closed
                // even when saving throws.
                try
                {
                    newDocument.save(unlockedPdfPath);
                }
                finally
                {
                    newDocument.close();
                    document.close();
                }

                return unlockedPdfPath;
            }
            catch (com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException e)
            {
                // A wrong password, a NullPointerException while loading, and any other
                // IOException each become a different app exception after being logged to standard
                // output. Other exceptions are logged and rethrown as they are.
                System.out.println((Object) ("Invalid PDF password: " + e.getMessage()));
                throw new InvalidPasswordException();
            }
            catch (NullPointerException e)
            {
                System.out.println((Object) ("Unable to load PDF file: " + e.getMessage()));
                throw new EmptyBaseExtension();
            }
            catch (IOException e)
            {
                System.out.println((Object) ("An error occurred: " + e.getMessage()));
                throw new DocumentException();
            }
            catch (Exception e)
            {
                System.out.println((Object) ("Unable to load PDF file: " + e.getMessage()));
                throw e;
            }
        }
        catch (Throwable throwable)
        {
            // sneakyThrow rethrows checked and unchecked throwables alike without wrapping them;
            // its return type only lets this line be written as a throw.
            throw sneakyThrow(throwable);
        }
    }

    public static final Paint getNativePaint(androidx.compose.ui.graphics.Paint paint)
    {
        if (!(paint instanceof AndroidPaint))
        {
            // For a non-AndroidPaint, Checks.require receives a message naming the runtime class.
            // If that call returns, the cast below throws ClassCastException.
            Checks.require("Extracting native reference is only supported from androidx.compose.ui.graphics.AndroidPaint instances but received " + kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(paint.getClass()).getQualifiedName());
        }
        return ((AndroidPaint) paint).asFrameworkPaint();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is erased, so the original throwable leaves with its own type and the
        // method never returns normally.
        throw (T) thrown;
    }
}
