/*
 * Pairs an OkHttp multipart body part with its FileLengths value and prints both fields through
 * toString.
 */
package co.belrabex.hypersnapsdk

import okhttp3.MultipartBody

data class FilePartResult(
    val part: MultipartBody.Part,
    val dataLengths: FileLengths
){
    override fun toString(): String {
        return "FilePartResult(part=$part, dataLengths=$dataLengths)"
    }
}
