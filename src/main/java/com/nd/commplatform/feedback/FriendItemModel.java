package com.nd.commplatform.feedback;

import com.nd.commplatform.entry.NdFriendUserInfo;

/**
 * Presents an NdFriendUserInfo item to the shared user row. Every accessor casts data, so only
 * friend items may be set.
 */
final class FriendItemModel extends UserItemData {
    final FriendListPage page;

    FriendItemModel(FriendListPage page) {
        this.page = page;
    }

    @Override
    public String getIconChecksum() {
        return ((NdFriendUserInfo)data).getUserInfo().getCheckSum();
    }

    @Override
    public void setIconChecksum(String checksum) {
        ((NdFriendUserInfo)data).getUserInfo().setCheckSum(checksum);
    }

    public String getDisplayName() {
        return ((NdFriendUserInfo)data).getDisplayText();
    }

    @Override
    public String getName() {
        return NameFormatter.describeFriend(page.getContext(), (NdFriendUserInfo)data);
    }

    @Override
    public String getUin() {
        return ((NdFriendUserInfo)data).getUserInfo().getUin();
    }

    @Override
    public CharSequence getDisplayText() {
        return getDisplayName();
    }
}
