/*
 * Feeds a swipeable notification list and opens the screen that a tapped notification points to.
 * The list can end in a placeholder entry drawn as a progress row. showLoadingItem appends an
 * empty NotificationModel and sets loading, and removeLoadingItem clears the flag and drops the
 * last entry, so a paging caller removes it before adding the next page with addNotifications.
 * Each bound row shows the message, a formatted time and a read marker, and sends delete taps to
 * OnNotificationActionListener. On a card tap, the notification's extra parameters are split into
 * a type code and an id that pick the target screen or chat.
 */
package com.obmelor.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;
import com.obmelor.R;
import com.obmelor.activities.ChatActivity;
import com.obmelor.activities.customer.BuyMeDetailsActivity;
import com.obmelor.activities.customer.NotificationActivity;
import com.obmelor.activities.customer.ShipmentInvoiceActivity;
import com.obmelor.activities.customer.ViewShipmentDetailsActivity;
import com.obmelor.activities.deliveryagent.DeliveryAgentMenuActivity;
import com.obmelor.models.ChatUserModel;
import com.obmelor.models.ChatUserResponseModel;
import com.obmelor.models.ErrorResponseModel;
import com.obmelor.models.notification.NotificationModel;
import com.obmelor.utils.ui.AbstractActivity;
import com.google.gson.Gson;

