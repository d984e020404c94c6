/*
 * Declares the base command set that every versioned handler implements, as pairs of a spec method
 * and a run method. SGCommandHandler finds both by name through reflection, not through this
 * interface: it calls X_spec with the command name, checks the parameters against the result, then
 * calls X with the same name, a copy of the parameters and the sending web view. Class.getMethod
 * sees only public methods, inherited ones included, so a newer handler inherits these commands
 * and may override them. A run method is found only when its parameters are exactly String, Map
 * and SGWebView.
 */
package com.telbero.android.lib.controller.cmdhandler;

import com.telbero.android.lib.view.custom.SGWebView;

import java.util.List;
import java.util.Map;

/**
 * What a command handler offers its callers: running a list of commands ({"c": name, "p": parameters})
 * for a web view (null = sent by the server or the app), and the 1.0 command set. Each command X has
 * X_spec(name), the description of its parameters ("+" = optional), and X(name, parameters, fromWebView).
 * Later versions add their commands as plain public methods, which the dispatch finds by name.
 */
public interface SGCommandHandlerInterface {

    /** Runs each command in order; an unknown or malformed command is reported and skipped. */
    void performCommands(List<Map<String, Object>> commands, SGWebView fromWebView);

    /**
     * A spec result that is not a Map, null included, lets every parameter through; a Map maps
     * each key to a Class, a nested Map or a one-element List.
     */
    Object setMaintenanceMode_spec(String commandName);
    /**
     * commandName is the command's 'c' value, which equals this method's name, since that is how
     * the dispatch found it.
     */
    void setMaintenanceMode(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object broadcastEvent_spec(String commandName);
    void broadcastEvent(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    /**
     * The check strips one leading '+' or '!' from a spec key, so '+events' and '!events' both
     * check the value stored under 'events'.
     */
    Object registerEvents_spec(String commandName);
    void registerEvents(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    /**
     * A key missing from the parameters, or present with a null value, is not checked at all; the
     * command must handle its absence itself.
     */
    Object getWebStorageEntry_spec(String commandName);
    void getWebStorageEntry(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object setWebStorageEntry_spec(String commandName);
    /**
     * parameters is a new LinkedHashMap copied from 'p', and empty when 'p' is absent, so writes
     * here leave the sender's collection unchanged.
     */
    void setWebStorageEntry(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    /**
     * Where the spec names Double.class, any other Number in the parameters is replaced by its
     * double before the check, so an Integer 3 arrives as 3.0.
     */
    Object takeScreenShot_spec(String commandName);
    void takeScreenShot(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object hideNavigationBar_spec(String commandName);
    void hideNavigationBar(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object setNavigationBar_spec(String commandName);
    /**
     * A nested Map spec checks the inner object with dotted paths: for spec {style: {color:
     * String.class}}, a number under color is reported as parameter 'style.color'.
     */
    void setNavigationBar(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object setNavigationBarParams_spec(String commandName);
    /**
     * The check stops at the first wrong value and skips this whole command; the remaining
     * commands of the list still run.
     */
    void setNavigationBarParams(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object showNavigationBar_spec(String commandName);
    void showNavigationBar(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object pageSizeDidChange_spec(String commandName);
    void pageSizeDidChange(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object setScrollingEnabled_spec(String commandName);
    void setScrollingEnabled(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object setTouchInputEnabled_spec(String commandName);
    /**
     * A one-element List spec checks every element against that element, reported as 'key[]'; an
     * empty List spec accepts any list, and a value that is not a list fails.
     */
    void setTouchInputEnabled(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object onload_spec(String commandName);
    /**
     * An exception thrown by a run method is unwrapped from the InvocationTargetException, logged
     * with its cause and reported, and the list goes on with the next command.
     */
    void onload(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object closeView_spec(String commandName);
    void closeView(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object replacePage_spec(String commandName);
    void replacePage(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    /**
     * If the spec method itself throws, the command is reported and skipped without running.
     */
    Object openPage_spec(String commandName);
    void openPage(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object openPageExtern_spec(String commandName);
    void openPageExtern(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object setSplashScreen_spec(String commandName);
    void setSplashScreen(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object showSplashScreen_spec(String commandName);
    void showSplashScreen(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object hideSplashScreen_spec(String commandName);
    void hideSplashScreen(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object shareItem_spec(String commandName);
    void shareItem(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object getPushNotificationToken_spec(String commandName);
    void getPushNotificationToken(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object pushNotificationResponse_spec(String commandName);
    void pushNotificationResponse(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object pushNotificationResponseFinished_spec(String commandName);
    void pushNotificationResponseFinished(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object presentNotification_spec(String commandName);
    void presentNotification(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object showAlert_spec(String commandName);
    void showAlert(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object showTab_spec(String commandName);
    void showTab(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object popTab_spec(String commandName);
    void popTab(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    /**
     * Values under keys the spec does not list pass unchecked and stay in the parameters map as
     * sent.
     */
    Object popTabToRoot_spec(String commandName);
    void popTabToRoot(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object flushTab_spec(String commandName);
    void flushTab(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object showBackgroundMenu_spec(String commandName);
    void showBackgroundMenu(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object setBackgroundMenu_spec(String commandName);
    void setBackgroundMenu(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object hideBackgroundMenu_spec(String commandName);
    void hideBackgroundMenu(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object hideMenuBar_spec(String commandName);
    void hideMenuBar(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object showMenuBar_spec(String commandName);
    void showMenuBar(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object setMenuBar_spec(String commandName);
    void setMenuBar(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object getLocation_spec(String commandName);
    void getLocation(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object googleWalletStart_spec(String commandName);
    void googleWalletStart(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object googleWalletChangeMaskedWallet_spec(String commandName);
    void googleWalletChangeMaskedWallet(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object googleWalletSendFullWalletRequest_spec(String commandName);

    Object googleWalletEnd_spec(String commandName);

    Object toggleKeyboard_spec(String commandName);
    void toggleKeyboard(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object clearCache_spec(String commandName);
    void clearCache(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object setPage_spec(String commandName);
    void setPage(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object refreshPage_spec(String commandName);
    void refreshPage(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    /**
     * Parameters are checked before the run method is called, so a run method with a Map spec can
     * rely on each listed key having the declared type when it is present.
     */
    Object preloadView_spec(String commandName);
    void preloadView(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object dataResponse_spec(String commandName);
    void dataResponse(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object sendDataRequest_spec(String commandName);
    void sendDataRequest(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object setVariable_spec(String commandName);
    void setVariable(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object setAutologinKey_spec(String commandName);
    void setAutologinKey(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    /**
     * Commands are looked up on the concrete handler class, so a handler of an older version
     * reports a newer command as unknown for its version and skips it.
     */
    Object startMonitoringResources_spec(String commandName);
    void startMonitoringResources(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object stopMonitoringResources_spec(String commandName);
    void stopMonitoringResources(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    /**
     * Changes the check makes, such as the Double conversion, also reach nested maps, and those
     * nested maps are the sender's own objects, since only the top level is copied.
     */
    Object setViewProperties_spec(String commandName);
    void setViewProperties(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object setFlashlightMode_spec(String commandName);
    void setFlashlightMode(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object startScanner_spec(String commandName);
    void startScanner(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object stopScanner_spec(String commandName);
    void stopScanner(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object openScanner_spec(String commandName);
    void openScanner(String commandName, Map<String, Object> parameters, SGWebView fromWebView);

    Object closeScanner_spec(String commandName);
    void closeScanner(String commandName, Map<String, Object> parameters, SGWebView fromWebView);
}
