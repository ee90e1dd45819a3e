/*
 * Pairs a stream id with its surface and graph, and prints the id through StreamIdFormatter.
 */
package unnamed

data class ConfiguredOutput(
    val streamId: Int,
    val deferrableSurface: Player,
    val graph: SessionGraph
) {
    override fun toString(): String =
        "ConfiguredOutput(streamId=" + StreamIdFormatter.format(streamId) +
            ", deferrableSurface=" + deferrableSurface + ", graph=" + graph + ")"
}
