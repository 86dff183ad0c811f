/*
 * Init callback that also collects NdCallbackListeners tied to the init. destroy calls destroy on
 * each collected listener, marks this object destroyed and empties the list. From then on
 * finishInitProcess drops results instead of calling onComplete.
 */
package com.nd.commplatform;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class OnInitCompleteListener
{
    public static final int FLAG_FORCE_CLOSE = 1;
    public static final int FLAG_NORMAL = 0;
    private List list;
    private boolean isDestroy;
    
    protected abstract void onComplete(int result);
    
    public OnInitCompleteListener()
    {
        list = new ArrayList();
    }

    public void addNdCallbackListener(NdCallbackListener listener)
    {
        // Duplicates are kept, so a listener added twice is destroyed twice.
        list.add(listener);
    }
    
    public void destroy()
    {
        if (list != null && list.size() > 0)
        {
            for (Iterator iterator = list.iterator(); iterator.hasNext();)
            {
            	NdCallbackListener listener = (NdCallbackListener)iterator.next();
                listener.destroy();
            }
        }
        // Once set, this flag never clears, so one instance delivers no results after destroy.
        isDestroy = true;
        list.clear();
    }
    
    public void finishInitProcess(int res)
    {
        if (!isDestroy)
        {
            onComplete(res);
        }
    }
}
