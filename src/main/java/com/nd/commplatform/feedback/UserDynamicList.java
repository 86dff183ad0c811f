/*
 * Shows the paged dynamic entries of one user. requestUserDynamics stores a uin, name and check
 * code in a ParamBundle with id 3015 and posts message 121. On a new visit, onShow restores those
 * values, initialises the loader, and starts it only when a uin is present. Each loadPage calls
 * SessionManager.getUserDynamicList with that uin. UserDynamicListener stamps every entry with the
 * stored sender via fillSenderInfo, converts the page with DynamicHelper.toItemList and hands it
 * to the loader. Rows and clicks work as in DynamicList.
 */
package com.nd.commplatform.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.DynamicInfo;
import com.nd.commplatform.entry.NdPageList;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdListBlankView;
import com.nd.commplatform.widget.NdListViewFooter;
import com.nd.commplatform.widget.NdUserFangleExtItem;

import java.util.List;

public class UserDynamicList extends NdFrameInnerContent implements PagedListHost {
    /**
     * Package-visible so UserDynamicListener can take the list's context; assigned in
     * createContentView.
     */
    ListView listView;
    /**
     * UserDynamicListener delivers converted pages here through onPageLoaded.
     */
    protected PagedListAdapter loader = new PagedListAdapter();
    private PageConfig pageConfig = new PageConfig();
    /**
     * uin, userName and checkCode are set only by restoreParams. While uin is null, onShow never
     * starts the loader.
     */
    private String uin;
    private String userName;
    private String checkCode;
    
    
    public UserDynamicList(Context context) {
        super(context);
    }
    
    /**
     * Overwrites the checksum, user name and uin of every entry with this page's stored values,
     * whatever the server returned. DynamicList.fillDynamicInfo instead looks each entry up as a
     * friend. A null page or null inner list is a no-op, and elements must be DynamicInfo.
     */
    void fillSenderInfo(NdPageList list) {
        if (null != list) {
            List<?> lst = list.getList();
            if (null != lst) {
                int count = lst.size();
                for (int i = 0; i < count; ++i) {
                    DynamicInfo info = (DynamicInfo) lst.get(i);
                    info.setCheckSum(this.checkCode);

                    info.setUserName(this.userName);
                    info.setUin(this.uin);
                }
            }
        }

    }

    /**
     * The keys "Uin", "Name" and "check" and the bundle id 3015 must match those restoreParams
     * reads.
     */
    public static void requestUserDynamics(String uin,String userName,String check) {
        ParamBundle bundle = new ParamBundle(3015);
        bundle.put("Uin", uin);
        bundle.put("Name", userName);
        bundle.put("check", check);
        MessageCenter.sendMessage(121, bundle);
    }
    
    /**
     * The bundle is always removed after the lookup, so stored parameters are read once. If no
     * bundle exists, the fields keep their previous values.
     */
    private void restoreParams() {
        ParamBundle paramBundle = MessageCenter.getParams(3015);
        if (null != paramBundle) {
            this.uin = (String) paramBundle.get("Uin");
            this.userName = (String) paramBundle.get("Name");
            this.checkCode = (String) paramBundle.get("check");
        }
        MessageCenter.removeParams(3015);
    }

    @Override
    protected View createContentView(LayoutInflater layoutInflater) {
        listView = (ListView) layoutInflater.inflate(LayoutRes.nd_dynamic_list_view, null, false);
        return listView;
    }

    /**
     * Sets flags inherited from NdFrameInnerContent: the same title as DynamicList, back button
     * on, right button hidden and cleared, bottom bar on, refresh off.
     */
    @Override
    protected void initDefaults() {
        Context ctx = super.getContext();
        
        showTitleBar = true;
        showBackButton = true;
        title = ctx.getString(StringRes.nd_dynamic_title);
        
        showRightButton = false;
        
        rightButtonText = null;
        rightButtonListener = null;
        
        bottomBarEnabled = true;
        refreshEnabled = false;
    }

    @Override
    protected void initContentView(View listView) {
    }

