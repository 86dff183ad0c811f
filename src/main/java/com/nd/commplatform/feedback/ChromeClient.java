/*
 * Shows page JavaScript alerts and confirms as native dialogs, shows the progress bar while a page
 * loads, and goes back when the page closes its window. The small listener classes settle the
 * alert and confirm results, and the page's script waits until one of them answers.
 */
package com.nd.commplatform.feedback;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

final class ChromeClient extends WebChromeClient {
	final AppCenterWebHelper outer;
	final ProgressBar progressBar;

	ChromeClient(AppCenterWebHelper outer, ProgressBar progressBar) {
		this.outer = outer;
		this.progressBar = progressBar;
	}

	@Override
	public void onCloseWindow(WebView window)	{
		MessageCenter.goBack((ParamBundle) null); 
	}
	
	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			final JsResult result) {
		// Returning true tells the WebView that the dialog is handled here. The result must then
		// be settled, either by OK or by cancelling the dialog.
		new AlertDialog.Builder(outer.context).setMessage(message)
				.setPositiveButton(android.R.string.ok,
						new AlertOkListener(this, result)).setCancelable(true)
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						// dismissed with the back key: the page's script goes on
						result.cancel();
					}
				})
				.show().setCanceledOnTouchOutside(false);
		return true;
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			JsResult result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(outer.context);
		builder.setMessage(message);
		builder.setPositiveButton(android.R.string.ok, new ConfirmOkListener(
				this, result));
		builder.setNeutralButton(android.R.string.cancel,
				new ConfirmCancelListener(this, result));
		// The dialog cannot be cancelled, so the page's confirm is answered only by OK (true) or
		// Cancel (false).
		builder.setCancelable(false);
		builder.show().setCanceledOnTouchOutside(false);
		return true;
	}
	
	@Override
	public void onProgressChanged (WebView view, int newProgress)	{
		// Progress values from 0 to 99 show the bar. A value of 100, or any value outside that
		// range, hides it.
		if (newProgress >= 0 && newProgress < 100)
		{
			progressBar.setVisibility(View.VISIBLE);
		}
		else
		{
			progressBar.setVisibility(View.GONE);
		}
	}		
}
