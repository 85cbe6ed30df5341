// A Flutter messenger handle under the short name the merged base player keeps; its body is not in the sources.
package messaging

class MessengerHandle
