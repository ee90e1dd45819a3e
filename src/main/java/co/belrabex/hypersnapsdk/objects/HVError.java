package co.belrabex.hypersnapsdk.objects;

import java.io.Serializable;

/**
 * An error the capture SDK reports to its caller: a numeric code (for example 2 internal, 3 user cancelled,
 * 5 camera, 12 network, 34 location off, 44 closed, 45 permission revoked) and a message.
 */
public class HVError implements Serializable {
    private int errorCode;
    private String errorMessage;

    public HVError() {
    }

    public HVError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "HVError{errorCode=" + errorCode + ", errorMessage='" + errorMessage + "'}";
    }
}
