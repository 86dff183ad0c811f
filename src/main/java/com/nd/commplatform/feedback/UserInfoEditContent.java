/*
 * Builds a profile editing page. On a new visit it fills nickname, signature, sex, birthday and
 * region from cached user info, or from an asynchronous load, and it fetches the avatar icon. Taps
 * on the avatar, sex, birthday and region views all go to one ProfileClickListener. Choice dialogs
 * chain year then month then day, and province then city, and their listener classes write the
 * chosen values straight into this object's package-private fields and views. New avatars come in
 * through onActivityResult, where they are scaled and center-cropped and then uploaded as JPEG
 * bytes.
 */
package com.nd.commplatform.feedback;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.commplatform.entry.NdSex;
import com.nd.commplatform.entry.NdUserInfo;
import com.nd.commplatform.widget.AreaCsv;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.List;

public class UserInfoEditContent extends NdFrameInnerContent {

	/**
	 * Checked in onActivityResult: the picture file at this URI is used as a fallback and then
	 * deleted, and the URI is also the data of the crop request.
	 */
	private Uri photoUri;

	/**
	 * A single listener shared by the avatar container and the sex, birthday and region views, and
	 * also handed to the avatar options dialog.
	 */
	protected ProfileClickListener profileClickListener;

	TextView avatarHint;

	protected ImageView avatarView;

	TextView avatarTip;

	protected EditText nickEdit;

	protected EditText signatureEdit;

	protected TextView sexView;

	protected TextView birthdayView;

	protected TextView regionView;

	/**
	 * These are the current choices. They start at these defaults and are replaced by fillUserInfo
	 * or directly by the choice listeners.
	 */
	NdSex sex = NdSex.Male;

	String birthYear = "1980";

	String birthMonth = "1";

	String birthDay = "1";

	/**
	 * Region codes are set through AreaCsv.getCode on the region paths and turned back into names
	 * with getName in fillUserInfo.
	 */
	String provinceCode = "110000";

	String cityCode = "110000";

	/**
	 * Holds the picked avatar until its upload succeeds, when AvatarUploadCallback clears it.
	 */
	Bitmap avatarBitmap;

	View avatarContainer;

	public UserInfoEditContent(Context context) {
		super(context);
	}

	/**
	 * Opens the editor indirectly by posting message 103 to MessageCenter with no payload.
	 */
	public static void openUserInfoEditor() {
		MessageCenter.sendMessage(103, null);
	}

	/**
	 * Maps Male and Female to their string resources and anything else, NULL included, to an empty
	 * string. showSexDialog matches this text against its rows to choose the checked one.
	 */
	private String sexName(NdSex s) {
		int resId = -1;
		if (s == NdSex.Male) {
			resId = StringRes.male;
		} else if (s == NdSex.Female) {
			resId = StringRes.female;
		}
		return resId < 0 ? "" : getContext().getString(resId);
	}

	/**
	 * Must run after initContentView, because it writes into the bound views.
	 */
	void fillUserInfo(NdUserInfo bean) {
		AreaCsv areaCsv = AreaCsv.getInstance(getContext());

		// The fields are copied before the views are written, so dialogs opened later start from
		// these values.
		sex = bean.getSex();
		birthYear = bean.getBirthYear();
		birthMonth = bean.getBirthMonth();
		birthDay = bean.getBirthDay();
		provinceCode = bean.getProvince();
		cityCode = bean.getCity();

		nickEdit.setText(bean.getNickName());
		signatureEdit.setText(bean.getSignature());
		sexView.setText(sexName(sex));
		// The birthday text is set only when all three parts are non-empty and none is "0". A
		// single-digit month or day gets a leading zero, so 1980, 3, 7 shows as 1980-03-07.
		if (birthYear.length() != 0 && birthMonth.length() != 0 && birthDay.length() != 0
				&& !birthYear.equalsIgnoreCase("0") && !birthMonth.equalsIgnoreCase("0") && !birthDay.equalsIgnoreCase("0")) {
			birthdayView.setText(birthYear + "-" + (birthMonth.length() < 2 ? "0" : "")
					+ birthMonth + "-" + (birthDay.length() < 2 ? "0" : "")
					+ birthDay);
		}
		// Province and city names are concatenated with no separator.
		regionView.setText(areaCsv.getName(provinceCode) + areaCsv.getName(cityCode));
	}

