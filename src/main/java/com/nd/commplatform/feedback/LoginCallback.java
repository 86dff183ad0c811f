package com.nd.commplatform.feedback;

import com.nd.commplatform.NdCallbackListener;

final class LoginCallback extends NdCallbackListener {
			final AppCenterWebHelper outer;
			
			LoginCallback(AppCenterWebHelper outer) {
				super();
				this.outer = outer;
			}


			public void handleResult(int code, Integer errorCode) {
				switch (code) {
				case 0:
					if (errorCode.intValue() == 8) {
						ToastUtil.show(outer.context, StringRes.download_notice);
					}
					break;
				default:
					break;
				}			
			}
			
			@Override
			public void callback(int code, Object arg1) {
				handleResult(code, (Integer)arg1);				
			}
		}
