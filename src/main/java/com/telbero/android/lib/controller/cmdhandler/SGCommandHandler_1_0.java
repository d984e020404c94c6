/*
 * Carries out named commands that arrive as parameter maps, either from a web page (SGWebView) or
 * with a null page. Each command is a pair of methods: the one ending in _spec returns a map from
 * parameter name to expected type, where nested maps and lists describe nested shapes and a key
 * prefix such as '+' or '!' is dropped when the handler reads the value. The other method casts
 * the parameters it needs, checks the required ones and hands the work to controllers reached
 * through the AppContainer singleton. Bad input is logged as a warning, while a command that needs
 * a calling page but has none is sent to the error reporter. Many commands also dispatch a
 * PageCommand record to pageCommands carrying the page's getmSrc value under "fromWebView", so the
 * activityHelper and pageCommands fields must be set before those commands run.
 */
package com.telbero.android.lib.controller.cmdhandler;

import android.Manifest.permission;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.gson.Gson;
import com.telbero.android.app.AppContainer;
import com.telbero.android.lib.markup.MarkupPatterns.PresentationStyle;
import com.telbero.android.lib.controller.MainController;
import com.telbero.android.lib.controller.activity.ActivityLauncher;
import com.telbero.android.lib.controller.sdk.pagecommand.PageCommands;
import com.telbero.android.lib.controller.sdk.pagecommand.model.PageCommand;
import com.telbero.android.lib.controller.intercom.AppManager;
import com.telbero.android.lib.controller.layout.ContainerLayoutInfo;
import com.telbero.android.lib.controller.location.FlowController;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.controller.permission.PermissionManager;
import com.telbero.android.lib.controller.screen.ScreenController;
import com.telbero.android.lib.controller.scanner.ScannerDelegate;
import com.telbero.android.lib.controller.settings.CacheSettings;
import com.telbero.android.lib.controller.splash.SplashScreenListener;
import com.telbero.android.lib.controller.splash.SplashScreenStateManager;
import com.telbero.android.lib.core.cache.CacheEntry;
import com.telbero.android.lib.model.AlertButton;
import com.telbero.android.lib.util.PreviewSourceUtils;
import com.telbero.android.lib.view.custom.SGWebView;
import com.telbero.android.lib.view.custom.container.SGMenuBarContainer;
import com.telbero.android.lib.view.custom.container.SGSplashScreenContainer;
import com.telbero.android.lib.view.custom.layer.AlertLayer;
import com.telbero.android.lib.view.custom.layer.NotificationLayer;

import io.intercom.android.sdk.Intercom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends SGCommandHandler, whose performCommands is reused by pushNotificationResponse to run a
 * nested list of commands for the same calling page.
 */
public class SGCommandHandler_1_0 extends SGCommandHandler {
	/**
	 * Simple class name, used as the log tag and as the prefix of every message sent to the error
	 * reporter.
	 */
	private static final String TAG = SGCommandHandler_1_0.class.getSimpleName();
	/**
	 * Starts the outside activities for openPageExtern and shareItem; it is used without a null
	 * check, so it has to be assigned before either command runs.
	 */
	ActivityLauncher activityHelper;

	/**
	 * Takes a PageCommand record, or a replacePage or setPage call, for the page and layout
	 * commands; like activityHelper it is used without a null check.
	 */
	PageCommands pageCommands;

	@Override
	public Object setMaintenanceMode_spec(String action) {
		return	new HashMap<String, Object>() {{

		}};
	}

	@Override
	public void setMaintenanceMode(String action, Map<String, Object> parameters, SGWebView fromWebView) {
		// Only reports the call; the command changes no state.
		AppContainer.instance.errorReporter.report("not implemented command 'setMaintenanceMode'");
	}

	@Override
	public Object broadcastEvent_spec(String action) {
		// The handler reads these as "event" and "parameters", dropping the '+' from the second
		// key.
		return new HashMap<String, Object>() {{
			put("event", String.class);			
			put("+parameters", List.class);
		}};
	}

	@Override
	public void broadcastEvent(String action, Map<String, Object> parameters, SGWebView fromWebView) {
		// A missing "event" stops the broadcast, but the parameter list is still converted first.
		String event = (String) parameters.get("event");
		List list = (List) parameters.get("parameters");
		JSONArray array;
		// A missing list becomes an empty JSONArray, so the bridge gets an array either way; a
		// list of "a" and 1, for example, is passed as the JSON array ["a",1].
		if (list != null) {
			array = new JSONArray(list);
		}
		else {
			array = new JSONArray();
		}
		if (event != null) {
			AppContainer.getInstance().controllerSet.eventBridge.broadcastEvent(event, array);
		}
		else {
			Logger.warn(TAG, "The command 'broadcastEvent' is not valid.");
		}
	}

	@Override
	public Object registerEvents_spec(String action) {
		// The handler reads this list under "events", without the '!'.
		return new HashMap<String, Object>() {{
			put("!events", List.class);
		}};
	}

	@Override
	public void registerEvents(String action, Map<String, Object> parameters, SGWebView fromWebView) {
		// Registration is bound to the calling page, so a call without one is reported rather than
		// just warned about.
		if (fromWebView != null) {
			// The elements are passed on as strings through an unchecked cast; nothing here checks
			// their type.
			List list = (List) parameters.get("events");
			if (list != null) {
				// The bridge registers the page for each event and hands it the events scheduled
				// while no page listened.
				AppContainer.getInstance().controllerSet.eventBridge.registerEvents(fromWebView, (List<String>) list);
			}
			else {
				Logger.warn(TAG, "The command 'registerEvents' is not valid.");
			}
		}
		else {
			AppContainer.instance.errorReporter.report(TAG + ": The command 'registerEvents' can only be called from a WebView.");
		}
	}

	@Override
	public Object getWebStorageEntry_spec(String action) {
		return new HashMap<String, Object>() {{
			put("name", String.class);
			put("serial", Double.class);
		}};
	}

	@Override
	public void getWebStorageEntry(String action, Map<String, Object> parameters, final SGWebView fromWebView) {
		// The entry is delivered back to the calling page, which getEntry receives, so this
		// command needs that page.
		if (fromWebView != null) {
			String name = (String) parameters.get("name");
			Double serial = (Double) parameters.get("serial");
			// Both name and serial are required; if either is missing only a warning is logged.
			if (name != null && serial != null) {			
				// Numbers arrive as Double; the serial is truncated to an int and turned into
				// text, so 7.0 becomes "7" and 7.9 also becomes "7".
				String serialString = String.valueOf(serial.intValue());
				AppContainer.getInstance().controllerSet.webStorage.getEntry(fromWebView, name, serialString);
			}
			else {
				Logger.warn(TAG, "The command 'getWebStorageEntry' is not valid.");
			}
		}
		else {
			AppContainer.instance.errorReporter.report(TAG + ": The command 'getWebStorageEntry' can only be called from a WebView.");
		}
	}

	@Override
	public Object setWebStorageEntry_spec(String action) {
		return new HashMap<String, Object>() {{
			put("name", String.class);
			put("+value", Object.class);
			put("+timeout", Double.class);
		}};
	}

	@Override
	public void setWebStorageEntry(String action, Map<String, Object> parameters, SGWebView fromWebView) {
		// Unlike getWebStorageEntry, storing works without a calling page.
		String name = (String) parameters.get("name");
		// The value may be of any type or null and is passed to the storage as it is.
		Object value = parameters.get("value");
		Double timeout = (Double) parameters.get("timeout");
		long timeoutLong = 0;
		// The timeout is rounded with Math.round, 2.5 giving 3 and 2.4 giving 2; an absent timeout
		// is passed as 0.
		if (timeout != null) {
			timeoutLong = Math.round(timeout);			
		}
		if (name != null) {
			AppContainer.getInstance().controllerSet.webStorage.setEntry(name, value, timeoutLong);
		}
		else {
			Logger.warn(TAG, "The command 'setWebStorageEntry' is not valid.");
		}
	}

