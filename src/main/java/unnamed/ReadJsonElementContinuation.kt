package unnamed

import kotlinx.serialization.json.JsonElement

/**
 * Reads the next element by its leading token; objects are read through the deep-recursive [scope].
 */
suspend fun AudioFocusRequestBuilder.readJsonElement(
    scope: DefaultArgsBase
): JsonElement {
    val lexer = this.lexer
    // Token 1 reads a value with true and token 0 with false; any token besides the four listed
    // fails.
    return when (lexer.peekNextToken().toInt()) {
        1 ->
            readValue(true)
        0 ->
            readValue(false)
        6 ->
            scope.readObject()
        8 ->
            readArray()
        else ->
            lexer.fail("Can't begin reading element, unexpected token")
    }
}
