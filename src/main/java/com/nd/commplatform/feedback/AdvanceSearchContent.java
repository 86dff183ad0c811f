/*
 * Runs an advanced friend-search form with three fields: sex, an age range and an area made of a
 * province plus an optional district. Each field opens a single-choice dialog whose pick is
 * written into shared fields and shown as text in its view. The age flow is a chain: picking a
 * minimum age opens the maximum-age dialog, whose list starts at that minimum. Picking a province
 * likewise opens the district dialog for it. The title-bar search button reads the shared fields
 * into an NdAdvanceSearch and hands it to SearchResultList.
 */
package com.nd.commplatform.feedback;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nd.commplatform.entry.NdAdvanceSearch;
import com.nd.commplatform.entry.NdSex;
import com.nd.commplatform.widget.AreaCsv;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.util.List;

public class AdvanceSearchContent extends NdFrameInnerContent implements
		View.OnClickListener {

	/**
	 * Holds the code of the picked province, not its name. It is null before any pick and after
	 * "any" is picked in the province dialog.
	 */
	String area;

	/**
	 * District code for the picked province. It is reset to null when a new province is picked,
	 * when the district dialog's "any" is picked, and when the province has at most one district.
	 */
	String areaCode;

	/**
	 * Lower age bound as a decimal string from 12 to 80, or null for no bound. onClick reads it
	 * back with Integer.parseInt.
	 */
	String minAge;

	/**
	 * Upper age bound in the same string form as minAge. It is cleared when a later minimum
	 * exceeds it.
	 */
	String maxAge;

	protected TextView ageView;

	protected TextView areaView;

	/**
	 * Picked sex. Null means "any", and it is passed to the search as null.
	 */
	NdSex sex;

	protected TextView sexView;

	protected SearchClickListener clickListener;

	public AdvanceSearchContent(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AdvanceSearchContent(Context context) {
		super(context);
	}

	// Entry points for SearchClickListener
	static void openSexChooser(AdvanceSearchContent content, NdSex sex) {
		content.updateSex(sex);
	}

	static void openAgeChooser(AdvanceSearchContent content, String minAge) {
		content.showAgeSelector(minAge);
	}

	static void openCityChooser(AdvanceSearchContent content, String city) {
		content.showCityDialog(city);
	}

	/**
	 * Maps the current sex to its label so the dialog can preselect it. A null sex gives an empty
	 * label, which matches no item, so "any" is checked.
	 */
	private void updateSex(NdSex sex) {
		String sexLabel = sexToLabel(sex);
		showSexDialog(sexLabel);
	}

	/**
	 * selectItem must not be null, because it is compared with equalsIgnoreCase. An unmatched
	 * label falls back to index 2, the "any" item.
	 */
	private void showSexDialog(String selectItem) {
		String[] items = new String[] {
				getContext().getString(StringRes.male),
				getContext().getString(StringRes.female),
				getContext().getString(StringRes.any) };
		int checkItem = -1;
		for (int i = 0; i < 3; i++) {
			if (selectItem.equalsIgnoreCase(items[i].toString())) {
				checkItem = i;
			}
		}
		if (checkItem < 0) {
			checkItem = 2;
		}

		Dialog dialog = new AlertDialog.Builder(getContext())
				.setSingleChoiceItems(items, checkItem,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
								// Reset first, so that picking index 2 ("any") leaves sex null and
								// clears the text.
								sex = null;
								if (which == 0) {
									sex = NdSex.Male;
								} else if (which == 1) {
									sex = NdSex.Female;
								}
								if (which <= 1) {
									sexView.setText(items[which]);
								} else {
									sexView.setText("");
								}
							}
						})
				.setNegativeButton(StringRes.cancel,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();

							}
						}).show();

		dialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * Returns "" for any value other than Male or Female, including null. It never returns null.
	 */
	private String sexToLabel(NdSex sex) {
		int sexId = -1;
		if (sex == NdSex.Male) {
			sexId = StringRes.male;
		} else if (sex == NdSex.Female) {
			sexId = StringRes.female;
		}

		if (sexId < 0) {
			return "";
		} else {
			return getContext().getString(sexId);
		}

	}

	/**
	 * Posts message 3005 to MessageCenter with no parameters, leaving the page switch to whatever
	 * handles that message.
	 */
	public static void openSearchPage() {
		MessageCenter.sendMessage(3005, null);
	}

	private void showAgeSelector(String minAge) {
		showAgeDialog(minAge);
	}

	/**
	 * Called right after a province is picked. It lists that province's districts and appends
	 * "any" as the last item. A blank selectItem is replaced by the "any" label, so "any" is
	 * preselected.
	 */
	private void showDistrictDialog(final String province, String selectItem) {
		if (selectItem == null || selectItem.trim().equals("")) {
			selectItem = super.getContext().getString(
					StringRes.any);

		}

		AreaCsv areaCsv = AreaCsv.getInstance(getContext());
		List<String> contentList = areaCsv.getCities(province);

		// With at most one district no dialog opens. The text shows the province alone, and
		// areaCode stays null.
		if (contentList.size() <= 1) {
			areaView.setText(province);

		} else {

			// Appending "any" makes its index equal size()-1, which the click handler checks for.
			contentList.add(super.getContext().getString(StringRes.any));
			int checkItem = -1;

			for (int i = 0; i < contentList.size(); i++) {
				if (selectItem.equalsIgnoreCase(contentList.get(i))) {
					checkItem = i;
				}
			}

			final List list = contentList;
			AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext())
					.setSingleChoiceItems(contentList
							.toArray(new CharSequence[contentList.size()]),
							checkItem, new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
									// Last index is "any": the area text falls back to the bare
									// province, and only the district code is cleared. The
									// province code in area is kept.
									if (which == list.size() - 1) {
										areaView.setText(province);
										areaCode = null;
									} else {
										AreaCsv areaCsv = AreaCsv.getInstance(getContext());
										areaCode = areaCsv
												.getCode((String) list.get(which));
										// The text joins the names with no separator, for example
										// a province "A" and a district "B" show as "AB".
										areaView.setText(province
												+ (String) list.get(which));
									}
									dialog.cancel();
								}
							})
					.setNegativeButton(StringRes.cancel,
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();

								}
							});

			Dialog dialog = builder.show();
			dialog.setCanceledOnTouchOutside(false);
		}
	}

	/**
	 * Minimum-age picker. A blank or null selectItem is replaced by the "any" label, so "any" is
	 * checked.
	 */
	private void showAgeDialog(String selectItem) {
		if (selectItem == null || selectItem.trim().equals("")) {
			selectItem = super.getContext().getString(StringRes.any);
		}
		int checkItem = -1;
		// ages 12 to 80, plus a trailing "any" entry
		String[] items = new String[70];
		for (int i = 0; i < 70; i++) {
			if (i == 69) {
				items[i] = super.getContext().getString(StringRes.any);
			} else {
				items[i] = String.valueOf(12 + i);
			}
			if (selectItem.equalsIgnoreCase(items[i].toString())) {
				checkItem = i;
			}
		}
		Dialog dialog = new AlertDialog.Builder(getContext())
				.setSingleChoiceItems(items, checkItem,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
								// items.length - 1 is 69, the "any" entry, which clears the lower
								// bound.
								if (which == items.length - 1) {
									minAge = null;
								} else {
									minAge = items[which];
								}
								StringBuilder sb = new StringBuilder();
								if (minAge != null) {
									sb.append(minAge);
									sb.append("-");
									if (maxAge != null) {
										int max = Integer.parseInt(maxAge);
										int min = Integer.parseInt(minAge);
										// Drops an upper bound that is now below the minimum. For
										// example, min 30 with max 25 clears maxAge and shows
										// "30-any".
										if (min > max) {
											maxAge = null;
											sb
													.append(getContext()
															.getString(
																	StringRes.any));
										} else {
											sb.append(maxAge);
										}
									} else {
										sb.append(getContext().getString(
												StringRes.any));
									}
								} else {
									// With no minimum, the label reads "any-25" when the maximum
									// is 25, or just "any" when both bounds are absent.
									if (maxAge != null) {
										sb.append(getContext().getString(
												StringRes.any));
										sb.append("-");
										sb.append(maxAge);
									} else {
										sb.append(getContext().getString(
												StringRes.any));
									}
								}
								ageView.setText(sb.toString());
								// Opens the maximum-age dialog straight away, starting its list at
								// the new minimum or at 12 when minAge is null. The empty
								// selectItem makes it preselect "any".
								showMaxAgeDialog(minAge, "");
							}
						})
				.setNegativeButton(StringRes.cancel,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {

								dialog.cancel();
							}
						}).show();
		dialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * Preselects the province found for defaultCity through AreaCsv.getProvinceOf. The province
	 * must not be null, because the next dialog compares with it.
	 */
	private void showCityDialog(String defaultCity) {
		AreaCsv areaCsv = AreaCsv.getInstance(getContext());

		showProvinceDialog(areaCsv.getProvinceOf(defaultCity));
	}

	private void showProvinceDialog(String selectItem) {

		AreaCsv areaCsv = AreaCsv.getInstance(getContext());

		final List<String> stringList = areaCsv.getProvinces();
		int checkItem = -1;

		// Matching runs before "any" is appended, so only a real province can be preselected. With
		// no match, checkItem stays -1 and nothing is checked.
		for (int i = 0; i < stringList.size(); i++) {
			if (selectItem.equalsIgnoreCase(stringList.get(i))) {
				checkItem = i;
			}
		}
		stringList.add(super.getContext().getString(StringRes.any));
		AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext())
				.setSingleChoiceItems(stringList
						.toArray(new CharSequence[stringList.size()]),
						checkItem, new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
								// The last index is the "any" entry appended above. It clears the
								// province code, the district code and the area text.
								if (which == stringList.size() - 1) {
									area = null;
									areaCode = null;
									areaView.setText("");
								} else {
									AreaCsv areaCsv = AreaCsv.getInstance(getContext());
									// Picking a province stores its code, drops the district
									// of the one before and then opens the district dialog with
									// no district chosen.
									area = areaCsv.getCode(stringList.get(which));
									areaCode = null;
									areaView.setText(stringList.get(which));
									showDistrictDialog(stringList.get(which),
											"");
								}

							}
						})
				.setNegativeButton(StringRes.cancel,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();

							}
						});

		Dialog dialog = builder.show();
		dialog.setCanceledOnTouchOutside(false);
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		// Inflates the advanced-search layout without a parent. The framing content presumably
		// attaches it.
		return inflater.inflate(LayoutRes.advance_search, null);
	}

	@Override
	protected void initDefaults() {
		Context context = super.getContext();

		// Configures the frame's title bar. Its right button carries the search label and routes
		// clicks to onClick(View) below.
		showTitleBar = true;
		showBackButton = true;

		title = context.getString(StringRes.advance_search_title);
		showRightButton = true;
		rightButtonText = context.getString(StringRes.search);
		rightButtonListener = this;
		showRightButton = true;
		bottomBarEnabled = false;

	}

	@Override
	protected void initContentView(View layout) {
		// One shared listener serves all three field views. It is given this instance so it can
		// call the static open* entry points above.
		clickListener = new SearchClickListener(this);

		sexView = (TextView) layout.findViewById(IdRes.sex);
		sexView.setOnClickListener(clickListener);
		ageView = (TextView) layout.findViewById(IdRes.age);
		ageView.setOnClickListener(clickListener);
		areaView = (TextView) layout.findViewById(IdRes.area);
		areaView.setOnClickListener(clickListener);

	}

	/**
	 * Maximum-age picker. Its items run from minAge (or 12 when minAge is null) up to 80, followed
	 * by "any". A non-null minAge must parse as an integer.
	 */
	public void showMaxAgeDialog(final String minAge, String selectItem) {
		if (selectItem == null || selectItem.trim().equals("")) {
			selectItem = super.getContext().getString(StringRes.any);
		}
		int checkItem = -1;
		int min = 12;
		if (minAge != null) {
			min = Integer.parseInt(minAge);
		}
		// ages from min up to 80, plus a trailing "any" entry
		int totalLength = 80 - min + 1 + 1;
		String[] items = new String[totalLength];
		String maxAgeAction = super.getContext().getString(StringRes.any);
		for (int i = 0; i < totalLength; i++) {
			if (i == totalLength - 1) {
				items[i] = maxAgeAction;
			} else {
				items[i] = String.valueOf(min + i);
			}
			if (selectItem.equalsIgnoreCase(items[i].toString())) {
				checkItem = i;
			}
		}
		Dialog dialog = new AlertDialog.Builder(getContext())
				.setSingleChoiceItems(items, checkItem,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
								if (which == items.length - 1) {
									maxAge = null;
								} else {
									maxAge = items[which];
								}
								StringBuilder sb = new StringBuilder();
								// Qualified with the outer class, because the parameter minAge
								// shadows the field. The label must show the field's current
								// value.
								if (AdvanceSearchContent.this.minAge != null) {
									sb.append(AdvanceSearchContent.this.minAge);
									sb.append("-");
									if (maxAge != null) {
										sb.append(maxAge);
									} else {
										sb.append(getContext().getString(
												StringRes.any));
									}
								} else {
									if (maxAge != null) {
										sb.append(getContext().getString(
												StringRes.any));
										sb.append("-");
										sb.append(maxAge);
									} else {
										sb.append(getContext().getString(
												StringRes.any));
									}
								}
								ageView.setText(sb.toString());
							}
						})
				.setNegativeButton(StringRes.cancel,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();

							}
						}).show();
		dialog.setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onShow(boolean newVisit, int fromId) {

	}

	/**
	 * Search button handler. A null or empty age becomes -1 in the request, so for example minAge
	 * "20" with no maximum sends min 20 and max -1. Sex, province code and district code pass
	 * through as stored, nulls included.
	 */
	public void onClick(View view) {

		NdAdvanceSearch advanceSearch = new NdAdvanceSearch();
		int minAge = this.minAge != null && !this.minAge.equals("") ? Integer
				.parseInt(this.minAge) : -1;
		int maxAge = this.maxAge != null && !this.maxAge.equals("") ? Integer
				.parseInt(this.maxAge) : -1;
		advanceSearch.setMinAge(minAge);
		advanceSearch.setMaxAge(maxAge);
		advanceSearch.setSex(this.sex);
		advanceSearch.setArea(this.area);
		advanceSearch.setAreaCode(areaCode);
		SearchResultList.openSearch(advanceSearch);
	}

}
