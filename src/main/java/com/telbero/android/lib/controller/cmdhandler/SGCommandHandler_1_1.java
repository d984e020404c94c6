/*
 * Handles web page commands on top of SGCommandHandler_1_0, using the pageCommands and
 * activityHelper fields that must already be injected. Each command is a pair of methods: the
 * *_spec method returns a new map from parameter name to the expected Java type, and the handler
 * reads its values from the param map by casting. Most handlers check their required values,
 * dispatch a PageCommand with the command name, chosen parameters and the calling webview's source
 * URL, then hand the work to the AppContainer singleton. Missing required values produce only a
 * debug log and no dispatch.
 */
package com.telbero.android.lib.controller.cmdhandler;

import android.os.Build;

import com.google.gson.Gson;
import com.telbero.android.app.AppContainer;
import com.telbero.android.lib.controller.sdk.pagecommand.model.PageCommand;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.controller.scanner.ScannerDelegate;
import com.telbero.android.lib.view.custom.SGWebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SGCommandHandler_1_1 extends SGCommandHandler_1_0
{
	/**
	 * Taken from the runtime class, so a subclass logs under its own simple name.
	 */
	private String TAG = this.getClass().getSimpleName();
	
	
	
	public SGCommandHandler_1_1() {
		super();
	}
	
	
	@Override
	public Object clearCache_spec(String fnCapsName) {
		// Built as an anonymous HashMap subclass, so each call returns a fresh, mutable map.
		return new HashMap<String, Object>() {{
			// The spec names the key with a leading '+', while clearCache reads it as plain
			// "keys".
			put("+keys", List.class);
		}};
    }
	
	@Override
	public void clearCache(String fnCapsName, Map<String, Object> param, SGWebView webView) {
		// A value that is not a List fails with ClassCastException; the element types are not
		// checked.
		List<String> keys = (List<String>) ((param.get("keys") == null) ? null : param.get("keys"));
		
		// An empty list is turned into null, so both the event and AppContainer see null for "no
		// keys", e.g. [] becomes null.
		keys = (keys == null || keys.isEmpty()) ? null : keys;
		String fromWebViewUrl = (webView == null) ? null : webView.getmSrc();
		
		Map<String, Object> eventParams = new HashMap<String, Object>();
		eventParams.put("keys", keys);
		eventParams.put("fromWebView", fromWebViewUrl);
		// The event is dispatched before the cache is cleared, so listeners run before
		// AppContainer.clearCache.
		this.pageCommands.dispatch(new PageCommand("clearCache", eventParams));
		
		AppContainer.getInstance().clearCache(webView, keys, null);
    }
	
	
	@Override
	public Object stopMonitoringResources_spec(String fnCapsName) {
		return new HashMap<String, Object>() {{
			put("onCompletion", List.class);
			put("+timeout", Double.class);
		}};
    }
	
	@Override
	public void stopMonitoringResources(String fnCapsName, Map<String, Object> param, SGWebView webView) {
		
		List<Map<String, String>> calls = (List<Map<String, String>>) ((param.get("onCompletion") == null) ? null : param.get("onCompletion"));
		// The conditional unboxes to double, so a missing timeout becomes 0.0. A value that is not
		// a Double, such as an Integer, throws ClassCastException.
		Double timeout = (param.get("timeout") == null) ? 0 : ((Double)param.get("timeout"));
		
		// Only onCompletion is required. Without it nothing is monitored and only a debug line is
		// logged.
		if(calls != null) {
			AppContainer.getInstance().controllerSet.resourceMonitor.monitor(webView, calls, timeout);
		}else
			Logger.debug(TAG, "The command 'stopMonitoringResources' is not valid");
		
    }
	
	
    public Object performCommandsAfterDelay_spec(String fnCapsName) {
	    return new HashMap<String, Object>() {{
	        put("!cmds", List.class);
	        put("delay", Double.class);
	    }};
    }
	
    public void performCommandsAfterDelay(String fnCapsName, Map<String, Object> param, SGWebView webView) {
        
	    // Both cmds and delay must be present; if either is null, nothing is scheduled.
	    List<Map<String, String>> cmds = (List<Map<String, String>>) param.get("cmds");
	    Double delay = (Double) param.get("delay");
	    
	    if(cmds != null && delay != null) {
	        // Delegates to the inherited overload that takes the webview, the command list and the
	        // delay.
	        super.performCommandsAfterDelay(webView, cmds, delay);
	    }else {
	        Logger.debug(TAG, "The command 'performCommandsAfterDelay' is not valid.");
	    }
    	
    }
	
    public Object setConnectionLossMonitoringEnabled_spec(String fnCapsName) {
	    return new HashMap<String, Object>() {{
	        put("enabled", Boolean.class);
	    }};
    }
	
    /**
     * The enabled value is never read; the command only logs.
     */
    public void setConnectionLossMonitoringEnabled(String fnCapsName, Map<String, Object> param, SGWebView webView) {
	    Logger.debug(TAG, "There is no implementation for command 'setConnectionLossMonitoringEnabled' in this version.");
    }
	
	public Object terminateApp_spec(String fnCapsName) {
		return new HashMap<String, Object>() {{
			put("sendLog", Boolean.class);
		}};
    }
	
	/**
	 * The sendLog value declared in the spec is not read.
	 */
	public void terminateApp(String fnCapsName, Map<String, Object> param, SGWebView webView) {
		// finishAndRemoveTask() exists from API 21 on
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Ends the activity and also removes its task from the recent-apps list.
			activityHelper.activity.finishAndRemoveTask();
		} else {
			// Before API 21, the activity is finished and then System.exit(0) ends the whole
			// process.
			activityHelper.activity.finish();
			System.exit(0);
		}
    }
	
	
	public Object cleanTab_spec(String fnCapsName) {
		return new HashMap<String, Object>() {{
			put("+targetTab", String.class);
		}};
    }
	
	public void cleanTab(String fnCapsName, Map<String, Object> param, SGWebView webView) {
		// No parameter is required here: a missing targetTab reaches flushTab as null.
		String tab = (String) param.get("targetTab");
		String fromWebViewUrl = (webView == null) ? null : webView.getmSrc();
		
		// The event reads targetTab again from param, so it holds the same value as tab.
		this.pageCommands.dispatch(new PageCommand("cleanTab", new HashMap<String, Object>(){{
			put("targetTab", param.get("targetTab"));
			put("fromWebView", fromWebViewUrl);
		}}));
		
		AppContainer.getInstance().viewController.flushTab(webView, tab);
    }
	
	
	@Override
	public Object showTab_spec(String fnCapsName) {
		return new HashMap<String, Object>() {{
			put("targetTab", String.class);
			put("+transition", String.class);
			put("+speedFactor", Double.class);
		}};
    }
	
	@Override
	public void showTab(String fnCapsName, Map<String, Object> param, SGWebView webView) {
		String tab = (String) param.get("targetTab");
		String transition = (String) param.get("transition");
		Double speedFactor = (Double) param.get("speedFactor");
		// The speed factor is passed on as text, e.g. 1.5 becomes "1.5" and 2.0 becomes "2.0"; a
		// missing value stays null.
		String speedFactorStr = (speedFactor == null) ? null : speedFactor.toString();
		
		// targetTab is the only required value; transition and speedFactor may be null.
		if(tab != null) {
			String fromWebViewUrl = (webView == null) ? null : webView.getmSrc();
			
			this.pageCommands.dispatch(new PageCommand("showTab", new HashMap<String, Object>(){{
				put("targetTab", param.get("targetTab"));
				put("transition", param.get("transition"));
				put("fromWebView", fromWebViewUrl);
			}}));
			
			AppContainer.getInstance().viewController.showTab(tab, transition, speedFactorStr, true);
		}else
			Logger.debug(TAG, "The command 'showTab' is not valid.");
		
    }
	
	
	@Override
	public Object openPage_spec(String fnCapsName) {
		return new HashMap<String, Object>() {{
			put("src", String.class);
			put("+title", String.class);
			put("+previewSrc", String.class);
			put("+previewParams", Map.class);
			put("+targetTab", String.class);
			put("+navigationBarParams", Map.class);
			put("+emulateBrowser", Boolean.class);
			put("+animated", Boolean.class);
		}};
    }
	
	@Override
	public void openPage(String fnCapsName, Map<String, Object> param, SGWebView webView) {
		String src = (String) param.get("src");
		String tab = (String) param.get("targetTab");
		String title = (String) param.get("title");
		String preview = (String) param.get("previewSrc");
		Map<String, Object> previewParams = (Map<String, Object>) param.get("previewParams");
		Map<String, Object> navigationBarParams = (Map<String, Object>) param.get("navigationBarParams");
		// Missing previewParams or navigationBarParams become empty JSONObjects, so
		// viewController.openPage never receives null for either.
		JSONObject previewParamsJson = (previewParams != null) ? new JSONObject(previewParams) : new JSONObject();
		JSONObject navigationBarParamsJson = (navigationBarParams != null) ? new JSONObject(navigationBarParams) : new JSONObject();
		Boolean tmpEmulateBrowser = (Boolean) param.get("emulateBrowser");
		Boolean tmpAnimated = (Boolean) param.get("animated");
		// emulateBrowser and animated default to false when absent.
		boolean emulateBrowser = (tmpEmulateBrowser != null) ? tmpEmulateBrowser.booleanValue() : false;
		boolean animated = (tmpAnimated != null) ? tmpAnimated.booleanValue() : false;
		
		if(src != null) {
			String fromWebViewUrl = (webView == null) ? null : webView.getmSrc();
			
			// The event carries src, title, previewSrc, targetTab and fromWebView only. The
			// preview and navigation-bar maps and the two flags go only to
			// viewController.openPage.
			this.pageCommands.dispatch(new PageCommand("openPage", new HashMap<String, Object>(){{
				put("src", param.get("src"));
				put("title", param.get("title"));
				put("previewSrc", preview);
				put("targetTab", param.get("targetTab"));
				put("fromWebView", fromWebViewUrl);
			}}));
			
			AppContainer.getInstance().viewController.openPage(webView, src, tab, title, preview, previewParamsJson, navigationBarParamsJson, emulateBrowser, animated);
		}else
			Logger.debug(TAG, "The command 'openPage' is not valid.");
		
    }
	
	
	public Object setPreferredStatusBarStyle_spec(String fnCapsName) {
		return new HashMap<String, Object>() {{
			put("style", String.class);
		}};
    }
	
	public void setPreferredStatusBarStyle(String fnCapsName, Map<String, Object> param, SGWebView webView) {
    }
	
	
	@Override
	public Object openScanner_spec(String fnCapsName) {
		return new HashMap<String, Object>() {{
			put("src", String.class);
			put("+eventParams", Map.class);
			put("+animation", String.class);
			put("+modes", Map.class);
		}};
    }
	
	@Override
	public void openScanner(String fnCapsName, Map<String, Object> param, SGWebView webView) {
		String src = (String) param.get("src");
		Object tmpEventParams = param.get("eventParams");
		// eventParams is serialized to a JSON string with Gson, e.g. a map {id: "x"} becomes the
		// text {"id":"x"}; absent stays null.
		String eventParams = (tmpEventParams == null) ? null : new Gson().toJson(tmpEventParams);
		String animationId = (String) param.get("animation");
		Map<String, Object> modes = (Map<String, Object>) param.get("modes");
		  
		if(src != null) {
			String fromWebViewUrl = (webView == null) ? null : webView.getmSrc();
			
			this.pageCommands.dispatch(new PageCommand("openScanner", new HashMap<String, Object>(){{
				put("src", param.get("src"));
				put("modes", param.get("modes"));
				put("fromWebView", fromWebViewUrl);
			}}));
			
			// The scanner title is reset to null before every showScanner call.
			AppContainer.getInstance().controllerSet.scannerDelegate.setScannerTitle(null);
			AppContainer.getInstance().controllerSet.scannerDelegate.showScanner(AppContainer.getInstance().getScannerContainer(), src, eventParams, animationId, modes);
		}else
			Logger.debug(TAG, "The command 'openScanner' is not valid.");
		
    }
	
	
	public Object scannerCaptureImage_spec(String fnCapsName) {
		return new HashMap<String, Object>() {{
			// The spec key is "height", the key read below.
			put("height", Double.class);
			put("width", Double.class);
			put("+format", String.class);
			put("requestId", String.class);
		}};
    }
	
	public void scannerCaptureImage(String fnCapsName, Map<String, Object> param, SGWebView webView) {
		String requestId = (String) param.get("requestId");
		Double height = (Double) param.get("height");
		Double width = (Double) param.get("width");
		String format = (String) param.get("format");
		
		// webView, requestId, height and width are required; format may be null.
		if(webView != null && requestId != null && height != null && width != null) {
			ScannerDelegate scannerDelegate = AppContainer.getInstance().controllerSet.scannerDelegate;
			// intValue truncates toward zero, e.g. 320.9 becomes 320.
			int widthPx = width.intValue();
			int heightPx = height.intValue();
			// With no active scanner the request is dropped without a log entry.
			if (scannerDelegate.activeScanner != null) {
				scannerDelegate.activeScanner.captureImage(requestId, widthPx, heightPx, format);
			}
		}else
			Logger.debug(TAG, "The command 'scannerCaptureImage' is not valid.");
		
    }
}
