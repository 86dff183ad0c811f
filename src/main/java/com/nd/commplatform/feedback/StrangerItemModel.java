/*
 * Exposes the NdStrangerUserInfo held in the inherited data field through UserItemData for
 * StrangerList rows. The uin, nickname and portrait id are read from the nested user info. The
 * display text comes from NameFormatter with the owner's context. setIconChecksum replaces the
 * portrait id on that same user info.
 */
package com.nd.commplatform.feedback;

import com.nd.commplatform.entry.NdStrangerUserInfo;

final class StrangerItemModel extends UserItemData {

	StrangerItemModel(StrangerList owner) {
		this.owner = owner;
	}
	
	@Override
	public CharSequence getDisplayText() {
		return getDisplayName();
	}
	
	@Override
	public String getUin() {
		// These accessors cast data to NdStrangerUserInfo; a holder bound to any other type throws
		// ClassCastException.
		NdStrangerUserInfo sui = (NdStrangerUserInfo)data;
		return sui.getUserInfo().getUin();
	}

	@Override
	public String getIconChecksum() {
		NdStrangerUserInfo sui = (NdStrangerUserInfo)data;
		return sui.getUserInfo().getPortraitId();
	}

	@Override
	public void setIconChecksum(String portraitId) {
		NdStrangerUserInfo sui = (NdStrangerUserInfo)data;
		sui.getUserInfo().setPortraitId(portraitId);
	}

	public String getDisplayName() {
		return NameFormatter.getDisplayName(owner.getContext(), (NdStrangerUserInfo)data);
	}

	@Override
	public String getName() {
		NdStrangerUserInfo sui = (NdStrangerUserInfo)data;
		return sui.getUserInfo().getNickname();
	}

    final StrangerList owner;
}
