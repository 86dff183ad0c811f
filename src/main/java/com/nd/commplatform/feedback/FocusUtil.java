package com.nd.commplatform.feedback;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Focus and soft keyboard of the pages' input fields.
 */
public class FocusUtil {

	/** The field takes the focus with the cursor at the end of its text. */
	public static void focus(EditText input) {
		if (input != null) {
			input.requestFocus();
			input.setSelection(input.getText().length());
		}
	}

	/** The field gives up the focus and the soft keyboard goes away. */
	public static void clearFocus(EditText input) {
		if (input != null) {
			input.clearFocus();
			hideKeyboard(input);
		}
	}

	/** The soft keyboard follows the field's focus: shown while it has it, hidden when it leaves. */
	public static void attach(EditText input) {
		if (input != null) {
			input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					InputMethodManager imm = (InputMethodManager) v.getContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					if (hasFocus) {
						imm.showSoftInput(v, 0);
					} else {
						imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					}
				}
			});
		}
	}

	public static void detach(EditText input) {
		if (input != null) {
			input.setOnFocusChangeListener(null);
		}
	}

	private static void hideKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) v.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
}
