/*
 * Forwards an event type and its parameters to the scanner web view's event helper.
 */
package com.telbero.android.lib.view.scanner;

public final class ScannerEventFragment extends ScannerFragment {

  public final void fireEvent(String eventType, String eventParams) {
    webView.getEventCallHelper().fireEvent(eventType, eventParams);
  }
}
