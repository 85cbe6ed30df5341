/*
 * Fills twelve untyped slots for corners, corner dimensions and edges, then casts them into a
 * ShapeModel in build(). The same holder also builds a metadata manager by reading an app config
 * from corner2 and a dependency registry from cornerSize4. Those two slots must hold those objects
 * before that call.
 */
package app.actions

import app.corner.Corner
import app.di.DependencyRegistry
import app.flow.MetadataManager
import app.flow.MetadataStorage
import app.messaging.actions.SerializerAction
import app.model.AppConfig
import app.shape.CornerDimension
import app.shape.DefaultCorner
import app.shape.FixedCornerDimension
import app.shape.ShapeEdge
import app.shape.ShapeModel
import app.storage.DataStoreProducer

/**
 * Holds four corners, four corner dimensions and four edges of a shape.
 * The second corner slot and the fourth dimension slot also carry the app config
 * and the dependency registry used to create the metadata manager.
 */
internal class ShapeAppearanceHolder {
    /**
     * Slots are typed Any? so they can hold other objects as well; build() casts each one back and
     * throws when a slot is null or of another type.
     */
    var corner1: Any? = null
    var corner2: Any? = null
    var corner3: Any? = null
    var corner4: Any? = null
    var cornerSize1: Any? = null
    var cornerSize2: Any? = null
    var cornerSize3: Any? = null
    var cornerSize4: Any? = null
    var edge1: Any? = null
    var edge2: Any? = null
    var edge3: Any? = null
    var edge4: Any? = null

    /**
     * Starts with default corners, zero-size dimensions and edges built with 0, so build() works
     * without further setup.
     */
    constructor() {
        corner1 = DefaultCorner()
        corner2 = DefaultCorner()
        corner3 = DefaultCorner()
        corner4 = DefaultCorner()
        cornerSize1 = FixedCornerDimension(0.0f)
        cornerSize2 = FixedCornerDimension(0.0f)
        cornerSize3 = FixedCornerDimension(0.0f)
        cornerSize4 = FixedCornerDimension(0.0f)
        edge1 = ShapeEdge(0)
        edge2 = ShapeEdge(0)
        edge3 = ShapeEdge(0)
        edge4 = ShapeEdge(0)
    }

    /** Creates a holder with all slots left empty. */
    constructor(variant: Int)

    fun build(): ShapeModel {
        val shape = ShapeModel(0)
        shape.corner1 = corner1 as Corner
        shape.corner2 = corner2 as Corner
        shape.corner3 = corner3 as Corner
        shape.corner4 = corner4 as Corner
        shape.cornerSize1 = cornerSize1 as CornerDimension
        shape.cornerSize2 = cornerSize2 as CornerDimension
        shape.cornerSize3 = cornerSize3 as CornerDimension
        shape.cornerSize4 = cornerSize4 as CornerDimension
        shape.edge1 = edge1 as ShapeEdge
        shape.edge2 = edge2 as ShapeEdge
        shape.edge3 = edge3 as ShapeEdge
        shape.edge4 = edge4 as ShapeEdge
        return shape
    }

    /**
     * Requires corner2 to be an AppConfig and cornerSize4 a DependencyRegistry, or a cast throws.
     * The app id goes into the data store name, so each app gets its own metadata store.
     */
    fun createMetadataManager(): MetadataManager {
        val dependencyRegistry = cornerSize4 as DependencyRegistry
        val appId = (corner2 as AppConfig).appId.appId
        val dataStore = DataStoreProducer(
            "zendesk.conversationkit.app.$appId.metadata",
            dependencyRegistry.context,
            SerializerAction(dependencyRegistry.jsonConverter),
            dependencyRegistry.storagePath
        )
        val metadataStorage = MetadataStorage(dataStore, dependencyRegistry.json)
        // The storage is set after construction, so the returned manager is already wired to it.
        return MetadataManager().apply {
            this.metadataStorage = metadataStorage
        }
    }

    /**
     * Replaces all four dimensions, cornerSize4 included, so a registry stored there is lost; call
     * createMetadataManager first if both are needed.
     */
    fun setAllCornerSizes(size: Float) {
        cornerSize1 = FixedCornerDimension(size)
        cornerSize2 = FixedCornerDimension(size)
        cornerSize3 = FixedCornerDimension(size)
        cornerSize4 = FixedCornerDimension(size)
    }
}
