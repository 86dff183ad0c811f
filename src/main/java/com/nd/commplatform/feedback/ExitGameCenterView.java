/*
 * Shows the game center's exit screen: either a grid of four project slots or a single project
 * with an icon and a name, plus back and action buttons. The layout is inflated in the
 * constructor. refreshContent runs later, posted back from a short-lived worker thread to the
 * Handler created in initViews. It chooses grid or single mode from a stored preference and the
 * exit info in GameCenterData, and bindProjects fills the grid. Subclasses supply loadContent and
 * closeContent, which the two buttons call after releaseResources recycles the bitmaps.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.gamecenter.widget.NdProjectView;
import com.nd.commplatform.gamecenter.widget.NdToolBar;

import java.util.List;

public abstract class ExitGameCenterView extends LinearLayout {

    private TextView titleView;
    private ImageButton backButton;
    private RelativeLayout emptyLayout;
    
    private ImageView iconView;
    /**
     * Set only when iconView shows a bitmap from BitmapLoader; recycled before each replacement
     * and in releaseResources.
     */
    private Bitmap iconBitmap;

    private TableLayout projectTable;
    private NdProjectView topProject;
    private NdProjectView secondProject;
    private NdProjectView thirdProject;
    private NdProjectView fourthProject;

    private TextView projectName;
    private Button actionButton;

    public ExitGameCenterView(Context context) {
        super(context);
        initViews();
    }

    public ExitGameCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    /**
     * Returns true only when there are enough projects. On a small screen it needs at least three,
     * shown in the first three slots, with a styled placeholder in the fourth; otherwise it needs
     * at least four and shows the first four. Null, empty or shorter lists return false, for
     * example two projects on a small screen, and the caller then falls back to the single-project
     * layout. Each shown project is preloaded by id before binding.
     */
    private boolean bindProjects(List<ProjectInfo> projectList) {
        if (projectList != null && projectList.size() > 0) {
            if (DeviceUtil.isSmallScreen(getContext()) && projectList.size() >= 3) {
                for (int i = 0; i < 3; i++) {
                    ProjectPreloader.preload(getContext(), projectList.get(i).getId());
                }
                topProject.setProject(projectList.get(0));
                secondProject.setProject(projectList.get(1));
                thirdProject.setProject(projectList.get(2));

                // the fourth slot shows a styled placeholder project
                ProjectInfo projectInfo = new ProjectInfo();
                projectInfo.setType(4);
                projectInfo.setBackgroundColor(0xFFE56C19);
                fourthProject.setProject(projectInfo);
                return true;
            }
            if (!DeviceUtil.isSmallScreen(getContext()) && projectList.size() >= 4) {
                for (int i = 0; i < 4; i++) {
                    ProjectPreloader.preload(getContext(), projectList.get(i).getId());
                }
                topProject.setProject(projectList.get(0));
                secondProject.setProject(projectList.get(1));
                thirdProject.setProject(projectList.get(2));
                fourthProject.setProject(projectList.get(3));
                return true;
            }
        }
        return false;
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Attached to this view directly, so the findViewById calls below search the inflated
        // children.
        inflater.inflate(LayoutRes.exitGameCenter, this, true);

        titleView = (TextView) findViewById(IdRes.title);

        backButton = (ImageButton) findViewById(IdRes.backButton);
        backButton.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                onBackClick();
            }
        });

        emptyLayout = (RelativeLayout) findViewById(IdRes.emptyLayout);

        iconView = (ImageView) findViewById(IdRes.icon);

        projectTable = (TableLayout) findViewById(IdRes.projectTable);
        projectName = (TextView) findViewById(IdRes.projectName);

        actionButton = (Button) findViewById(IdRes.action_button);
        actionButton.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                onActionClick();
            }
        });

        topProject = (NdProjectView) findViewById(IdRes.project1);
        secondProject = (NdProjectView) findViewById(IdRes.project2);
        thirdProject = (NdProjectView) findViewById(IdRes.project3);
        fourthProject = (NdProjectView) findViewById(IdRes.project4);

        // 载入数据并刷新View
        final Handler handler = new Handler();
        Thread forkedThread = new Thread() {

            @Override
            public void run() {
                handler.post(new Runnable() {

                    public void run() {
                        refreshContent();
                    }
                });
            }
        };
        forkedThread.start();
    }

    final void refreshContent() {
        List<ProjectInfo> list = null;
        ProjectInfo projectInfo = null;

        // Until this flag is set, list and projectInfo stay null and the single layout shows the
        // default project. The flag is written only below, when a type-1 project is displayed. So
        // a first run that shows a type-1 default project lets later refreshes use display modes 2
        // and 3.
        boolean displayed = PrefsManager.getInstance(getContext()).getBoolean("pref_key_exit_gamecenter_displayed", false);
        if (displayed) {
            ExitInfo exitInfo = GameCenterData.getInstance(getContext()).getExitInfo();
            if (exitInfo != null) {
                // Mode 2 asks for the grid and mode 3 for a specific single project; any other
                // mode leaves both null, so the default project is used.
                switch (exitInfo.getDisplayMode()) {
                case 2:
                    list = GameCenterData.getInstance(getContext()).getProjectList();
                    break;
                case 3:
                    projectInfo = GameCenterData.getInstance(getContext()).getExitProject();
                    break;
                default:
                    break;
                }
            }
        }

        if (bindProjects(list)) {
            emptyLayout.setVisibility(View.GONE);
            projectTable.setVisibility(View.VISIBLE);

            titleView.setText(StringRes.projectListTitle);
            actionButton.setText(StringRes.projectListAction);
        } else {
            // Formats the exit title with the session token, or with an empty string when there is
            // none.
            titleView.setText(getContext().getString(StringRes.exitTitle,
                    NdCommplatform.getInstance().getSessionToken() == null ? "" : NdCommplatform.getInstance().getSessionToken()));
            actionButton.setText(StringRes.exitAction);

            emptyLayout.setVisibility(View.VISIBLE);
            projectTable.setVisibility(View.GONE);

            if (projectInfo == null) {
                projectInfo = GameCenterData.getInstance(getContext()).getDefaultProject();
            }
            if (projectInfo != null) {
                ProjectPreloader.preload(getContext(), projectInfo.getId());

                // Recycles the previous downloaded bitmap first, so repeated refreshes never hold
                // two.
                if (iconBitmap != null) {
                    iconBitmap.recycle();
                    iconBitmap = null;
                }

                // Stays true unless a non-empty image URL yields a bitmap. In that case a local
                // drawable is chosen by type: type 1 gets the game-center icon and every other
                // type gets the generic project icon.
                boolean bLoadFromLocal = true;
                if (!TextUtils.isEmpty(projectInfo.getImageUrl())) {
                    iconBitmap = BitmapLoader.getInstance().load(projectInfo.getImageUrl(), IconScene.Exit);
                    if (iconBitmap != null) {
                        bLoadFromLocal = false;
                    }
                }
                if (bLoadFromLocal) {
                    switch (projectInfo.getType()) {
                    case 1:
                        iconView.setImageResource(DrawableRes.gameCenterIcon);
                        break;
                    default:
                        iconView.setImageResource(DrawableRes.projectIcon);
                        break;
                    }
                } else {
                    iconView.setImageBitmap(iconBitmap);
                }

                projectName.setText(projectInfo.getTitle());
                projectName.setVisibility(View.VISIBLE);

                if (projectInfo.getType() == 1) {
                    PrefsManager.getInstance(getContext()).putBoolean("pref_key_exit_gamecenter_displayed", true);
                }
            } else {
                // no project, show the default icon without text
                iconView.setImageResource(DrawableRes.gameCenterIcon);
                projectName.setVisibility(View.GONE);
            }

            // One listener serves both the icon and the name, so tapping either has the same
            // effect; it is built even when projectInfo is null.
            OnClickListener listener = new ProjectClickListener(projectInfo, getContext());
            iconView.setOnClickListener(listener);
            projectName.setOnClickListener(listener);
        }
    }

    public abstract void loadContent();

    public abstract void closeContent();
    
    /**
     * Each slot field is nulled after recycling, so a repeated call skips what was already
     * released.
     */
    public void releaseResources() {
        if (iconBitmap != null) {
            iconBitmap.recycle();
            iconBitmap = null;
        }
        if (topProject != null) {
            topProject.recycleBitmap();
            topProject = null;
        }
        if (secondProject != null) {
            secondProject.recycleBitmap();
            secondProject = null;
        }
        if (thirdProject != null) {
            thirdProject.recycleBitmap();
            thirdProject = null;
        }
        if (fourthProject != null) {
            fourthProject.recycleBitmap();
            fourthProject = null;
        }
    }

    /**
     * Releases the bitmaps first, then hands control to the subclass.
     */
    public void onBackClick() {
        releaseResources();
        loadContent();
    }

    public void onActionClick() {
        releaseResources();
        closeContent();
        NdToolBar.reset();
    }
}
