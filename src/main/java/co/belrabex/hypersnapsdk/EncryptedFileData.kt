/*
 * Bundles an InputStream with a Long length value carried alongside it.
 */
package co.belrabex.hypersnapsdk

import java.io.InputStream

data class EncryptedFileData(
    val inputStream: InputStream,
    val length: Long
)
