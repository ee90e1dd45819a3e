package co.belrabex.hypersnapsdk.objects;


/**
 * What the capture SDK's document screen captures: the document type and side, whether it shows its instruction
 * and review screens, and the OCR call made with the captured image (endpoint, validation checks, parameters).
 */
public class HVDocConfig extends HVBaseConfig {

    /** The kind of document, which sets the capture frame. */
    public enum Document {
        CARD,
        A4,
        PASSPORT,
        OTHER
    }

    /** The side of the document being captured. */
    public enum DocumentSide {
        FRONT,
        BACK
    }

    public Document documentType = Document.CARD;
    public boolean shouldShowReviewScreen;
    public boolean shouldShowInstructionPage;

    private String ocrEndpoint;
    private DocumentSide documentSide;
    private String ocrChecks;
    private String ocrParams;

    /** The OCR call: its [endpoint], the [side] captured, the validation [checks] (JSON) and extra [params] (JSON). */
    public void setOCRDetails(String endpoint, DocumentSide side, String checks, String params) {
        this.ocrEndpoint = endpoint;
        this.documentSide = side;
        this.ocrChecks = checks;
        this.ocrParams = params;
    }

    public String getOcrEndpoint() {
        return ocrEndpoint;
    }

    public DocumentSide getDocumentSide() {
        return documentSide;
    }

    public String getOcrChecks() {
        return ocrChecks;
    }

    public String getOcrParams() {
        return ocrParams;
    }
}
