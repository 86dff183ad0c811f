/*
 * Runs a virtual-currency purchase screen. On a new visit onShow takes the product from the active
 * PayHelper or from the MessageCenter intent, then fills the currency name, the price block and
 * the balance. The two password dialogs either set a new pay password or check the existing one,
 * and both continue to startPayment when the server answers 0. startPayment buys through
 * SessionManager with a callback held in slot 2 and locks Back by clearing showBackButton. On the
 * result it updates the cached balance, records the outcome in PendingCallbackStore and PayHelper,
 * and either posts message 1303 or shows an error dialog.
 */
package com.nd.commplatform.feedback;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdBuyInfo;
import com.nd.commplatform.entry.NdVirtualCurrency;
import com.nd.commplatform.entry.NdVirtualCurrency.NdVirtualCurrencyType;
import com.nd.commplatform.entry.NdVirtualCurrencyBalance;
import com.nd.commplatform.entry.NdVirtualPayResult;
import com.nd.commplatform.feedback.ColorRes;
import com.nd.commplatform.feedback.IdRes;
import com.nd.commplatform.feedback.LayoutRes;
import com.nd.commplatform.feedback.StringRes;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.text.DecimalFormat;

public class VirtualPayPanel extends NdFrameInnerContent {
	private TextView balanceView;
	private View priceLayout;
	private TextView productNameView;
	private TextView quantityView;
	private TextView totalPriceView;
	private Button payButton;
	private TextView currencyNameView;
	/**
	 * Product being bought; while null, startPayment does nothing and updatePriceView returns
	 * early.
	 */
	NdBuyInfo buyInfo;

	public VirtualPayPanel(Context context) {
		super(context);
	}

	// Colors the leading run of digits and dots in the given view.
	private void colorNumericPrefix(TextView textView, int colorId) {

		CharSequence s = textView.getText();
		final String string = s.toString();
		final int len = string.length();
		// Stays -1 if the first character is not a digit or dot; for "12.50 coins" the loop stops
		// at the space with prefixLength 5, so "12.50" is colored.
		int prefixLength = -1;
		for (int i = 0; i < len; i++) {
			char c = string.charAt(i);
			if (c >= '0' && c <= '9' || c == '.') {
				prefixLength = i + 1;
			} else {
				break;
			}
		}

		// Text with no numeric prefix keeps its current content and gets no span.
		if (prefixLength > 0) {
			SpannableString span = new SpannableString(string);
			ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext()
					.getResources().getColor(colorId));
			span.setSpan(colorSpan, 0, prefixLength,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			textView.setText(span);
		}
	}

