/*
 * Click handler with two modes, chosen by which constructor is used. Built with an editor, it
 * routes each click by view id to the matching editor action. Built with a user info page, it
 * shows device info for the loaded user.
 */
package com.nd.commplatform.feedback;

import android.view.View;

import com.nd.commplatform.entry.NdSex;

final class ProfileClickListener implements View.OnClickListener {
    final UserInfoPage page;

    final UserInfoEditContent editor;

    ProfileClickListener(UserInfoPage page_) {
        page = page_;
        editor = null;
    }

    /**
     * The profile editor's listener: its avatar, sex, birthday and region views and the avatar
     * dialog's camera and gallery buttons.
     */
    ProfileClickListener(UserInfoEditContent editor_) {
        page = null;
        editor = editor_;
    }

    @Override
    public void onClick(View view) {
        // The editor mode always returns here, so page is read only when editor is null, which is
        // the state the page constructor leaves.
        if (editor != null) {
            int id = view.getId();
            if (id == IdRes.avatarContainer) {
                editor.showAvatarOptions();
            } else if (id == IdRes.sexText) {
                // A null sex is passed to the picker as NdSex.NULL, so the picker always gets a
                // value.
                editor.pickSex(editor.sex == null ? NdSex.NULL : editor.sex);
            } else if (id == IdRes.birthdayText) {
                editor.pickYear(editor.birthYear);
            } else if (id == IdRes.regionText) {
                editor.pickRegion(editor.provinceCode);
            } else if (id == IdRes.avatarCamera) {
                editor.openCamera();
            } else if (id == IdRes.avatarGallery) {
                editor.openGallery();
            }
            return;
        }
        // Does nothing until the page's user info has loaded.
        if (page.userInfo != null) {
            DeviceInfo.show(page.userInfo.getUin());
        }
    }
}
