package unnamed

/** This template with each "{key}" replaced by its value in [values] (keys not in the map stay as they are). */
fun String.formatTemplateString(values: Map<String, String>): String = StringUtils.fillTemplate(this, values)
