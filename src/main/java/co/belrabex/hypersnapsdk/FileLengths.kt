package co.belrabex.hypersnapsdk

/**
 * The lengths of one uploaded file: its own length, its encrypted length and the content length
 * of its multipart part (-1 where a length could not be taken, as PayloadSizes' helpers give).
 */
data class FileLengths(
    val length: Long,
    val encryptedLength: Long,
    val partContentLength: Long
)
