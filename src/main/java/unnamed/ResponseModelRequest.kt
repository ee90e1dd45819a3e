/*
 * A JsonModelRequest whose factory lambda builds a new ResponseModel each time it runs.
 */
package unnamed

class ResponseModelRequest : JsonModelRequest({ ResponseModel() })
