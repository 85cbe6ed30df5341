/*
 * Connects the sign-in handler to the engine and to the host activity. On engine attach it builds
 * a GoogleSignInHandler from the application context and registers it on the binary messenger
 * through AuthModuleCompanion.setUp; engine detach registers null in its place. The activity
 * callbacks add or remove the handler as an activity-result listener and set or clear
 * handler.activity, so authorize can launch consent only while an activity is attached. The
 * activity callbacks dereference handler, so they rely on onAttachedToEngine having run first.
 */
package auth.signin;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;


import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;

import geocoding.GeocodeListenerHandler;

import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

import cf.MessageSender;

/** Plugin entry point that connects the sign-in handler to the engine and the host activity. */
public class GoogleSignInPlugin implements FlutterPlugin, ActivityAware {
    public MessageSender channel;
    public ActivityPluginBinding binding;
    public GoogleSignInHandler handler;

    @Override
    public final void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        Context context = flutterPluginBinding.applicationContext;
        MessageSender channel = flutterPluginBinding.getBinaryMessenger();
        // Factory kinds 0 and 1 both fall into the default branches of CollectionFactory:
        // DefaultHandler arrays and ArrayList containers.
        GoogleSignInHandler handler = new GoogleSignInHandler(
                context,
                new GeocodeListenerHandler(29),
                new CollectionFactory(0),
                new CollectionFactory(1)
        );
        this.channel = channel;
        this.handler = handler;
        AuthModuleCompanion.setUp(channel, handler);
    }

    @Override
    public final void onDetachedFromEngine(FlutterPluginBinding binding) {
        handler = null;
        // A null channel means the plugin was not attached to an engine, so there is nothing to
        // unregister.
        if (channel == null) return;
        // Passing a null handler to setUp removes the handler from the messenger.
        AuthModuleCompanion.setUp(channel, null);
        channel = null;
    }

    @Override
    public final void onAttachedToActivity(ActivityPluginBinding binding) {
        this.binding = binding;
        GoogleSignInHandler handler = this.handler;
        // The binding must be a ActivityPluginBinding and its activity a FragmentActivity, or the
        // casts throw.
        ActivityPluginBinding activityBinding = (ActivityPluginBinding) binding;
        // Registration routes the consent result for request code 53294 into the handler's
        // onActivityResult.
        activityBinding.addActivityResultListener(handler);
        handler.activity = (FragmentActivity) activityBinding.getActivity();
    }

    @Override
    public final void onDetachedFromActivityForConfigChanges() {
        ((ActivityPluginBinding) this.binding).removeActivityResultListener(this.handler);
        // With activity cleared, any authorize call that needs consent reports NO_ACTIVITY until
        // an activity is reattached.
        this.handler.activity = null;
        this.binding = null;
    }

    @Override
    public final void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        this.binding = binding;
        GoogleSignInHandler handler = this.handler;
        ActivityPluginBinding activityBinding = (ActivityPluginBinding) binding;
        // Does the same work as onAttachedToActivity for the activity recreated after a
        // configuration change.
        activityBinding.addActivityResultListener(handler);
        handler.activity = (FragmentActivity) activityBinding.getActivity();
    }

    @Override
    public final void onDetachedFromActivity() {
        ((ActivityPluginBinding) this.binding).removeActivityResultListener(this.handler);
        // The listener is removed before the references are cleared, using the binding stored at
        // attach time.
        this.handler.activity = null;
        this.binding = null;
    }
}
