/*
 * Vector arithmetic over ArrayBuilder values: fused multiply-add and multiply-subtract,
 * multiply-add, and a dot product returning long, with isSupported reporting availability.
 */
package unnamed;

public interface VectorOps {

    boolean isSupported();

    ArrayBuilder fusedMulAdd(long periodCount, ArrayBuilder periods, ArrayBuilder cofactor, ArrayBuilder basePeriod);

    ArrayBuilder fusedMulSub(long periodCount, ArrayBuilder periods, ArrayBuilder cofactor, ArrayBuilder basePeriod);

    ArrayBuilder multiplyAdd(ArrayBuilder sourcePeriods, ArrayBuilder logPeriods, ArrayBuilder dataPeriods);

    long dotProduct(ArrayBuilder ranks, ArrayBuilder b, ArrayBuilder periods);
}
