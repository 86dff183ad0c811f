/*
 * Lists strangers page by page from SessionManager.getStrangerList. requestList posts message 3002
 * without parameters. On a new visit, onShow initialises and starts the loader with no
 * precondition. Each loadPage registers a StrangerListener, which runs resolveNames on the page
 * before giving it to the loader. Rows are NdUserListItem views bound via ItemViewHolder and
 * StrangerItemModel, and a tap opens the user's info page.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.nd.commplatform.entry.NdPageList;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdStrangerUserInfo;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdListBlankView;
import com.nd.commplatform.widget.NdListViewFooter;
import com.nd.commplatform.widget.NdUserListItem;

import java.util.List;

public class StrangerList extends NdFrameInnerContent implements PagedListHost {
    private ListView listView;
    /**
     * Package-visible so StrangerListener can deliver loaded pages to it.
     */
    PagedListAdapter loader = new PagedListAdapter();
    private PageConfig pageConfig = new PageConfig();
    
    public StrangerList(Context context) {
        super(context);
    }

    public StrangerList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * Same in-place nickname rewrite as SearchResultList.resolveNames. Each entry's nickname
     * becomes NameFormatter.formatName(uin, nickname), and the same list, or null, is returned for
     * chaining.
     */
    NdPageList resolveNames(NdPageList list) {
        if (null != list) {
            List<?> lst = list.getList();
            if (null != lst) {
                int count = lst.size();
                for (int i = 0; i < count; ++i) {
                    NdStrangerUserInfo info = (NdStrangerUserInfo) lst.get(i);
                    info.getUserInfo().setNickname( NameFormatter.formatName( info.getUserInfo().getUin(), info.getUserInfo().getNickname()));
                }
            }
        }
        return list;
    }
    
    /**
     * Static entry point that posts message 3002 with no bundle, so onShow has nothing to restore.
     */
    public static void requestList() {
    	MessageCenter.sendMessage(3002, null);
    }

	@Override
	protected View createContentView(LayoutInflater inflater) {
	    listView = (ListView)inflater.inflate(LayoutRes.nd_user_list_view,null, false); 
	    return listView;
	}

	/**
	 * Sets flags inherited from NdFrameInnerContent: title from the stranger-list string, back
	 * button on, right button hidden and cleared, bottom bar on, refresh off.
	 */
	@Override
	protected void initDefaults() {
	    showTitleBar = true;
	    showBackButton = true;
	    Context ctx = super.getContext();
	    title = ctx.getString(StringRes.nd_stranger_list_title);
	    
	    showRightButton = false;
	    
	    rightButtonText = null;
	    rightButtonListener = null;
	    
	    bottomBarEnabled = true;
	    refreshEnabled = false;
	}

	/**
	 * Only the page background is set; the inflated list argument is unused.
	 */
	@Override
	protected void initContentView(View listView) {
	    setBackgroundResource(ColorRes.nd_list_background);
	}

	/**
	 * One empty-list message is shown regardless of the code.
	 */
	@Override
	public void setupBlankView(View blankView, int code) {
		((NdListBlankView)blankView).setMessage(StringRes.nd_stranger_list_empty);
	}

	@Override
	public void setupFooterView(View footerView, int shownCount, int totalCount, boolean hasMore) {
		((NdListViewFooter)footerView).setHasMore(hasMore);
	}

	@Override
	public void clearItem(ViewHolder holder) {
		ItemViewHolder itemHolder = (ItemViewHolder)holder;
		itemHolder.clear();
	}

	@Override
	public void bindItem(ViewHolder holder, Object data) {
		bindItem(holder, (NdStrangerUserInfo)data);	
	}

	@Override
	public void onItemClick(Object data, ViewHolder holder) {
		onItemClick((NdStrangerUserInfo)data,holder);
	}

	/**
	 * There is no stored parameter to wait for, so every new visit both initialises and starts the
	 * loader; a repeat visit does neither.
	 */
	@Override
	protected void onShow(boolean newVisit, int fromId) {
		if (newVisit  ) {
		    loader.init(super.getContext(), listView, this, pageConfig);    
		    loader.start();
		}
	}

	@Override
	public View createBlankView(LayoutInflater layoutInflater) {
		return (NdListBlankView)layoutInflater.inflate(LayoutRes.nd_list_blank, null);
	}

	/**
	 * Each holder gets a StrangerItemModel tied to this page for name formatting with its context.
	 */
	@Override
	public ViewHolder createViewHolder(View item) {
		return new ItemViewHolder((NdUserListItem)item, new StrangerItemModel(this));
	}

	/**
	 * Builds a new StrangerListener per page. Loader index 1 becomes server page 2.
	 */
	@Override
	public void loadPage(int pageIndex) {
		SessionManager instance = SessionManager.getInstance();
		StrangerListener listener = new StrangerListener(this);
		this.addCallback(listener);
		
        NdPagination pagination = new NdPagination();
        pagination.setPageIndex(pageIndex + 1); // 第1页服务器上对应的页码为1,其它以此类推
        pagination.setPageSize(pageConfig.getPageSize());
        
        instance.getStrangerList(pagination, super.getContext(), listener);		
	}

	@Override
	public View createFooterView(LayoutInflater layoutInflater) {
       return (NdListViewFooter) layoutInflater.inflate(LayoutRes.nd_list_footer, null);
	}

	@Override
	public void initBlankView(View blankView) {
       ((NdListBlankView)blankView).setImage(0);
	}

	/**
	 * The list-item background is applied to each row. The type must remain NdUserListItem for
	 * createViewHolder's cast.
	 */
	@Override
	public View createItemView(LayoutInflater layoutInflater) {
	    NdUserListItem item = (NdUserListItem) layoutInflater.inflate(LayoutRes.nd_user_list_item, null);
	    item.setBackgroundResource(DrawableRes.nd_list_item_background);
	    return item;
	}
	
	 /**
     * 呈现数据
     */
    public void bindItem(ViewHolder holder, NdStrangerUserInfo data) {
        ItemViewHolder itemHolder = (ItemViewHolder)holder;
        itemHolder.bind(data);
    }
    
    /**
     * item点击
     */
    public void onItemClick(NdStrangerUserInfo data,ViewHolder holder) {
        // Opens the user info page for the nested user's uin; the holder is ignored.
        UserInfoPage.openUserInfo(data.getUserInfo().getUin());
    }
    
}
