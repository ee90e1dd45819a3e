/*
 * Serializable holder for a parsed Aadhaar QR payload; Gson fills its one field from
 * PrintLetterBarcodeData or from either alternate key.
 */
package co.belrabex.hypersnapsdk;

import co.belrabex.hypersnapsdk.objects.AadhaarQRResponse;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import com.google.gson.annotations.SerializedName;

@Getter
@EqualsAndHashCode
@ToString
public class AadhaarQrData implements Serializable {
    @SerializedName(value = "PrintLetterBarcodeData", alternate = {"QDB", "QDA"})
    AadhaarQRResponse aadhaarQRResponse;
}
