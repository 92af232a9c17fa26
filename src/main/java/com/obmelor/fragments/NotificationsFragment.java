/*
 * Shows a server-fetched notification list in a RecyclerView that loads more on scroll, and lets
 * the user delete single entries or mark all as read. onCreateView binds views, then builds the
 * adapter and scroll listener, then hooks the adapter callbacks. That order matters because the
 * callbacks are set only when the adapter already exists. The notifications list mirrors the
 * adapter's items in the same order, so every append, removal and clear is done to both. Each
 * network call checks connectivity first and reports server errors through a snackbar, and
 * mark-all-read ends by reloading from the start.
 */
package com.obmelor.fragments;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obmelor.R;
import com.obmelor.adapters.NotificationAdapter;
import com.obmelor.models.CommonMessageModel;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.models.notification.NotificationModel;
import com.obmelor.models.notification.NotificationReadInputModel;
import com.obmelor.models.notification.NotificationResponseModel;
import com.google.gson.Gson;

import app.selection.SelectionMode;
import app.network.RetrofitApiProxy;
import app.network2.ApiCallback;
import app.ui.BaseFragment;
import app.common.NetworkUtils;
import app.common.UiUtils;
import app.common.MessageType;

import java.util.ArrayList;
import java.util.List;

public class NotificationsFragment extends BaseFragment {
    @BindView(R.id.cl_notification)
    public ConstraintLayout clNotification;
    @BindView(R.id.rv_notifications)
    public RecyclerView rvNotification;
    @BindView(R.id.tvNoData)
    public TextView tvNoData;
    @BindView(R.id.top_view)
    public ConstraintLayout viewTopView;
    /**
     * Host activity captured in onAttach; initUi, setupRecyclerView, dpToPx and the three network
     * helpers all rely on it being set before onCreateView runs.
     */
    public Activity activity2;
    public NotificationAdapter adapter;
    /**
     * Load-more counter: 0 for the first request and incremented once per scroll trigger; only
     * setupRecyclerView and reloadFromFirstPage reset it.
     */
    public int page;
    public LinearLayoutManager layoutManager;
    /**
     * Local copy of everything the adapter shows, in the same order; the scroll check compares
     * against its size, and deletes remove the same index from both lists.
     */
    public List<NotificationModel> notifications = new ArrayList<>();
    /**
     * Looked up in the activity's layout rather than the fragment's, so the generated binding
     * class does not set it.
     */
    public Button btnMarkAllRead;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is kept; otherwise activity2 stays null and setupRecyclerView
        // returns without building the list.
        if (context instanceof Activity) {
            activity2 = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notifications, container, false);
        // Views must be bound before initUi and setupRecyclerView touch them;
        // setCommonActionListeners runs last because it wires the listener only when the adapter
        // was created.
        ButterKnife.bind(this, view);
        initUi();
        setupRecyclerView();
        setCommonActionListeners();
        return view;
    }

    @Override
    public void initUi() {
        super.initUi();
        btnMarkAllRead = activity2.findViewById(R.id.txt_mark_all_read);
        btnMarkAllRead.setOnClickListener(v -> {
            // Sends the ids of every item loaded so far, so items on pages not yet fetched are not
            // included; with nothing loaded it only shows a message.
            if (!notifications.isEmpty()) {
                markAllRead(notifications);
            } else {
                UiUtils.showSnackbar(activity2, getString(R.string.no_notifications), MessageType.GENERAL);
            }
        });
    }

    @Override
    public void setCommonActionListeners() {
        super.setCommonActionListeners();
        // Null when setupRecyclerView returned early, in which case no delete or empty-state
        // callbacks reach the fragment.
        if (adapter != null) {
            adapter.setListener(new NotificationActionListener());
        }
    }

    public final void setupRecyclerView() {
        if (null == activity2) {
            return;
        }
        // The first request passes 0 to loadPage.
        page = 0;
        adapter = new NotificationAdapter(activity2);
        adapter.setSelectionMode(SelectionMode.Single);
        layoutManager = new LinearLayoutManager(activity2, RecyclerView.VERTICAL, false);
        rvNotification.setLayoutManager(layoutManager);
        rvNotification.setAdapter(adapter);
        // The scroll listener is registered once here; reloadFromFirstPage reuses it rather than
        // adding another.
        setupPagination();

        loadPage(page);
    }

    public final void setupPagination() {
        rvNotification.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d("listSize:::", new Gson().toJson(notifications));
                Log.d("lastItem:::", String.valueOf(layoutManager.findLastVisibleItemPosition()));
                // Fires when scrolling stops with the last visible row at or past the final loaded
                // item, e.g. 20 items loaded and row 19 visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastVisibleItemPosition() >= notifications.size() - 1) {
                    // The counter rises by one, but loadPage receives it times 20: the first
                    // load-more sends 20 and the second sends 40.
                    page++;
                    loadPage(20 * page);
                }
            }
        });
    }

    public final void loadPage(int page) {
        // The placeholder row is shown before the connectivity check, so the early return and both
        // callbacks each remove it.
        adapter.showLoadingItem();

        if (!NetworkUtils.isNetworkAvailable(activity2)) {
            adapter.removeLoadingItem();
            UiUtils.showSnackbar(activity2, getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        }
        // The call passes 20 and the caller's value as its two trailing arguments; the callback
        // fills the list later.
        RetrofitApiProxy.getInstance().getNotificationList(new ApiCallback<NotificationResponseModel>() {
            public List<NotificationModel> fetchedModels;

            @Override
            public void onSuccess(NotificationResponseModel model) {
                adapter.removeLoadingItem();
                if (null != model) {
                    fetchedModels = model.getNotificationModels();

                    // New items go to both the local list and the adapter, and the top view
                    // animates to 70 dp.
                    if (null != fetchedModels && !fetchedModels.isEmpty()) {
                        notifications.addAll(fetchedModels);
                        adapter.addNotifications(fetchedModels);
                        animateViewHeight(viewTopView, viewTopView.getLayoutParams().height, dpToPx(70));

                    } else if (notifications.isEmpty() && tvNoData != null && rvNotification != null) {
                        tvNoData.setVisibility(View.VISIBLE);
                        rvNotification.setVisibility(View.GONE);
                        // Collapses the top view to 1 dp instead of hiding it.
                        animateViewHeight(viewTopView, viewTopView.getLayoutParams().height, dpToPx(1));
                    }
                }
            }

            @Override
            public void onError(ErrorResponseModel errorModel) {
                // The loading row is removed for any error, but a message appears only when an
                // error model came back.
                adapter.removeLoadingItem();
                if (null != errorModel) {
                    UiUtils.showSnackbar(activity2, errorModel.getErrorMessage(), MessageType.ERROR);
                }
            }
        }, 20, page);
    }

    /**
     * Scales by horizontal physical dpi over the 160 baseline: at 320 xdpi, 70 dp becomes round(70
     * * 2.0) = 140 px.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = activity2.getResources().getDisplayMetrics();
        int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    /**
     * Clears both the local list and the adapter before requesting the first page again, so
     * fetched rows are not appended after stale ones.
     */
    public final void reloadFromFirstPage() {
        page = 0;
        notifications.clear();
        adapter.setNotifications(new ArrayList<>());
        loadPage(page);
    }

    public void deleteNotification(String id, int positionToBeRemoved) {

        if (!NetworkUtils.isNetworkAvailable(activity2)) {
            UiUtils.showSnackbar(activity2, getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        }
        // The dialog is dismissed in both callbacks.
        showLoadingDialog("");
        RetrofitApiProxy.getInstance().deleteNotification(new ApiCallback<CommonMessageModel>() {
                                                              @Override
                                                              public void onSuccess(CommonMessageModel model) {
                                                                  dismissLoadingDialog();
                                                                  // The same position is removed from the adapter and
                                                                  // the local list to keep their indexes aligned; it
                                                                  // comes from the adapter's delete callback.
                                                                  adapter.removeNotification(positionToBeRemoved);
                                                                  notifications.remove(positionToBeRemoved);
                                                              }

                                                              @Override
                                                              public void onError(ErrorResponseModel errorModel) {
                                                                  dismissLoadingDialog();
                                                                  if (null != errorModel) {
                                                                      UiUtils.showSnackbar(activity2, errorModel.getErrorMessage(), MessageType.ERROR);
                                                                  }
                                                              }
                                                          }
                , id);
    }

    /**
     * The parameter shadows the field; initUi passes the field itself.
     */
    public void markAllRead(List<NotificationModel> notifications) {
        if (!NetworkUtils.isNetworkAvailable(activity2)) {
            UiUtils.showSnackbar(activity2, getString(R.string.no_internet_connection), MessageType.ERROR);
            return;
        }
        showLoadingDialog("");

        List<String> notificationIds = new ArrayList<>();
        NotificationReadInputModel model = new NotificationReadInputModel();

        for (NotificationModel notification : notifications) {
            notificationIds.add(notification.getNotificationId());
        }
        model.setNotificationIdList(notificationIds);
        RetrofitApiProxy.getInstance().readNotification(new ApiCallback<CommonMessageModel>() {
            @Override
            public void onSuccess(CommonMessageModel model) {
                dismissLoadingDialog();
                // After the server accepts the request, the whole list is fetched again from the
                // first page.
                reloadFromFirstPage();
                UiUtils.showSnackbar(activity2, getString(R.string.all_notification_read), MessageType.SUCCESS);
            }

            @Override
            public void onError(ErrorResponseModel errorModel) {
                dismissLoadingDialog();
                if (null != errorModel) {
                    UiUtils.showSnackbar(activity2, errorModel.getErrorMessage(), MessageType.ERROR);
                }
            }
        }, model);
    }

    /**
     * Animates a view's layout height from one pixel value to another over 1200 ms; each frame
     * writes the height into the layout params and calls requestLayout, since changing the params
     * alone does not trigger a new layout. The AnimatorSet applies the ease-in-out interpolator.
     */
    public static void animateViewHeight(final View view, int from, int to) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(from, to);
        valueAnimator.setDuration(1200);
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            Integer value = (Integer) valueAnimator1.getAnimatedValue();
            view.getLayoutParams().height = value.intValue();
            view.requestLayout();
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.play(valueAnimator);
        animatorSet.start();
    }

    /**
     * Routes adapter events back into the fragment.
     */
    public class NotificationActionListener implements NotificationAdapter.OnNotificationActionListener {

        @Override
        public void deleteNotification2(String notificationId, int position) {
            // Delegates to the fragment so the server call and both list removals happen in one
            // place.
            deleteNotification(notificationId, position);
        }

        @Override
        public void setHasItems(boolean isEmpty) {
            // A true argument hides the no-data text and false shows it.
            if (isEmpty) {
                tvNoData.setVisibility(View.GONE);
            } else {
                tvNoData.setVisibility(View.VISIBLE);
            }
        }
    }
}
