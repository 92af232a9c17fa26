/*
 * Shows a paged list of notifications fetched from the server, 20 at a time, and lets the user
 * mark every loaded one as read or delete one. onCreate binds the views, then setupList builds the
 * adapter, attaches a scroll listener and loads the first page. After that, each idle scroll that
 * reaches the last row asks for the next offset. The notifications list mirrors the adapter's rows
 * by index. The fields page, isLoading and isLastPage are shared between the scroll listener and
 * the load callbacks, so no duplicate or needless request goes out. A successful mark-all-read
 * clears everything and reloads from offset 0.
 */
package com.obmelor.activities.customer;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obmelor.R;
import com.obmelor.adapters.NotificationAdapter;
import com.obmelor.models.CommonMessageModel;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.models.notification.NotificationModel;
import com.obmelor.models.notification.NotificationReadInputModel;
import com.obmelor.models.notification.NotificationResponseModel;
import com.obmelor.utils.ui.AbstractActivity;

import app.common.MessageType;
import app.common.NetworkUtils;
import app.common.UiUtils;
import app.network.RetrofitApiProxy;
import app.network2.ApiCallback;
import app.selection.SelectionMode;

import java.util.ArrayList;
import java.util.List;

public class NotificationActivity extends AbstractActivity {

    @BindView(R.id.rv_notifications)
    public RecyclerView rvNotification;
    @BindView(R.id.tvNoData)
    public TextView tvNoData;
    @BindView(R.id.cl_notification)
    public ConstraintLayout clNotification;
    @BindView(R.id.top_view)
    public ConstraintLayout viewTopView;
    @BindView(R.id.txt_mark_all_read)
    public Button markAllRead;

    /**
     * Read by the scroll listener to find the last visible row.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Kept in step with the adapter: each loaded page is appended, a deleted row is removed at the
     * same index, and the list is cleared on reload. Its size decides when the next page is
     * requested, and mark-all-read sends its ids.
     */
    public List<NotificationModel> notifications = new ArrayList<>();
    /**
     * Page counter; the row offset sent to the server is page * 20, so page 0 loads rows 0-19 and
     * page 1 loads rows 20-39.
     */
    public int page;
    public Toolbar toolbar;
    public Unbinder unbinder;
    public NotificationAdapter adapter;
    /**
     * True from the moment a request is sent until one of its callbacks runs, so the scroll
     * listener will not start a second request meanwhile.
     */
    private boolean isLoading;
    /**
     * Set once a page comes back empty; only clearNotifications resets it.
     */
    private boolean isLastPage;

    @Override
    public void initViews() {
        // toolbarTitle and backButton come from AbstractActivity. markAllRead is a bound view, so
        // ButterKnife.bind must already have run, as onCreate ensures.
        super.initViews();
        toolbar = findViewById(R.id.tool_bar_notification);
        this.setSupportActionBar(toolbar);
        toolbarTitle.setText(getString(R.string.menu_title_notifications));
        toolbarTitle.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        markAllRead.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        // The adapter exists only after setupList has run, which onCreate does first; the listener
        // forwards adapter events to this activity.
        if (null != adapter)
            adapter.setListener(new NotificationActivity.AdapterListener());
    }

    /**
     * This clears the notification list and reload the notifications
     */
    public final void clearNotifications() {
        // Both page and isLastPage must be reset, or the reload would start at a later offset or
        // the scroll listener would never ask for more.
        page = 0;
        isLastPage = false;
        notifications.clear();
        // The adapter is cleared too so that list and adapter stay aligned by index, which
        // deleteNotification depends on.
        adapter.setNotifications(new ArrayList<>());
        loadNotifications(page);
    }

    /**
     * This initializes the Recyclerview and it's adapter
     */
    public final void setupList() {
        // Leaves the adapter unset when activity is null; onCreate assigns activity before calling
        // this.
        if (null == activity)
            return;

        page = 0;
        adapter = new NotificationAdapter(activity);
        adapter.setSelectionMode(SelectionMode.Single);
        layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        rvNotification.setLayoutManager(layoutManager);
        rvNotification.setAdapter(adapter);
        setupScrollListener();
        loadNotifications(page);
    }

