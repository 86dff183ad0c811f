/*
 * Loads one user's friend list into the FriendCache and reports the result through the
 * FriendListObserver callback. setUserIdAndLoad must run first: it records the calling thread,
 * resets the cache and restores stored entries. load then cancels earlier work, fetches the list
 * and merges it into the cache. When ids changed, it fetches their details in FriendBatchTask
 * batches of ten before finishLoad saves and notifies. The current ids live in friendIds and are
 * mirrored to FriendManager after each change.
 */
package com.nd.commplatform.feedback;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.BaseFriendInfo;

import java.util.ArrayList;
import java.util.List;

public class FriendLoader 
{

	FriendCache cache;
	private FriendListObserver callback;
	private NdCallbackListener listener;
	private FriendStore store;
	private List tasks;
	/**
	 * Read by finishLoad; set only by destroy from a thread other than threadId, cleared by
	 * setUserIdAndLoad.
	 */
	boolean cancelled;
	/**
	 * Holds -1 until setUserIdAndLoad records the calling thread's id.
	 */
	private long threadId;
	private List friendIds;
	
	private static FriendItem toItem(BaseFriendInfo info)
	{
		FriendItem rt = new FriendItem();
		
		rt.setId(info.getUserId());
		rt.setRemark(info.getRemark());
		rt.setChecksum(info.getChecksum());
		
		return rt;
	}
	
	public FriendLoader()
	{
		super();
		this.store = new CacheCleaner();
		this.tasks = new ArrayList();
		this.cancelled = false;
		this.threadId = -1;
		this.friendIds = new ArrayList();
		this.cache = new FriendCache(this);
	}
	
	/**
	 * The content list must hold only BaseFriendInfo objects; the resulting set is what mergeItems
	 * consumes.
	 */
	private FriendItemSet buildItems(List content)
	{
		FriendItemSet provider = new FriendItemSet();
		
		friendIds.clear();
		int size = content.size();
		BaseFriendInfo info;
		for(int i=0;i<size;i++)
		{
			info = (BaseFriendInfo)content.get(i);
			String id = info.getUserId();
			if (id == null) continue;
			// friendIds holds the ids of this load alone. Items without a user id are skipped.
			friendIds.add(id);
			FriendItem item = toItem(info);
			provider.add(item);
		}
		//save friendIds to FriendManager
		FriendManager.getInstance().setFriendIds(friendIds);
		return provider;
	}
	
	private void applyChanges(FriendItemSet provider,Context context)
	{
		List changedIds = new ArrayList();
		boolean needNotify = this.cache.mergeItems(provider, changedIds);
		// With no changed or new ids there is nothing to fetch, so the load finishes at once;
		// otherwise finishing is left to the batches.
		if (changedIds.size() > 0)
		{
			this.startBatches(changedIds, context);
		}
		else
		{
			this.finishLoad(needNotify);
		}
	}
	
	// fetches details in batches of 10 ids
	private void startBatches(List changes,Context context)
	{
		// Example: 23 ids give count 2, then 23 % 10 = 3 adds a third batch, covering indices 0-9,
		// 10-19 and 20-22.
		int size = changes.size();
		int count = size / 10;
		if (size % 10 != 0) count++;
		int idx = 0;
		
		for(int i=0;i<count;i++)
		{
			int start = 10 * i;
			int end = start + 10;
			if (end > size) end = size;
			List userIds = new ArrayList();
			
			for(int k = start;k<end;k++)
			{
				String userId = (String)changes.get(k);
				userIds.add(userId);
			}
			FriendBatchTask task = new FriendBatchTask(this,idx,userIds,context);
			this.tasks.add(task);
			idx++;
		}
		// Only the first batch starts here; each later one starts through runBatch with its index.
		this.runBatch(0);
	}
	
	/**
	 * State is stored only when mergeItems reported a deletion; a cancelled loader neither saves
	 * nor notifies.
	 */
	void finishLoad(boolean needNotify)
	{
		if (!this.cancelled)
		{
			if (needNotify == true) this.saveState();
			this.notifyChanged(3);
		}
	}
	
