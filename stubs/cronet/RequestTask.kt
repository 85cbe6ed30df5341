// Stand-ins for Cronet's Java request and its response info under the shrunk names the merged
// app.dispatch3.DispatchRunnable uses: the same as cronet.Connection and netcore.Request.
package cronet

typealias RequestTask = Connection

typealias UrlResponse = netcore.Request
