/*
 * Wraps platform calls for the photo picker, window insets, edge-to-edge layout, accessibility,
 * content capture, editor text, outlines and surface frame rates. Many of these calls need a newer
 * API level; the object holds no state, so each method stands alone. Window insets reach a view's
 * padding through applyInsetsPadding, which can also be called as a static method from Java.
 * installInsetsListener attaches an InsetsApplier built from the same InsetType values, but only
 * on VANILLA_ICE_CREAM and newer.
 */
package app.compat

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Insets
import android.graphics.Outline
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.ext.SdkExtensions
import android.view.DisplayCutout
import android.view.Surface
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.EditorInfo
import app.collect.Logger
import app.resultcontract.AnyMediaInput
import app.resultcontract.ImagesInput
import app.resultcontract.PickerInput
import app.resultcontract.VideosInput
import app.ui.InsetType
import app.ui.InsetsApplier
import graphics.AndroidPathWrapper

object SystemUiHelper {

    /**
     * True on API 33 and up, or on API 30 to 32 when the R SDK extension is at least version 2;
     * the short-circuit means SdkExtensions, which only exists from API 30, is never queried below
     * R.
     */
    fun isPhotoPickerAvailable(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                        SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2)

    /**
     * Only system activities in the default category can match, and the result is null when none
     * does.
     */
    fun resolvePhotoPicker(context: Context): ResolveInfo? = context.packageManager.resolveActivity(
        Intent("androidx.activity.result.contract.action.PICK_IMAGES"),
        PackageManager.MATCH_DEFAULT_ONLY or PackageManager.MATCH_SYSTEM_ONLY
    )

    /**
     * AnyMediaInput and any other PickerInput subtype both give null, so only images and videos
     * get a MIME filter.
     */
    fun getMediaMimeType(input: PickerInput): String? = when (input) {
        is AnyMediaInput -> null
        is ImagesInput -> "image/*"
        is VideosInput -> "video/*"
        else -> null
    }

    fun getWaterfallInsets(cutout: DisplayCutout): Insets = cutout.waterfallInsets

    @JvmStatic
    fun applyInsetsPadding(types: Array<out InsetType>, view: View, insets: WindowInsets) {
        // IME visibility is read once before the loop, so every Bottom entry in types makes the
        // same choice.
        val imeVisible = insets.isVisible(WindowInsets.Type.ime())
        types.forEach { type ->
            when (type) {
                // Each branch replaces one padding edge and keeps the view's other current
                // padding, so several types combine; a repeated type just writes the same value
                // again.
                InsetType.Status -> {
                    val top = insets.getInsets(WindowInsets.Type.statusBars()).top
                    view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
                }
                InsetType.Bottom -> {
                    // While the keyboard shows, its inset replaces the system bar inset; for
                    // example, with a 48px navigation bar and a 300px IME the bottom padding is
                    // 300 while the keyboard is up and 48 after it hides.
                    val bottom = if (imeVisible) insets.getInsets(WindowInsets.Type.ime()).bottom else insets.getInsets(WindowInsets.Type.systemBars()).bottom
                    view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
                }
                InsetType.Horizontal -> {
                    val systemBars = insets.getInsets(WindowInsets.Type.systemBars())
                    val displayCutout = insets.getInsets(WindowInsets.Type.displayCutout())
                    // The widest side inset is applied to both sides.
                    val horizontal = maxOf(systemBars.right, displayCutout.right, systemBars.left, displayCutout.left)
                    // Start and end get the same value, so layout direction does not change the
                    // result; for example, left bar 0, left cutout 80 and right insets 0 give 80
                    // on both sides.
                    view.setPaddingRelative(horizontal, view.paddingTop, horizontal, view.paddingBottom)
                }
            }
        }
    }

    fun createAdaptiveBitmapIcon(
        adaptiveIconUri: Uri,
    ): Icon = Icon.createWithAdaptiveBitmapContentUri(adaptiveIconUri)

    fun getStateDescription(info: AccessibilityNodeInfo): CharSequence? = info.stateDescription

    fun setStateDescription(info: AccessibilityNodeInfo, description: CharSequence?) {
        info.setStateDescription(description)
    }

    /**
     * Clears [View.SYSTEM_UI_FLAG_LAYOUT_STABLE] when [decorFitsSystemWindows] is true and sets it otherwise,
     * then passes [decorFitsSystemWindows] on to [Window.setDecorFitsSystemWindows].
     */
    @Suppress("DEPRECATION")
    fun setEdgeToEdge(window: Window, decorFitsSystemWindows: Boolean) {
        val decorView = window.decorView
        val uiOptions = decorView.systemUiVisibility
        // For example, with decorFitsSystemWindows false, flags that lack LAYOUT_STABLE gain it,
        // and flags that already have it stay the same.
        val newUiOptions =
            if (decorFitsSystemWindows) uiOptions and View.SYSTEM_UI_FLAG_LAYOUT_STABLE.inv()
            else uiOptions or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        decorView.systemUiVisibility = newUiOptions
        // Window.setDecorFitsSystemWindows needs API 30, so callers must check the version before
        // calling.
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }

    fun setDecorFitsWindow(window: Window, b: Boolean) {
        window.setDecorFitsSystemWindows(b);
    }

    fun markImportantForContentCapture(view: View) {
        view.setImportantForContentCapture(View.IMPORTANT_FOR_CONTENT_CAPTURE_YES)
    }

    fun setInitialSurroundingSubText(info: EditorInfo, subText: CharSequence) {
        // The 0 start offset places subText at the very beginning of the editor's text.
        info.setInitialSurroundingSubText(subText, 0)
    }

    fun setOutlinePath(outline: Outline, path: AndroidPathWrapper?) {
        // The parameter is already typed AndroidPathWrapper?, so this check only rejects null,
        // which throws instead of setting an outline.
        if (path !is AndroidPathWrapper) {
            throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
        }
        outline.setPath(path.internalPath)
    }

    fun setFrameRate(surface: Surface, frameRate: Float) {
        // A frame rate of zero uses compatibility 0 and any other rate uses 1; an
        // IllegalStateException from the surface is logged and not rethrown.
        val compatibility = if (frameRate == 0.0f) 0 else 1
        try {
            surface.setFrameRate(frameRate, compatibility)
        } catch (e: IllegalStateException) {
            Logger.error("VideoFrameReleaseHelper", "Failed to call Surface.setFrameRate", e)
        }
    }

    fun installInsetsListener(view: View, vararg types: InsetType) {
        // On older versions no listener is attached and the view's padding stays as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            view.setOnApplyWindowInsetsListener(InsetsApplier(types))
        }
    }
}
