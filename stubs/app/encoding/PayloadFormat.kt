// Stand-in for the Firebase transport runtime's payload encoding name ("proto", "json").
package app.encoding

data class PayloadFormat(val name: String)
