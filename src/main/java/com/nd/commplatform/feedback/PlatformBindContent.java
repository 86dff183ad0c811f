package com.nd.commplatform.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdThirdAccountTypeInfo;
import com.nd.commplatform.entry.NdThirdPartyPlatform;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.util.List;

/**
 * Binds a third-party account for sharing (pages 1116 and 1118, key 4004 from FeedbackPage): once
 * bound, its type is enabled in the page's list of bound accounts ("binded"), which the share
 * page checks when it comes back to the front.
 */
public class PlatformBindContent extends NdFrameInnerContent {
	private NdThirdPartyPlatform platform;
	private List binded;
	private EditText accountInput;
	private EditText passwordInput;

	public PlatformBindContent(Context context) {
		super(context);
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutRes.third_party_login, null);
	}

	@Override
	protected void initDefaults() {
		ParamBundle args = MessageCenter.getParams(4004);
		MessageCenter.removeParams(4004);
		platform = (NdThirdPartyPlatform) args.get("platform");
		binded = (List) args.get("binded");
		title = getContext().getString(StringRes.third_party_login_title) + platform.getName();
		showRightButton = true;
		rightButtonText = getContext().getString(StringRes.bindSubmit);
		rightButtonListener = new View.OnClickListener() {
			public void onClick(View view) {
				final String account = accountInput.getText().toString();
				final int type = Integer.parseInt(platform.getType());
				NdCallbackListener callback = new NdCallbackListener() {
					public void callback(int code, Object value) {
						if (code != 0) {
							ToastUtil.showError(this, getContext(), code);
							return;
						}
						ToastUtil.show(getContext(), getContext().getString(StringRes.bind_success_format,
								platform.getName(), account, SessionManager.getInstance().getUserAccount()));
						enable(type);
						MessageCenter.goBack(null);
					}
				};
				addCallback(callback);
				SessionManager.getInstance().bind(getContext(), account, type, passwordInput.getText().toString(), callback);
			}
		};
	}

	/** Enables the bound type in the share page's list, adding it when the list has none. */
	final void enable(int typeId) {
		for (Object o : binded) {
			if (((NdThirdAccountTypeInfo) o).getTypeId() == typeId) {
				((NdThirdAccountTypeInfo) o).setEnabled(true);
				return;
			}
		}
		NdThirdAccountTypeInfo info = new NdThirdAccountTypeInfo();
		info.setTypeId(typeId);
		info.setEnabled(true);
		info.setBound(true);
		binded.add(info);
	}

	@Override
	protected void initContentView(View view) {
		accountInput = (EditText) view.findViewById(IdRes.accountInput);
		passwordInput = (EditText) view.findViewById(IdRes.passwordInput);
	}
}
