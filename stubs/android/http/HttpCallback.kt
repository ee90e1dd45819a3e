// Stand-in for the chat SDK's HttpCallback (package http, an outside SDK's type not in the tree): the callback of an HttpCall.
package http

typealias HttpCallback = retrofit2.Callback<String>
