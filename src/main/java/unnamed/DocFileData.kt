package unnamed

/** The sample images a document capture step shows (its properties' docFileData): a title and one image URL a side. */
class DocFileData {
    @JvmField var txtTitle: String? = null
    @JvmField var imgFrontUrl: String? = null
    @JvmField var imgBackUrl: String? = null
    @JvmField var imgFaceUrl: String? = null

    companion object {
        /** Reads the step JSON's keys of the same names; a missing or non-string value stays null. */
        @JvmStatic
        fun fromMap(map: Map<*, *>): DocFileData = DocFileData().apply {
            txtTitle = map["txtTitle"] as? String
            imgFrontUrl = map["imgFrontUrl"] as? String
            imgBackUrl = map["imgBackUrl"] as? String
            imgFaceUrl = map["imgFaceUrl"] as? String
        }
    }
}
