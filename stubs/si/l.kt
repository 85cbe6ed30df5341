// Stands in for Retrofit's Converter.Factory under its short name: the served class.
package si

typealias l = retrofit2.Converter.Factory
