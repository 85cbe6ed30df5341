// Stand-in for kotlinx.serialization's SerialName annotation under its short name: the served annotation, so enum
// serializers that read it at run time find the names the model's @SerialName gives.
package mh

typealias h_2 = kotlinx.serialization.SerialName