import app.network.RetrofitApiProxy;
import app.network2.ApiCallback;
import app.common.AppLogger;
import app.common.CommonUtils;
import app.common.DateUtils;
import app.common.MessageType;
import app.common.NetworkUtils;
import app.common.UiUtils;
import app.selection.SelectionMode;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends com.daimajia.swipe.adapters.RecyclerSwipeAdapter<RecyclerView.ViewHolder> {
    /**
     * setNotifications assigns the caller's list here, so later adds and removes change that same
     * list.
     */
    private List<NotificationModel> notifications;
    private OnNotificationActionListener listener;
    private final Context context;
    /**
     * Stays true while the last entry is the placeholder; getItemViewType reads it to draw that
     * entry as a progress row.
     */
    private boolean loading;
    private SelectionMode selectionMode;

    public NotificationAdapter(Context context) {
        this.context = context;
        this.notifications = new ArrayList<>();
    }

    public void setListener(OnNotificationActionListener listener) {
        this.listener = listener;
    }

    public void setSelectionMode(SelectionMode selectionMode) {
        this.selectionMode = selectionMode;
    }

    public void setNotifications(List<NotificationModel> notifications) {
        this.notifications = notifications;
        notifyDataSetChanged();
    }
    private void addNotification(NotificationModel notification) {
        notifications.add(notification);
        // Notifying only the new last index lets RecyclerView insert each appended row on its own
        // instead of redrawing the whole list.
        notifyItemInserted(notifications.size() - 1);
    }
    public void showLoadingItem() {
        loading = true;
        addNotification(new NotificationModel());
    }

    public void removeLoadingItem() {
        loading = false;
        // Call only after showLoadingItem. The last entry is removed whatever it holds, and an
        // empty list is left as it is.
        if (notifications.size() >= 1) {
            int position = notifications.size() - 1;
            NotificationModel notification2 = getNotification(position);
            if (notification2 != null) {
                notifications.remove(position);
                notifyItemRemoved(position);
            }
        }
    }

    public void addNotifications(List<NotificationModel> notifications) {
        for (NotificationModel notification : notifications) {
            addNotification(notification);
        }
    }

    public void removeNotification(int position) {
        notifications.remove(position);
        // A full refresh rebinds every row, so each row's click listeners get their new position
        // after the shift.
        notifyDataSetChanged();
    }

    private NotificationModel getNotification(int position) {
        return notifications.get(position);
    }

    @Override
    public int getItemCount() {
        // Every count query also reports to the listener whether the list is empty, so a listener
        // must be set before the list is laid out.
        if (notifications == null || notifications.isEmpty()) {
            listener.setHasItems(false);
            return 0;
        } else {
            listener.setHasItems(true);
            return notifications.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 21 entries and loading true, position 20 is type 1 (progress row) and
        // positions 0 to 19 are type 0.
        if (position == notifications.size() - 1 && loading) {
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        switch (viewType) {
            case 0:
                View ntfyView = inflater.inflate(R.layout.item_notification, viewGroup, false);
                return new NotificationViewHolder(ntfyView, context);
            case 1:
                View progressView = inflater.inflate(R.layout.item_progress, viewGroup, false);
                return new NotificationProgressViewHolder(progressView);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Progress rows need no binding. The range and type checks stop a stale position or a
        // holder of the wrong type from reaching bind.
        if (getItemViewType(position) == 0) {
            if (notifications != null && position >= 0 && position < notifications.size() && holder instanceof NotificationViewHolder) {
                ((NotificationViewHolder) holder).bind(position);
            }
        }
    }

    /**
     * Ids equal positions, so an entry's id changes when earlier entries are removed.
     */
    @Override public long getItemId(int position) {
        return position;
    }

    public interface OnNotificationActionListener {
        /**
         * Gets the notification id and the position captured at bind time; the adapter does not
         * remove the entry itself.
         */
        void deleteNotification2(String notificationId, int position);

        void setHasItems(boolean hasItems);
    }

    public class NotificationProgressViewHolder extends RecyclerView.ViewHolder {

        public NotificationProgressViewHolder(View itemView) {
            super(itemView);
        }
    }


    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.swipe_layout)
        public SwipeLayout swipeRevealLayout;
        @BindView(R.id.txt_message)
        public TextView txtMessage;
        @BindView(R.id.txt_time)
        public TextView txtTimeAgo;
        @BindView(R.id.ibtn_delete)
        public ImageButton ibtnDelete;
        @BindView(R.id.frame_delete)
        public FrameLayout frameDelete;
        @BindView(R.id.card_view)
        public ConstraintLayout cardView;
        @BindView(R.id.img_read)
        public ImageView imgRead;


        private final Context context;

        public NotificationViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            ButterKnife.bind(this, itemView);
        }

        /**
         * bind replaces this card click listener with one that calls handleItemClick. After the
         * first bind, a card tap opens the notification's target instead of reaching this method.
         */
        @OnClick(R.id.card_view)
        public void onCardViewClick() {

            if (listener != null) {
                AppLogger.logInfo("nothing");
            }
        }

        void bind(int position) {
            txtMessage.setText(notifications.get(position).getNotification());

            // The time is written only when the context is an AbstractActivity, which supplies the
            // tenant's time format; otherwise txtTimeAgo is left unchanged.
            if (context instanceof AbstractActivity) {
                String dateTime = DateUtils.formatDateEnglish(notifications.get(position).getCreatedAt(), ((AbstractActivity) context).getTenantConfig().getDefaultTimeFormat());
                txtTimeAgo.setText(String.format("%s", dateTime));
            }

            // A readAt of 0 selects the tertiary_circle marker; any other value selects
            // grey_circle.
            if (notifications.get(position).getReadAt() == 0) {
                imgRead.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.tertiary_circle));
            } else {
                imgRead.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.grey_circle));
            }

            // The lambda keeps the position from this bind. It stays correct while the list
            // changes go through removeNotification or setNotifications, because both rebind every
            // row.
            frameDelete.setOnClickListener(v -> {
                int currentPosition = position;

                Log.d("currentPosition::", String.valueOf(currentPosition));
                Log.d("currentList::", new Gson().toJson(notifications));

                listener.deleteNotification2(notifications.get(position).getNotificationId(), currentPosition);
            });

            // This replaces the debounced listener that the view binding put on the card.
            cardView.setOnClickListener(v -> handleItemClick(notifications.get(position)));
            AppLogger.logInfo("getAdapterPosition:: " + position);
        }

        private void handleItemClick(NotificationModel notificationModel) {
            // A null or empty extra parameter string makes the tap do nothing.
            if (notificationModel.getExtraParams() != null) {
                Log.d("NotifgetExtraNotNull", notificationModel.getExtraParams());
                String extraPrms = notificationModel.getExtraParams();
                if (!TextUtils.isEmpty(extraPrms)) {
                    handleExtraParams(extraPrms);
                }
            }
        }

        private void handleExtraParams(String extraParams) {
            // Element 0 is the type code and element 1 the booking id. For example, values
            // {"TNMC", "4521"} open a chat with role CUSTOMER for 4521. A missing or empty id, or
            // an unlisted type, makes the tap do nothing.
            String[] values = CommonUtils.splitTilde(extraParams);

            if (values.length > 1 && !TextUtils.isEmpty(values[1])) {
                String notiftype = values[0];
                String bookingsId = values[1];

                Log.d("Notiftype", notiftype);
                Log.d("NotifbookingsId", bookingsId);

                switch (notiftype) {
                    case "TBSA":
                    case "TCCC":
                    case "CTAPB":
                    case "CTDCO":
                        startScreen(context, ViewShipmentDetailsActivity.class, createBundle(bookingsId));
                        break;
                    case "TDC":
                        // The invoice screen opens as the menu opens it for a TDC push.
                        Intent intent = new Intent(context, ShipmentInvoiceActivity.class);
                        intent.putExtra("EXTRA_BOOKING_ID", bookingsId);
                        intent.putExtra("shipment", "Active");
                        intent.putExtra("DELIVERY_STATUS", "2100");
                        context.startActivity(intent);
                        break;
                    case "BTBSA":
                    case "TBBA":
                        startScreen(context, BuyMeDetailsActivity.class, createBundle(bookingsId));
                        break;
                    case "TNJA":
                    case "TNJJ":
                    case "TCR":
                        // This screen takes the id under the key GO_TO_CURRENT_JOB instead of
                        // EXTRA_BOOKING_ID.
                        startScreen(context, DeliveryAgentMenuActivity.class, createBundle("GO_TO_CURRENT_JOB", bookingsId));
                        break;
                    case "TNMA":
                        openChat(bookingsId, "ADMIN");
                        break;
                    case "TNMC":
                        openChat(bookingsId, "CUSTOMER");
                        break;
                    case "TNMBC":
                        openChat(bookingsId, "BUSINESS");
                        break;
                    case "TNMDA":
                        openChat(bookingsId, "AGENT");
                        break;
                }
            }
        }
        private Bundle createBundle(String key, String value) {
            Bundle bundle = new Bundle();
            bundle.putString(key, value);

            return bundle;
        }

        private Bundle createBundle(String bookingsId) {
            Bundle bundle = new Bundle();
            bundle.putString("EXTRA_BOOKING_ID", bookingsId);

            return bundle;
        }
        public void startScreen(Context context, Class<? extends Activity> cls, Bundle b) {
            Intent openNewActivity = new Intent(context, cls);
            // A null bundle starts the activity with no extras.
            if (b != null)
                openNewActivity.putExtras(b);
            context.startActivity(openNewActivity);
        }

        private void openChat(String bookingsId, String role) {
            // Without a network, the chat lookup is skipped and only a snackbar is shown; the cast
            // requires context to be an AbstractActivity.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                // The context is the hosting screen: NotificationActivity or the menu that shows NotificationsFragment.
                UiUtils.showSnackbar((AbstractActivity) context, context.getResources().getString(R.string.no_internet_connection), MessageType.ERROR);
                return;
            }

            // The request is sent with bookingsId; the result arrives in this callback, and an
            // error is only logged.
            RetrofitApiProxy.getInstance().getChatUser(new ApiCallback<ChatUserResponseModel>() {
                @Override
                public void onSuccess(ChatUserResponseModel response) {
                    Log.d("response:::", new Gson().toJson(response));

                    List<ChatUserModel> chatUsers = response.getChatUserModelList();
                    // If no user in the response matches, this empty model is what buildChatBundle
                    // receives.
                    ChatUserModel chatUser = new ChatUserModel();


                    // Example: for role AGENT, a user with role "Delivery Agent" matches; for role
                    // CUSTOMER, a user with role "Business Customer" is skipped because it
                    // contains "business".
                    for (ChatUserModel user : chatUsers) {
                        // Takes the first user whose role contains the requested role text; roles
                        // containing "business" match only the BUSINESS case.
                        if (user.getRoleName().toLowerCase().contains(role.toLowerCase()) && (role.equalsIgnoreCase("BUSINESS") || !user.getRoleName().toLowerCase().contains("BUSINESS".toLowerCase()))) {
                            chatUser = user;
                            break;
                        }
                    }
                    Log.d("ThechatUser::",new Gson().toJson(chatUser));

                    if (chatUser != null) {
                        Bundle bundle = buildChatBundle(chatUser, bookingsId);
                        // Opening ChatActivity through the activity again needs context to be an
                        // AbstractActivity.
                        AbstractActivity activity = (AbstractActivity) context;
                        activity.openActivity(activity, ChatActivity.class, bundle);
                    }
                }

                @Override
                public void onError(ErrorResponseModel error) {
                    Log.d("response:::", new Gson().toJson(error));
                }
            }, bookingsId);
       }

        /**
         * Puts the booking id and the matched user's name, id and profile image under the keys
         * ChatActivity is opened with.
         */
        private Bundle buildChatBundle(ChatUserModel chatUser, String bookingsId) {
            Bundle bundle = new Bundle();
            bundle.putString("EXTRA_BOOKING_ID", bookingsId);
            bundle.putString("CHAT_USER_NAME", chatUser.getUserName());
            bundle.putString("RECEIVER_ID", chatUser.getUserId());
            bundle.putString("profile_image", chatUser.getProfileImage());
            return bundle;
        }
    }
}
