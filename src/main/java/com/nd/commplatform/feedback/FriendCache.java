/*
 * Keeps the in-memory list of friend entries for one user and keeps it in step with server data.
 * Each entry carries an id, a checksum, a status code and optional details. mergeItems reconciles
 * the entries with a fetched item set, updateAll fills in details and sets status 0, and
 * getDetails copies out only the status-0 entries. Per-friend sync tasks wait in tasks and are
 * cancelled together when the user changes. Changes are reported to the owning FriendLoader
 * through notifyChanged.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.entry.NdUserInfo;

import java.util.ArrayList;
import java.util.List;

public class FriendCache
{
	private List entries;
	private String userId;
	List tasks;
	FriendLoader manager;
	public FriendCache(FriendLoader manager)
	{
		this.entries = new ArrayList();
		this.tasks = new ArrayList();
		this.manager = manager;
	}
	
	
	private static void copyInfo(FriendInfo dst, NdUserInfo src) {
		dst.setUserId(src.getUserId());
		dst.setBirthMonth(src.getBirthMonth());
		dst.setBirthYear(src.getBirthYear());
		dst.setSex(src.getSex());
		dst.setNickname(src.getNickname());
		dst.setProvince(src.getProvince());
		dst.setEmotion(src.getEmotion());
		dst.setTrueName(src.getTrueName());
		dst.setPoint(src.getPoint());
		dst.setBirthDay(src.getBirthDay());
		dst.setRemark(src.getRemark());
		dst.setCity(src.getCity());
	}
	
	/**
	 * Finds the first entry whose id matches the info's user id and creates its FriendInfo if
	 * absent. It then copies the fields in and sets status 0, which makes the entry visible to
	 * getDetails. Info with no matching entry is ignored.
	 */
	private void updateFromInfo(NdUserInfo info)
	{
		FriendEntry entry;
		List dst = this.entries;
		int num = dst.size();
		int i = 0;
		String id = info.getUserId();
		
		while (i<num)
		{
			entry = (FriendEntry)dst.get(i);
			if (!id.equals(entry.getId()))
			{
				i++;
				continue;
			}
			FriendInfo friend = entry.getInfo();
			if (friend == null) 
			{
				friend = new FriendInfo();
				entry.setInfo(friend);
			}
			copyInfo(friend,info);
			entry.setStatus(0);
			break;
		}
	}
	
	
	/**
	 * Starts every queued task, including ones already started by earlier calls, and returns true
	 * only when the queue was non-empty.
	 */
	final boolean startTasks()
	{
		boolean rt = false;
		int size = this.tasks.size();
		if (size != 0)
		{
			for(int i=0;i<size;i++)
			{
				FriendSyncTask task = (FriendSyncTask)this.tasks.get(i);
				task.start();
			}
			rt = true;
		}
		return rt;
	}
	
	private void clearEntries()
	{
		this.entries.clear();
	}
	
	public String getUserId() 
	{
		return userId;
	}

	public void setUserId(String userId) 
	{
		// clearup the cache
		cancelTasks();
		// Switching user leaves the cache empty with no queued tasks, so entries must be supplied
		// again, as setEntries does from FriendLoader.
		clearEntries();
		this.userId = userId;
	}

	/**
	 * Adds a status-1 placeholder with no checksum or info, then queues a sync task for that id
	 * and starts the queue.
	 */
	public void addEntry(String id, Context context)
	{
		FriendEntry entry = new FriendEntry();
		entry.setChecksum(null);
		entry.setInfo(null);
		entry.setId(id);
		entry.setStatus(1);
		if (this.entries == null) this.entries = new ArrayList();
		this.entries.add(entry);
		
		this.tasks.add(new FriendSyncTask(this,id,context));
		
		this.startTasks();
	}
	
	/**
	 * Notifies the loader with type 3 as soon as a matching entry is found, even when it has no
	 * details to hold the remark.
	 */
	public void updateEntryDetail(String id, String remark)
	{
		List dst = this.entries;
		int num = dst.size();
		
		for(int i=0;i<num;i++)
		{
			FriendEntry e = (FriendEntry)dst.get(i);
			if (!e.getId().equals(id)) continue;
			
			FriendInfo friend = e.getInfo();
			if (friend != null) friend.setRemark(remark);
			this.manager.notifyChanged(3);
			break;
		}
	}
	
	public void setEntries(List entries)
	{
		if (entries == null)
		{
			entries = new ArrayList();
		}
		this.entries = entries;
	}
	
	/**
	 * Returns true only when some local entry was dropped; new entries alone leave the flag false.
	 */
	public boolean mergeItems(FriendItemSet provider,List changedIds)
	{
		List dst = this.entries;
		int num = dst.size();
		boolean needNotify = false;
		int i;
		
		List deleteSet = new ArrayList();
		List appendSet = new ArrayList();
		
		for(i=0;i<num;i++)
		{
			FriendEntry local = (FriendEntry)dst.get(i);
			
			String id = local.getId();
			FriendItem item = provider.find(id);
			
			// Missing entries are marked status 2 and collected, then removed after the loop so
			// indices stay valid while iterating.
			if (item == null)
			{
				// remove not exist
				deleteSet.add(local);
				local.setStatus(2);
				continue;
			}
			// update basic info
			local.getInfo().setRemark(item.getRemark());
			String checksum = local.getChecksum();
			String newChecksum = item.getChecksum();
			// Example: stored checksum a and fetched checksum b give the entry checksum b and
			// status 3, and its id goes into changedIds for a detail fetch.
			if (!checksum.equals(newChecksum))
			{
				local.setChecksum(newChecksum);
				local.setStatus(3);
				changedIds.add(id);
			}
			// Removing each matched id leaves only ids unknown locally in the provider for the
			// append loop.
			provider.remove(id);
		}
		
		List set = provider.getItems();
		FriendItem item;
		
		// Each remaining item becomes a status-1 entry whose info holds only the id and remark,
		// and its id is reported as changed.
		for(i=0;i<set.size();i++)
		{
			item = (FriendItem)set.get(i);
			if (item == null) continue;
			FriendInfo friend = new FriendInfo();
			friend.setUserId(item.getId());
			friend.setRemark(item.getRemark());
			FriendEntry entry = new FriendEntry();
			entry.setId(item.getId());
			entry.setChecksum(item.getChecksum());
			entry.setStatus(1);
			entry.setInfo(friend);
			appendSet.add(entry);
			changedIds.add(item.getId());
		}
		
		this.entries.removeAll(deleteSet);
		this.entries.addAll(appendSet);
		needNotify = (deleteSet.size() > 0 ? true : false);
		
		return needNotify;
	}

	public void cancelTasks()
	{
		for(int i=0,n=this.tasks.size();i<n;i++)
		{
			FriendSyncTask task = (FriendSyncTask)this.tasks.get(i);
			task.cancel();
		}
		this.tasks.clear();
	}
	
	/**
	 * Removes the first entry with this id, then notifies with type 2 whether or not one matched.
	 */
	public void removeEntry(String id) {
		int num = this.entries.size();
		
		for(int i=0;i<num;i++)
		{
			FriendEntry e = (FriendEntry)this.entries.get(i);
			if (e.getId().equals(id))
			{
				this.entries.remove(i);
				break;
			}
		}
		
		this.manager.notifyChanged(2);
	}

	/**
	 * Queues a sync for an id without adding an entry; nothing happens while entries is null.
	 */
	public void addTask(String userId, Context context) {
		if (this.entries != null) {
			
			this.tasks.add(new FriendSyncTask(this,userId,context));
			
			this.startTasks();
		}
	}


	public void updateAll(List content) {
		int num = content.size();
		
		NdUserInfo info;
		for(int i=0;i<num;i++)
		{
			info = (NdUserInfo)content.get(i);
			updateFromInfo(info);
		}
	}
	
	public List getEntries()
	{
		return this.entries;
	}

	/**
	 * Returns clones, so callers cannot alter cached entries through the result; a null entry list
	 * gives an empty list.
	 */
	public List getDetails() 
	{
		List rt = new ArrayList();
		
		if (this.entries == null) return rt;
		
		int num = this.entries.size();
		FriendEntry entry;
		FriendInfo info;
		
		for(int i=0;i<num;i++)
		{
			entry = (FriendEntry)this.entries.get(i);
			// only entries whose details have been loaded
			if (entry.getStatus() == 0)
			{
				info = entry.getInfo();
				if (info == null) continue;
				rt.add((FriendInfo)info.clone());
			}
		}
		return rt;
	}

}
