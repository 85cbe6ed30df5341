/*
 * Wraps the brands list of a response; the key is required, so a body without it fails to decode.
 */
package rest.model

import kotlinx.serialization.Serializable

@Serializable
internal data class BrandsDto(
    val brands: List<BrandDto>
)
