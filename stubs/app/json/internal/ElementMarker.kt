// Stand-in for kotlinx.serialization's JsonElementMarker (internal to the served library): the last check's result.
package app.json.internal

class ElementMarker {
    var lastResult = false
}