    /**
     * This sets up the scroll listener that loads the next page at the end of the list
     */
    public final void setupScrollListener() {
        rvNotification.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisible = layoutManager.findLastVisibleItemPosition();
                    // Also true when the list is empty (size - 1 is -1), so an idle scroll over
                    // an empty list can still ask for the next page.
                    if (!isLoading && !isLastPage && lastVisible >= notifications.size() - 1) {
                        // Pre-increments page, then turns it into a row offset: starting from page
                        // 0, the first idle scroll at the end loads start 20, the next one 40.
                        loadNotifications(++page * 20);
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // Must be set before setupList, which returns early while it is null. It is also the
        // context for the network and snackbar helpers.
        activity = this;
        unbinder = ButterKnife.bind(this);
        initViews();
        // Must precede bindListeners, which attaches the adapter listener only when the adapter
        // exists.
        setupList();
        bindListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and the mark-all-read click listener.
        unbinder.unbind();
    }

    /**
     * This is to set setIsReadFlag of all the notification to true
     */
    @OnClick(R.id.txt_mark_all_read)
    public void readAllClicked() {
        // Sends only the notifications loaded so far, not rows on pages never fetched.
        if (!notifications.isEmpty())
            markAllAsRead(notifications);
        else {
            UiUtils.showSnackbar(activity, getString(R.string.no_notifications), MessageType.GENERAL);
        }
    }

    /**
     * This fetch the notification list from the server with
     * pagination, 20 notifications per call
     *
     * @param start indicates from which row to fetch data
     */
    public final void loadNotifications(int start) {
        // The loading row is shown before the network check, and that early return removes it
        // again.
        adapter.showLoadingItem();
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            adapter.removeLoadingItem();
            UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        }
        // Set only after the network check passes, so an offline attempt does not block later
        // scroll loads.
        isLoading = true;
        ApiCallback<NotificationResponseModel> apiCallback = new ApiCallback<NotificationResponseModel>() {
            public List<NotificationModel> fetchedNotifications;

            @Override
            public void onSuccess(NotificationResponseModel notificationResponseModel) {
                // Both callbacks remove the loading row and clear isLoading, so the next idle
                // scroll can load again.
                adapter.removeLoadingItem();
                isLoading = false;
                // A null response changes nothing else and leaves isLastPage as it was, so a later
                // scroll tries again.
                if (null != notificationResponseModel) {
                    fetchedNotifications = notificationResponseModel.getNotificationModels();
                    if (null != fetchedNotifications && !fetchedNotifications.isEmpty()) {
                        // Appended to both the list and the adapter to keep them index-aligned.
                        notifications.addAll(fetchedNotifications);
                        adapter.addNotifications(fetchedNotifications);
                        // Animating the height of notification header text
                        if (null != viewTopView)
                            animateHeight(viewTopView, viewTopView.getLayoutParams().height, dpToPx(70));
                    } else {
                        // A null or empty page means there are no more rows, which stops further
                        // scroll loads.
                        isLastPage = true;
                        // Applies only when nothing at all has loaded. It shows the empty text,
                        // hides the list and shrinks the header to 1 dp. Reaching the end of a
                        // non-empty list keeps its rows visible.
                        if (notifications.isEmpty() && null != tvNoData && null != rvNotification) {
                            tvNoData.setVisibility(View.VISIBLE);
                            rvNotification.setVisibility(View.GONE);
                            animateHeight(viewTopView, viewTopView.getLayoutParams().height, dpToPx(1));
                        }
                    }
                }
            }

            @Override
            public void onError(ErrorResponseModel errorResponseModel) {
                adapter.removeLoadingItem();
                isLoading = false;
                if (null != errorResponseModel) {
                    UiUtils.showSnackbar(activity, errorResponseModel.getErrorMessage(), MessageType.ERROR);
                }
            }
        };
        // Page size 20 matches the multiplier used in the scroll listener.
        RetrofitApiProxy.getInstance().getNotificationList(apiCallback, 20, start);
    }