    /**
     * The state is ignored; the view passed in is the blank view and always gets the empty-feed
     * message.
     */
    @Override
    public void setupBlankView(View footerView, int state) {
        ((NdListBlankView)footerView).setMessage(StringRes.nd_dynamic_empty);
    }

    /**
     * Only hasMore reaches the footer.
     */
    @Override
    public void setupFooterView(View footerView, int state, int itemIndex, boolean hasMore) {
        ((NdListViewFooter) footerView).setHasMore(hasMore);
    }

    @Override
    public void clearItem(ViewHolder holder) {
        ((DynamicItemHolder)holder).clear();
    }

    /**
     * Pages pass through DynamicHelper.toItemList, so data is expected to be a DynamicItem;
     * anything else throws ClassCastException.
     */
    @Override
    public void bindItem(ViewHolder holder, Object data) {
        bindItem(holder, (DynamicItem)data);
    }

    @Override
    public void onItemClick(Object data, ViewHolder holder) {
        onItemClick((DynamicItem)data,holder);
    }

    /**
     * restoreParams must run before the loader starts, because loadPage and fillSenderInfo read
     * the restored fields.
     */
    @Override
    protected void onShow(boolean newVisit, int fromId) {
        if (newVisit) {
            restoreParams();
            
            // 加入加载页面序列
            loader.init(super.getContext(), listView ,this, pageConfig);
            
            // With no uin there is no user to load for, so the list is left empty.
            if (null != this.uin) { 
                loader.start();
            }
        }
    }

    @Override
    public View createBlankView(LayoutInflater layoutInflater) {
        return (NdListBlankView) layoutInflater.inflate(LayoutRes.nd_list_blank, null);
    }

    /**
     * The view must be the NdUserFangleExtItem from createItemView; the shared delegate comes from
     * DynamicHelper.
     */
    @Override
    public ViewHolder createViewHolder(View item) {
        return new DynamicItemHolder((NdUserFangleExtItem)item,DynamicHelper.getItemDelegate());
    }

    /**
     * A fresh UserDynamicListener is registered per page. Loader index 0 maps to server page 1.
     */
    @Override
    public void loadPage(int pageIndex) {
        UserDynamicListener listener = new UserDynamicListener(this);
        this.addCallback(listener);
        
        NdPagination pagination = new NdPagination();
        pagination.setPageIndex(pageIndex + 1); // 第1页服务器上对应的页码为1,其它以此类推
        pagination.setPageSize(pageConfig.getPageSize());
        
        // Goes through the protected overload, which a subclass can replace to change the source
        // of entries.
        loadPage(this.uin,pagination,super.getContext(),listener);

    }

    @Override
    public View createFooterView(LayoutInflater layoutInflater) {
        return (NdListViewFooter) layoutInflater.inflate(LayoutRes.nd_list_footer, null);
    }

    @Override
    public void initBlankView(View footerView) {
        ((NdListBlankView)footerView).setImage(ColorRes.nd_blank_icon);
    }

    @Override
    public View createItemView(LayoutInflater layoutInflater) {
        return (NdUserFangleExtItem) layoutInflater.inflate(LayoutRes.nd_user_fangle_ext_item, null);
    }

    /**
     * 呈现数据
     */
    public void bindItem(ViewHolder holder, DynamicItem data) {
        // The holder always comes from createViewHolder, so the cast to DynamicItemHolder holds.
        DynamicItemHolder itemHolder = (DynamicItemHolder)holder;
        itemHolder.bind(data);
    }
    
    /**
     * item点击
     */
    public void onItemClick(DynamicItem data,ViewHolder holder) {
        // Only the entry decides what opens; the holder is not used.
        DynamicHelper.openDynamic(data);
    }
    
    /**
     * 用于加载某用户的动态
     */
    protected void loadPage(String uin,NdPagination pagination,Context context,NdCallbackListener listener) {
        // Same SessionManager call DynamicList makes, but with this page's uin instead of null.
        SessionManager.getInstance().getUserDynamicList(uin,pagination,context,listener);
    }
}