	private void showSexDialog(String current) {
		String[] items = { getContext().getString(StringRes.male),
				getContext().getString(StringRes.female),
				getContext().getString(StringRes.sexNone) };
		// The row whose label equals current is checked. An empty or unknown label falls back to
		// row 2, the no-sex entry.
		int checkedItem = -1;
		for (int i = 0; i < items.length; i++) {
			if (current.equalsIgnoreCase(items[i].toString())) {
				checkedItem = i;
			}
		}
		if (checkedItem < 0) {
			checkedItem = 2;
		}
		// Outside taps don't close the dialog, so it closes only through a choice or the cancel
		// button, and both of their listeners call cancel.
		new AlertDialog.Builder(getContext()).setSingleChoiceItems(items, checkedItem, new SexChoiceListener(this, items))
				.setNegativeButton(StringRes.cancel, new SexCancelListener(this)).show()
				.setCanceledOnTouchOutside(false);
		return;
	}

	void showRegionDialog(String prv, String curName) {
		int i;
		String[] items;
		int cityIndex;
		AreaCsv areaCsv = AreaCsv.getInstance(getContext());
		List<String> strings = areaCsv.getCities(prv);

		// a province without cities is stored directly
		if (strings.size() == 1 && strings.get(0).trim().length() == 0) {
			provinceCode = areaCsv.getCode(prv);
			cityCode = areaCsv.getCode(strings.get(0));

			regionView.setText(prv + strings.get(0));
			return;
		}

		// cityIndex stays -1 when curName matches no city, which leaves the list unchecked. If
		// names repeat, the last match wins. AreaChoiceListener passes an empty curName.
		cityIndex = -1;
		for (i = 0; i < strings.size(); i++) {
			if (curName.equalsIgnoreCase(strings.get(i))) {
				cityIndex = i;
			}
		}

		items = new String[strings.size()];
		strings.toArray(items);
		// RegionChoiceListener gets the same list, so the clicked index maps to the city that was
		// shown.
		new AlertDialog.Builder(getContext()).setSingleChoiceItems(items, cityIndex, new RegionChoiceListener(this, prv, strings))
				.setNegativeButton(StringRes.cancel, new RegionCancelListener(this)).show()
				.setCanceledOnTouchOutside(false);
		return;

	}

	/**
	 * With null no dialog opens; otherwise the sex is turned into its label for preselection.
	 */
	void pickSex(NdSex s) {
		if (s != null) {
			showSexDialog(sexName(s));
		}
	}

	/**
	 * With null no year dialog opens.
	 */
	void pickYear(String year) {
		if (year != null) {
			showYearDialog(year);
		}
	}

	private void showYearDialog(String year) {
		// The list is capped by the current year, but is never shorter than one entry.
		int maxYear = NameFormatter.getCurrentYear();
		if (maxYear < 1900) {
			maxYear = 1900;
		}
		int defaultIndex = -1;
		// Entries run newest first: with maxYear 1950 there are 51 items, index 0 is 1950 and
		// index 50 is 1900.
		int opts = maxYear - 1900 + 1;
		String[] items = new String[opts];
		for (int i = 0; i < opts; i++) {
			items[i] = String.valueOf(maxYear - i);

			// The year is matched as text, so an empty year leaves nothing checked.
			if (year.equalsIgnoreCase(items[i].toString())) {
				defaultIndex = i;
			}
		}

		new AlertDialog.Builder(getContext()).setTitle(StringRes.selectYear)
				.setSingleChoiceItems(items, defaultIndex, new YearChoiceListener(this, items))
				.setNegativeButton(StringRes.cancel, new YearCancelListener(this)).show().setCanceledOnTouchOutside(false);
		return;

	}

	public void showMonthDialog(String year, String month) {
		int ty = NameFormatter.getCurrentYear();
		int tm0 = NameFormatter.getCurrentMonth();

		int caseIndex = -1;
		int toMonth = 12;

		// in the current year only months up to now can be chosen
		if (String.valueOf(ty).equalsIgnoreCase(year)) {
			// The current month value is used as zero-based here: a value of 4 gives five entries,
			// 01 to 05.
			toMonth = tm0 + 1;
		}

		DecimalFormat df_mm = new DecimalFormat("00");

		String[] items = new String[toMonth];

		// Each entry is compared first in plain form and then in two-digit form, so a stored month
		// of 3 or 03 both check index 2. The array keeps the padded text, so the day dialog
		// receives 03.
		for (int i = 0; i < toMonth; i++) {
			items[i] = String.valueOf(i + 1);
			if (month.equalsIgnoreCase(items[i].toString())) {
				caseIndex = i;
			}
			items[i] = df_mm.format(i + 1);
			if (month.equalsIgnoreCase(items[i].toString())) {
				caseIndex = i;
			}
		}

		new AlertDialog.Builder(getContext()).setTitle(StringRes.selectMonth)
				.setSingleChoiceItems(items, caseIndex, new MonthChoiceListener(this, year, items))
				.setNegativeButton(StringRes.cancel, new MonthCancelListener(this)).show().setCanceledOnTouchOutside(false);
		return;

	}

