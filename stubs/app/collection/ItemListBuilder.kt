// Stand-in for kotlinx.collections.immutable's PersistentList.Builder under its shrunk name.
package app.collection

interface ItemListBuilder
