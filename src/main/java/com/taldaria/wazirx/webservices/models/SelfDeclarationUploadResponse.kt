/*
 * Holds the url returned by a self-declaration upload, null until set.
 */
package com.taldaria.wazirx.webservices.models

class SelfDeclarationUploadResponse {
    var url: String? = null

    companion object
}