	public void showDayDialog(String year, String month, String day) {
		int[] MONTH_LIMIT = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };

		int ty;
		int tm;
		int toDay = 31;
		int caseIndex = -1;
		int leapDay;
		// If the year or month is empty, the list falls back to 31 days.
		if (year.length() > 0 && month.length() > 0) {
			ty = Integer.parseInt(year);
			tm = Integer.parseInt(month);
			// leap year check
			if (ty % 100 == 0) {
				// Century years are leap only when divisible by 400, so 1900 gives 0 and 1904
				// gives 1.
				leapDay = ((ty % 400) == 0) ? 1 : 0;
			} else {
				leapDay = ((ty % 4) == 0) ? 1 : 0;
			}
			// The extra day applies only to February; for any other month leapDay is reset to 0.
			if (leapDay != 0 && 2 == tm) {
				leapDay = 1;
			} else {
				leapDay = 0;
			}
			// parseInt accepts the padded 02 from the month dialog, and 28 plus 1 gives 29 in a
			// leap February.
			toDay = MONTH_LIMIT[tm - 1] + leapDay;
			// In the current year and month only days up to today are offered, using the same
			// offset by one as the month dialog.
			if (ty == NameFormatter.getCurrentYear() && tm == NameFormatter.getCurrentMonth() + 1) {
				toDay = NameFormatter.getCurrentDay();
			}
		}

		DecimalFormat df_mm = new DecimalFormat("00");
		String[] items = new String[toDay];

		// The same double match as for months, so a stored day of 7 or 07 checks index 6.
		for (int i = 0; i < toDay; i++) {
			items[i] = String.valueOf(i + 1);
			if (day.equalsIgnoreCase(items[i].toString())) {
				caseIndex = i;
			}
			items[i] = df_mm.format(i + 1);
			if (day.equalsIgnoreCase(items[i].toString())) {
				caseIndex = i;
			}
		}