	/**
	 * Starts the task at idx and returns false; an index past the end clears the task list and
	 * returns true, meaning every batch has run.
	 */
	boolean runBatch(int idx)
	{
		boolean rt = false;
		int size = this.tasks.size();
		if (idx < size)
		{
			FriendBatchTask task = (FriendBatchTask)this.tasks.get(idx);
			task.start();
			rt = false;
		}
		else
		{
			this.tasks.clear();
			rt = true;
		}
		
		return rt;
	}
	
	/**
	 * Rebuilds friendIds from the cached entries; used when the fetch fails or returns nothing.
	 */
	final void syncIds()
	{
		List entries = this.cache.getEntries();
		friendIds.clear();
		if (entries != null)
		{
			int size = entries.size();
			for(int i=0;i<size;i++)
			{
				FriendEntry entry = (FriendEntry)entries.get(i);
				friendIds.add(entry.getId());
			}
		}
		//save friendIds to FriendManager
		FriendManager.getInstance().setFriendIds(friendIds);
	}
	
	private void saveState()
	{
		String userId = this.cache.getUserId();
		
		if (this.store != null)
		{
			this.store.save(userId,this.cache.getEntries());
		}
	}
	
	public void destroy()
	{
		// Calls from the thread that ran setUserIdAndLoad, including the one at the start of load,
		// tear down tasks without setting cancelled.
		if (Thread.currentThread().getId() != this.threadId) 
			this.cancelled = true;
		if (this.listener != null)
		{
			this.listener.destroy();
			this.listener = null;
		}
		
		int size = this.tasks.size();
		for(int i=0;i<size;i++)
		{
			FriendBatchTask task = (FriendBatchTask)this.tasks.get(i);
			task.cancel();
		}
		this.tasks.clear();
		this.cache.cancelTasks();
	}
	
	public void notifyChanged(int type)
	{
		// Builds a fresh copy of the loaded details and hands it straight to the callback on the
		// calling thread.
		final List details = this.getFriends();
		if (this.callback != null)
		{
			this.callback.onListChanged(details);
		}
	}
	
	public void load(final Context context)
	{
		this.destroy();
		FriendListFetcher fetcher = new FriendListFetcher();
		
		// kept, so that destroy can cancel it
		fetcher.fetchFriendList(context, this.listener = new NdCallbackListener(){

			@Override
			public void callback(int status, Object object)
			{
				handleResult(status, (List)object);
			}
			
			private void handleResult(int status,List content)
			{
				// A non-zero status and a null list are handled alike: cached ids are republished
				// and the load finishes without saving.
				if (status != 0)
				{
					syncIds();
					finishLoad(false);
				}
				else if (content == null)
				{
					syncIds();
					finishLoad(false);
				}
				else
				{
					FriendItemSet changes = buildItems(content);
					applyChanges(changes,context);
				}
			}
			
		});
	}
	
	public void setCallback(FriendListObserver callback)
	{
		this.callback = callback;
	}

	public void setUserIdAndLoad(String userId) 
	{
		friendIds.clear();
		//don't save friendIds to FriendManager
		FriendManager.getInstance().setFriendIds(null);
		this.cancelled = false;
		this.threadId = Thread.currentThread().getId();
		this.cache.setUserId(userId);
		if (this.store != null)
		{
			// Stored entries replace the just-cleared cache; a null result becomes an empty list
			// inside setEntries.
			List entries = this.store.load(userId);
			this.cache.setEntries(entries);
		}
	}

	public void addFriend(String userId, Context context)
	{
		friendIds.add(userId);
		//save userId to FriendManager
		FriendManager.getInstance().setFriendIds(friendIds);
		this.cache.addEntry(userId, context);
	}

	public void updateRemark(String userId,String remark)
	{
		this.cache.updateEntryDetail(userId,remark);
	}
	
	public List getFriends()
	{
		return (this.cache != null ? this.cache.getDetails() : new ArrayList());
	}

	public void removeFriend(String userId) {
		friendIds.remove(userId);
		//save userId to FriendManager
		FriendManager.getInstance().setFriendIds(friendIds);
		this.cache.removeEntry(userId);
	}

	/**
	 * Queues a detail sync for a known id without touching friendIds.
	 */
	public void queueSync(String userId, Context context) {
		this.cache.addTask(userId, context);
	}
	
}
