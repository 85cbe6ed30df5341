package auth.signin;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import embedding.HostActivityBinding;

import engine.EngineBinding;
import engine.EnginePlugin;

import geocoding.GeocodeListenerHandler;

import lifecycle.ActivityAwarePlugin;
import lifecycle.ActivityBinding;

import plugin.Messenger;

/** Plugin entry point that connects the sign-in handler to the engine and the host activity. */
public class GoogleSignInPlugin implements EnginePlugin, ActivityAwarePlugin {
    public Messenger channel;
    public ActivityBinding binding;
    public GoogleSignInHandler handler;

    @Override
    public final void onAttachedToEngine(EngineBinding flutterPluginBinding) {
        // One handler per engine attachment, built with the application context rather than an
        // activity.
        Context context = flutterPluginBinding.applicationContext;
        Messenger channel = flutterPluginBinding.messenger;
        GoogleSignInHandler handler = new GoogleSignInHandler(
                context,
                new GeocodeListenerHandler(29),
                new CollectionFactory(0),
                new CollectionFactory(1)
        );
        this.channel = channel;
        this.handler = handler;
        // Registers the handler on this channel; detaching from the engine unregisters it by
        // passing null.
        AuthModuleCompanion.setUp(channel, handler);
    }

    @Override
    public final void onDetachedFromEngine(EngineBinding binding) {
        handler = null;
        // Detaching without a prior attach skips unregistering.
        if (channel == null) return;
        AuthModuleCompanion.setUp(channel, null);
        channel = null;
    }

    @Override
    public final void onAttachedToActivity(ActivityBinding binding) {
        this.binding = binding;
        // Requires onAttachedToEngine to have run first; otherwise assigning the activity fails on
        // a null handler.
        GoogleSignInHandler handler = this.handler;
        // The binding must be a HostActivityBinding and its activity a FragmentActivity, or the
        // casts throw.
        HostActivityBinding activityBinding = (HostActivityBinding) binding;
        activityBinding.addActivityResultListener(handler);
        handler.activity = (FragmentActivity) activityBinding.activity;
    }

    @Override
    public final void onDetachedFromActivityForConfigChanges() {
        ((HostActivityBinding) this.binding).removeActivityResultListener(this.handler);
        // Removing the listener and clearing the activity keep the handler from holding a departed
        // activity.
        this.handler.activity = null;
        this.binding = null;
    }

    @Override
    public final void onReattachedToActivityForConfigChanges(ActivityBinding binding) {
        this.binding = binding;
        GoogleSignInHandler handler = this.handler;
        HostActivityBinding activityBinding = (HostActivityBinding) binding;
        // These are the same steps as onAttachedToActivity, so the recreated activity replaces the
        // one dropped for the configuration change.
        activityBinding.addActivityResultListener(handler);
        handler.activity = (FragmentActivity) activityBinding.activity;
    }

    @Override
    public final void onDetachedFromActivity() {
        ((HostActivityBinding) this.binding).removeActivityResultListener(this.handler);
        this.handler.activity = null;
        this.binding = null;
    }
}
