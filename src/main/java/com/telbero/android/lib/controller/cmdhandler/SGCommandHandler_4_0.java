/*
 * Adds version 4.0 bridged commands: remote procedure calls between WebView widgets and plugins,
 * and log-in and log-out with an identity service. All RPC traffic goes through the shared
 * RemotePluginBridge. A WebView calls a plugin with remotePluginProcedureCall, and the server
 * delivers the answer with remotePluginProcedureCallResponse. For widgets the server calls and the
 * WebView answers. A call's origin is told by whether sgWebView is null, and each RPC handler
 * accepts one origin only, logging a warning for the other. For identity, only "facebook" is
 * handled, through a provider kept on the IdentityServiceController.
 */
package com.telbero.android.lib.controller.cmdhandler;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.telbero.android.app.AppContainer;
import com.telbero.android.app.SGAbstractApplication;
import com.telbero.android.lib.controller.identity.IdentityServiceController;
import com.telbero.android.lib.controller.identity.provider.FacebookIdentityProvider;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.controller.webview.plugin.RemotePluginBridge;
import com.telbero.android.lib.view.custom.SGWebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Version 4.0 for Java Command handler for bridged TELBERO.commands
 */
public class SGCommandHandler_4_0 extends SGCommandHandler_3_0 {
    
    /**
     * This tag comes from the runtime class rather than a static constant, so a subclass instance
     * logs under its own class name.
     */
    private final String TAG = getClass().getSimpleName();
    
    /**
     * Nested maps describe the expected keys of the source and target objects.
     */
    public Object remotePluginProcedureCall_spec(final String command) {
        return new HashMap<String, Object>() {{
            put("source", new HashMap<String, Object>() {{
                put("+webview", String.class);
                put("widget", String.class);
                put("+callback", String.class);
            }});
            put("target", new HashMap<String, Object>() {{
                put("plugin", String.class);
            }});
            put("functionName", String.class);
            put("params", List.class);
        }};
    }
    
    public void remotePluginProcedureCall(final String command, final Map<String, Object> params,
                                          SGWebView sgWebView) {
        // The call is forwarded only when a WebView sent it, and sgWebView is passed to the bridge
        // together with the raw source and target maps.
        if (sgWebView != null) {
            Map source = (Map) params.get("source");
            Map target = (Map) params.get("target");
            String functionName = (String) params.get("functionName");
            List functionParams = (List) params.get("params");
            AppContainer.getInstance().controllerSet.remotePluginBridge
                    .callPlugin(sgWebView, source, target, functionName, functionParams);
        } else {
            Logger.warn(TAG, "The command 'remotePluginProcedureCall' " +
                    "can be sent only from webview.", true);
        }
    }
    
    public Object remotePluginProcedureCallResponse_spec(final String command) {
        return new HashMap<String, Object>() {{
            put("source", new HashMap<String, Object>() {{
                put("plugin", String.class);
            }});
            put("target", new HashMap<String, Object>() {{
                put("webview", String.class);
                put("widget", String.class);
                put("callback", String.class);
            }});
            put("+result", List.class);
            put("+error", new HashMap<String, Object>() {{
                put("message", String.class);
                put("type", String.class);
            }});
        }};
    }
    
    public void remotePluginProcedureCallResponse(final String command, final Map<String, Object> params,
                                                  SGWebView sgWebView) {
        // The response must come from the server, meaning no WebView. The maps are forwarded as
        // they are, so the optional result or error may be null.
        if (sgWebView == null) {
            Map source = (Map) params.get("source");
            Map target = (Map) params.get("target");
            List result = (List) params.get("result");
            Map error = (Map) params.get("error");
            
            AppContainer.getInstance().controllerSet.remotePluginBridge
                    .onPluginResponse(source, target, result, error);
        } else {
            Logger.warn(TAG, "The command 'remotePluginProcedureCallResponse' " +
                    "can be sent only from server.", true);
        }
    }
    
    public Object remoteWidgetProcedureCall_spec(final String command) {
        return new HashMap<String, Object>() {{
            put("source", new HashMap<String, Object>() {{
                put("plugin", String.class);
                put("instance", String.class);
                put("+callback", String.class);
            }});
            put("target", new HashMap<String, Object>() {{
                put("webview", String.class);
                put("widget", String.class);
            }});
            put("functionName", String.class);
            put("params", List.class);
        }};
    }
    
    public void remoteWidgetProcedureCall(final String command, final Map<String, Object> params,
                                          SGWebView sgWebView) {
        // Only the server may start a widget call, so the bridge receives the plugin source and
        // the WebView widget target without any WebView reference.
        if (sgWebView == null) {
            Map source = (Map) params.get("source");
            Map target = (Map) params.get("target");
            String functionName = (String) params.get("functionName");
            List functionParams = (List) params.get("params");
            AppContainer.getInstance().controllerSet.remotePluginBridge
                    .callWidget(source, target, functionName, functionParams);
        } else {
            Logger.warn(TAG, "The command 'remoteWidgetProcedureCall' " +
                    "can only be sent from server.", true);
        }
    }
    
    public Object remoteWidgetProcedureCallResponse_spec(final String command) {
        return new HashMap<String, Object>() {{
            put("source", new HashMap<String, Object>() {{
                put("+webview", String.class);
                put("widget", String.class);
            }});
            put("target", new HashMap<String, Object>() {{
                put("plugin", String.class);
                put("callback", String.class);
            }});
            put("+result", List.class);
            put("+error", new HashMap<String, Object>() {{
                put("message", String.class);
                put("type", String.class);
            }});
        }};
    }
    
