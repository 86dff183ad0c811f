/*
 * Delivers friend list updates to onListChanged. When the constructing thread has a Looper, update
 * posts the list through a Handler so it arrives on that thread; otherwise the call runs on the
 * notifying thread.
 */
package com.nd.commplatform.feedback;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public abstract class FriendListObserver implements Observer
{
	public static int MSG_UPDATE = 101;
	private Handler handler;
	
	public FriendListObserver()
	{
		super();
		if (null != Looper.myLooper())
		{
			handler = new Handler()
			{

				@Override
				public void handleMessage(Message msg)
				{
					List list = (List)msg.obj;
					onListChanged(list);
				}
				
			};
		}
	}
	
	public abstract void onListChanged(List list);

	@Override
	public void update(Observable observable, Object data)
	{
		if (null != handler)
		{
			Message message = handler.obtainMessage(MSG_UPDATE, data);
			handler.sendMessage(message);
		}
		else
		{
			onListChanged((List)data);
		}
	}
}
