/*
 * Listens for a download's outcome. It shows the download notice as a toast in the owning helper's
 * context only for code 0 with the background state; every other case does nothing.
 */
package com.nd.commplatform.feedback;

import com.nd.commplatform.NdCallbackListener;

final class DownloadCallback extends NdCallbackListener {
			final AppCenterWebHelper outer;
			
			DownloadCallback(AppCenterWebHelper outer) {
				super();
				this.outer = outer;
			}


			public void handleResult(int code, Integer state) {
				switch (code) {
				case 0:
					if (state.intValue() == DownloadManager.STATE_BACKGROUND) {
						ToastUtil.show(outer.context, StringRes.download_notice);
					}
					break;
				default:
					break;
				}			
			}
			
			@Override
			public void callback(int code, Object result) {
				// The result is cast to Integer, which is what DownloadManager.download passes for
				// both of its outcomes.
				handleResult(code, (Integer)result);				
			}
		}