		// DayChoiceListener stores the year, the month and the clicked padded day.
		new AlertDialog.Builder(getContext()).setTitle(StringRes.selectDay)
				.setSingleChoiceItems(items, caseIndex, new DayChoiceListener(this, year, month, items))
				.setNegativeButton(StringRes.cancel, new DayCancelListener(this)).show()
				.setCanceledOnTouchOutside(false);
		return;

	}

	private void showProvinceDialog(String prvName) {

		AreaCsv areaCsv = AreaCsv.getInstance(getContext());
		List<String> provinces = areaCsv.getProvinces();
		// prvName is a name, not a code, and a name not found in the list leaves nothing checked.
		int itemChecked = -1;
		for (int i = 0; i < provinces.size(); i++) {

			if (prvName.equalsIgnoreCase(provinces.get(i))) {
				itemChecked = i;
			}
		}

		String[] items = new String[provinces.size()];
		provinces.toArray(items);
		// AreaChoiceListener opens the city dialog for the clicked province.
		new AlertDialog.Builder(getContext())
				.setSingleChoiceItems(items, itemChecked, new AreaChoiceListener(this, provinces))
				.setNegativeButton(StringRes.cancel, new AreaCancelListener(this)).show()
				.setCanceledOnTouchOutside(false);
		return;
	}

	/**
	 * prv is a province code, and it is turned into a name before it is matched against the
	 * province list.
	 */
	void pickRegion(String prv) {
		if (prv != null) {
			AreaCsv areaCsv = AreaCsv.getInstance(getContext());
			showProvinceDialog(areaCsv.getName(prv));
		}
	}

	final void openGallery() {
		// Asks for a 1:1 image cropped to 120 by 120 and returned inline. Request code 3 is
		// handled together with the camera's code 1 in onActivityResult. getContext must be an
		// Activity, or the cast fails.
		Intent intent = new Intent("android.intent.action.GET_CONTENT");
		intent.setType("image/*");
		intent.putExtra("crop", "true");
		//不识别人脸
		intent.putExtra("noFaceDetection", true);
		//支持缩放
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		//指定输出剪裁框长、宽比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		//指定输出剪裁图片大小
		intent.putExtra("outputX", 120);
		intent.putExtra("outputY", 120);
		intent.putExtra("return-data", true);
		((Activity) getContext()).startActivityForResult(intent, 3);
	}

	final void openCamera() {
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		// The crop extra is added only when the reported SDK version is 5 or lower; the other
		// extras are always added.
		if(NameFormatter.getSdkVersion() <= 5) {
			intent.putExtra("crop", "true");
		}
		
		//不识别人脸
		intent.putExtra("noFaceDetection", true);
		//支持缩放
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		//指定输出剪裁框长、宽比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		//指定输出剪裁图片大小
		intent.putExtra("outputX", 120);
		intent.putExtra("outputY", 120);

		intent.putExtra("return-data", true);
		((Activity) getContext()).startActivityForResult(intent, 1);
	}

	final void showAvatarOptions() {
		// The options dialog gets the shared profileClickListener, so its taps reach the same
		// listener as the page views.
		AvatarOptionsDialog dlg = new AvatarOptionsDialog(getContext());
		dlg.setClickListener(profileClickListener);
		dlg.show();
	}

	private void uploadAvatar() {

		// avatarBitmap must be non-null here, and onActivityResult sets it just before calling. It
		// is compressed at JPEG quality 100.
		Bitmap bm = avatarBitmap;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);

		byte[] data = baos.toByteArray();

		AvatarUploadCallback cb = new AvatarUploadCallback(this);
		showLoading(false);
		// The callback is registered with addCallback under 3 before the bytes are sent. Loading
		// then stays visible until AvatarUploadCallback hides it.
		addCallback(3, cb, true);
		showLoading(true);
		SessionManager.getInstance().sendBytes(data, getContext(), cb);
	}

	/**
	 * Center-crops to the shorter side. For example, 266 by 200 gives size 200, x 33 and y 0, and
	 * the picture is copied into a new RGB_565 bitmap by shifting the canvas. A square input is
	 * returned as the same object.
	 */
	private Bitmap cropSquare(Bitmap bm) {
		Bitmap square = bm;
		final int originalWidth = bm.getWidth();
		final int originalHeight = bm.getHeight();
		if (originalWidth != originalHeight) {
			int size = (originalWidth > originalHeight) ? originalHeight : originalWidth;
			int x = (originalWidth - size) / 2;
			int y = (originalHeight - size) / 2;
			square = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(square);
			canvas.translate(-x, -y);
			canvas.drawBitmap(bm, 0, 0, null);
		}

		return square;
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutRes.userInfoEdit, null);
	}

	@Override
	protected void initDefaults() {
		// Sets up a title bar with back and submit buttons, the submit wired to
		// UserInfoSaveListener, and turns the bottom bar off.
		showTitleBar = true;
		showBackButton = true;
		title = getContext().getString(StringRes.userInfoTitle);
		showRightButton = true;
		rightButtonText = getContext().getString(StringRes.userInfoSubmit);
		rightButtonListener = new UserInfoSaveListener(this);
		bottomBarEnabled = false;
		reloadOnShow = true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cap on the longer side; resized pictures end up as a 200 by 200 square.
		final int MAX_PIC_SIZE = 200;

		// Canceled results, and results with no data, are ignored.
		if (resultCode == Activity.RESULT_OK && data != null) {
			switch (requestCode) {
			// camera and gallery results are handled alike
			case 1:
			case 3: {
				// The bitmap comes from the first source that yields one: the inline data extra,
				// then the returned content URI, then the file at photoUri.
				Bitmap bitmap = null;
				Bundle extras = data.getExtras();
				if (extras != null) {
					bitmap = extras.getParcelable("data");
				}
				Uri uri = data.getData();
				if (bitmap == null && uri != null) {
					try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
						bitmap = BitmapFactory.decodeStream(in);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (photoUri != null) {
					if (bitmap == null) {
						bitmap = BitmapFactory.decodeFile(photoUri.getPath());
					}
					// The file at photoUri is deleted once reached, whether or not it was needed.
					File tmp = new File(photoUri.getPath());
					if (tmp.exists()) {
						tmp.delete();
					}
				}
				if (bitmap != null) {
					// Only pictures over 200 on some side are resized: the shorter side becomes
					// 200 using integer math, so 400 by 300 becomes 266 by 200 and then a 200
					// square. Smaller pictures are kept as they are and are not cropped.
					if (bitmap.getWidth() > MAX_PIC_SIZE || bitmap.getHeight() > MAX_PIC_SIZE) {
						int w,h;
						if (bitmap.getWidth() > bitmap.getHeight()) {
							w = MAX_PIC_SIZE * bitmap.getWidth() / bitmap.getHeight();
							h = MAX_PIC_SIZE;
						}
						else {
							w = MAX_PIC_SIZE;
							h = MAX_PIC_SIZE * bitmap.getHeight() / bitmap.getWidth();
						}
						Bitmap tmp = Bitmap.createScaledBitmap(bitmap, w, h, false);
						Bitmap bm = this.cropSquare(tmp);
						// The scaled copy is recycled only when cropping made a new bitmap. A
						// square result is the same object and must stay alive.
						if (bm != tmp) {
							tmp.recycle();
						}
						bitmap = bm;
					}
					// This is the same view switch as in IconLoadCallback: the hint is hidden and
					// the image and tip are shown.
					avatarView.setImageBitmap(bitmap);

					avatarContainer.setBackgroundDrawable(null);
					avatarHint.setVisibility(View.GONE);
					avatarView.setVisibility(View.VISIBLE);
					avatarTip.setVisibility(View.VISIBLE);
					// avatarBitmap must be set before uploadAvatar, which reads it.
					avatarBitmap = bitmap;
					uploadAvatar();
				}

			}
				break;
			// Request 2 forwards photoUri to the system crop activity, and its result comes back
			// as request 1, handled above.
			case 2:
				final Intent it = new Intent("com.android.camera.action.CROP");
				it.setData(photoUri);
				it.putExtra("aspectX", 1);
				it.putExtra("aspectY", 1);
				it.putExtra("outputX", 120);
				it.putExtra("outputY", 120);
				it.putExtra("noFaceDetection", true);
				it.putExtra("scale", true);
				it.putExtra("scaleUpIfNeeded", true);
				it.putExtra("return-data", true);
				((Activity) getContext()).startActivityForResult(it, 1);
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void initContentView(View v) {
		// The listener must be created before the views that share it are given it.
		profileClickListener = new ProfileClickListener(this);
		avatarContainer = v.findViewById(IdRes.avatarContainer);
		avatarContainer.setOnClickListener(profileClickListener);
		avatarHint = (TextView) v.findViewById(IdRes.avatarHint);
		avatarView = (ImageView) v.findViewById(IdRes.avatarImage);
		avatarTip = (TextView) v.findViewById(IdRes.avatarTip);
		// The tip stays hidden until an avatar image is shown.
		avatarTip.setVisibility(View.GONE);
		avatarView = (ImageView) v.findViewById(IdRes.avatarImage);
		nickEdit = (EditText) v.findViewById(IdRes.nickEdit);
		signatureEdit = (EditText) v.findViewById(IdRes.signatureEdit);
		sexView = (TextView) v.findViewById(IdRes.sexText);
		sexView.setOnClickListener(profileClickListener);
		birthdayView = (TextView) v.findViewById(IdRes.birthdayText);
		birthdayView.setOnClickListener(profileClickListener);
		regionView = (TextView) v.findViewById(IdRes.regionText);
		regionView.setOnClickListener(profileClickListener);
	}

	@Override
	protected void onShow(boolean newVisit, int fromId) {
		// Only a new visit reloads. Cached user info fills the form at once; otherwise
		// UserInfoLoadListener fills it when the load ends. The avatar is fetched in both cases.
		if (newVisit) {
			final NdUserInfo bean = CurrencyHelper.getInstance().getUserInfo();
			if (bean != null) {
				fillUserInfo(bean);
			} else {
				UserInfoLoadListener cb = new UserInfoLoadListener(this);
				showLoading(false);
				addCallback(2, cb, true);
				showLoading(true);
				CurrencyHelper.getInstance().loadUserInfo(cb, getContext());
			}

			loadAvatar();
		}
	}

	private void loadAvatar() {
		// Registers IconLoadCallback under 1 and keeps loading visible until it reports.
		IconLoadCallback cb = new IconLoadCallback(this);
		showLoading(false);
		addCallback(1, cb, true);
		showLoading(true);
		CurrencyHelper.getInstance().loadIcon(cb, getContext());
	}

}
