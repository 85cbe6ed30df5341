package callback

import sdk.SdkComponent

/** The messaging's callback into the SDK component; its [kind]'s body is not in the sources. */
class ComponentCallback(val component: SdkComponent, val kind: Int)
