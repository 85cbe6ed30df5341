// Stand-in for media3's Extractor (androidx.media3.extractor.Extractor), what CollectionFactory's newHandlers hands out;
// nothing calls a member of it.
package handlers

interface Handler
