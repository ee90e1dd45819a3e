// Stand-in for the chat SDK's HttpCall (package http, an outside SDK's type not in the tree): a call of its session API, answered as text.
package http

typealias HttpCall = retrofit2.Call<String>
