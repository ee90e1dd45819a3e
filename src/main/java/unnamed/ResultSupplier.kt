/*
 * Produces a value in one of three modes chosen by type: 0 traces a SwitchingThunk over
 * dataBuilder, 1 traces a nested type 2 supplier under the positioner key, and any other type
 * returns the anchor for the current coordinates offset by their position at zero.
 */
package unnamed

class ResultSupplier(@JvmField val resp: ResultOwner, @JvmField val dataBuilder: ContextMenuPositionSource, @JvmField val type: Int) : Function0<Any> {
    override fun invoke(): Any {
        when(type) {
            0 -> {
                val wrapper = SwitchingThunk(dataBuilder, 7)
                // result is read after trace returns, so trace must run the block first or the
                // lateinit read throws.
                lateinit var result: Any
                resp.tracer.trace("dataBuilder", resp.dataBuilderKey) { result = wrapper.invoke() }
                return result
            }
            1 -> {
                val builder = ResultSupplier(resp, dataBuilder, 2)
                lateinit var result: Any
                resp.tracer.trace("positioner", resp.positionerKey) { result = builder.invoke() }
                return result
            }
            else -> {
                val pos = resp.coordinatesProvider()
                return dataBuilder.anchorFor(pos).offsetBy(pos.positionOf(0L))
            }
        }
    }
}
