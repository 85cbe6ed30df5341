// A reCAPTCHA internal step (not served) under the shrunk name GuideArticleCoroutine case 15 gives it (kinds 7, 8);
// see com.google.android.recaptcha.internal.Step.
package app.conversation2

class h0_2(vararg captured: Any?) : com.google.android.recaptcha.internal.Step(*captured)
