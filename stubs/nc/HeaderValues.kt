// Stand-in for a collections library's list builder of header values.
package nc

class HeaderValues(capacity: Int) : ArrayList<String>(capacity)
