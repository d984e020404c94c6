package com.telbero.android.lib.controller.resourcemonitor;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.google.gson.reflect.TypeToken;
import com.telbero.android.app.AppContainer;
import com.telbero.android.lib.ResourceIds;
import com.telbero.android.lib.common.AppConfig;
import com.telbero.android.lib.controller.callback.CommandListener;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.view.custom.SGWebView;
import com.telbero.android.lib.view.custom.layer.SGInterjectionOverlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ResourceMonitor implements CommandListener{

	/**
	 * Class name for debugging.
	 */
	public String tag = this.getClass().getSimpleName();

	/**
	 * List of command collections to execute when the monitor finishes.
	 */
	public List<Map<String, Object>> commandCollections = new ArrayList<>();
	/**
	 * List of missing resources
	 */
	private List<String> missingResources = new ArrayList<>();
	/**
	 * List of missing pages to download
	 */
	public List<String> missingPages = new ArrayList<>();
	/**
	 * Flag for pending resources
	 */
	public boolean resourcesPending;
	/**
	 * Flag that indicates whether the collected commands have been executed.
	 */
	public boolean commandsExecuted;
	/**
	 * Flag that is set when the monitor is reset.
	 */
	public boolean monitoring;
	/**
	 * Failover timer.
	 */
	private CountDownTimer failoverTimer;

	/**
	 * What a monitored entry (a web view) reports on the "sgResourceMonitor" channel.
	 */
	public enum EventType {
		WEBVIEW_STARTED_LOADING, WEBVIEW_FINISHED_LOADING
	}

	/**
	 * Type token for a command collection
	 */
	public final class BootResponseTypeToken extends TypeToken<Map<String, Object>> {
	}

	/**
	 * Told when the monitoring started by {@link #startMonitoring} is over; null while nothing is monitored.
	 */
	private CommandListener listener;
	/**
	 * Entries that started loading while monitoring and have not finished yet.
	 */
	private final Set<ResourceMonitorEntry> loadingEntries = new HashSet<>();
	/**
	 * Set by stopMonitoring: the monitoring ends as soon as nothing is loading (or the timeout passes).
	 */
	private boolean stopRequested;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable timeout = new Runnable() {
		@Override
		public void run() {
			Logger.info(tag, "Resource monitoring timed out, " + loadingEntries.size() + " still loading.", true);
			complete();
		}
	};

	/**
	 * Start collecting the loads that entries report, until {@link #stopMonitoring} and the loads are done.
	 *
	 * @param listener told when it is over; null means this monitor (its {@link #finish()} runs the collected commands)
	 */
	public void startMonitoring(CommandListener listener) {
		this.listener = (listener != null) ? listener : this;
		loadingEntries.clear();
		stopRequested = false;
		handler.removeCallbacks(timeout);
	}

	/**
	 * Collect the commands to run when the monitored loads are done, and end the monitoring once nothing loads.
	 *
	 * @param fromWebView the page that asked
	 * @param onCompletion commands run by {@link #finish()}
	 * @param timeout seconds to wait at most for loads still running (0: no limit)
	 */
	public void stopMonitoring(SGWebView fromWebView, List onCompletion, double timeout) {
		Map<String, Object> collection = new HashMap<>();
		collection.put("cmds", onCompletion);
		commandCollections.add(collection);
		if (listener == null) {
			listener = this;
		}
		stopRequested = true;
		handler.removeCallbacks(this.timeout);
		if (timeout > 0) {
			handler.postDelayed(this.timeout, (long) (timeout * 1000));
		}
		completeIfLoaded();
	}

	/**
	 * Same as {@link #stopMonitoring} (the 1.1 command's name).
	 */
	public void monitor(SGWebView webView, List<Map<String, String>> calls, Double timeout) {
		stopMonitoring(webView, calls, (timeout == null) ? 0.0 : timeout);
	}

	/**
	 * An entry started or finished loading (the "sgResourceMonitor" channel).
	 */
	public void onResourceEvent(ResourceMonitorEntry entry, EventType type) {
		if (listener == null || entry == null) {
			return;
		}
		if (type == EventType.WEBVIEW_STARTED_LOADING) {
			loadingEntries.add(entry);
		} else {
			loadingEntries.remove(entry);
			completeIfLoaded();
		}
	}

	private void completeIfLoaded() {
		if (stopRequested && loadingEntries.isEmpty()) {
			complete();
		}
	}

	private void complete() {
		CommandListener done = listener;
		listener = null;
		stopRequested = false;
		loadingEntries.clear();
		handler.removeCallbacks(timeout);
		if (done != null) {
			done.finish();
		}
	}

	/**
	 * Start the failover timer.
	 * When it expires, the error screen of the interjection overlay is shown.
	 */
	public void startFailoverTimer() {

		// In debug builds no timer is created, so the error screen never appears on a timeout and
		// cancelFailoverTimer has nothing to cancel.
		if (!AppConfig.debug) {
			cancelFailoverTimer();

			// A 20 s countdown with a 20.001 s tick interval, so no tick fires before onFinish.
			failoverTimer = new CountDownTimer(20000L, 20001L) {

				/**
				 * Nothing to do on tick.
				 *
				 * @param millisUntilFinished
				 */
				@Override
				public final void onTick(long millisUntilFinished) {
				}

				/**
				 * Show the error screen.
				 */
				@Override
				public final void onFinish() {
					// Without an activity there is no overlay to show, so the timeout is only
					// reported.
					if (AppContainer.getActivity() != null) {
						SGInterjectionOverlay layer = AppContainer.getActivity().getInterjectionOverlay();
						if (layer != null) {

							View.OnClickListener listener = new View.OnClickListener() {

								@Override
								public void onClick(View v) {

									/**
									 * Reset monitor flags and clear lists
									 */
									resetFlags();
									// Pressing retry resets the flags and restarts the download
									// queue before the lists are cleared, so anything collected
									// before the timeout is dropped.
									clearLists();
								}
							};

                            /*
                             * Show the overlay if hidden, set the listener of the error
                             * button and switch to the error screen
                             */
							if (layer.getVisibility() != View.VISIBLE) {
								layer.show();
							}
							// The retry button is looked up on every timeout, and its listener
							// replaces the one set by the previous timeout.
							Button retryButton = (Button) layer.errorView
									.findViewById(ResourceIds.ViewIds.button_confirm_error);
							retryButton.setOnClickListener(listener);
							// Show the error view and hide the loading view together, so the two
							// never appear at the same time.
							layer.errorView.setVisibility(View.VISIBLE);
							layer.loadingView.setVisibility(View.GONE);
						}
					}
					else {
						AppContainer.instance.errorReporter.report(
								"SGBootAppController: SGCore.getActivity() returned null!");
					}
				}
			};

			failoverTimer.start();
		}
		// The boot's commands have run (bootApp, cached boot): a monitoring started for them ends, and
		// finish() cancels this timer, as soon as nothing they load is still loading.
		if (listener != null) {
			stopRequested = true;
			completeIfLoaded();
		}
	}

	/**
	 * Reset all flags and notify the download manager
	 */
	void resetFlags() {
		// Setting monitoring to true on reset marks the monitor as active again for the next
		// round.
		resourcesPending = false;
		commandsExecuted = false;
		monitoring = true;
		AppContainer.instance.downloadManager.resetQueue();
		AppContainer.instance.downloadManager.startDownloads();
	}

	@Override
	public final void finish() {
		// Without an activity (e.g. during a configuration change) there is no overlay to hide and
		// no page loader; the flags, the timer and the commands are handled all the same.
		Logger.info(tag, "Manually started resourceMonitor is finished.", true);


		/**
		 * Hide SGInterjectionOverlay if visible
		 */
		SGInterjectionOverlay interjectionsOverlay = AppContainer.getActivity() != null ? AppContainer.getActivity().getInterjectionOverlay() : null;
		if (interjectionsOverlay != null && interjectionsOverlay.getVisibility() == View.VISIBLE) {
			interjectionsOverlay.hide();
		}

		/**
		 * Reset all flags
		 */
		this.resetFlags();
		//Cancel the failover timer when we are finished
		cancelFailoverTimer();

		/**
		 * Run all collected commands.
		 */
		for (Map<String, Object> commandCollection : commandCollections) {

			// Collections run in the order they were added, each with no callback.
			SGCommandHandler.getInstance()
					.performCommandsFromCommandCollection(commandCollection, null);
		}

		/**
		 * log missing resources just for debugging
		 */
		Logger.debug(tag, "request missing resources \n -----------------------------------", true);
		for (String resourceIdentifier : missingResources) {

			Logger.debug(tag, "-> " + resourceIdentifier, true);
		}
		//Request all the missing pages
		requestMissingPages();
		// Cleared last, after the commands have run and the missing pages were requested; clearing
		// earlier would leave nothing to run or load.
		this.clearLists();
	}

	/**
	 * Clear all lists.
	 */
	void clearLists() {
		commandCollections.clear();
		missingResources.clear();
		missingPages.clear();
	}

	/**
	 * Download missing pages
	 */
	private void requestMissingPages() {

		Logger.debug(tag, "request missing pages \n " + "--------------------------------", true);
		for (String resourceIdentifier : missingPages) {

			Logger.debug(tag, "-> " + resourceIdentifier, true);
			// The second argument is passed as false for every missing page.
			if (AppContainer.getActivity() != null) {
				AppContainer.getActivity().controllerSet.pageLoader.loadPage(resourceIdentifier, false);
			}
		}
	}

	/**
	 * Cancel the failover timer.
	 */

	public final void cancelFailoverTimer() {
		// Can be called before any timer exists; the null check below makes that a no-op.
		Logger.info(tag, "Attempting to cancel failoverCountDownTimer: " + failoverTimer, true);
		if (failoverTimer != null) {
			failoverTimer.cancel();
			Logger.info(tag, "Cancelled failoverCountDownTimer: " + failoverTimer, true);
		}
	}

}