    /**
     * DP_PX Converter.
     *
     * @param dp - In dp value
     * @return Pixel value
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        // Scales by the horizontal physical dpi over the 160-dpi baseline, with float division
        // since xdpi is a float. With xdpi 320, 70 dp gives round(70 * 2.0) = 140 px.
        int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    /**
     * Updating the isRead flag all notification to true
     *
     * @param notificationModels list of notifications
     */
    public void markAllAsRead(List<NotificationModel> notificationModels) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        } else {
            // The dialog is shown only when the request will really be sent, and both callbacks
            // dismiss it.
            showLoadingDialog("");
        }
        List<String> notificationIds = new ArrayList<>();
        NotificationReadInputModel notificationReadInputModel = new NotificationReadInputModel();
        // Collects the id of every model in the given list, in order, keeping duplicates.
        for (NotificationModel notificationModel : notificationModels) {
            notificationIds.add(notificationModel.getNotificationId());
        }
        notificationReadInputModel.setNotificationIdList(notificationIds);
        ApiCallback<CommonMessageModel> apiCallback = new ApiCallback<CommonMessageModel>() {
            @Override
            public void onSuccess(CommonMessageModel commonMessageModel) {
                dismissLoadingDialog();
                // On success, reloads from offset 0 so the list reflects the server's updated
                // state.
                clearNotifications();
                UiUtils.showSnackbar(activity, getString(R.string.all_notification_read), MessageType.SUCCESS);
            }

            @Override
            public void onError(ErrorResponseModel errorResponseModel) {
                dismissLoadingDialog();
                if (null != errorResponseModel) {
                    UiUtils.showSnackbar(activity, errorResponseModel.getErrorMessage(), MessageType.ERROR);
                }
            }
        };
        RetrofitApiProxy.getInstance().readNotification(apiCallback, notificationReadInputModel);
        // Removes the adapter's loading row right after the request is sent, without waiting for
        // the reply.
        adapter.removeLoadingItem();
    }

    /**
     * Deletes the notification on the server and removes it from the list
     *
     * @param notificationId id of the notification
     * @param windowItemIndex position of the notification in the list
     */
    public void deleteNotification(String notificationId, int windowItemIndex) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            UiUtils.showSnackbar(activity, getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        } else {
            showLoadingDialog("");
        }
        ApiCallback<CommonMessageModel> apiCallback = new ApiCallback<CommonMessageModel>() {
            @Override
            public void onSuccess(CommonMessageModel deleteResponse) {
                dismissLoadingDialog();
                // Removes the same index from the adapter and the list, keeping them aligned. The
                // index is the one captured when the delete was requested.
                adapter.removeNotification(windowItemIndex);
                notifications.remove(windowItemIndex);
            }

            @Override
            public void onError(ErrorResponseModel errorResponseModel) {
                dismissLoadingDialog();
                if (null != errorResponseModel) {
                    UiUtils.showSnackbar(activity, errorResponseModel.getErrorMessage(), MessageType.ERROR);
                }
            }
        };
        RetrofitApiProxy.getInstance().deleteNotification(apiCallback, notificationId);
    }

    /**
     * Receives the adapter's events; attached to the adapter in bindListeners.
     */
    public class AdapterListener implements NotificationAdapter.OnNotificationActionListener {

        @Override
        public void setHasItems(boolean isEmpty) {
            // A true argument hides tvNoData, false shows it.
            if (isEmpty)
                tvNoData.setVisibility(View.GONE);
            else
                tvNoData.setVisibility(View.VISIBLE);
        }

        @Override
        public void deleteNotification2(String id, int windowItemIndex) {
            // Forwards to the activity's deleteNotification, which does the network check and the
            // server call.
            deleteNotification(id, windowItemIndex);
        }
    }

    /**
     * Animates the view's layout height between two pixel values over 1200 ms. Each frame writes
     * the height into the layout params and calls requestLayout to apply it. Callers pass pixels,
     * for example from dpToPx.
     */
    public static void animateHeight(View view, int float_trans_from, int float_trans_to) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(float_trans_from, float_trans_to).
                setDuration(1200);
        valueAnimator.addUpdateListener(animation -> {
            Integer value = (Integer) animation.getAnimatedValue();
            view.getLayoutParams().height = value;
            view.requestLayout();
        });
        AnimatorSet animatorSet = new AnimatorSet();
        // The set supplies accelerate-decelerate easing, so the height change starts and ends
        // slowly.
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.play(valueAnimator);
        animatorSet.start();
    }
}
