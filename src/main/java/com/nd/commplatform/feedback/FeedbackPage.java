/*
 * A feedback page: the user types text, may attach a picture, ticks which bound third-party
 * account types go with it, and submits through the right title-bar button. Arguments arrive in a
 * MessageCenter bundle tagged 113. They are read in initDefaults and again on each new visit in
 * onShow, because the page is cacheable. A new visit fills the text, then runs two chained
 * requests: requestFeedbackInfo loads the bound account types and requestPlatforms loads the
 * platform list, which preselects types and calls refreshLists to build three list sections. The
 * checkbox listeners, updateSubmitFlag and the submit handler share selectedTypeIds.
 * onActivityResult, onShow and submit share photo and photoData.
 */
package com.nd.commplatform.feedback;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdIcon;
import com.nd.commplatform.entry.NdThirdAccountTypeInfo;
import com.nd.commplatform.entry.NdThirdPartyPlatform;
import com.nd.commplatform.entry.ResPageInfo;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedbackPage extends NdFrameInnerContent {
	
	EditText contentInput;
	protected NdPhotoPickerListener clickListener;
    protected ImageView photoView;
    TextView photoHint;
    TextView photoLabel;
    /**
     * Picture bytes sent with the feedback: PNG from onActivityResult or raw bytes passed as an
     * argument; submit refuses them above maxPhotoSize.
     */
    byte[] photoData;
    /**
     * Last picture shown; onActivityResult re-encodes it into photoData even when a new result
     * brings no picture.
     */
    Bitmap photo;
    View photoArea;
    
    String content;
    /**
     * Integer type ids ticked for submission, joined comma-separated on submit; the list may hold
     * duplicates, since collectSelectedTypes appends on every successful load.
     */
    List selectedTypeIds = new ArrayList();
    /**
     * Enabled bound-account count at the last load or change; onShow compares it with a fresh
     * count to notice accounts enabled elsewhere.
     */
    int selectedCount = 0;
    /**
     * Stays null until the first account-type result, which lets onShow skip its refresh before
     * any data exists.
     */
    List boundAccounts;
    List thirdPartyPlatforms;
    private LinearLayout boundContainer;
    private LinearLayout unboundList;
    private ViewGroup unboundContainer;
    private LinearLayout platformList;
    private ViewGroup platformContainer;
    /**
     * Enabled type ids already seen, so that onShow auto-selects only types that newly became
     * enabled.
     */
    private List knownTypeIds = new ArrayList();

    /**
     * Byte limit for photoData; a larger picture stops the submit before any request is sent.
     */
    int maxPhotoSize = 1024000;
    
    /**
     * infoType and infoId are passed to requestClient; a non-null extras replaces that request
     * entirely.
     */
    private int infoType;
	private String infoId;
	private String extras;
	
	private String titleArg;
	/**
	 * Used only when the flag argument is exactly "1": then onShow shows strContent and the passed
	 * photoData instead of loading text.
	 */
	private String strContent;
	private boolean hasFlag;

	public FeedbackPage(Context context) {
		super(context);
	}

	/**
	 * Fills the text box either straight from extras or by asking requestClient. On success the
	 * page text is followed directly by its link, with no separator. On a non-zero result the box
	 * is left unchanged.
	 */
	private void loadSavedContent() {
        if (extras != null) {
        	contentInput.setText(extras);
            return;
        }
        NdCallbackListener cb = new NdCallbackListener() {
            public void onPageInfo(int resultCode, ResPageInfo pageInfo) {
                // Loading is hidden before the result check so a failure also clears it.
                showLoading(false);
                if (resultCode != 0) {
                } else {
                    contentInput.setText(pageInfo.getText() + pageInfo.getLink());
                }
            }

            @Override
			public void callback(int resultCode, Object result) {
				onPageInfo(resultCode, (ResPageInfo) result);
			}
        };
        addCallback(cb);
        showLoading(true);
        SessionManager.getInstance().requestClient(String.valueOf(infoType), infoId,
                getContext(), cb);
    }

    /**
     * Consumes the bundle tagged 113 once. When no bundle is present, every field keeps its value
     * from the previous read, so a revisit without new arguments reuses the old title and ids.
     */
    private void readArguments() {
        ParamBundle args = MessageCenter.getParams(113);
        if (args != null) {
        	titleArg = (String) args.get("title");
        	String infoTypeStr = (String) args.get("infoType");
            if (infoTypeStr != null) {
                // parseInt throws on non-numeric text; sendInfo always writes String.valueOf of an
                // int, so its bundles parse back.
                infoType = Integer.parseInt(infoTypeStr);
            }
            infoId = (String) args.get("infoId");
            extras = (String) args.get("extras");
            
            strContent = (String) args.get("strContent");
            photoData = (byte[]) args.get("photoData");  
            String flag = (String) args.get("flag");
            
            hasFlag = flag != null && flag.equals("1");
        }
        // Removed even when absent, so a stale bundle cannot be read on a later visit.
        MessageCenter.removeParams(113);
    }
    

	/**
	 * Producer side of readArguments: the same keys under tag 113, sent as message 118, with the
	 * int type carried as a decimal string.
	 */
	public static void sendInfo(String title, int infoType, String infoId) {
		ParamBundle args = new ParamBundle(113);
		args.put("title", title);
		args.put("infoType", String.valueOf(infoType));
		args.put("infoId", infoId);
		MessageCenter.sendMessage(118, args);
	}
	
	public static void sendInfoWithExtras(String title, int infoType, String infoId, String extras) {
		ParamBundle args = new ParamBundle(113);
		args.put("title", title);
		args.put("infoType", String.valueOf(infoType));
		args.put("infoId", infoId);
		// Leaving the key out keeps extras null on the reading side, so loadSavedContent falls
		// back to the request.
		if (extras != null) {
			args.put("extras", extras);
		}
		MessageCenter.sendMessage(118, args);
	}
    
    /**
     * First of two chained requests. A null success list becomes an empty Vector so later
     * iterations never meet null. The known types and baseline count are recorded before
     * requestPlatforms runs. On failure both lists are emptied and refreshLists is not called, so
     * the sections keep their previous visibility (hidden after findViews).
     */
    private void requestFeedbackInfo() {
        NdCallbackListener cb = new NdCallbackListener() {
            public void onResult(int resultCode, List data) {
                showLoading(false);
                if (resultCode == 0) {
                	if (data == null) {
                    	boundAccounts = new Vector();
                	} else {
                		boundAccounts = data;
                	}
                	
                	collectKnownTypes();
                	selectedCount = countSelected();
                    requestPlatforms();
                } else {
                	boundAccounts = new Vector();
                	thirdPartyPlatforms = new Vector();
                	selectedCount = 0;
                    ToastUtil.showError(this, getContext(), resultCode);
                }
            }

            @Override
            public void callback(int resultCode, Object result) {
                onResult(resultCode, (List) result);
            }
        };
        showLoading(true);
        addCallback(cb);
        SessionManager.getInstance().getThirdAccountTypes(getContext(), cb);
    }
    
    /**
     * Requires boundAccounts to be non-null; counts only enabled entries.
     */
    final int countSelected() {
        int count = 0;
        Iterator itr = boundAccounts.iterator();
        while (itr.hasNext()) {
        	NdThirdAccountTypeInfo iter = (NdThirdAccountTypeInfo) itr.next();
            if (iter.isEnabled()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Appends without a duplicate check; only membership is ever queried on this list.
     */
    final void collectKnownTypes() {
        Iterator itr = boundAccounts.iterator();
        while (itr.hasNext()) {
            NdThirdAccountTypeInfo info = (NdThirdAccountTypeInfo) itr.next();
            if (info.isEnabled()) {
                knownTypeIds.add(Integer.valueOf(info.getTypeId()));
            }
        }
    }
    
    /**
     * Fetches the third-party platform list. It runs only after the bound accounts have loaded.
     */
    final void requestPlatforms() {
        NdCallbackListener cb = new NdCallbackListener() {
            public void onResult(int resultCode, List data) {
                showLoading(false);
                // On failure the platform list is emptied but no list is rebuilt.
                if (resultCode != 0) {
                	thirdPartyPlatforms = new Vector();
                    ToastUtil.showError(this, getContext(), resultCode);
                } else {
                	if (data == null) {
                		thirdPartyPlatforms = new Vector();
                	} else {
                		thirdPartyPlatforms = data;
                	}
                    // Ticks every enabled bound type before the rows are built, so createBoundRow
                    // draws them checked.
                    collectSelectedTypes();
                    refreshLists();
                }
            }

            @Override
            public void callback(int resultCode, Object result) {
                onResult(resultCode, (List) result);
            }
        };
        showLoading(true);
        addCallback(cb);
        SessionManager.getInstance().fetchPlatforms(getContext(), cb);
    }

    /**
     * Matches a platform id string against the decimal form of the type id; the first match wins.
     * For example, type 4 matches "4" but not "04". Returns null when nothing matches, and
     * refreshLists then skips the row.
     */
    private View createPlatformRowFor(NdThirdAccountTypeInfo info) {
        NdThirdPartyPlatform obj = null;
        Iterator itr = thirdPartyPlatforms.iterator();
        while (itr.hasNext()) {
        	NdThirdPartyPlatform platform = (NdThirdPartyPlatform) itr.next();
        	if (platform.getPlatformId().equals(String.valueOf(info.getTypeId()))) {
        		obj = platform;
                break;
            }
        }
        return obj == null ? null : createPlatformRow(obj);
    }

    /**
     * Same id matching as createPlatformRowFor; when no platform matches, the entry's own type
     * name passed as fallback is used.
     */
    private String findPlatformName(int typeId, String fallback) {
        Iterator itr = thirdPartyPlatforms.iterator();
        while (itr.hasNext()) {
        	NdThirdPartyPlatform obj = (NdThirdPartyPlatform) itr.next();
            if (obj.getPlatformId().equals(String.valueOf(typeId))) {
                return obj.getPlatformName();
            }
        }
        return fallback;
    }
    
    final void collectSelectedTypes() {
        Iterator itr = boundAccounts.iterator();
        while (itr.hasNext()) {
        	NdThirdAccountTypeInfo info = (NdThirdAccountTypeInfo) itr.next();
            if (info.isEnabled()) {
                selectedTypeIds.add(Integer.valueOf(info.getTypeId()));
            }
        }
    }

    /**
     * All three section containers start hidden until refreshLists decides which to show.
     */
    private void findViews() {
        boundContainer = (LinearLayout) findViewById(IdRes.bound_list);
        boundContainer.setVisibility(View.GONE);
        platformContainer = (ViewGroup) findViewById(IdRes.platformContainer);
        platformContainer.setVisibility(View.GONE);
        platformList = (LinearLayout) findViewById(IdRes.platformList);
        unboundContainer = (ViewGroup) findViewById(IdRes.unbound_container);
        unboundContainer.setVisibility(View.GONE);
        unboundList = (LinearLayout) findViewById(IdRes.unbound_list);
    }

    /**
     * Builds three sections: enabled bound accounts with checkboxes, disabled bound accounts with
     * a rebind row, and platforms with no bound entry of the same id, each with a bind action. The
     * result ends by syncing the submit button.
     */
    final void refreshLists() {
        int boundTotal = boundAccounts.size();
        // Estimate only, clamped at zero. For example, 5 platforms and 2 bound accounts give 3, so
        // the platform section is built; 2 platforms and 3 bound accounts give 0, and the section
        // stays hidden even if some platform is unmatched.
        int unboundTotal = thirdPartyPlatforms.size() - boundTotal;
        if (unboundTotal < 0) {
            unboundTotal = 0;
        }
        int enabledCount;
        if (boundTotal > 0) {
            int disabledCount = 0;
            Iterator itr = boundAccounts.iterator();
            while (itr.hasNext()) {
            	NdThirdAccountTypeInfo info = (NdThirdAccountTypeInfo) itr.next();
                if (!info.isEnabled()) {
                    disabledCount++;
                }
            }
            enabledCount = boundTotal - disabledCount;
            if (enabledCount > 0) {
                boundContainer.setVisibility(View.VISIBLE);
                boundContainer.removeAllViews();
                int itemCount = 0;
                for (int i = 0; i < boundAccounts.size(); i++) {
                    NdThirdAccountTypeInfo info = (NdThirdAccountTypeInfo) boundAccounts.get(i);
                    if (info.isEnabled()) {
                        // A divider goes before every row except the first.
                        if (itemCount >= 1) {
                            View divider = createDivider();
                            boundContainer.addView(divider);
                        }
                        View row = createBoundRow(info);
                        boundContainer.addView(row);
                        itemCount++;
                    }
                }
            } else {
                boundContainer.setVisibility(View.GONE);
            }
            if (disabledCount > 0) {
                unboundContainer.setVisibility(View.VISIBLE);
                unboundList.removeAllViews();
                int itemCount = 0;
                for (int i = 0; i < boundAccounts.size(); i++) {
                    NdThirdAccountTypeInfo info = (NdThirdAccountTypeInfo) boundAccounts.get(i);
                    if (!info.isEnabled()) {
                        if (itemCount >= 1) {
                            View divider = createDivider();
                            unboundList.addView(divider);
                        }
                        // itemCount counts only rows actually added, because a disabled account
                        // with no matching platform yields no row.
                        View row = createPlatformRowFor(info);
                        if (row != null) {
                            unboundList.addView(row);
                            itemCount++;
                        }
                    }
                }
            } else {
                unboundContainer.setVisibility(View.GONE);
            }
        } else {
            boundContainer.setVisibility(View.GONE);
            unboundContainer.setVisibility(View.GONE);
        }
        if (unboundTotal > 0) {
            platformContainer.setVisibility(View.VISIBLE);
            platformList.removeAllViews();
            int itemCount = 0;
            for (int i = 0; i < thirdPartyPlatforms.size(); i++) {
            	NdThirdPartyPlatform platform = (NdThirdPartyPlatform) thirdPartyPlatforms.get(i);
                boolean found = false;
                int j = 0;
                // Linear scan for a bound entry, enabled or not, with the same id; any match means
                // the platform is not offered for binding.
                while (true) {
                    if (j >= boundAccounts.size()) {
                        break;
                    }
                    NdThirdAccountTypeInfo info = (NdThirdAccountTypeInfo) boundAccounts.get(j);
                    if (platform.getPlatformId().equals(String.valueOf(info.getTypeId()))) {
                        found = true;
                        break;
                    }
                    j++;
                }
                if (!found) {
                    if (itemCount >= 1) {
                        View divider = createDivider();
                        platformList.addView(divider);
                    }
                    View item = createPlatformItem(platform);
                    platformList.addView(item);
                    itemCount++;
                }
            }
        } else {
            platformContainer.setVisibility(View.GONE);
        }
        updateSubmitFlag();
    }

    /**
     * The right action is enabled exactly when at least one type is selected; refreshTitle runs
     * only when that state flips.
     */
    final void updateSubmitFlag() {
        if (selectedTypeIds.size() > 0) {
            if (!actionEnabled) {
                actionEnabled = true;
                refreshTitle();
            }
        } else if (actionEnabled) {
            actionEnabled = false;
            refreshTitle();
        }
    }

    /**
     * Full-width row 45 dp high (-1 is MATCH_PARENT). Its icon is fetched asynchronously with a
     * null icon key and set only on a zero result. Toggling the checkbox edits selectedTypeIds and
     * re-syncs the submit button.
     */
    private View createBoundRow(final NdThirdAccountTypeInfo entry) {
        View rowView = inflate(getContext(), LayoutRes.feedback_account_item, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, dpToPx(45));
        rowView.setLayoutParams(params);
        String name = findPlatformName(entry.getTypeId(), entry.getTypeName());
        String label = getContext().getString(StringRes.platform_name_format, name);
        ((TextView) rowView.findViewById(IdRes.item_name)).setText(label);
        final ImageView iconView = (ImageView) rowView.findViewById(IdRes.item_icon);
        SessionManager.getInstance().getThirdPlatform(String.valueOf(entry.getTypeId()),
                null, getContext(), new NdCallbackListener() {
                    public void setIcon(int resultCode, NdIcon icon) {
                        if (resultCode == 0) {
                            iconView.setImageBitmap(icon.getBitmap());
                        }
                    }

                    @Override
                    public void callback(int resultCode, Object obj) {
                        setIcon(resultCode, (NdIcon) obj);
                    }
                });
        CheckBox checkBox = (CheckBox) rowView.findViewById(IdRes.item_check);
        
        // The listener is cleared first so the initial setChecked does not fire it and add the id
        // a second time.
        checkBox.setOnCheckedChangeListener(null);
        
        if (selectedTypeIds.contains(Integer.valueOf(entry.getTypeId()))) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked) {
                if (isChecked) {
                    selectedTypeIds.add(Integer.valueOf(entry.getTypeId()));
                } else {
                    // remove(Object) drops one occurrence per call; looping until it returns false
                    // clears every duplicate.
                    while (selectedTypeIds.remove(Integer.valueOf(entry
                            .getTypeId()))) {
                    }
                }
                updateSubmitFlag();
            }
        });
        return rowView;
    }

    /**
     * Row for a platform not yet bound; unlike bound rows, it passes the platform's icon key to
     * the icon request. Clicking it starts bindPlatform.
     */
    private View createPlatformItem(final NdThirdPartyPlatform platform) {
        View view = inflate(getContext(), LayoutRes.feedback_platform_item, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, dpToPx(45));
        view.setLayoutParams(params);
        ((TextView) view.findViewById(IdRes.item_name)).setText(getContext().getString(StringRes.platform_name_format, platform.getPlatformName()));
        final ImageView iconView = (ImageView) view.findViewById(IdRes.item_icon);
        SessionManager.getInstance().getThirdPlatform(platform.getPlatformId(), platform.getIconKey(),
                getContext(), new NdCallbackListener() {
                    public void setIcon(int resultCode, NdIcon icon) {
                        if (resultCode == 0) {
                            iconView.setImageBitmap(icon.getBitmap());
                        }
                    }

                    @Override
                    public void callback(int resultCode, Object obj) {
                        setIcon(resultCode, (NdIcon) obj);
                    }
                });
        view.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                bindPlatform(platform);
            }
        });
        return view;
    }

    /**
     * Row for a disabled bound account: shows the rebind hint, requests no icon, and also leads to
     * bindPlatform on click.
     */
    private View createPlatformRow(final NdThirdPartyPlatform platform) {
        View rowView = inflate(getContext(), LayoutRes.feedback_platform_item, null);
        ((TextView) rowView.findViewById(IdRes.item_hint))
                .setText(StringRes.rebind_hint);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, dpToPx(45));
        rowView.setLayoutParams(params);
        ((TextView) rowView.findViewById(IdRes.item_name)).setText(getContext()
                .getString(StringRes.platform_name_format, platform.getPlatformName()));
        rowView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                bindPlatform(platform);
            }
        });
        return rowView;
    }

    private View createDivider() {
        View divider = new ImageView(getContext());
        divider.setBackgroundResource(DrawableRes.list_divider);
        return divider;
    }

    /**
     * Runs after a successful submit. Otherwise a prompt dialog appears at most once per user id,
     * when SessionManager asks for it. In every other case only the success toast is shown.
     */
    final void checkAndSubmit() {
        // A single selected platform of type 4 gets no follow-up prompt
        if (selectedTypeIds != null && selectedTypeIds.size() == 1
                && ((Integer) selectedTypeIds.get(0)).intValue() == 4) {
            ToastUtil.show(getContext(), StringRes.submit_success);
        } else if (SessionManager.getInstance().shouldShowPrompt()
                && !PromptHistory.hasShown(getContext(), SessionManager.getInstance().getUserId())) {
            // Marked as shown before the dialog opens, so cancelling still counts as shown.
            PromptHistory.setShown(getContext(), SessionManager.getInstance().getUserId(), true);
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(StringRes.submit_success);
            builder.setMessage(getContext().getString(StringRes.prompt_message,
                    SessionManager.getInstance().getNickname()));
            builder.setPositiveButton(StringRes.prompt_confirm, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    showLoading(true);
                    NdCallbackListener cb = new NdCallbackListener() {
                        @Override
                        public void callback(int resultCode, Object obj) {
                            showLoading(false);
                            if (resultCode == 0) {
                                ToastUtil.show(getContext(), StringRes.prompt_action_success);
                            } else {
                                ToastUtil.showError(this, getContext(), resultCode);
                            }
                        }
                    };
                    addCallback(cb);
                    SessionManager.getInstance().acceptPrompt(getContext(), cb);
                }
            });
            builder.setNegativeButton(StringRes.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            // The dialog can only be closed through its buttons.
            builder.show().setCanceledOnTouchOutside(false);
        } else {
            ToastUtil.show(getContext(), StringRes.submit_success);
        }
    }

    /**
     * Without a context, system display metrics are used. The float result is truncated: 45 dp at
     * density 1.5 gives 67.5, which becomes 67 px.
     */
    private int dpToPx(int dp) {
        Resources res;
        Context context = getContext();
        if (context == null) {
            res = Resources.getSystem();
        } else {
            res = context.getResources();
        }
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp, res.getDisplayMetrics());
    }

    // Returns how far the text exceeds 140 units: each link counts 10,
    // ASCII characters count half, all other characters count one.
    private static int countTextLength(String content) {
        Pattern pattern = Pattern
                .compile("http://([0-9a-zA-Z-]+\\.)+[!-~]*");
        Matcher matcher = pattern.matcher(content);
        int totalLength = content.length();
        int wideCount = 0;
        int narrowCount = 0;
        int matchStart = totalLength;
        int matchLength = 0;
        int nextCursor = 0;
        // Each match adds 10 and the cursor jumps past it; characters before it are classed one by
        // one. Once find fails, the rest of the text is counted and the loop ends.
        while (nextCursor < totalLength) {
            if (matcher.find()) {
                wideCount += 10;
                matchLength = matcher.group().length();
                matchStart = matcher.start();
            } else {
                matchStart = totalLength;
            }
            while (nextCursor < matchStart) {
                char ch = content.charAt(nextCursor);
                if (ch < 0 || ch > 127) {
                    wideCount++;
                } else {
                    narrowCount++;
                }
                nextCursor++;
            }
            nextCursor += matchLength;
            matchLength = 0;
        }
        int total = (int) Math.round(wideCount + (narrowCount / 2.0f));
        return total - 140;
    }

    /**
     * Opens a ChoiceDialog wired to the same NdPhotoPickerListener that handles taps on the photo
     * area.
     */
    final void showDialog() {
        ChoiceDialog dialog = new ChoiceDialog(getContext());
        dialog.setListener(clickListener);
        dialog.show();
    }
    
    /**
     * Sends the platform and the current bound list under tag 4004; bind type 1 goes out as
     * message 1116, any other value as 1118.
     */
    private void bindPlatform(final NdThirdPartyPlatform platform) {
    	ParamBundle args = new ParamBundle(4004);
        args.put("platform", platform);
        args.put("binded", boundAccounts);
        if (platform.getBindType() == 1) {
            MessageCenter.sendMessage(1116, args);
        } else {
            MessageCenter.sendMessage(1118, args);
        }
    }
    
    /**
     * Gallery request asking for a 120×120 square crop returned inline in the result extras.
     * Request code 3 matches onActivityResult. The context must be an Activity, or the cast
     * throws.
     */
    final void pickPhoto() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 120);
        intent.putExtra("outputY", 120);
        intent.putExtra("return-data", true);
        ((Activity) getContext()).startActivityForResult(intent, 3);
    }

    /**
     * Camera request with code 1; the crop flag is added only when NameFormatter reports an SDK
     * version of 5 or lower.
     */
    final void capturePhoto() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (NameFormatter.getSdkVersion() <= 5) {
            intent.putExtra("crop", "true");
        }
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 120);
        intent.putExtra("outputY", 120);
        intent.putExtra("return-data", true);
        ((Activity) getContext()).startActivityForResult(intent, 1);
    }

	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutRes.feedback_page, null);
	}
	
	/**
	 * Arguments are read first so the title comes from them. The right button starts disabled
	 * until updateSubmitFlag sees a selection. Its listener checks, in order, empty text, length,
	 * selection and photo size.
	 */
	@Override
	protected void initDefaults() {
		readArguments();
		showTitleBar = true;
        showBackButton = true;
        title = titleArg;
        actionEnabled = false;
        rightButtonText = getContext().getString(StringRes.submit);

        rightButtonListener = new OnClickListener() {
            public void onClick(final View v) {
                content = contentInput.getText().toString();
                if (content == null || content.trim().equals("")) {
                    ToastUtil.show(getContext(), StringRes.content_empty);
                    return;
                }
                int length = countTextLength(content);
                if (length > 0) {
                    ToastUtil.show(getContext(), getResources()
                            .getString(StringRes.content_too_long, length));
                    return;
                }
                // With no selected type the click does nothing.
                if (selectedTypeIds.size() > 0) {
                    // The button is disabled for the duration of the request and re-enabled in the
                    // callback whatever the result.
                    v.setEnabled(false);
                    showLoading(true);
                    NdCallbackListener cb = new NdCallbackListener() {
                        @Override
                        public void callback(int resultCode, Object obj) {
                            showLoading(false);
                            if (resultCode == 0) {
                                if (photoData != null) {
                                    photoArea.setBackgroundDrawable(null);
                                    photoHint.setVisibility(View.GONE);
                                    photoView.setVisibility(View.VISIBLE);
                                    photoLabel.setVisibility(View.VISIBLE);
                                }
                                checkAndSubmit();
                            } else {
                                ToastUtil.showError(this, getContext(), resultCode);
                            }
                            v.setEnabled(true);
                        }
                    };
                    addCallback(cb);
                    // This check runs after loading was shown and the button disabled, so it
                    // undoes both itself before returning.
                    if (photoData != null && photoData.length > maxPhotoSize) {
                        ToastUtil.show(getContext(),
                                StringRes.photo_too_large);
                        showLoading(false);
                        v.setEnabled(true);
                        return;
                    }
                    // Example: ids [3, 7] become "3,7".
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < selectedTypeIds.size(); i++) {
                        if (i > 0) {
                            sb.append("," + selectedTypeIds.get(i)
                                    .toString());
                        } else {
                            sb.append(((Integer) selectedTypeIds.get(i))
                                    .toString());
                        }
                    }
                    SessionManager.getInstance().submitFeedback(content,
                            sb.toString(), photoData, getContext(), cb);
                }
            }
        };
        showRightButton = true;
        cacheable = true;

	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// -1 is Activity.RESULT_OK; cancelled or failed picks leave the photo untouched.
		if (resultCode == -1) {
            Uri uri;
            if (data != null) {
                switch (requestCode) {
                // 1: camera capture, 3: gallery pick
                case 1:
                case 3:
                    Bitmap bitmap = null;
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        bitmap = (Bitmap) extras.getParcelable("data");
                    }
                    // Without a picture in the extras, the picked one is read from its address.
                    uri = data.getData();
                    if (bitmap == null && uri != null) {
                        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                            bitmap = BitmapFactory.decodeStream(in);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (bitmap != null) {
                        photoView.setImageBitmap(bitmap);
                        photoArea.setBackgroundDrawable(null);
                        photoHint.setVisibility(View.GONE);
                        photoView.setVisibility(View.VISIBLE);
                        photoLabel.setVisibility(View.VISIBLE);
                        photo = bitmap;
                    }
                    if (photo != null) {
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality argument of 100 has no effect on the
                        // bytes.
                        photo.compress(Bitmap.CompressFormat.PNG, 100, bos);
                        photoData = bos.toByteArray();
                    }
                    break;
                }
            }
        }
	}

	/**
	 * Only the photo area gets the picker listener; the label stays hidden until a picture is
	 * present.
	 */
	@Override
	protected void initContentView(View content) {
		contentInput = (EditText) findViewById(IdRes.content_input);
		contentInput.setHint(StringRes.content_hint);
		clickListener = new NdPhotoPickerListener(this);
		
		photoArea = content.findViewById(IdRes.photo_area);
        photoArea.setOnClickListener(clickListener);
        photoHint = (TextView) content.findViewById(IdRes.photo_hint);
        photoView = (ImageView) content.findViewById(IdRes.photo_view);
        photoLabel = (TextView) content.findViewById(IdRes.photo_label);
        photoLabel.setVisibility(View.GONE);
        findViews();
	}

	@Override
	protected void onShow(boolean newVisit, int fromId) {
		// A new visit re-reads arguments and reloads everything; a return without a new visit only
		// picks up accounts enabled in the meantime.
		if (newVisit) {
			// The page is cached: a share opened again brings its own arguments.
			readArguments();
			title = titleArg;
			refreshTitle();
			if (hasFlag) {
				// trim binds to the empty literal only, so strContent is shown exactly as passed.
				contentInput.setText(strContent != null ? strContent : ""
                        .trim());
				
				if (photoData != null) {
					photo = BitmapFactory.decodeByteArray(photoData, 0, photoData.length);
					photoView.setImageBitmap(photo);
					photoArea.setBackgroundDrawable(null);
					photoHint.setVisibility(View.GONE);
					photoView.setVisibility(View.VISIBLE);
					photoLabel.setVisibility(View.VISIBLE);
				}
				
			} else {
				loadSavedContent();
			}
			
            // Runs on every new visit, whichever way the text was filled.
            requestFeedbackInfo();
        } else if (boundAccounts != null) {
            int expected = countSelected();
            // Only a change in the enabled count triggers the rebuild. For example, if the count
            // goes from 2 to 3 after type 9 is enabled, 9 is added to both lists and its row is
            // drawn ticked.
            if (selectedCount != expected) {
                selectedCount = expected;
                Iterator itr = boundAccounts.iterator();
                while (itr.hasNext()) {
                	NdThirdAccountTypeInfo iter = (NdThirdAccountTypeInfo) itr.next();
                    if (iter.isEnabled()) {
                    	Integer obj = Integer.valueOf(iter.getTypeId());
                        if (!knownTypeIds.contains(obj)) {
                            knownTypeIds.add(obj);
                            selectedTypeIds.add(obj);
                        }
                    }
                }
                refreshLists();
            }
        }

	}

}
