// Stand-in for AndroidX Activity's holder of a lifecycle owner.
package activity;

public class LifecycleOwnerHolder {}
