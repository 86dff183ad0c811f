/*
 * Renders one ProjectInfo as a card whose inner layout depends on the project type. Type 1 is an
 * image with an optional title, type 2 is text with a title, subtitle and first tag, type 3 is an
 * image plus that text, and type 4 is a fixed "more" entry. setProject stores the project, clears
 * the sizing flag, rebuilds the child views and installs a click listener. onMeasure then sizes
 * the inflated content once, to the view's width and a height of that width times aspectRatio. The
 * view owns the icon bitmap and recycles it on each rebuild or through recycleBitmap.
 */
package com.nd.commplatform.gamecenter.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.feedback.BitmapLoader;
import com.nd.commplatform.feedback.NetworkHelper;
import com.nd.commplatform.feedback.IconScene;
import com.nd.commplatform.feedback.MessageCenter;
import com.nd.commplatform.feedback.ProjectClickListener;
import com.nd.commplatform.feedback.ProjectInfo;
import com.nd.commplatform.internal.common.ProjectTag;
import com.nd.commplatform.feedback.IdRes;
import com.nd.commplatform.feedback.LayoutRes;
import com.nd.commplatform.feedback.StringRes;
import com.nd.commplatform.feedback.ToastUtil;

public class NdProjectView extends LinearLayout {
    private ProjectInfo project;
    private Bitmap iconBitmap;
    private boolean sizeApplied = false;
    // Height of the content view relative to its width
    private float aspectRatio = 0.46f;
    private TextView tagView;
    private TextView subtitleView;
    private TextView titleView;
    private ImageView iconView;
    private View contentView;

    public NdProjectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NdProjectView(Context context) {
        super(context);
    }

