/*
 * Stores tensor values as float32 in a byte buffer that is viewed as floats. Loads check the array
 * length against the shape's element count, then call prepareWrite and resize before writing from
 * position 0. Reads rewind the buffer and copy flatSize values out.
 */
package unnamed;

import java.nio.Buffer;

/**
 * Tensor data stored as float32 values.
 */
public final class Float32Tensor extends TensorData {
    public static final TensorDataType dataType = TensorDataType.FLOAT32;

    @Override
    public final TensorDataType getDataType() {
        return dataType;
    }

    @Override
    public final float[] readFloats() {
        ((Buffer) buffer).rewind();
        // The rewind above matters because the float view starts at the byte buffer's current
        // position.
        float[] data = new float[flatSize];
        buffer.asFloatBuffer().get(data);
        return data;
    }

    @Override
    public final int[] readInts() {
        ((Buffer) buffer).rewind();
        float[] floatData = new float[flatSize];
        buffer.asFloatBuffer().get(floatData);
        int[] data = new int[flatSize];
        for (int i = 0; i < flatSize; i++) {
            // The cast truncates toward zero, so 2.7f gives 2 and -2.7f gives -2; NaN gives 0, and
            // values beyond the int range clamp to its limits.
            data[i] = (int) floatData[i];
        }
        return data;
    }

    @Override
    public final int byteSize() {
        return dataType.byteSize();
    }

    @Override
    public final void load(float[] data, int[] shape) {
        Checks.checkNotNull(data, "The array to be loaded cannot be null.");
        Checks.checkArgument("The size of the array to be loaded does not match the specified shape.", data.length == TensorData.computeFlatSize(shape));
        prepareWrite();
        resize(shape);

        ((Buffer) buffer).rewind();
        buffer.asFloatBuffer().put(data);
    }

    @Override
    public final void loadInts(int[] ints, int[] shape) {
        Checks.checkNotNull(ints, "The array to be loaded cannot be null.");
        Checks.checkArgument(
                "The size of the array to be loaded does not match the specified shape.",
                ints.length == TensorData.computeFlatSize(shape));
        prepareWrite();
        resize(shape);

        ((Buffer) buffer).rewind();
        float[] floatArray = new float[ints.length];
        int i = 0;
        for (int val : ints) {
            // Ints larger than 2^24 in magnitude may round, so 16777217 is stored as 16777216.
            floatArray[i++] = val;
        }
        buffer.asFloatBuffer().put(floatArray);
    }

    public Float32Tensor() {
    }

    public Float32Tensor(int[] shape) {
        super(shape);
    }
}
