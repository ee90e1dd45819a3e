package unnamed

/** A stored key or secret that can be used: present and not blank. */
fun String?.isValid(): Boolean = !this.isNullOrBlank()
