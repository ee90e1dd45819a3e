/*
 * Contract for a sample sink. Implementations append raw or format data, read from a SourceReader
 * and return an int, set encryption data and an offset, and record per-sample metadata with
 * optional crypto info.
 */
package unnamed;

public interface SampleOutput {
    void appendData(PacketData data, int i, int i2);

    void appendFormatData(int i, PacketData data);

    void outputSampleMetadata(long j, int i, int i2, int i3, SampleCryptoInfo cryptoInfo);

    int readFromInput(SourceReader reader, int i, boolean z);

    int readFromInputWithExtras(SourceReader reader, int i, boolean z);

    void setEncryptionData(AudioConfig audioConfig);

    void setSampleOffsetUs(long j);
}