	@Override
	public Object takeScreenShot_spec(String action) {
		return new HashMap<String, Object>() {{
			put("id", String.class);
		}};
	}

	@Override
	public void takeScreenShot(String action, Map<String, Object> parameters, SGWebView fromWebView) {
		// Only reports the call.
		AppContainer.instance.errorReporter.report("not implemented command 'takeScreenShot'");
	}

	@Override
	public Object hideNavigationBar_spec(String commandName) {
		return new HashMap<String, Object>() {{
			put("+targetTab", String.class);
			put("+animation", String.class);
			put("+speedFactor", Double.class);
		}};
	}

	@Override
	public void hideNavigationBar(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		String targetTab = (String) parameters.get("targetTab");
		String animation = (String) parameters.get("animation");

		// With a calling page only the animation is required and a null targetTab goes to the view
		// controller together with the page; without a page both animation and targetTab must be
		// present.
		if (fromWebView != null) {
			if (animation != null) {
				AppContainer.getInstance().viewController.hideNavigationBar(fromWebView, targetTab, animation);
			}
			else {
				Logger.warn(TAG, "The command 'hideNavigationBar' is not valid.");
			}
		}
		else {
			if (animation != null && targetTab != null) {
				AppContainer.getInstance().viewController.hideNavigationBar(fromWebView, targetTab, animation);
			}
			else {
				Logger.warn(TAG, "The command 'hideNavigationBar' is not valid.");
			}
		}
	}

	@Override
	public Object setNavigationBar_spec(String commandName) {
		return new HashMap<String, Object>() {{
			put("+targetTab", String.class);
			put("src", String.class);
		}};
	}

	@Override
	public void setNavigationBar(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		String targetTab = (String) parameters.get("targetTab");
		String src = (String) parameters.get("src");
		String fromID = null;
		if (fromWebView != null) {
			fromID = fromWebView.getmSrc();
		}		
		Map<String, Object> data = new HashMap<>();
		data.put("src", src);
		data.put("targetTab", targetTab);
		data.put("fromWebView", fromID);
		// The record is built and dispatched before src is checked, so a call that then fails
		// validation is still dispatched.
		pageCommands.dispatch(new PageCommand("setNavigationBar", data));

		// Same rule as hideNavigationBar: a calling page lets targetTab be null, while a call
		// without a page needs both src and targetTab.
		if (fromWebView != null) {
			if (src != null) {
				AppContainer.getInstance().viewController.setNavigationBar(fromWebView, src, targetTab);
			}
			else {
				Logger.warn(TAG, "The command 'setNavigationBar' is not valid.");
			}
		}
		else {
			if (src != null && targetTab != null) {
				AppContainer.getInstance().viewController.setNavigationBar(fromWebView, src, targetTab);
			}
			else {
				Logger.warn(TAG, "The command 'setNavigationBar' is not valid.");
			}
		}
	}

	@Override
	public Object setNavigationBarParams_spec(String commandName) {
		return new HashMap<String, Object>() {{
			put("+title", String.class);
			put("+navigationBarParams", Object.class);
		}};
	}

