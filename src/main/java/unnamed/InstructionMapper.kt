package unnamed

/** Reads a KYC capture step's "instructions" map into [KycInstructions]. */
object InstructionMapper {
    @JvmStatic
    fun fromMap(map: Map<*, *>): KycInstructions = KycInstructions(LinkedHashMap(map))
}
