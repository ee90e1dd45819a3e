// Stand-in for the chat SDK's HttpResponse (package http, an outside SDK's type not in the tree): the answer to an HttpCall.
package http

typealias HttpResponse = retrofit2.Response<String>
