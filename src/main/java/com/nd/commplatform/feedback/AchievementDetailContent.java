/*
 * Shows one achievement's name, description, date and icon on a framed page, with an action button
 * that sends feedback about it. showDetail puts the achievement and an owner uin into a bundle
 * stored under id 3003 and sends message 107. On a new visit, onShow reads and discards that
 * bundle, sets the title, decides whether the button is visible and fills the views. The icon
 * first shows a local default image, then a server request replaces it if it succeeds. The views
 * looked up in initContentView are used by onShow, bindInfo and loadIcon.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdAppAchieveInfo;
import com.nd.commplatform.entry.NdIcon;
import com.nd.commplatform.widget.NdFrameInnerContent;

public class AchievementDetailContent extends NdFrameInnerContent  {
    
    ImageView iconView;
    private TextView titleView;
    private TextView descView;
    private TextView dateView;
    private Button actionButton;

    NdAppAchieveInfo info;
    private String ownerUin;

    /**
     * The id 3003 and the keys "NdAppAchieveInfo" and "uin" must match those read back in
     * readArguments, or the page opens with no data.
     */
    public static void showDetail(NdAppAchieveInfo info, String ownerUin) {
        ParamBundle parambundle = new ParamBundle(3003);
        parambundle.put("NdAppAchieveInfo", info);
        parambundle.put("uin", ownerUin);
        MessageCenter.sendMessage(107, parambundle);
    }

    public AchievementDetailContent(Context context) {
        super(context);
    }
    
    private void bindInfo() {
        // With no achievement the views keep their layout defaults and no icon request is made.
        if (this.info != null) {
            titleView.setText(this.info.getName());
            descView.setText(this.info.getDescription());
            dateView.setText(this.info.getDate());
            loadIcon();
        }
    }
    
    // Locked achievements are shown with a grayscale icon.
    private void loadIcon() {
        if (!this.info.isUnlocked()) {
            // The default image is set at once, so the icon is never empty while the server
            // request is pending.
            Bitmap grayIcon = BitmapFactory.decodeResource(getContext().getResources(),
                    DrawableRes.achievementIconDefault);
            iconView.setImageBitmap(BitmapHelper.toGrayscale(grayIcon));
        } else {
            iconView.setImageResource(DrawableRes.achievementIconDefault);
        }
        
        SessionManager session = SessionManager.getInstance();
        NdCallbackListener callback = new NdCallbackListener() {
            public void handleResult(int code, NdIcon icon) {
                // The default image stays when the request fails or returns no icon or no bitmap.
                if (icon != null && code == 0) {
                    Bitmap iconImg = icon.getImage();
                    if (iconImg != null) {
                        // The stored checksum is passed to the next getAchievement call.
                        AchievementDetailContent.this.info.setIconChecksum(icon.getChecksum());
                        // The lock state is checked again here, so a locked achievement also shows
                        // its server icon in grayscale.
                        if (!AchievementDetailContent.this.info.isUnlocked()) {
                            AchievementDetailContent.this.iconView.setImageBitmap(BitmapHelper.toGrayscale(iconImg));
                        } else {
                            AchievementDetailContent.this.iconView.setImageBitmap(iconImg);
                        }
                    }
                }
            }

            @Override
            public void callback(int code, Object obj) {
                handleResult(code, (NdIcon)obj);
            }
        };
        addCallback(callback);
        session.getAchievement(this.info.getAchieveId(), this.info.getIconChecksum(), 1,
                super.getContext(), callback);
    }

    private void readArguments() {
        ParamBundle parambundle = MessageCenter.getParams(3003);
        if (parambundle != null) {
            info = (NdAppAchieveInfo)parambundle.get("NdAppAchieveInfo");
            ownerUin = (String)parambundle.get("uin");
        }
        // The bundle is removed even when it was missing, so a later visit never reuses old
        // arguments.
        MessageCenter.removeParams(3003);
        if (info != null) {
            title = info.getName();
        } else {
            // Without an achievement the title becomes empty instead of keeping the previous name.
            title = "";
        }
        refreshTitle();
    }
    
    @Override
    protected View createContentView(LayoutInflater layoutinflater) {
        return layoutinflater.inflate(LayoutRes.achievementDetail, null);
    }

    @Override
    protected void initDefaults() {
        showTitleBar = true;
        showBackButton = true;
        title = "";
        showRightButton = false;
        rightButtonText = null;
        rightButtonListener = null;
        bottomBarEnabled = true;
        scrollable = true;
    }

    @Override
    protected void initContentView(View view) {
        iconView = (ImageView) findViewById(IdRes.achievementIcon);
        titleView = (TextView) findViewById(IdRes.achievementName);
        descView = (TextView) findViewById(IdRes.achievementDescription);
        dateView = (TextView) findViewById(IdRes.achievementDate);
        actionButton = (Button) findViewById(IdRes.achievementAction);
        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackPage.sendInfo(
                        AchievementDetailContent.this.getContext().getString(StringRes.achievementActionText),
                        2, AchievementDetailContent.this.info.getAchieveId());
            }
        });
    }

    @Override
    protected void onShow(boolean newVisit, int fromId) {
        if (newVisit) {
            readArguments();
            if (info != null) {
                // A null owner counts as the current user. For example, owner "a" with the
                // signed-in name "b" hides the button. Owner "b" shows it only if the achievement
                // is unlocked.
                if (ownerUin != null &&
                        !ownerUin.equals(SessionManager.getInstance().getUserName())) {
                    actionButton.setVisibility(View.GONE);
                } else if (info.isUnlocked()){
                    actionButton.setVisibility(View.VISIBLE);
                } else {
                    actionButton.setVisibility(View.GONE);
                }
                bindInfo();
            }
        }
    }

}
