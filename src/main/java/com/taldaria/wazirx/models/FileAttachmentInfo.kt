/*
 * Pairs an attachment's title with its path, and either one may be null.
 */
package com.taldaria.wazirx.models

class FileAttachmentInfo(var title: String?, var path: String?)
