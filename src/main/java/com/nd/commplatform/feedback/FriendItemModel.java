package com.nd.commplatform.feedback;

import com.nd.commplatform.entry.NdFriendUserInfo;

/**
 * Presents an NdFriendUserInfo item to the shared user row. Every accessor casts item, so only
 * friend items may be set.
 */
final class FriendItemModel extends AchievementItemData {
    final FriendListPage page;

    FriendItemModel(FriendListPage page_) {
        page = page_;
    }

    @Override
    public String getCheckSum() {
        return ((NdFriendUserInfo)item).getUserInfo().getCheckSum();
    }

    @Override
    public void setCheckSum(String uri) {
        ((NdFriendUserInfo)item).getUserInfo().setCheckSum(uri);
    }

    public String getDisplayName() {
        return ((NdFriendUserInfo)item).getDisplayText();
    }

    @Override
    public String getDescription() {
        return NameFormatter.describeFriend(page.getContext(), (NdFriendUserInfo)item);
    }

    @Override
    public String getUin() {
        return ((NdFriendUserInfo)item).getUserInfo().getUin();
    }

    @Override
    public CharSequence getContentText() {
        return getDisplayName();
    }
}
