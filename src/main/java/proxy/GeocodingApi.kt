package proxy

/** The geocoding Pigeon API and the native GeocodeListener under the names the merged app.handler.ChannelHandler uses. */
typealias GeocodingApi = geocoding.GeocodingApi

typealias GeocoderProxy = geocoding.GeocodeCallbackProxy