	@Override
	public void setNavigationBarParams(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		String title = (String) parameters.get("title");
		Object navigationBarParams = parameters.get("navigationBarParams");

		// Params of any shape are serialized with Gson and parsed back into a JSONObject; if the
		// JSON is not an object, a list for example, the JSONException is printed and the params
		// stay null.
		String json = null;
		if (navigationBarParams != null) {
			json = new Gson().toJson(navigationBarParams);
		}

		JSONObject bParams = null;
		try {
			if (json != null) {
				bParams = new JSONObject(json);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Title and params, either of which may be null, are set on the calling page itself.
		if (fromWebView != null) {
			fromWebView.setNavigationBarParams(title, bParams);
		} else {
			AppContainer.instance.errorReporter.report(TAG + ": The command 'setNavigationBarParams' can only be called from a WebView.");
		}
	}

	@Override
	public Object showNavigationBar_spec(String commandName) {
		return new HashMap<String, Object>() {{
			put("+targetTab", String.class);
			// Here "animation" carries no '+', and the handler requires it, unlike targetTab.
			put("animation", String.class);
			put("+speedFactor", Double.class);
		}};
	}

	@Override
	public void showNavigationBar(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		String targetTab = (String) parameters.get("targetTab");
		String animation = (String) parameters.get("animation");

		// Same rule as hideNavigationBar: with a page the animation is enough, without one
		// targetTab is needed too.
		if (fromWebView != null) {
			if (animation != null) {
				AppContainer.getInstance().viewController.showNavigationBar(fromWebView, targetTab, animation);
			}
			else {
				Logger.warn(TAG, "The command 'showNavigationBar' is not valid.");
			}
		}
		else {
			if (animation != null && targetTab != null) {
				AppContainer.getInstance().viewController.showNavigationBar(fromWebView, targetTab, animation);
			}
			else {
				Logger.warn(TAG, "The command 'showNavigationBar' is not valid.");
			}
		}
	}

	@Override
	public Object pageSizeDidChange_spec(String commandName) {
		return new HashMap<String, Object>() {{
		}};
	}

	@Override
	public void pageSizeDidChange(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		// The page's JavaScript call helper is told its size changed; with no calling page there
		// is nothing to notify.
		if (fromWebView != null) {
			fromWebView.getJavascriptCallHelper().onPageSizeChanged();
		}
		else {
			AppContainer.instance.errorReporter.report(TAG + ": The command 'pageSizeDidChange' can only be called from a WebView.");
		}
	}

	@Override
	public Object setScrollingEnabled_spec(String commandName) {
		return new HashMap<String, Object>() {{
			put("enabled", Boolean.class);
		}};
	}

	@Override
	public void setScrollingEnabled(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		if (fromWebView != null) {
			Boolean enabled = (Boolean) parameters.get("enabled");
			// One flag drives both scroll bars and the page's scrollingEnabled field together.
			fromWebView.setVerticalScrollBarEnabled(enabled);
			fromWebView.setHorizontalScrollBarEnabled(enabled);
			fromWebView.scrollingEnabled = enabled;
		} else {
			AppContainer.instance.errorReporter.report(
				TAG + ": The command 'setScrollingEnabled' can only be called from a WebView.");
		}
	}

	@Override
	public Object setTouchInputEnabled_spec(String commandName) {
		return new HashMap<String, Object>() {{
			put("enabled", Boolean.class);
		}};
	}

	@Override
	public void setTouchInputEnabled(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		if (fromWebView != null) {
			Boolean enabled = (Boolean) parameters.get("enabled");
			// A missing "enabled" leaves the current touch listener in place and only warns.
			if (enabled != null) {
				if (!enabled) {
					// A listener that returns true consumes every touch, so the WebView's own
					// touch handling never gets the event; setting the listener to null removes it
					// and restores normal input.
					fromWebView.setOnTouchListener(new View.OnTouchListener() {
				
				        @Override
				        public boolean onTouch(View v, MotionEvent event) {
				            return true;
				        }
				    });
				} else {
					fromWebView.setOnTouchListener(null);
				}
			}
			else {
				Logger.warn(TAG, "The command 'setTouchInputEnabled' is not valid");
			}
		}
		else {
			AppContainer.instance.errorReporter.report(TAG + ": The command 'setTouchInputEnabled' can only be called from a WebView.");
		}
	}

	@Override
	public Object onload_spec(String commandName) {
		return new HashMap<String, Object>() {{
		}};
	}

	@Override
	public void onload(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		if (fromWebView != null) {
			// Tells the calling page that its content finished loading.
			fromWebView.onPageFinished();
		}
		else {
			AppContainer.instance.errorReporter.report(TAG + ": The command 'onload' can only be called from a WebView.");
		}
	}

	@Override
	public Object closeView_spec(String commandName) {
		return new HashMap<String, Object>() {{
		}};
	}

	@Override
	public void closeView(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		if (fromWebView != null) {
			// The record carrying the page's getmSrc value is dispatched before the page's close
			// listener runs.
			String fromID = fromWebView.getmSrc();
			Map<String, Object> data = new HashMap<>();
			data.put("fromWebView", fromID);
			pageCommands.dispatch(new PageCommand("closeView", data));
			fromWebView.closeViewListener.closeView();
		}
		else {
			AppContainer.instance.errorReporter.report(TAG + ": The command 'closeView' can only be called from a WebView.");
		}
	}

	@Override
	public Object replacePage_spec(String commandName) {
		return new HashMap<String, Object>() {{
			put("src", String.class);
			put("+title", String.class);
			put("+previewSrc", String.class);
			put("+previewParams", Map.class);
			put("+targetTab", String.class);
		}};
	}

	@Override
	public void replacePage(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		if (fromWebView != null) {
			String src = (String) parameters.get("src");
			parameters.get("targetTab");
			String title = (String) parameters.get("title");
			String previewSrc = (String) parameters.get("previewSrc");
			Map previewParamsMap = (Map) parameters.get("previewParams");
			Map navigationBarParamsMap = (Map) parameters.get("navigationBarParams");
			// The calling page replaces its own content instead of opening a new page; isFirstPage
			// is fixed to false for both calls below.
			boolean isFirstPage= false;
			// Absent preview or navigation-bar maps become empty JSONObjects, so the page always
			// gets non-null objects.
			JSONObject previewParams = previewParamsMap != null ? new JSONObject(previewParamsMap)
				: new JSONObject();
			JSONObject navigationBarParams = navigationBarParamsMap != null ? new JSONObject(navigationBarParamsMap)
				: new JSONObject();
			if (src != null) {
				// The replacement is recorded through pageCommands first and then applied to the
				// calling page; both steps need src.
				pageCommands.replacePage(src, title, previewSrc, isFirstPage, fromWebView.getmSrc());
				fromWebView.replacePage(src, title, previewSrc, previewParams, navigationBarParams, isFirstPage);
			}
			else {
				Logger.warn(TAG, "The command 'replacePage' is not valid.");
			}
		}
		else {
			AppContainer.instance.errorReporter.report(TAG + ": The command 'replacePage' can only be called from a WebView.");
		}
	}

	@Override
	public Object openPage_spec(String commandName) {
		return new HashMap<String, Object>() {{
			put("src", String.class);
			put("+title", String.class);
			put("+previewSrc", String.class);
			put("+previewParams", Map.class);
			put("+targetTab", String.class);
			put("+navigationBarParams", Map.class);
		}};
	}

	@Override
	public void openPage(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		String src = (String) parameters.get("src");
		String targetTab = (String) parameters.get("targetTab");
		String title = (String) parameters.get("title");
		String previewSrc = (String) parameters.get("previewSrc");
		Map previewParamsMap = (Map) parameters.get("previewParams");
		Map navigationBarParamsMap = (Map) parameters.get("navigationBarParams");
		// Absent maps become empty JSONObjects, as in replacePage.
		JSONObject previewParams = previewParamsMap != null ? new JSONObject(previewParamsMap)
			: new JSONObject();
		JSONObject navigationBarParams = navigationBarParamsMap != null ? new JSONObject(navigationBarParamsMap)
			: new JSONObject();
		// Unlike replacePage, no calling page is required: a null fromWebView goes to the view
		// controller along with targetTab. Only src is checked, and the two booleans at the end
		// are fixed for this command.
		if (src != null) {
			AppContainer.getInstance().viewController.openPage(fromWebView, src, targetTab, title, previewSrc, previewParams,
				navigationBarParams, false, true);
		}
		else {
			Logger.warn(TAG, "The command 'openPage' is not valid.");
		}
	}

	@Override
	public Object openPageExtern_spec(String commandName) {
		return new HashMap<String, Object>() {{
			put("src", String.class);
		}};
	}

	@Override
	public void openPageExtern(String commandName, Map<String, Object> parameters,
		SGWebView fromWebView) {
		String src = (String) parameters.get("src");
		if (src != null) {
			String fromID = null;
			if (fromWebView != null) {
				fromID = fromWebView.getmSrc();
			}
			Map<String, Object> data = new HashMap<>();
			data.put("src", src);
			data.put("fromWebView", fromID);
			// The record is dispatched only once src is known to be present, and before the
			// activity starts.
			pageCommands.dispatch(new PageCommand("openPageExtern", data));
			// ACTION_VIEW with the BROWSABLE category, and setComponent(null) keeps the intent
			// implicit, so the system picks the app that handles src.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(src));
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			intent.setComponent(null);
			activityHelper.startActivity(intent);
		}
		else {
			Logger.warn(TAG, "The command 'openExtern' is not valid.");
		}
	}

	@Override
	public Object setSplashScreen_spec(String commandName) {
		return new HashMap<String, Object>() {{
			put("src", String.class);
		}};
	}

	@Override
	public void setSplashScreen(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		// src is not checked, so the record and the splash container both receive it even when it
		// is null.
		String src = (String) parameters.get("src");
		String fromID = null;
		if (fromWebView != null) {
			fromID = fromWebView.getmSrc();
		}		
		Map<String, Object> data = new HashMap<>();
		data.put("src", src);
		data.put("fromWebView", fromID);
		pageCommands.dispatch(new PageCommand("setSplashScreen", data));
		SGSplashScreenContainer splashScreenContainer = AppContainer.getInstance().getSplashScreenContainer();
		// With no splash container only the record is dispatched.
		if (splashScreenContainer != null) {
			splashScreenContainer.setSplashScreen(fromWebView, src);
		}
	}

	@Override
	public Object showSplashScreen_spec(String commandName) {
		return new HashMap<String, Object>() {{
		}};
	}

	@Override
	public void showSplashScreen(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		SGSplashScreenContainer splashScreenContainer = AppContainer.getInstance().getSplashScreenContainer();
		// Nothing is shown or changed without a splash container.
		if (splashScreenContainer != null) {
			// The container's shown flag and the shared hidden flag are updated before any
			// listener runs, so each listener sees the new state.
			splashScreenContainer.shown = true;
			splashScreenContainer.show();
			SplashScreenStateManager splashScreenState = AppContainer.getInstance().controllerSet.splashScreenState;
			splashScreenState.hidden = false;
			for (SplashScreenListener listener : splashScreenState.listeners) {
				listener.onSplashScreenShown();
			}
		}
	}

	@Override
	public Object hideSplashScreen_spec(String commandName) {
		return new HashMap<String, Object>() {{
		}};
	}

	@Override
	public void hideSplashScreen(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		// Hiding the container happens only when there is one, but the steps after this block run
		// on every call, with or without a splash container.
		SGSplashScreenContainer splashScreenContainer = AppContainer.getInstance().getSplashScreenContainer();
		if (splashScreenContainer != null) {
			// No splash page when setSplashScreen never ran: the rest of the hiding must still happen.
			if (splashScreenContainer.splashWebView != null) splashScreenContainer.splashWebView.getEventCallHelper().flushEventCalls();
			// The container is marked not shown at once; the actual hide is left to a HideTimer,
			// which starts only while the activity is not finishing.
			splashScreenContainer.shown = false;
			if (splashScreenContainer != null) {
				if (!splashScreenContainer.activity.isFinishing()) {
					splashScreenContainer.new HideTimer(1L, 2L, splashScreenContainer).start();
				}
			}
			SplashScreenStateManager splashScreenState = AppContainer.getInstance().controllerSet.splashScreenState;
			// The shared state is set to hidden before the listeners are notified, mirroring
			// showSplashScreen.
			splashScreenState.hidden = true;
			for (SplashScreenListener listener : splashScreenState.listeners) {
				listener.onSplashScreenHidden();
			}
		}
		// In this order, the deep-link settings learn that the splash is hidden, push registration
		// is processed, downloads start, in-app messaging is set up, and an app start is recorded.
		Logger.debug(TAG, "hide splash screen", true);
		AppContainer.getInstance().controllerSet.deepLinkSettings.onSplashScreenHidden();
		AppContainer.getInstance().controllerSet.pushRegistration.process();
		AppContainer.instance.downloadManager.startDownloads();
		AppManager appManager = AppContainer.getInstance().controllerSet.getAppManager();
		// The unread-count listener and in-app message visibility are set only when the manager is
		// enabled.
		if (appManager.enabled) {
			appManager.client.addUnreadConversationCountListener(appManager);
			appManager.client.setInAppMessageVisibility(Intercom.Visibility.VISIBLE);
		}
		AppContainer.instance.eventRecorder.recordAppStart();
	}

	@Override
	public Object shareItem_spec(String commandName) {
		return new HashMap<String, Object>() {{
			put("title", String.class);
			put("imageURL", String.class);
			put("deepLink", String.class);
		}};
	}

	@Override
	public void shareItem(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		String title = (String) parameters.get("title");
		String deepLink = (String) parameters.get("deepLink");
		String imageUrl = (String) parameters.get("imageURL");
		// Title, deepLink and imageURL are all required.
		if (title != null && deepLink != null && imageUrl != null) {
			// A plain-text send intent carries the title as subject, the deep link as text and the
			// parsed image URL as stream, and opens in a chooser titled "share".
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, title);
			intent.putExtra(Intent.EXTRA_TEXT, deepLink);
			intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imageUrl));
			activityHelper.startActivity(Intent.createChooser(intent, "share"));
		}
		else {
			Logger.warn(TAG, "The command 'shareItem' is not valid");
		}
	}

	@Override
	public Object getPushNotificationToken_spec(String commandName) {
		return new HashMap<String, Object>() {{
		}};
	}

	@Override
	public void getPushNotificationToken(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		// The push controller supplies the context, activity and error reporter used for the
		// availability check and for registration.
		ScreenController pushRegistration = AppContainer.getInstance().controllerSet.pushRegistration;
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(pushRegistration.context);
		boolean checkDevice;
		// When Play services are not available, a user-recoverable problem shows the platform's
		// error dialog, any other result is reported as an unsupported device, and registration
		// does not start in either case.
		if (resultCode != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				GooglePlayServicesUtil.getErrorDialog(resultCode, pushRegistration.activity, 9000).show();
			}
			else {
				Logger.info(ScreenController.TAG, "This device is not supported");
				pushRegistration.errorReporter.report(ScreenController.TAG + ": This device is not supported for push messages.");
			}
			checkDevice = false;
		}
		else {
			checkDevice = true;
		}
		// Registration is started by executing a RegisterTask on the push controller once its
		// GoogleCloudMessaging instance is set; this method itself returns nothing to the caller.
		if (checkDevice) {
			pushRegistration.gcm = GoogleCloudMessaging.getInstance(pushRegistration.context);
			Logger.verbose(ScreenController.TAG, "Registering for push messages");
			pushRegistration.new RegisterTask().execute(new Void[]{null, null, null});
		}
	}

	@Override
	public Object pushNotificationResponse_spec(String commandName) {
		return new HashMap<String, Object>() {{
			put("notificationId", String.class);
			put("cmds", List.class);
		}};
	}

	@Override
	public void pushNotificationResponse(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		String notificationId = (String) parameters.get("notificationId");
		List cmds = (List) parameters.get("cmds");
		// The notification id is only checked for presence; the listed commands run through the
		// superclass with the same calling page.
		if (notificationId != null && cmds != null) {
			super.performCommands(cmds, fromWebView);
		}
		else {
			Logger.warn(TAG, "The command 'pushNotificationResponse' is not valid.");
		}
	}

	@Override
	public Object pushNotificationResponseFinished_spec(String commandName) {
		return new HashMap<String, Object>() {{
			put("notificationId", String.class);
		}};
	}

	@Override
	public void pushNotificationResponseFinished(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		String id = (String) parameters.get("notificationId");
		if (id != null) {
			// Tells the push controller that handling of the notification with this id has ended.
			AppContainer.getInstance().controllerSet.pushRegistration.onResponseFinished(id);
		}
		else {
			Logger.warn(TAG, "The command 'pushNotificationResponseFinished' is not valid.");
		}
	}

	@Override
	public Object presentNotification_spec(String commandName) {
		return new HashMap<String, Object>() {{
			put("+src", String.class);
			put("+content", String.class);
			put("+baseUrl", String.class);
			put("presentationType", String.class);
			put("+timeout", Double.class);
			put("+speedFactor", Double.class);
			put("+notificationParams", Map.class);
		}};
	}

	@Override
	public void presentNotification(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		String presentationTypeString = (String) parameters.get("presentationType");
		String src = (String) parameters.get("src");
		String content = (String) parameters.get("content");
		Object notificationParams = parameters.get("notificationParams");
		String baseUrl = (String) parameters.get("baseUrl");
		// An absent timeout or speedFactor becomes 0.0; both are later passed to the layer as
		// floats.
		Double timeout = parameters.get("timeout") != null ? (Double) parameters.get("timeout") : 0;
		Double speedFactor = parameters.get("speedFactor") != null ? (Double) parameters.get("speedFactor") : 0;
		// Centered fade is the default, kept when the type is absent or matches none of the names
		// below.
		int presentationType = PresentationStyle.PRESENTATION_CENTERED_FADE;
		if (presentationTypeString != null) {
			// The type is trimmed and compared ignoring case, so " PushTop " selects
			// PRESENTATION_PUSH_TOP.
			String typeStripped = presentationTypeString.trim();

			if (typeStripped.equalsIgnoreCase("centeredFade")) {
				presentationType = PresentationStyle.PRESENTATION_CENTERED_FADE;
			}
			else if (typeStripped.equalsIgnoreCase("leftToRight")) {
				presentationType = PresentationStyle.PRESENTATION_LEFT_TO_RIGHT;
			}
			else if (typeStripped.equalsIgnoreCase("pushBottom")) {
				presentationType = PresentationStyle.PRESENTATION_PUSH_BOTTOM;
			}
			else if (typeStripped.equalsIgnoreCase("pushTop")) {
				presentationType = PresentationStyle.PRESENTATION_PUSH_TOP;
			}
			else if (typeStripped.equalsIgnoreCase("topToBottom")) {
				presentationType = PresentationStyle.PRESENTATION_TOP_TO_BOTTOM;
			}
		}
		String fromWebViewID = null;
		if (fromWebView != null) {
			fromWebViewID = fromWebView.getmSrc();
		}
		// The record keeps the raw presentationType text and stores the timeout under "timeOut".
		Map<String, Object> data = new HashMap<>();
		data.put("src", src);
		data.put("baseUrl", baseUrl);
		data.put("timeOut", timeout);
		data.put("presentationType", presentationTypeString);
		data.put("fromWebView", fromWebViewID);
		pageCommands.dispatch(new PageCommand("presentNotification", data));

		JSONObject jsonParams = new JSONObject();
		// Notification params become a JSONObject, or stay an empty one when absent.
		if (notificationParams != null) {
			jsonParams = new JSONObject((Map) notificationParams);
		}

		// The notification is shown as a layer through the navigation controller; src and content
		// may both be null at this point.
		AppContainer.getInstance().navigationController.showLayer(new NotificationLayer(AppContainer.getInstance(), presentationType,src,
			content, jsonParams, baseUrl, timeout.floatValue(), speedFactor.floatValue()));
	}

	@Override
	public Object showAlert_spec(String commandName) {
		return new HashMap<String, Object>() {{
			put("+title", String.class);
			put("+message", String.class);
			put("+timeout", Double.class);
			// The key is "sgcmdOnTimeout", as showAlert reads it.
			put("+sgcmdOnTimeout", new HashMap<String, Object>() {{
				put("c", String.class);
				put("p", Map.class);
			}});
			// The cancel button has the same shape as each entry of "buttons": a required title
			// and an optional command with "c" and "p".
			put("+cancelButton", new HashMap<String, Object>() {{
				put("title", String.class);
				put("+cmd", new HashMap<String, Object>() {{
					put("c", String.class);
					put("p", Map.class);
				}});
			}});
			put("+buttons", new ArrayList<Object>() {{
				// The single map inside the list describes the shape of each button entry.
				add(new HashMap<String, Object>() {{
					put("title", String.class);
					put("+cmd", new HashMap<String, Object>() {{
						put("c", String.class);
						put("p", Map.class);
					}});
				}});
			}});
		}};
	}

	@Override
	public void showAlert(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		String title = (String) parameters.get("title");
		String message = (String) parameters.get("message");
		Double timeout = (Double) parameters.get("timeout");
		Map sgcmdOnTimeout = (Map) parameters.get("sgcmdOnTimeout");
		// The button list is cast unchecked; each element is handed as a map to an AlertButton.
		List<Map> buttonListMap = (List<Map>) parameters.get("buttons");
		Map cancelButtonMap = (Map) parameters.get("cancelButton");
		LinkedList<AlertButton> buttonList = new LinkedList<AlertButton>();
		// "buttons" and "timeout" are optional: no buttons, and 0 (no timeout) when absent.
		for (int i = 0; buttonListMap != null && i < buttonListMap.size(); i++) {
			buttonList.add(new AlertButton(buttonListMap.get(i)));
		}
		AlertButton cancelButton = null;
		// The cancel button is optional and stays null when absent.
		if (cancelButtonMap != null) {
			cancelButton = new AlertButton(cancelButtonMap);
		}
		// The timeout is truncated to an int, 2.9 giving 2, and sgcmdOnTimeout is passed on as it
		// came, possibly null.
		AppContainer.getInstance().navigationController.showLayer(new AlertLayer(AppContainer.getInstance(), title,
			message, buttonList, cancelButton, timeout == null ? 0 : timeout.intValue(), sgcmdOnTimeout, null));
	}

	@Override
	public Object showTab_spec(String commandName) {
		return new HashMap<String, Object>() {{
			put("targetTab", String.class);
		}};
	}

	@Override
	public void showTab(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		String targetTab = (String) parameters.get("targetTab");
		// Only targetTab is required; the view controller gets null for its next two arguments and
		// true for the last.
		if (targetTab != null) {
			AppContainer.getInstance().viewController.showTab(targetTab, null, null, true);
		}
		else {
			Logger.warn(TAG, "The command 'showTab' is not valid.");
		}
	}

	@Override
	public Object popTab_spec(String commandName) {
		return new HashMap<String, Object>() {{
			put("+targetTab", String.class);
		}};
	}

	@Override
	public void popTab(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		String targetTab = (String) parameters.get("targetTab");
		String fromID = null;
		if (fromWebView != null) {
			fromID = fromWebView.getmSrc();
		}		
		Map<String, Object> data = new HashMap<>();
		data.put("targetTab", targetTab);
		data.put("fromWebView", fromID);
		// popTab, popTabToRoot and flushTab share this shape: the record is dispatched first, even
		// for a call that then fails, and targetTab may be null only when a page makes the call.
		pageCommands.dispatch(new PageCommand("popTab", data));

		if (fromWebView != null) {
			AppContainer.getInstance().viewController.popTab(fromWebView,targetTab);
		}
		else {
			if (targetTab != null) {
				AppContainer.getInstance().viewController.popTab(fromWebView, targetTab);				
			}
			else {
				Logger.warn(TAG, "The command 'popTab' is not valid.");
			}
		}
	}

	@Override
	public Object popTabToRoot_spec(String commandName) {
		return new HashMap<String, Object>() {{
			put("+targetTab", String.class);
		}};
	}

	@Override
	public void popTabToRoot(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		String targetTab = (String) parameters.get("targetTab");
		String fromID = null;
		if (fromWebView != null) {
			fromID = fromWebView.getmSrc();
		}		
		Map<String, Object> data = new HashMap<>();
		data.put("targetTab", targetTab);
		data.put("fromWebView", fromID);
		// Same order and rules as popTab: record first, then targetTab optional only when a page
		// calls.
		pageCommands.dispatch(new PageCommand("popTabToRoot", data));

		if (fromWebView != null) {
			AppContainer.getInstance().viewController.popTabToRoot(fromWebView,targetTab);
		}
		else {
			if (targetTab != null) {
				AppContainer.getInstance().viewController.popTabToRoot(fromWebView, targetTab);				
			}
			else {
				Logger.warn(TAG, "The command 'popTabToRoot' is not valid.");
			}
		}
	}

	@Override
	public Object flushTab_spec(String commandName) {
		return new HashMap<String, Object>() {{
			put("+targetTab", String.class);
		}};
	}

	@Override
	public void flushTab(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		String targetTab = (String) parameters.get("targetTab");
		String fromID = null;
		if (fromWebView != null) {
			fromID = fromWebView.getmSrc();
		}		
		Map<String, Object> data = new HashMap<>();
		data.put("targetTab", targetTab);
		data.put("fromWebView", fromID);
		// Same order and rules as popTab.
		pageCommands.dispatch(new PageCommand("flushTab", data));

		if (fromWebView != null) {
			AppContainer.getInstance().viewController.flushTab(fromWebView,targetTab);
		}
		else {
			if (targetTab != null) {
				AppContainer.getInstance().viewController.flushTab(fromWebView, targetTab);				
			}
			else {
				Logger.warn(TAG, "The command 'flushTab' is not valid.");
			}
		}
	}

	@Override
	public Object showBackgroundMenu_spec(String commandName) {
		return new HashMap<String, Object>() {{
			put("+presentationType", String.class);
			put("+targetMenu", String.class);
			put("+speedFactor", Double.class);
		}};
	}

	@Override
	public void showBackgroundMenu(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		String presentationType = (String) parameters.get("presentationType");
		String targetMenu = (String) parameters.get("targetMenu");
		// Both values go on without checks, so a null targetMenu or presentationType is left to
		// the background menu controller.
		AppContainer.getInstance().controllerSet.backgroundMenuController.showMenu(targetMenu, presentationType);
	}

	@Override
	public Object setBackgroundMenu_spec(String commandName) {
		return new HashMap<String, Object>() {{
			put("src", String.class);
			put("defaultPresentationType", String.class);
			put("+targetMenu", String.class);
			put("+gestureRecognizer", String.class);
		}};
	}

	@Override
	public void setBackgroundMenu(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		String targetMenu = (String) parameters.get("targetMenu");
		String src = (String) parameters.get("src");
		String defaultPresentationType = (String) parameters.get("defaultPresentationType");
		String gestureRecognizer = (String) parameters.get("gestureRecognizer");

		// src and defaultPresentationType are required; targetMenu and gestureRecognizer may be
		// null.
		if (src != null && defaultPresentationType != null) {
			String fromID = null;
			if (fromWebView != null) {
				fromID = fromWebView.getmSrc();
			}		
			Map<String, Object> data = new HashMap<>();
			data.put("src", src);
			data.put("fromWebView", fromID);
			// The record is dispatched before the menu is set.
			pageCommands.dispatch(new PageCommand("setBackgroundMenu", data));
			AppContainer.getInstance().controllerSet.backgroundMenuController.setMenu(targetMenu, src, defaultPresentationType, gestureRecognizer);
		}
		else {
			Logger.warn(TAG, "The command 'setBackgroundMenu' is not valid.");
		}

	}

	@Override
	public Object hideBackgroundMenu_spec(String commandName) {
		return new HashMap<String, Object>() {{
			put("+targetMenu", String.class);
		}};
	}

	@Override
	public void hideBackgroundMenu(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		String targetMenu = (String) parameters.get("targetMenu");
		// A null targetMenu is passed through as it is; openScanner hides menus the same way.
		AppContainer.getInstance().controllerSet.backgroundMenuController.hideMenu(targetMenu);
	}

	@Override
	public Object hideMenuBar_spec(String commandName) {
		return new HashMap<String, Object>() {{
			put("+animation", String.class);
		}};
	}

	@Override
	public void hideMenuBar(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		String animation = (String) parameters.get("animation");
		ContainerLayoutInfo containerLayoutInfo = AppContainer.getInstance().containerLayoutInfo;
		// menuBar is assigned in this class only by setMenuBar; until that has run, the call only
		// warns under the layout's tag.
		if (containerLayoutInfo.menuBar != null) {
			containerLayoutInfo.menuBar.hide(animation);
		}
		else {
			Logger.warn(containerLayoutInfo.tag, "Cannot hide menu bar. No menu bar is set yet.", true);
		}
	}

	@Override
	public Object showMenuBar_spec(String commandName) {
		return new HashMap<String, Object>() {{
			put("+targetMenu", String.class);
			put("+animation", String.class);
			put("+speedFactor", Double.class);
		}};
	}

	@Override
	public void showMenuBar(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		String animation = (String) parameters.get("animation");
		ContainerLayoutInfo containerLayoutInfo = AppContainer.getInstance().containerLayoutInfo;
		if (containerLayoutInfo.menuBar != null) {
			// Like hideMenuBar, this needs a bar from setMenuBar; only the animation is passed on.
			containerLayoutInfo.menuBar.show(animation);
		}
		else {
			Logger.warn(containerLayoutInfo.tag, "Cannot show menu bar. No menu bar is set yet.", true);
		}
	}

	@Override
	public Object setMenuBar_spec(String commandName) {
		return new HashMap<String, Object>() {{
			put("src", String.class);
			put("+content", String.class);
			put("+baseUrl", String.class);
		}};
	}

	@Override
	public void setMenuBar(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		String src = (String) parameters.get("src");
		if (src != null) {
			ContainerLayoutInfo containerLayoutInfo = AppContainer.getInstance().containerLayoutInfo;
			// dispose menubar of cache
			SGMenuBarContainer oldMenuBar = containerLayoutInfo.menuBarCache.remove(src);
			// Each src keeps at most one cached bar: an earlier container for the same src is
			// disposed before the new one takes its place in the cache.
			if (oldMenuBar != null) {
				oldMenuBar.dispose();
			}

			// The new bar starts with visibility GONE and is initialized from a Bundle carrying
			// only src.
			SGMenuBarContainer menuBar = new SGMenuBarContainer(AppContainer.getInstance(), false);
			menuBar.setVisibility(View.GONE);
			Bundle bundle = new Bundle();
			bundle.putString("src", src);
			menuBar.initialize(bundle);
			// The view controller is registered to hear about the bar's height.
			menuBar.setMenuBarHeightListener(AppContainer.getInstance().viewController);
			// The new bar becomes the current one and the only child of the holder, so a bar for
			// another src stays in the cache but detached.
			containerLayoutInfo.menuBar = menuBar;
			containerLayoutInfo.menuBarCache.put(src, containerLayoutInfo.menuBar);
			containerLayoutInfo.menuBarHolder.removeAllViews();
			containerLayoutInfo.menuBarHolder.addView(containerLayoutInfo.menuBar);

			String fromID = null;
			if (fromWebView != null) {
				fromID = fromWebView.getmSrc();
			}
			Map<String, Object> data = new HashMap<>();
			data.put("src", src);
			data.put("fromWebView", fromID);
			// Here the record is dispatched after the bar is built and attached.
			pageCommands.dispatch(new PageCommand("setMenuBar", data));
		}
		else {
			Logger.warn(TAG, "The command 'setMenuBar' is not valid.");
		}
	}

	@Override
	public Object getLocation_spec(String commandName) {
		return new HashMap<String, Object>() {{
			put("+minAccuracy", Double.class);
			put("+timeout", Double.class);
		}};
	}

	@Override
	public void getLocation(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		// -1 stands for an absent value for both numbers, so an explicit -1 is treated as absent
		// too.
		Double accuraccy = (parameters.get("minAccuracy") != null) ? (Double) parameters.get("minAccuracy") : -1;
		Double timeout = (parameters.get("timeout") != null) ? (Double) parameters.get("timeout") : -1;
		FlowController flowController = AppContainer.getInstance().controllerSet.locationController;

		// Both values are truncated to int, so an accuracy of 12.7 gives 12.
		int accuraccyInMeter = accuraccy.intValue();
		int timeoutInSeconds = timeout.intValue();
		if (accuraccyInMeter != -1) {
			// The controller keeps the smallest accuracy requested so far: with 50 stored, a
			// request of 20 lowers it to 20 and a request of 100 leaves 50.
			if (flowController.minAccuracy == -1) {
				flowController.minAccuracy = accuraccyInMeter;
			}
			else if (accuraccyInMeter < flowController.minAccuracy) {
				flowController.minAccuracy = accuraccyInMeter;
			}
			Logger.warn(flowController.tag, "Accuracy set to: " + flowController.minAccuracy);
		}
		else {
			Logger.warn(flowController.tag, "Got invalid accuracy");
		}

		if (timeoutInSeconds != -1) {
			// The timeout in seconds is clamped into the interval: 15 gives 15000 ms, 0 or any
			// negative other than -1 gives 1000 ms, and 90 gives 60000 ms.
			if (timeoutInSeconds > 0 && timeoutInSeconds <= 60) {
				flowController.intervalMs = timeoutInSeconds * 1000;
			}
			else if (timeoutInSeconds <= 0) {
				flowController.intervalMs = 1000;
			}
			else if (timeoutInSeconds > 60) {
				flowController.intervalMs = 60000;
			}
			Logger.info(flowController.tag, "Timeout set to " + flowController.intervalMs);
		}
		else {
			Logger.warn(flowController.tag, "Got invalid timeout. ");
		}

		// The calling page is added to the controller's pages; a call without a page still updates
		// the settings and starts the request.
		if (fromWebView != null) {
			flowController.webViews.add(fromWebView);
		}
		// If requestPermission returns true for fine location, the controller is run once its
		// connection is ready; otherwise nothing more happens here.
		if (PermissionManager.getInstance().requestPermission(permission.ACCESS_FINE_LOCATION, 5, flowController)) {
			flowController.connectionRequester.runWhenConnected(flowController);
		}
	}

	/**
	 * The wallet commands keep their specs, while each of their handlers only reports the
	 * deprecated call.
	 */
	@Deprecated
	@Override
	public Object googleWalletStart_spec(String commandName) {
		return new HashMap<String, Object>();
	}

	@Deprecated
	@Override
	public void googleWalletStart(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		AppContainer.instance.errorReporter.report("deprecated command call 'googleWalletStart'");
	}

	@Deprecated
	@Override
	public Object googleWalletChangeMaskedWallet_spec(String commandName) {
		return new HashMap<String, Object>();
	}

	@Deprecated
	@Override
	public void googleWalletChangeMaskedWallet(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		AppContainer.instance.errorReporter.report("deprecated command call 'googleWalletChangeMaskedWallet'");
	}

	@Deprecated
	@Override
	public Object googleWalletSendFullWalletRequest_spec(String commandName) {
		return new HashMap<String, Object>() {{
			put("!lineItems", new ArrayList<Object>() {{
				add(new HashMap<String, Object>() {{
					put("description", String.class);
					put("unitPrice", String.class);
					put("totalPrice", String.class);
					put("quantity", String.class);
					put("role", String.class);
				}});
			}});
			put("currencyCode", String.class);
			put("totalPrice", String.class);
			put("googleTransactionId", String.class);
		}};
	}

	@Deprecated
	public void googleWalletSendFullWalletRequest(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		AppContainer.instance.errorReporter.report("deprecated command call 'googleWalletSendFullWalletRequest'");
	}

	@Deprecated
	@Override
	public Object googleWalletEnd_spec(String commandName) {
		return new HashMap<String, Object>();
	}

	@Deprecated
	public void googleWalletEnd(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		AppContainer.instance.errorReporter.report("deprecated command call 'googleWalletEnd'");
	}

	@Override
	public Object toggleKeyboard_spec(String commandName) {
		return new HashMap<String, Object>() {{
			put("mode", Boolean.class);
		}};
	}

	@Override
	public void toggleKeyboard(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		if (fromWebView != null) {
			// A true "mode" shows the keyboard and false hides it; a missing value only warns.
			Boolean show = (Boolean) parameters.get("mode");
			if (show != null) {
				AppContainer.getInstance().setKeyboardVisible(show);
			}
			else {
				Logger.warn(TAG, "The command 'toggleKeyboard' is not valid.");
			}
		}
		else {
			AppContainer.instance.errorReporter.report(TAG + ": The command 'toggleKeyboard' can only be called from a WebView.");
		}
	}

	@Override
	public Object clearCache_spec(String commandName) {
		return new HashMap<String, Object>() {{
		}};
	}

	@Override
	public void clearCache(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		// Clears the cache for the calling page, which may be null; the other two arguments are
		// null for this command.
		AppContainer.getInstance().clearCache(fromWebView, null, null);
	}

	@Override
	public Object setPage_spec(String commandName) {
		return new HashMap<String, Object>() {{
			put("pageId", String.class);
			put("content", String.class);
			put("baseUrl", String.class);
			put("+maxAge", Double.class);
		}};
	}

	@Override
	public void setPage(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		String idString = (String) parameters.get("pageId");
		String content = (String) parameters.get("content");
		String baseUrl = (String) parameters.get("baseUrl");
		String bucket = (String) parameters.get("bucket");
		Double maxAge = (Double) parameters.get("maxAge");
		long maxAgeLong = 0;
		// maxAge is rounded for the cart, 3600.4 giving 3600 and an absent value giving 0, while
		// pageCommands receives the original Double, which may be null.
		if (maxAge != null) {
			maxAgeLong = Math.round(maxAge);			
		}

		// pageId, content and baseUrl are all required.
		if (idString != null && content != null && baseUrl != null) {
			String fromID = null;
			if (fromWebView != null) {
				fromID = fromWebView.getmSrc();
			}
			pageCommands.setPage(idString, baseUrl, maxAge, false, fromID);
			Logger.info(TAG, "setPage -> " + idString, true);
			AppContainer.getInstance().controllerSet.cart.setPage(idString, baseUrl, content, bucket, maxAgeLong);
		}
		else {
			Logger.warn(TAG, "The command 'setPage' is not valid.");
		}
	}

	@Override
	public Object refreshPage_spec(String commandName) {
		return new HashMap<String, Object>() {{
		}};
	}

	@Override
	public void refreshPage(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		if (fromWebView != null) {
			String fromID = fromWebView.getmSrc();
			Map<String, Object> data = new HashMap<>();
			data.put("fromWebView", fromID);
			// The record is dispatched before the page reloads its current content.
			pageCommands.dispatch(new PageCommand("refreshPage", data));

			fromWebView.refreshActualContent();
		}
		else {
			AppContainer.instance.errorReporter.report(TAG + ": The command 'refreshPage' can only be called from a WebView.");
		}
	}

	@Override
	public Object preloadView_spec(String commandName) {
		return new HashMap<String, Object>() {{
			put("src", String.class);
		}};
	}

	@Override
	public void preloadView(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		String src = (String) parameters.get("src");
		// Only src is required; the record goes out before the page host preloads src.
		if (src != null) {
			String fromID = null;
			if (fromWebView != null) {
				fromID = fromWebView.getmSrc();
			}
			Map<String, Object> data = new HashMap<>();
			data.put("src", src);
			data.put("fromWebView", fromID);
			pageCommands.dispatch(new PageCommand("preloadView", data));
			AppContainer.getInstance().controllerSet.webViewHost.preload(src);
		}
		else {
			Logger.warn(TAG, "The command 'preloadView' is not valid.");
		}
	}

	@Override
	public Object dataResponse_spec(String commandName) {
		return new HashMap<String, Object>() {{
			put("+serial", String.class);
			put("status", Double.class);
			put("+body", String.class);
			put("+pageId", String.class);
			put("+bodyContentType", String.class);
			put("+maxAge", Double.class);
		}};
	}

	@Override
	public void dataResponse(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		// The one command in this class that must come without a calling page; a call from a page
		// is reported.
		if (fromWebView == null) {
			parameters.get("pageId");
			String serial = (String) parameters.get("serial");
			Double status = (Double) parameters.get("status");
			String body = (String) parameters.get("body");
			String bodyContentType = (String) parameters.get("bodyContentType");
			Double maxAge = (Double) parameters.get("maxAge");

			parameters.get("bucket");
			long maxAgeLong = 0;
			if (maxAge != null) {
				maxAgeLong = Math.round(maxAge);				
			}

			// Only status is required; it is truncated to an int, 200.0 giving 200, and serial,
			// body and content type reach the ad controller even when null.
			if (status != null) {
				AppContainer.getInstance().controllerSet.adController.handleResponse(serial, status.intValue(), body, bodyContentType);
			}
			else {
				Logger.warn(TAG, "The command 'dataResponse' is not valid.");
			}
		}
		else {
			AppContainer.instance.errorReporter.report(TAG + ": The command 'dataResponse' can not be called from a WebView.");
		}
	}

	@Override
	public Object sendDataRequest_spec(String commandName) {
		return new HashMap<String, Object>() {{
			put("serial", String.class);
			put("src", String.class);
			put("+noCache", Boolean.class);
			put("+body", String.class);
			put("+bodyContentType", String.class);
		}};
	}

	@Override
	public void sendDataRequest(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		if (fromWebView != null) {
			String serial = (String) parameters.get("serial");
			String src = (String) parameters.get("src");
			parameters.get("noCache");
			Boolean noCache = true;
			String body = (String) parameters.get("body");
			String bodyContentType = (String) parameters.get("bodyContentType");
			
			// src and serial are both required.
			if (src != null && serial != null) {
				
				// A preview source is converted before the request is sent.
				if (PreviewSourceUtils.isPreviewSource(src)) {
					src = PreviewSourceUtils.convertPreviewSource(src);
				}
				// The job id joins the page's unique id and the serial, so page "12" with serial
				// "3" gives "12:3", and equal serials from different pages do not collide.
				String jobId = fromWebView.getUniqueIdAsString() + ":" + serial;				
				AppContainer.getInstance().controllerSet.cart.sendRequest(jobId, src, body, bodyContentType);
			}
			else {
				Logger.warn(TAG, "The command 'sendDataRequest' is not valid.");
			}
		}
		else {
			AppContainer.instance.errorReporter.report(TAG + ": The command 'sendDataRequest' can only be called from a WebView.");
		}
	}

	@Override
	public Object setVariable_spec(String commandName) {
		return new HashMap<String, Object>() {{
			put("name", String.class);
			put("+value", String.class);
		}};
	}

	@Override
	public void setVariable(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		String name = (String) parameters.get("name");
		String value = (String) parameters.get("value");
		if (name != null) {
			CacheSettings appVariable = AppContainer.instance.cacheSettings;
			// A value saves the variable under its name; an absent value removes it.
			if (value != null) {
				appVariable.saveSetting(name, value);
			}
			else {
				appVariable.cache.removeVariable(name);
			}
		}
		else {
			Logger.warn(TAG, "The command 'addOrRemoveVariable is not valid.");
		}
	}

	@Override
	public Object setAutologinKey_spec(String commandName) {
		return new HashMap<String, Object>() {{
			put("+key", String.class);
		}};
	}

	@Override
	public void setAutologinKey(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		String key = (String) parameters.get("key");
		// A missing key is stored as the four-letter text "null" rather than left out.
		if (key == null) {
			key = "null";
		}
		CacheSettings appVaraible = AppContainer.instance.cacheSettings;
		appVaraible.saveEntry(new CacheEntry(key, "appStart", "autoLoginKey"));
	}

	@Override
	public Object startMonitoringResources_spec(String commandName) {
		return new HashMap<String, Object>() {{
		}};
	}

	@Override
	public void startMonitoringResources(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		// Monitoring starts with a null argument for this command.
		AppContainer.getInstance().controllerSet.resourceMonitor.startMonitoring(null);
	}

	@Override
	public Object stopMonitoringResources_spec(String commandName) {
		return new HashMap<String, Object>() {{
			put("onCompletion", List.class);
		}};
	}

	@Override
	public void stopMonitoringResources(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		List onCompletion = (List) parameters.get("onCompletion");
		// The completion commands are required; they go to the monitor with the calling page and a
		// fixed 0.0.
		if (onCompletion != null) {
			AppContainer.getInstance().controllerSet.resourceMonitor.stopMonitoring(fromWebView, onCompletion, 0.0);
		}
		else {
			Logger.warn(TAG, "The command 'stopMonitoringResources' is not valid.");
		}
	}

	@Override
	public Object setViewProperties_spec(String commandName) {
		return new HashMap<String, Object>() {{
		}};
	}

	@Override
	public void setViewProperties(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		if (fromWebView != null) {
			// The whole parameter map is forwarded, so every key the caller sends reaches the
			// background menu controller; a null or empty map only warns.
			if (!SGCommandHandlerUtil.isMapNullOrEmpty(parameters)) {
				AppContainer.getInstance().controllerSet.backgroundMenuController.setViewProperties(parameters);
			}
			else {
				Logger.warn(TAG, "The command 'setViewProperties' has no parameter. Parameters is null");
			}
		}
		else {
			AppContainer.instance.errorReporter.report(
				TAG + ": The command 'setViewProperties' can only be called from a WebView.");
		}
	}

	@Override
	public Object setFlashlightMode_spec(String commandName) {
		return new HashMap<String, Object>() {{
			put("mode", String.class);
		}};
	}

	@Override
	public void setFlashlightMode(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		String mode = (String) parameters.get("mode");
		if (mode != null) {
			ScannerDelegate scannerDelegate = AppContainer.getInstance().controllerSet.scannerDelegate;
			// Without an active scanner a valid mode is dropped with no warning.
			if (scannerDelegate.activeScanner != null) {
				scannerDelegate.activeScanner.setFlashMode(mode);
			}
		}
		else {
			Logger.warn(TAG, "The command 'setFlashlightMode' is not valid.");
		}
	}

	@Override
	public Object startScanner_spec(String commandName) {
		return new HashMap<String, Object>() {{
		}};
	}

	@Override
	public void startScanner(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		if (fromWebView != null) {
			MainController appC = AppContainer.getInstance().controllerSet;
		}
		else {
			Logger.warn(TAG, "The command 'startScanner' is not valid.");
		}
	}

	@Override
	public Object stopScanner_spec(String commandName) {
		return new HashMap<String, Object>() {{
		}};
	}

	@Override
	public void stopScanner(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		if (fromWebView != null) {
			MainController appC = AppContainer.getInstance().controllerSet;
		}
		else {
			Logger.warn(TAG, "The command 'stopScanner' is not valid.");
		}
	}

	@Override
	public Object openScanner_spec(String commandName) {
		return new HashMap<String, Object>() {{
			put("src", String.class);
			put("+eventParams", Map.class);
			put("+animation", String.class);
		}};
	}

	@Override
	public void openScanner(String commandName, Map<String, Object> parameters, final SGWebView fromWebView) {
		String src = (String) parameters.get("src");
		Object eventParamsMap = parameters.get("eventParams");
		// Event params of any shape are serialized to a JSON string with Gson, or left null.
		String eventParams = null;
		if (eventParamsMap != null) {
			eventParams = new Gson().toJson(eventParamsMap);
		}
		String animation = (String) parameters.get("animation");
		if (src != null) {
			// Background menus are hidden first by passing a null target.
			AppContainer.getInstance().controllerSet.backgroundMenuController.hideMenu(null);
			// The scanner goes into the scanner container, with barcode recognition on: with no
			// modes the delegate picks no scanner (and the activity is not a container).
			AppContainer.getInstance().controllerSet.scannerDelegate.showScanner(AppContainer.getInstance().getScannerContainer(), src, eventParams, animation, java.util.Collections.<String, Object>singletonMap("barcodeRecognition", "on"));
		}
		else {
			Logger.warn(TAG, "The command 'openScanner' is not valid.");
		}
	}

	@Override
	public Object closeScanner_spec(String commandName) {
		return new HashMap<String, Object>() {{
			put("+animation", String.class);
		}};
	}

	@Override
	public void closeScanner(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
		
		String fromID = null;
		if (fromWebView != null) {
			fromID = fromWebView.getmSrc();
		}		
		// The record is dispatched on every call, with or without a calling page.
		Map<String, Object> data = new HashMap<>();
		data.put("fromWebView", fromID);
		pageCommands.dispatch(new PageCommand("closeScanner", data));
		String animation = (String) parameters.get("animation");
		AppContainer.getInstance().controllerSet.scannerDelegate.setScannerTitle(animation);
	}

}