    /**
     * Removes the previous children and recycles the previous icon before loading a new one, so
     * only one bitmap is held at a time. The bitmap is loaded for any type whose image URL is
     * non-empty, but only types 1 and 3 display it. A type other than 1 to 4 leaves contentView
     * null, so nothing is added and the card stays empty.
     */
    private void buildContent() {
        removeAllViews();
        this.contentView = null;
        if (this.iconBitmap != null) {
            this.iconBitmap.recycle();
            this.iconBitmap = null;
        }
        if (!TextUtils.isEmpty(this.project.getImageUrl())) {
            this.iconBitmap = BitmapLoader.getInstance().load(this.project.getImageUrl(),
                    IconScene.Exit);
        }
        switch (this.project.getType()) {
            case 1:
                this.contentView = LayoutInflater.from(getContext()).inflate(
                        LayoutRes.projectImage, null);
                this.iconView = (ImageView) this.contentView
                        .findViewById(IdRes.icon);
                this.titleView = (TextView) this.contentView
                        .findViewById(IdRes.title);
                if (this.iconBitmap != null) {
                    this.iconView.setImageBitmap(this.iconBitmap);
                }
                // A null, empty or whitespace-only title hides the title view instead of leaving a
                // blank row.
                if (this.project.getTitle() == null
                        || this.project.getTitle().trim().equals("")) {
                    this.titleView.setVisibility(View.GONE);
                } else {
                    this.titleView.setText(this.project.getTitle());
                    this.titleView.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                this.contentView = LayoutInflater.from(getContext()).inflate(
                        LayoutRes.projectText, null);
                this.titleView = (TextView) this.contentView
                        .findViewById(IdRes.title);
                this.subtitleView = (TextView) this.contentView
                        .findViewById(IdRes.subtitle);
                this.tagView = (TextView) this.contentView
                        .findViewById(IdRes.tag);
                this.titleView.setText(this.project.getTitle());
                this.subtitleView.setText(this.project.getSubtitle());
                // Only the first tag is shown. With no tags the tag view is hidden, and the break
                // skips the text and colour steps below.
                if (this.project.getTags() == null || this.project.getTags().size() <= 0) {
                    this.tagView.setVisibility(View.GONE);
                    break;
                }
                ProjectTag tag = (ProjectTag) this.project
                        .getTags().get(0);
                this.tagView.setText(tag.getText());
                // The colour is stored without its leading '#', so a value such as "FF0000"
                // becomes "#FF0000" before Color.parseColor. A blank colour keeps the layout's
                // default text colour.
                if (!(tag.getColor() == null || tag.getColor().trim()
                        .equals(""))) {
                    this.tagView.setTextColor(Color.parseColor(new StringBuilder(
                            "#").append(tag.getColor()).toString()));
                }
                this.tagView.setVisibility(View.VISIBLE);
                break;
            case 3:
                this.contentView = LayoutInflater.from(getContext()).inflate(
                        LayoutRes.projectImageText, null);
                this.iconView = (ImageView) this.contentView
                        .findViewById(IdRes.icon);
                this.titleView = (TextView) this.contentView
                        .findViewById(IdRes.title);
                this.subtitleView = (TextView) this.contentView
                        .findViewById(IdRes.subtitle);
                this.tagView = (TextView) this.contentView
                        .findViewById(IdRes.tag);
                if (this.iconBitmap != null) {
                    this.iconView.setImageBitmap(this.iconBitmap);
                }
                this.titleView.setText(this.project.getTitle());
                this.subtitleView.setText(this.project.getSubtitle());
                if (this.project.getTags() == null || this.project.getTags().size() <= 0) {
                    this.tagView.setVisibility(View.GONE);
                    break;
                }
                // Reuses the tag variable declared in case 2, because all cases of a switch share
                // one scope. The tag handling is the same as for type 2.
                tag = (ProjectTag) this.project
                        .getTags().get(0);
                this.tagView.setText(tag.getText());
                if (!(tag.getColor() == null || tag.getColor().trim()
                        .equals(""))) {
                    this.tagView.setTextColor(Color.parseColor(new StringBuilder(
                            "#").append(tag.getColor()).toString()));
                }
                this.tagView.setVisibility(View.VISIBLE);
                break;
            case 4:
                this.contentView = LayoutInflater.from(getContext()).inflate(
                        LayoutRes.projectText, null);
                this.titleView = (TextView) this.contentView
                        .findViewById(IdRes.title);
                this.subtitleView = (TextView) this.contentView
                        .findViewById(IdRes.subtitle);
                this.tagView = (TextView) this.contentView
                        .findViewById(IdRes.tag);
                // Type 4 reuses the text layout but shows only the "more" string from resources,
                // hiding the subtitle and the tag.
                this.titleView.setText(StringRes.more);
                this.subtitleView.setVisibility(View.GONE);
                this.tagView.setVisibility(View.GONE);
                break;
        }
        // The background colour comes from the project and is applied to the inflated content, not
        // to this view itself.
        if (this.contentView != null) {
            this.contentView.setBackgroundColor(this.project.getBackgroundColor());
            addView(this.contentView);
        }
    }

    /**
     * Lets the owner free the icon bitmap. Nulling the field makes a second call do nothing.
     */
    public void recycleBitmap() {
        if (this.iconBitmap != null) {
            this.iconBitmap.recycle();
            this.iconBitmap = null;
        }
    }

    /**
     * Sizing happens once per project. After the first pass that finds a non-zero width and
     * content, sizeApplied blocks further changes until setProject resets it. getWidth reports the
     * width from the last layout, so on the very first measure it is 0 and sizing waits for a
     * later pass. For example, a width of 1000 px gives a height of (int)(1000 × 0.46) = 460 px.
     * If the content has no layout params yet, new LinearLayout params are created with those
     * numbers.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!this.sizeApplied) {
            int width = getWidth();
            if (this.contentView != null && width > 0 && this.aspectRatio > 0.0f) {
                ViewGroup.LayoutParams params = this.contentView
                        .getLayoutParams();
                if (params == null) {
                    params = new LinearLayout.LayoutParams(width,
                            (int) (width * this.aspectRatio));
                } else {
                    params.width = width;
                    params.height = (int) (width * this.aspectRatio);
                }
                this.contentView.setLayoutParams(params);
                this.sizeApplied = true;
            }
        }
    }

    /**
     * project must be non-null, because its type and fields are read at once. Resetting
     * sizeApplied before buildContent lets the next measure pass size the new content.
     */
    public void setProject(ProjectInfo project) {
        this.project = project;
        this.sizeApplied = false;
        buildContent();
        if (project.getType() == 4) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a connection, type 4 opens a page through MessageCenter with the
                    // arguments shown. Without one, it shows the network-unavailable toast and
                    // calls the platform service with the given arguments. Every other type hands
                    // clicks to ProjectClickListener with this project.
                    if (NetworkHelper.isConnected(NdProjectView.this.getContext())) {
                        MessageCenter.showPage(NdProjectView.this.getContext(), 3, 1, null);
                    } else {
                        ToastUtil.show(NdProjectView.this.getContext(),
                                NdProjectView.this.getContext().getResources()
                                        .getString(StringRes.networkUnavailable));
                        NdCommplatform
                                .getInstance()
                                .invokeServiceWithArg(0,
                                        NdProjectView.this.getContext(), 104112);
                    }
                }
            });
        } else {
            setOnClickListener(new ProjectClickListener(
                    this.project, getContext()));
        }
    }
}