    public void remoteWidgetProcedureCallResponse(final String command,
                                                  final Map<String, Object> params,
                                                  SGWebView sgWebView) {
        // Widget answers are accepted only from a WebView.
        if (sgWebView != null) {
            Map source = (Map) params.get("source");
            Map target = (Map) params.get("target");
            List result = (List) params.get("result");
            Map error = (Map) params.get("error");
            RemotePluginBridge remotePluginBridge =
                    AppContainer.getInstance().controllerSet.remotePluginBridge;
            
            // The source's webview entry is overwritten in place with the sender's unique id, so
            // any value the page sent is ignored. For example, a WebView whose id is 42 yields
            // "42".
            source.put("webview", String.valueOf(sgWebView.getUniqueId()));
            remotePluginBridge.onWidgetResponse(source, target, result, error);
        } else {
            Logger.warn(TAG, "The command 'remoteWidgetProcedureCallResponse' " +
                    "can only be send from webview.", true);
        }
    }
    
    public Object logInWithIdentityService_spec(final String command) {
        return new HashMap<String, Object>() {{
            put("service", String.class);
            put("+broadcastProfile", Boolean.class);
            put("+permissions", List.class);
        }};
    }
    
    /**
     * Makes sure the facebook provider exists, is listed once in pendingResults and has an
     * initialized SDK. It then either reuses a valid token or starts a new login.
     */
    public void logInWithIdentityService(final String command, final Map<String, Object> params,
                                         SGWebView sgWebView) {
        String serviceName = (String) params.get("service");
        // broadcastProfile is false when the key is absent and true only when sent as true.
        boolean broadcastProfile = params.get("broadcastProfile") != null &&
                (Boolean) params.get("broadcastProfile");
        List permissions = (List) params.get("permissions");
        
        IdentityServiceController identityController =
                AppContainer.getInstance().controllerSet.identityController;
        
        switch (serviceName) {
            case "facebook":
                // The provider is created once and reused, so fields such as broadcastProfile and
                // callbackManager carry over between calls.
                if (identityController.facebookProvider == null) {
                    identityController.facebookProvider = new FacebookIdentityProvider(identityController);
                }
        
                // The contains check keeps a repeated login request from adding the provider
                // twice.
                if (!identityController.pendingResults.contains(identityController.facebookProvider)) {
                    identityController.pendingResults.add(identityController.facebookProvider);
                }
        
                FacebookIdentityProvider facebookProvider = identityController.facebookProvider;
                facebookProvider.broadcastProfile = broadcastProfile;
                // A missing or empty permission list is replaced by the provider's
                // DefaultPermissions.
                if (permissions == null || permissions.isEmpty()) {
                    permissions = facebookProvider.new DefaultPermissions();
                }
                if (!FacebookSdk.isInitialized()) {
                    Logger.warn(facebookProvider.tag,
                            "FacebookSdk is not initialized yet. Initialize sdk.", true);
                    FacebookSdk.sdkInitialize(SGAbstractApplication.getContext());
                }
                // reuse a still valid token instead of starting a new login
                if (AccessToken.getCurrentAccessToken() != null
                        && !AccessToken.getCurrentAccessToken().isExpired()) {
                    // A current, unexpired token goes straight to the provider, and the break
                    // skips starting a login and registering a callback.
                    facebookProvider.handleAccessToken(AccessToken.getCurrentAccessToken());
                    break;
                }
                // Otherwise login starts with read permissions from the AppContainer instance. The
                // provider is then registered on a new CallbackManagerImpl, replacing any manager
                // from an earlier attempt.
                LoginManager.getInstance().logInWithReadPermissions(AppContainer.getInstance(), permissions);
                facebookProvider.callbackManager = new CallbackManagerImpl();
                LoginManager.getInstance().registerCallback(facebookProvider.callbackManager, facebookProvider);
                break;
            // Any other service name only logs a warning.
            default:
                Logger.warn(identityController.tag,
                        "Cannot find provider for given name: " + serviceName, true);
                break;
        }
    }
    
    public Object logOutFromIdentityService_spec(final String command) {
        return new HashMap<String, Object>() {{
            put("service", String.class);
        }};
    }
    
    /**
     * Logs out of facebook and tells the identity controller. A missing service name logs a
     * warning, and any other name logs that no service was found.
     */
    public void logOutFromIdentityService(final String command, final Map<String, Object> params,
                                          SGWebView sgWebView) {
        String serviceName = (String) params.get("service");
        
        if (serviceName != null) {
            IdentityServiceController identityServiceController = AppContainer.getInstance().controllerSet.identityController;
            switch (serviceName) {
                case "facebook":
                    Logger.debug(identityServiceController.tag, "Logout from facebook.", true);
                    // The provider is created here if needed, because onLogout is reached through
                    // the provider's controller reference.
                    if (identityServiceController.facebookProvider == null) {
                        identityServiceController.facebookProvider =
                                new FacebookIdentityProvider(identityServiceController);
                    }
                    FacebookIdentityProvider facebookProvider = identityServiceController.facebookProvider;
                    Logger.info(facebookProvider.tag, "Logout from facebook.", true);
                    // The SDK is initialized before LoginManager is used, in the same way as for
                    // login.
                    if (!FacebookSdk.isInitialized()) {
                        Logger.info(facebookProvider.tag,
                                "FacebookSdk is not initialized yet. Initialize sdk.", true);
                        FacebookSdk.sdkInitialize(SGAbstractApplication.getContext());
                    }
                    LoginManager.getInstance().logOut();
                    // The controller is notified only after the SDK logout, with the fixed name
                    // "facebook".
                    facebookProvider.controller.onLogout("facebook");
                    break;
                default:
                    Logger.warn(identityServiceController.tag, "Cannot find identity service for given name: " + serviceName, true);
                    break;
            }
        } else {
            Logger.warn(TAG, "The command 'logOutFromIdentityService' is not valid.", true);
        }
    }
}
