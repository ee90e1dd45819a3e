package co.belrabex.hypersnapsdk;

import co.belrabex.hypersnapsdk.objects.AadhaarQRResponse;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import unnamed.JsonKey;

@Getter
@EqualsAndHashCode
@ToString
public class AadhaarQrData implements Serializable {
    /**
     * Read from "PrintLetterBarcodeData", also accepted under "QDB" or "QDA".
     */
    @JsonKey(value = "PrintLetterBarcodeData", alternate = {"QDB", "QDA"})
    AadhaarQRResponse aadhaarQRResponse;
}
