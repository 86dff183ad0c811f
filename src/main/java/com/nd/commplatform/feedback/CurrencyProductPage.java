/*
 * Shows a paged list of purchasable products priced in a virtual currency, under a header with the
 * user's name and formatted balance. On a new visit it reads the page arguments and requests the
 * balance. Only after a successful, non-null balance arrives does it start listController and
 * request a notice for appId. The page hands itself to listController as its PagedListHost, so the
 * header, item, footer and blank views and the page requests come from the methods here. The
 * balance field is shared by the header text, item binding and item clicks, and a return visit
 * refreshes it from the cache and rebinds.
 */
package com.nd.commplatform.feedback;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdPageList;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdProductInfo;
import com.nd.commplatform.entry.NdVirtualCurrencyBalance;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdListBlankView;
import com.nd.commplatform.widget.NdListViewFooter;
import com.nd.commplatform.widget.NdUserListItem;
import com.nd.commplatform.widget.goods.NdGoodsListItem;

import java.text.DecimalFormat;

public class CurrencyProductPage extends NdFrameInnerContent implements
        PagedListHost<NdProductInfo> {

    /**
     * Set in the balance callback or refreshed from CurrencyHelper's cache on a return visit; its
     * currency is read by the header text, bindItem and onItemClick.
     */
    NdVirtualCurrencyBalance balance;
    private ListView listView;
    private NdListBlankView blankView;
    /**
     * Binds the header user item; rebuilt when a new header view is supplied and rebound with the
     * current balance on later visits.
     */
    ItemViewHolder presenter;
    PagedListAdapter listController = new PagedListAdapter();
    /**
     * Its page size is used both by listController and by each product request in loadPage.
     */
    private PageConfig pageInfo = new PageConfig();
    /**
     * This and the next three fields are filters for product requests; each keeps its default
     * unless readArguments finds a value for it.
     */
    private int appId = 0;
    private String categoryId;
    private int feedType = 0;
    private int packageId;

    public CurrencyProductPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CurrencyProductPage(Context context) {
        super(context);

    }

    /**
     * A null item with an existing presenter means only the balance changed, so the current header
     * is rebound; otherwise a new holder is built around the given item.
     */
    private void setPresenterItem(NdUserListItem item) {
        if (item == null && presenter != null) {
            presenter.bind(balance, false);
        } else {
            presenter = new ItemViewHolder(item, new UserItemData() {
                // Stores the icon checksum the holder reads and writes, kept separately for each
                // holder instance.
                private String cachedText = null;

                @Override
                public String getIconChecksum() {
                    return cachedText;
                }

                @Override
                public void setIconChecksum(String text) {
                    cachedText = text;
                }

                @Override
                public String getName() {
                    return SessionManager.getInstance().getUserName();
                }

                @Override
                public String getUin() {
                    return SessionManager.getInstance().getUserId();
                }

                @Override
                public CharSequence getDisplayText() {
                    SpannableStringBuilder text = new SpannableStringBuilder();
                    text.append(getContext().getString(
                            StringRes.balanceLabel));
                    // The balance is formatted with two decimals and its offsets recorded so only
                    // the number is coloured; for example, with an 8-character label and balance
                    // 5, "5.00" spans offsets 8 to 12, and the unit and currency name follow
                    // uncoloured.
                    int beginOffset = text.length();
                    text.append(new DecimalFormat("0.00").format(balance
                            .getBalance()));
                    int endOffset = text.length();
                    text.append(balance.getCurrency().getUnit());
                    text.append(balance.getCurrency().getName());

                    text.setSpan(new ForegroundColorSpan(getContext()
                            .getResources().getColor(ColorRes.balanceHighlight)),
                            beginOffset, endOffset,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    return text;
                }
            });
            presenter.bind(balance, false);
        }
    }

    private void showMessage(String message) {

        // When CurrencyHelper's consumeMessage returns true for this text, no dialog is shown.
        if (hasBlockingMessage(message)) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Line breaks are flattened so the message shows as a single line.
        builder.setMessage(message.replace('\n', ' ').replace('\r',
                ('\ufeff')));
        builder.setPositiveButton(StringRes.confirm,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dlg, int id) {
                        dlg.dismiss();
                    }
                });

        // The dialog can be closed with back or the confirm button, but not by touching outside
        // it.
        builder.setCancelable(true);
        Dialog dlg = builder.show();
        dlg.setCanceledOnTouchOutside(false);
    }

    private void loadBalance() {
        // Routes to a typed handler that hides the loading indicator first, then either reports
        // the error code or, for a non-null balance, starts the list.
        NdCallbackListener callback = new NdCallbackListener() {
            @Override
            public void callback(int code, Object value) {
                onBalanceLoaded(code, (NdVirtualCurrencyBalance) value);
            }

            @SuppressWarnings("unused")
            public void onBalanceLoaded(int code, NdVirtualCurrencyBalance balance) {

                showLoading(false);
                if (code != 0) {
                    hideBlankView();
                    ToastUtil.showError(this, getContext(),
                            code);
                } else {
                    if (balance == null) {
                        hideBlankView();
                    } else {
                        // The field is set before initList so that bindItem can read the
                        // currency.
                        CurrencyProductPage.this.balance = balance;
                        initList();
                        // This requests a notice for appId and shows it as a
                        // dialog when it is not empty.
                        loadNotice();
                    }
                }
            }
        };
        // Loading is shown before the request and cleared at the start of the handler whatever the
        // outcome.
        showLoading(true);
        addCallback(callback);
        CurrencyHelper.getInstance().requestBalance(getContext(),
                callback, false);
    }

    private boolean hasBlockingMessage(String msg) {

        return CurrencyHelper.getInstance().consumeMessage(msg);
    }

    final void hideBlankView() {
        if (blankView != null)
            blankView.setVisibility(View.INVISIBLE);
    }

    /**
     * Detaches the list's own empty view so only this blank view marks an empty result; when
     * shown, it becomes visible only if it already has RelativeLayout params, which are reapplied
     * to refresh its layout.
     */
    private void updateBlankView(boolean show) {
        if (blankView != null) {
            listView.setEmptyView(null);

            if (!show) {
                blankView.setVisibility(View.INVISIBLE);
            } else {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) blankView
                        .getLayoutParams();
                if (lp != null) {
                    blankView.setVisibility(View.VISIBLE);
                    blankView.setMessage(StringRes.productListEmpty);
                    blankView.setLayoutParams(lp);
                    blankView.invalidate();
                }
            }
        }
    }

    /**
     * Must run after balance is set, since binding items reads its currency.
     */
    final void initList() {
        listController.init(super.getContext(), listView, this, pageInfo);
        listController.start();

    }

    /**
     * Reads the arguments stored under key 7060 and clears them afterwards whether or not any were
     * present; categoryId is taken as is and may be null.
     */
    private void readArguments() {
        ParamBundle params = MessageCenter.getParams(7060);
        if (params != null) {
            Integer v = (Integer) params.get("appId");
            if (v != null) {
                appId = v;
            }
            categoryId = (String) params.get("cateId");
            v = (Integer) params.get("feedType");
            if (v != null) {
                feedType = v;
            }
            v = (Integer) params.get("packageId");
            if (v != null) {
                packageId = v;
            }
        }
        MessageCenter.removeParams(7060);
    }

    final void loadNotice() {
        // The handler clears loading, shows a toast for a non-zero code, and opens a dialog only
        // for a non-empty message.
        NdCallbackListener myCallback = new NdCallbackListener() {
            @Override
            public void callback(int code, Object message) {

                onMessageReceived(code, (String) message);
            }

            @SuppressWarnings("unused")
            public void onMessageReceived(int code, String message) {

                showLoading(false);
                if (code != 0) {
                    ToastUtil.showError(this, getContext(),
                            code);
                    return;
                }

                if (message != null && message.length() != 0) {
                    showMessage(message);
                }
            }
        };

        addCallback(myCallback);
        showLoading(true);
        SessionManager.getInstance().requestTopic(String.valueOf(appId), getContext(),
                myCallback);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(LayoutRes.productListPage, null);
    }

    @Override
    protected void initDefaults() {
        Context context = super.getContext();
        showTitleBar = true;
        showBackButton = true;
        title = context.getString(StringRes.productListTitle);
        showRightButton = true;
        rightButtonText = context.getString(StringRes.recharge_record_title);
        rightButtonListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageCenter.sendMessage(1110, null);
            }
        };

        formPage = false;
        formLayout = false;

    }

    @Override
    protected void initContentView(View container) {
        listView = (ListView) container.findViewById(IdRes.productList);

    }

    @Override
    protected void onShow(boolean newVisit, int fromId) {

        if (newVisit) {
            readArguments();
            loadBalance();
        } else {
            // 检查余额是否有更新，有则使用新的余额
            NdVirtualCurrencyBalance newBalance = CurrencyHelper.getInstance().getCachedBalance();
            if (newBalance != null) {
                this.balance = newBalance;
            }

            // Passing null rebinds the existing header with the possibly updated balance before
            // the rows redraw.
            setPresenterItem(null);
            listController.notifyDataSetChanged();
        }
    }

    @Override
    public View createBlankView(LayoutInflater inflater) {
        // Kept in a field so updateBlankView and hideBlankView can change its visibility later.
        blankView = (NdListBlankView) inflater.inflate(
                LayoutRes.nd_list_blank, null);

        return blankView;
    }

    @Override
    public View createFooterView(LayoutInflater inflater) {
        return (NdListViewFooter) inflater.inflate(
                LayoutRes.nd_list_footer, null);
    }

    @Override
    public View createHeaderView(LayoutInflater inflater) {

        // Wraps the user item in a RelativeLayout with vertical centering and equal top and bottom
        // margins.
        RelativeLayout headerView = new RelativeLayout(getContext());

        NdUserListItem item = (NdUserListItem) inflater
                .inflate(LayoutRes.nd_user_list_item,
                        null);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        // Converts 20 density-independent pixels to pixels; at density 1.5 this gives 30.
        int margin = (int) (20 * (getResources().getDisplayMetrics().density));
        lp.topMargin = margin;
        lp.bottomMargin = margin;
        headerView.addView(item, lp);
        item.setBackgroundResource(DrawableRes.userItemBackground);
        // Binding here makes the header show the name and balance as soon as it is created.
        setPresenterItem(item);

        return headerView;
    }

    @Override
    public View createItemView(LayoutInflater inflater) {
        return (NdGoodsListItem) inflater.inflate(
                LayoutRes.goodsListItem, null);
    }

    @Override
    public ViewHolder createViewHolder(View itemView) {
        return new GoodsItemHolder((NdGoodsListItem) itemView);
    }

    @Override
    public void initBlankView(View blankView) {
        ((NdListBlankView) blankView).setState(0);
    }

    @Override
    public void setupBlankView(View blankView, int contentHeight) {
        ((NdListBlankView) blankView).setMessage(StringRes.productListEmpty);
    }

    @Override
    public void clearItem(ViewHolder holder) {
        // Resets a recycled row before it is reused.
        GoodsItemHolder invHolder = (GoodsItemHolder) holder;
        invHolder.reset();
    }

    public void onBindItem(View itemView, int index, Object item) {
    }

    @Override
    public void setupFooterView(View footer, int remainingHeight,
            int footerStringId, boolean showMore) {
        ((NdListViewFooter) footer).setHasMore(showMore);
    }

    @Override
    public void loadPage(int pageIndex) {
        SessionManager session = SessionManager.getInstance();

        NdCallbackListener callback = new NdCallbackListener() {
            @Override
            public void callback(int code, Object value) {
                onPageLoaded(code, (NdPageList) value);
            }

            @SuppressWarnings("unused")
            public void onPageLoaded(int code, NdPageList result) {
                listController.onPageLoaded(this, code,
                        result);
                boolean isEmpty = (code == 0 && result != null && result
                        .getTotalCount() == 0);
                updateBlankView(isEmpty);
            }
        };
        addCallback(callback);

        NdPagination ndPagination = new NdPagination();
        // The request index is one above the index received here, so page 0 is requested as page
        // 1.
        ndPagination.setPageIndex(pageIndex + 1);
        ndPagination.setPageSize(pageInfo.getPageSize());
        session.requestProductList(appId, categoryId, feedType, packageId,
                ndPagination, getContext(), callback);
    }

    @Override
    public void bindItem(ViewHolder itemHolder, NdProductInfo product) {
        // The row shows the product priced in the balance's currency, so balance must be non-null
        // here.
        GoodsItemHolder holder = (GoodsItemHolder) itemHolder;
        holder.bind(product, balance.getCurrency());
    }

    /**
     * Starts a purchase of the tapped product for appId in the balance's currency.
     */
    @Override
    public void onItemClick(NdProductInfo product, ViewHolder itemHolder) {
        // Relies on the same non-null balance as bindItem.
        PurchaseHelper.buy(appId, product, balance.getCurrency());
    }
}
