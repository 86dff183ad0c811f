/*
 * Shows the detail page for one dynamic feed item. The static open() stores the item under key
 * 3017 and sends message 123. On a new visit, onShow reads the item back through loadEntry and
 * fills three areas in turn: the user header through UserInfoHolder, the description through a
 * binder chosen by item type, and the action button. Type 1 items are user items built around
 * contacts. The odd types 10001 to 10009 are app items built around app links. Any other type gets
 * no description and a hidden button. initContentView must have run before onShow, because the
 * setup methods use the view fields it assigns.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.nd.commplatform.uap.widget.NdActivityDescriptionPlusImageView;
import com.nd.commplatform.uap.widget.NdActivityUserView;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.util.List;

public class DynamicDetailContent extends NdFrameInnerContent {
	/**
	 * The item on display. Only loadEntry assigns it, and it keeps its value from one visit to the
	 * next.
	 */
	private DynamicItem entry;

	private NdActivityUserView userView;
	/**
	 * Replaced by a new holder on each new visit. The old holder's request may still complete
	 * afterwards.
	 */
	private UserInfoHolder userPresenter;

	/**
	 * Stays null when the item type has no description layout, and in that case nothing is bound.
	 */
	private ViewBinder descriptionBinder;

	private NdActivityDescriptionPlusImageView descriptionView;

	private Button actionButton;

	public DynamicDetailContent(Context context) {
		super(context);
	}

	/**
	 * bind() shows the contact's name right away, then asks the server for the user's info and
	 * portrait asynchronously.
	 */
	private void setupUser() {
		userPresenter = new UserInfoHolder(userView, entry
				.getContact());
		userPresenter.bind();
	}

	public static void open(DynamicItem entry) {
		// Key 3017 and the name must match loadEntry, which reads and then removes them.
		ParamBundle data = new ParamBundle(3017);
		data.put("NdActivityAddresser", entry);
		MessageCenter.sendMessage(123,
				data);
	}

	/**
	 * Example: type 10003 gets a PlusDescriptionBinder over a DynamicAppItem, type 1 gets a
	 * DescriptionBinder over a DynamicUserItem, and type 2 gets no binder at all.
	 */
	private void setupDescription() {
		// Type 1 must be a DynamicUserItem and the odd types 10001 to 10009 a DynamicAppItem, or
		// the casts below throw.
		switch (entry.getType()) {
		case 1:
			descriptionBinder = new DescriptionBinder(descriptionView,
					new EditableFieldBinding((DynamicUserItem) entry) {
						// The single contact of the source, or null
						private ContactInfo currentContact() {
							if (source == null) {
								return null;
							} else {
								// The item must hold exactly one contact. With zero or two
								// contacts, getId and getIconChecksum return null and
								// setIconChecksum does nothing.
								List vector = ((DynamicUserItem) source).getContacts();
								if (vector != null && vector.size() == 1) {
									return (ContactInfo) vector.get(0);
								} else {
									return null;
								}
							}

						}

						protected String getId() {
							ContactInfo item = currentContact();
							return item != null ? item.getUserId() : null;
						}

						protected String getIconChecksum() {
							ContactInfo item = currentContact();
							return item != null ? item.getIconChecksum() : null;
						}

						protected void setIconChecksum(String info) {
							ContactInfo item = currentContact();
							if (item != null) {
								// The checksum is written onto the contact object itself, so it
								// stays attached to the shown item.
								item.setIconChecksum(info);
							}
						}

						protected String getTitle() {
							return ((DynamicUserItem) source).getTitle();
						}

						protected String getContent() {
							return ((DynamicUserItem) source).getContent();
						}
					});
			break;
		case 10001:
		case 10003:
		case 10005:
		case 10007:
		case 10009:
			descriptionBinder = new PlusDescriptionBinder(descriptionView,
					new EditableFieldBinding((DynamicAppItem) entry) {

						// The single item of the source, or null
						private DynamicAppLink currentItem() {
							if (source == null) {
								return null;
							} else {
								// The same exactly-one rule as currentContact applies, this time
								// to the app's link list.
								List vector = ((DynamicAppItem) source).getItems();
								if (vector != null && vector.size() == 1) {
									return (DynamicAppLink) vector.get(0);
								} else {
									return null;
								}
							}

						}

						protected String getId() {
							DynamicAppLink item = currentItem();
							return item != null ? item.getId() : null;
						}

						protected String getIconChecksum() {
							DynamicAppLink item = currentItem();
							return item != null ? item.getIconChecksum() : null;
						}

						protected void setIconChecksum(String info) {
							DynamicAppLink item = currentItem();
							if (item != null) {
								item.setIconChecksum(info);
							}
						}

						protected String getTitle() {
							return ((DynamicAppItem) source).getTitle();
						}

						protected String getContent() {
							return ((DynamicAppItem) source).getContent();
						}
					});
			break;
		default:
			descriptionBinder = null;
			break;
		}
		if (descriptionBinder != null) {
			descriptionBinder.bind();
		}
	}

	/**
	 * Unlike the description binder, the button needs at least one contact or link and always uses
	 * the first. For example, with three contacts the button names the first one.
	 */
	private void bindAction() {
		// an earlier entry may have hidden or disabled the button
		actionButton.setVisibility(View.VISIBLE);
		actionButton.setEnabled(true);
		switch (entry.getType()) {
		case 1:
			DynamicUserItem userItem = (DynamicUserItem) entry;
			List list = userItem.getContacts();
			if (list != null && list.size() >= 1) {
				final ContactInfo contact = (ContactInfo) list
						.get(0);
				Context context = super.getContext();
				String format = context
						.getString(StringRes.contact_button_format);
				// The format string receives the contact's name as its only argument.
				actionButton.setText(String.format(format, contact.getName()));
				actionButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						UserInfoPage.openUserInfo(contact.getUserId());
					}
				});
			} else {
				actionButton.setVisibility(View.INVISIBLE);
			}
			break;
		case 10001:
		case 10003:
		case 10005:
		case 10007:
		case 10009:
			Context context = super.getContext();
			String format = context
					.getString(StringRes.item_button_format);
			DynamicAppItem appItem = (DynamicAppItem) entry;
			List items = appItem.getItems();
			if (items != null && items.size() >= 1) {
				final DynamicAppLink item = (DynamicAppLink) items.get(0);
				actionButton.setText(String.format(format, item.getName()));
				// A disabled link gets no new listener, and the button is disabled instead, so
				// clicks on it are ignored.
				if (item.isEnabled()) {
					actionButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							ActivityLauncher.launch(item.getId());
						}
					});
				} else {
					actionButton.setEnabled(false);
				}

			} else {
				// An app item with no links hides the button but keeps its place in the layout,
				// because INVISIBLE is used rather than GONE.
				actionButton.setVisibility(View.INVISIBLE);
			}
			break;
		default:
			actionButton.setVisibility(View.INVISIBLE);
			break;
		}
	}

	/**
	 * Reading and then removing the bundle means a stored item is consumed once. A later new visit
	 * without a fresh open() keeps the old item.
	 */
	private void loadEntry() {
		ParamBundle data = MessageCenter.getParams(3017);
		if (data != null) {
			entry = (DynamicItem) data
					.get("NdActivityAddresser");
		}
		// If no params are present, entry keeps its previous value, which is null on first
		// show.
		MessageCenter.removeParams(3017);
	}

	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutRes.address_select, null);
	}

	@Override
	protected void initDefaults() {
		Context context = super.getContext();
		showTitleBar = true;
		showBackButton = true;
		title = context
				.getString(StringRes.address_select_title);
		showRightButton = false;
		rightButtonText = null;
		rightButtonListener = null;
		showBackButton = true;
		actionEnabled = false;
	}

	@Override
	protected void initContentView(View view) {
		// These lookups must run before onShow, because the setup methods use all three fields.
		userView = (NdActivityUserView) findViewById(IdRes.user_view);
		descriptionView = (NdActivityDescriptionPlusImageView) findViewById(IdRes.description_view);
		actionButton = (Button) findViewById(IdRes.action_button);
	}

	@Override
	protected void onShow(boolean newVisit, int fromId) {
		if (newVisit) {
			// Setup runs only on a new visit, and each run rebuilds the holder and binder and
			// requests user info again.
			loadEntry();
			// With no item, the page stays unfilled and the button keeps its layout state.
			if (entry != null) {
				setupUser();
				setupDescription();
				bindAction();
			}
		}
	}

}