	/**
	 * Collects a new pay password, rejects empty input or input that fails
	 * NameFormatter.isValidPassword with a toast, and saves it through SessionManager; on code 0
	 * the password is marked as set and the payment starts.
	 */
	final void showInputDialog() {
		View view = LayoutInflater.from(getContext()).inflate(
				LayoutRes.password_dialog, null);
		TextView tv = (TextView) view.findViewById(IdRes.dialogTitle);
		tv.setText(StringRes.set_password_title);
		final EditText et = (EditText) view.findViewById(IdRes.dialog_input);
		et.setInputType(InputType.TYPE_CLASS_TEXT);
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setView(view);
		builder.setPositiveButton(StringRes.ok,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						String input = et.getText().toString();
						if (input == null || input.length() == 0) {
							ToastUtil.show(getContext(), getContext().getString(StringRes.inputEmpty));
							return;
						}
						if (!NameFormatter.isValidPassword(input)) {
							ToastUtil.show(getContext(), StringRes.input_invalid);
							return;
						}
						NdCallbackListener callback = new NdCallbackListener() {
							@Override
							public void callback(int responseCode,
									Object callbackData) {
								showLoading(false);
								if (responseCode == 0) {
									SessionManager.getInstance().setPayPasswordSet(true);
									startPayment();
								} else {
									ToastUtil.showError(this, getContext(),
											responseCode);
								}
							}
						};
						showLoading(false);
						// The callback is registered in slot 1 before the request is sent, and it
						// hides the loading indicator whatever the result.
						addCallback(1, callback, true);
						showLoading(true);
						SessionManager.getInstance().setPayPassword(null, input,
								getContext(), callback);
						dialog.cancel();
					}
				});
		builder.setNegativeButton(StringRes.cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		// Touches outside the dialog do not cancel it.
		builder.show().setCanceledOnTouchOutside(false);
	}

	/**
	 * Collects the current pay password and checks it with PasswordRequest; unlike
	 * showInputDialog, only empty input is refused locally, and the payment starts only when the
	 * check returns 0.
	 */
	final void showConfirmDialog() {
		View view = LayoutInflater.from(getContext()).inflate(
				LayoutRes.password_dialog, null);
		final EditText et = (EditText) view.findViewById(IdRes.dialog_input);
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setView(view);
		builder.setPositiveButton(StringRes.ok,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						String input = et.getText().toString();
						if (input == null || input.length() == 0) {
							ToastUtil.show(getContext(), getContext().getString(StringRes.inputEmpty));
							return;
						}
						NdCallbackListener callback = new NdCallbackListener() {

							@Override
							public void callback(int responseCode, Object data) {
								showLoading(false);
								Log.d("MainActivity", ";responseCode="+String.valueOf(responseCode));
								if (responseCode == 0) {
									startPayment();
								} else {
									ToastUtil.showError(this, getContext(),
											responseCode);
								}
							}
						};
						showLoading(false);
						addCallback(1, callback, true);
						showLoading(true);
						// A new PasswordRequest is created on each press, so each confirmation
						// sends its own request.
						new PasswordRequest().request(input, getContext(), callback);
						dialog.cancel();
					}
				});
		builder.setNegativeButton(StringRes.cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		builder.show().setCanceledOnTouchOutside(false);
	}

	/**
	 * Slot 2 holds the buy callback for the whole payment: it guards against a second start below
	 * and is cleared by removeCallback(2) after either outcome.
	 */
	final void startPayment() {
		if (buyInfo != null) {
			// a payment is already in progress
			if (getCallback(2) != null)
				return;
			// With showBackButton false, onKeyDown swallows Back until the result callback sets it
			// true again.
			showBackButton = false;
			refreshTitle();
			NdCallbackListener callback = new NdCallbackListener() {
				@Override
				public void callback(int responseCode, Object callbackData) {
					// The data is cast to Double on every result; on success it becomes the cached
					// balance amount.
					onPayResult(responseCode, (Double) callbackData);
				}

				public void onPayResult(int responseCode, Double amount) {
					showBackButton = true;
					refreshTitle();
					showLoading(false);
					if (responseCode == 0) {
						NdVirtualCurrencyBalance balance = CurrencyHelper
								.getInstance().getBalance();
						if (balance != null)
							balance.setAmount(amount);
						NdVirtualPayResult payResult = new NdVirtualPayResult();
						payResult.setSuccess(true);
						payResult.setStatus(0);
						// The purchase serial is returned as the result message.
						payResult.setMessage(buyInfo.getSerial());
						PendingCallbackStore.setPayResult(payResult);
						PendingCallbackStore.setResult(2, 0);
						if (PayHelper.isActive()) {
							PayHelper.setResult(0);
						}
						MessageCenter.sendMessage(1303, null);
					} else {
						// A failure reports -18003 to slot 2 and -2 to PayHelper. A success reports
						// 0 to both and also posts message 1303.
						PendingCallbackStore.setResult(2, -18003);
						if (PayHelper.isActive()) {
							PayHelper.setResult(-2);
						}
						// A message from getResult wins; if it is empty, code -4003 shows
						// order_error and any other code payFailed.
						String msg = getResult();
						if (TextUtils.isEmpty(msg)) {
							if (responseCode == -4003) {
								msg = getContext().getString(StringRes.order_error);
							} else {
								msg = getContext().getString(StringRes.payFailed);
							}
						}

						AlertDialog.Builder builder = new AlertDialog.Builder(
								getContext());
						builder.setMessage(msg);
						builder.setPositiveButton(StringRes.ok,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.cancel();
									}
								});
						builder.show().setCanceledOnTouchOutside(false);
					}
					removeCallback(2);
				}
			};
			showLoading(false);
			addCallback(2, callback, true);
			showLoading(true);
			SessionManager.getInstance().buy(buyInfo, getContext(),
					callback);
		}
	}

	private void updatePriceView() {
		if (buyInfo == null || TextUtils.isEmpty(buyInfo.getProductName())) {
			return;
		}

		priceLayout.setVisibility(View.VISIBLE);
		productNameView.setText(buyInfo.getProductName());
		quantityView.setText("" + buyInfo.getCount());
		// Total is count times unit price with two decimals, then the unit and name; 3 items at
		// 1.5 give "4.50" followed by the unit and name, and the number part is then colored.
		DecimalFormat df = new DecimalFormat("0.00");
		double priceDouble = buyInfo.getProductPrice();
		int quantityInt = buyInfo.getCount();
		CurrencyHelper ch = CurrencyHelper.getInstance();
		double total = quantityInt * priceDouble;
		String ret = df.format(total);
		String str = ret + ch.getUnit(getContext())
				+ ch.getName(getContext());
		totalPriceView.setText(str);
		colorNumericPrefix(totalPriceView, ColorRes.price_highlight);
	}

	/**
	 * Formats the balance cached in CurrencyHelper, then colors its leading number.
	 */
	private void updateBalanceView() {
		NdVirtualCurrencyBalance balance = CurrencyHelper.getInstance()
				.getBalance();
		// no balance cached yet: the view keeps what it showed
		if (balance == null) {
			return;
		}
		NdVirtualCurrency currency = balance.getCurrency();
		// Custom currencies show amount, unit and name; other types show only the amount in the
		// balanceFormat string.
		if (currency.getType() == NdVirtualCurrencyType.CUSTOM) {
			balanceView.setText(getContext().getString(StringRes.balance_custom_format,
					balance.getAmount(), currency.getUnit(), currency
							.getName()));
		} else {
			balanceView.setText(getContext().getString(StringRes.balanceFormat,
					balance.getAmount()));
		}
		colorNumericPrefix(balanceView, ColorRes.balanceHighlight);
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutRes.virtual_pay, null);
	}

	@Override
	protected void initDefaults() {
		// showBackButton also serves as the payment lock read by onKeyDown, so it starts true
		// here.
		showTitleBar = true;
		showBackButton = true;
		title = getContext().getString(StringRes.virtual_pay_title);
		showRightButton = false;
		showHomeButton = false;
		closeVisible = true;
	}

	@Override
	protected void initContentView(View view) {
		balanceView = (TextView) view.findViewById(IdRes.balance);
		priceLayout = view.findViewById(IdRes.price_layout);
		productNameView = (TextView) view.findViewById(IdRes.productName);
		quantityView = (TextView) view.findViewById(IdRes.quantity);
		totalPriceView = (TextView) view.findViewById(IdRes.totalPrice);
		// The price block is made visible at setup, and updatePriceView makes it visible again
		// when there is a product to show.
		priceLayout.setVisibility(View.VISIBLE);
		currencyNameView = (TextView) view.findViewById(IdRes.currency_name);
		payButton = (Button) view.findViewById(IdRes.payButton);

		// Taps on pay go to PayClickListener, which receives this panel.
		payButton.setOnClickListener(new PayClickListener(this));
	}

	@Override
	protected void onShow(boolean newVisit, int fromId) {
		// Fields refresh only when newVisit is true. When the intent read throws, the exception is
		// printed and buyInfo keeps its previous value.
		if (newVisit) {
			if (PayHelper.isActive()) {
				// An active PayHelper takes precedence over the "productInfo" extra of the
				// MessageCenter intent.
				buyInfo = PayHelper.getBuyInfo();
			} else {
				try {
					Intent in = MessageCenter.getIntent();
					buyInfo = in.getParcelableExtra("productInfo");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// These refreshes run on each new visit whichever source supplied buyInfo.
			currencyNameView.setText(SessionManager.getInstance().getCurrencyName());
			updatePriceView();
			updateBalanceView();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// swallow the back key while a payment is running
			return !showBackButton;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
