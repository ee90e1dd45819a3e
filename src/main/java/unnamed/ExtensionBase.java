package unnamed;

/**
 * Base of the failures raised while a picked PDF is opened (GraphicsUtils.extractUnlockedPdf throws
 * EmptyBaseExtension when the file cannot be loaded).
 */
public abstract class ExtensionBase extends Exception
{
    protected ExtensionBase()
    {
        super("Unable to load PDF file");
    }
}
