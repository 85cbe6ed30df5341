// Stand-in for AndroidX core's font request callback: takes the fetched typeface.
package fonts;

public interface TypefaceHolder {
    void applyTypeface(android.graphics.Typeface typeface);
}
