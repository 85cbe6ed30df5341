// A reCAPTCHA internal value (not served) that androidx.lifecycle.k0_2 case 2 hands on; its body is not in the sources.
package bf

class i_2
