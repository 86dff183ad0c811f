/*
 * Builds a browser title bar entirely in code when attached. The left part holds a close icon and
 * a single-line title, and the right part holds back, refresh and forward icons. onAttach runs
 * buildLayout before bindListeners, and onCreateView only returns that tree. The navigation icons
 * find the fragment tagged WebFragment.TAG in the same FragmentManager and call its goBack,
 * goForward or reloadPage. setTitle, setBackEnabled and setForwardEnabled update the title and the
 * two arrows from outside.
 */
package com.nd.commplatform.feedback;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TitleBarFragment extends Fragment {
    public static final String TAG = TitleBarFragment.class.getSimpleName();
    
    private RelativeLayout rootLayout;
    private LinearLayout titleLayout;
    private LinearLayout iconGroup;
    private TextView titleText;
    private ImageView closeIcon ;
    private ImageView backIcon ;
    private ImageView refreshIcon ;
    private ImageView forwardIcon;
    private LinearLayout.LayoutParams iconParams ;
    private LinearLayout.LayoutParams itemParams ;
    
    /**
     * Pixel sizes converted from dp in buildLayout: 152dp for the icon group's width, and 48dp for
     * the bar height and each icon cell.
     */
    private int layoutWidth;
    private int barHeight;
    private int itemWidth;
    private int itemHeight;

    private void buildLayout() {
        layoutWidth = DisplayUtil.dipToPx(getActivity(), 152);
        barHeight = DisplayUtil.dipToPx(getActivity(), 48);
        itemWidth = DisplayUtil.dipToPx(getActivity(), 48);
        itemHeight = DisplayUtil.dipToPx(getActivity(), 48);
        rootLayout = new RelativeLayout(getActivity());
        // The background bitmap is tiled in both directions to fill the bar.
        Bitmap pattern = BitmapFactory.decodeResource(getResources(), DrawableRes.titleBarBackground);
        BitmapDrawable bgShader = new BitmapDrawable(pattern);
        bgShader.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        bgShader.setDither(true);
        rootLayout.setBackgroundDrawable(bgShader);
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, barHeight));

        iconParams = new LinearLayout.LayoutParams(
		             	LinearLayout.LayoutParams.WRAP_CONTENT,
		             	LinearLayout.LayoutParams.WRAP_CONTENT);
        itemParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);

        // Order matters: buildTitleBar places the title LEFT_OF the icon group's id, and
        // buildIconBar is what sets that id.
        buildIconBar();
        buildTitleBar();
    }
                    
    private LinearLayout createCenteredLayout() {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setGravity(Gravity.CENTER);
        return layout ;
    }

    private ImageView createIcon() {
        ImageView icon = new ImageView(getActivity());
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return icon ;
    }

    private void buildIconBar() {
        // |返回|刷新|前进|
        iconGroup = new LinearLayout(getActivity());
        iconGroup.setOrientation(LinearLayout.HORIZONTAL);
        // A RelativeLayout rule needs a view id, so the group uses its hash code as one.
        iconGroup.setId(iconGroup.hashCode());
        iconGroup.setGravity(Gravity.CENTER_VERTICAL);

        View divider = new View(getActivity());
        divider.setBackgroundResource(DrawableRes.titleBarDivider);
        // A 1dp divider on the left edge; with three 48dp cells the children take 145dp of the
        // 152dp group.
        iconGroup.addView(divider, new LinearLayout.LayoutParams(DisplayUtil.dipToPx(getActivity(), 1),
        		LinearLayout.LayoutParams.FILL_PARENT));
        LinearLayout backArea = createCenteredLayout();
        backIcon = createIcon();
        backIcon.setImageResource(DrawableRes.backIcon);
        // Back and forward start dimmed at alpha 0x64 out of 0xFF but are not disabled, so their
        // clicks still reach the web fragment until setBackEnabled or setForwardEnabled is called.
        backIcon.getDrawable().setAlpha(0x64);
        backArea.addView(backIcon, iconParams);

        LinearLayout refreshArea = createCenteredLayout();
        refreshIcon = createIcon();
        refreshIcon.setImageResource(DrawableRes.refreshIcon);
        refreshArea.addView(refreshIcon, iconParams);

        LinearLayout forwardArea = createCenteredLayout();
        forwardIcon = createIcon();
        forwardIcon.setImageResource(DrawableRes.forwardIcon);
        forwardIcon.getDrawable().setAlpha(0x64);
        forwardArea.addView(forwardIcon, iconParams);

        iconGroup.addView(backArea, itemParams);
        iconGroup.addView(refreshArea, itemParams);
        iconGroup.addView(forwardArea, itemParams);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layoutWidth, barHeight);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rootLayout.addView(iconGroup, params);
    }

    private void buildTitleBar() {
        titleLayout = createCenteredLayout();
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        titleLayout.setGravity(Gravity.CENTER_VERTICAL);

        // The title area takes the width left after the 48dp close cell.
        int iconWidth = LinearLayout.LayoutParams.FILL_PARENT ;
        int iconHeight = barHeight ;
        
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconWidth, iconHeight);

        LinearLayout closeArea = createCenteredLayout();
        LinearLayout titleTextArea = createCenteredLayout();
        closeIcon = createIcon();
        closeIcon.setImageResource(DrawableRes.closeIcon);
        closeArea.addView(closeIcon, iconParams);
        
        titleText = new TextView(getActivity());
        titleText.setTextColor(0xFFFFFFFF);
        titleText.setSingleLine(true);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleText.setText(getResources().getString(StringRes.webTitle));

        titleLayout.addView(closeArea, itemParams);
        titleLayout.addView(titleTextArea, params);

        titleTextArea.addView(titleText);

        RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, barHeight);
        barParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Together with ALIGN_PARENT_LEFT, this stretches the title from the left edge to the icon
        // group, so a long title is cut with an ellipsis instead of running under the icons.
        barParams.addRule(RelativeLayout.LEFT_OF, iconGroup.getId());
        rootLayout.addView(titleLayout, barParams);
    }

    private void bindListeners() {
        closeIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Finishes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
        backIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Null when no WebFragment was added under that tag, and then the tap is ignored.
                Fragment fragment = getFragmentManager().findFragmentByTag(WebFragment.TAG);
                if (fragment != null) {
                    WebFragment webFragment = (WebFragment) fragment;
                    webFragment.goBack();
                }
            }
        });
        forwardIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Fragment fragment = getFragmentManager().findFragmentByTag(WebFragment.TAG);
                if (fragment != null) {
                    WebFragment webFragment = (WebFragment) fragment;
                    webFragment.goForward();
                }
            }
        });
        refreshIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Fragment fragment = getFragmentManager().findFragmentByTag(WebFragment.TAG);
                if (fragment != null) {
                    WebFragment webFragment = (WebFragment) fragment;
                    webFragment.reloadPage();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Returns the tree built in onAttach; nothing is inflated here.
        return rootLayout;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        buildLayout();
        bindListeners();
    }
    
    public void setTitle(String title) {
        // Guarded because titleText exists only after onAttach; the two setters below have no
        // guard and must be called after onAttach.
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /**
     * Disabling also dims the icon to alpha 0x64, and enabling restores full alpha 0xFF.
     */
    public void setBackEnabled(boolean enabled) {
        backIcon.setEnabled(enabled);
        if (enabled) {
            backIcon.getDrawable().setAlpha(0xFF);
        } else {
            backIcon.getDrawable().setAlpha(0x64);
        }
        
    }

    public void setForwardEnabled(boolean enabled) {
        forwardIcon.setEnabled(enabled);
        if (enabled) {
            forwardIcon.getDrawable().setAlpha(0xFF);
        } else {
            forwardIcon.getDrawable().setAlpha(0x64);
        }
    }
}
