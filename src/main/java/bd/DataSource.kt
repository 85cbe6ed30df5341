// The analytics kit's data source, which analytics.DataRepository reads (TaggedDelegate kind 20 provides one).
package bd

interface DataSource
