package unnamed

/** What a document field offers its form: the form hands it the values already entered. */
interface FileFieldContract {
    fun putAllData(data: HashMap<String, Any>)
}
