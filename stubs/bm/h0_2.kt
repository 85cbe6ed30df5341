// A reCAPTCHA internal step (not served) under its shrunk name; see com.google.android.recaptcha.internal.Step.
package bm

class h0_2(vararg captured: Any?) : com.google.android.recaptcha.internal.Step(*captured)
