// Stands in for AndroidX activity's photo picker media types under the short names the code uses; the served types themselves.
package app.resultcontract

import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia

typealias PickerInput = PickVisualMedia.VisualMediaType
typealias AnyMediaInput = PickVisualMedia.ImageAndVideo
typealias ImagesInput = PickVisualMedia.ImageOnly
typealias VideosInput = PickVisualMedia.VideoOnly
