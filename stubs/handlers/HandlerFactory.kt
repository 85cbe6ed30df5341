// Stand-in for media3's ExtractorsFactory (androidx.media3.extractor.ExtractorsFactory: createExtractors, here
// newHandlers) as the merged auth.signin.CollectionFactory implements it; media3 is not on this build's class path.
package handlers

interface HandlerFactory {
    fun newHandlers(): Array<Handler>
}
