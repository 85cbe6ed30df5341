// Stand-in for a storage library's data source type, which TaggedDelegate only casts to.
package bd

interface DataSource
