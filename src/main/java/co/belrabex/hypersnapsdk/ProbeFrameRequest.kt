/*
 * Pairs a files directory with the number of frames requested.
 */
package co.belrabex.hypersnapsdk

import java.io.File

internal class ProbeFrameRequest(val filesDir: File, val numberOfFrames: Int)
