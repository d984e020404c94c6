package com.telbero.android.lib.controller.resourcemonitor;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import com.telbero.android.app.AppContainer;
import com.telbero.android.lib.ResourceIds;
import com.telbero.android.lib.common.AppConfig;
import com.telbero.android.lib.controller.callback.CommandListener;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.view.custom.layer.SGInterjectionOverlay;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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
	 * Start the failover timer.
	 * When it expires, the error screen of the interjection overlay is shown.
	 */
	public void startFailoverTimer() {

		// In debug builds no timer is created, so the error screen never appears on a timeout and
		// cancelFailoverTimer has nothing to cancel.
		if (!AppConfig.debug) {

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
		// getActivity() is dereferenced below without a null check, unlike in the timer callback.
		Logger.info(tag, "Manually started resourceMonitor is finished.", true);


		/**
		 * Hide SGInterjectionOverlay if visible
		 */
		SGInterjectionOverlay interjectionsOverlay = AppContainer.getActivity().getInterjectionOverlay();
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
			AppContainer.getActivity().controllers.pageLoader.loadPage(resourceIdentifier, false);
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
