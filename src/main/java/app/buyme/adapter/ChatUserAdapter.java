/*
 * Shows chat users as rows, each with a role label above a user name and an avatar, and reports a
 * tapped row to a ChatUserSelectCallback. onCreateViewHolder attaches one ChatUserClickListener
 * per row, and onBindViewHolder stores the row's position as the name view's tag. On a click the
 * listener reads that tag back and fetches the user from the shared chatUsers list, so binding
 * must run before clicks can resolve to a user.
 */
package app.buyme.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmelor.R;
import com.obmelor.models.ChatUserModel;
import com.obmelor.utils.ui.AbstractActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import app.common.ImageLoader;
import app.dialogs.ChatOptionsDialog;

import java.util.List;

/**
 * A RecyclerView Adapter class to manage chat options
 * dialog list
 */

public class ChatUserAdapter extends RecyclerView.Adapter<ChatUserAdapter.ChatUserViewHolder> {

    /**
     * Shared by binding and clicks: the position held in each name view's tag is used as an index
     * into this list when the row is tapped.
     */
    public List<ChatUserModel> chatUsers;
    public AbstractActivity activity;
    public ChatOptionsDialog.ChatUserSelectCallback listener;

    public ChatUserAdapter(AbstractActivity activity, List<ChatUserModel> chatUsers, ChatOptionsDialog.ChatUserSelectCallback listener) {
        this.activity = activity;
        this.chatUsers = chatUsers;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return chatUsers.size();
    }

    @Override
    public void onBindViewHolder(ChatUserViewHolder holder, int i) {
        // The role line shows "tenant admin" in any letter case as "ADMIN" and upper-cases any
        // other role. Example: role "driver" with name "Sam" gives "DRIVER\nSam"; role "Tenant
        // Admin" with no name gives just "ADMIN".
        String userRole = chatUsers.get(i).getRoleName();
        String userName = "";
        if (!userRole.isEmpty()) {
            if (userRole.equalsIgnoreCase("TENANT ADMIN")) {
                userRole = "ADMIN";
            }
            userName += userRole.toUpperCase();
        }


        if (!TextUtils.isEmpty(chatUsers.get(i).getUserName())) {
            userName += "\n" + chatUsers.get(i).getUserName();
        }

        holder.nameView.setText((userName));
        loadProfileImage(chatUsers.get(i).getProfileImage(), holder.avatarView);
        // Only the first row hides its separator, so separators fall between rows. Both branches
        // set visibility because a recycled holder may still carry the other state.
        if (i == 0) {
            holder.separatorView.setVisibility(View.GONE);
        } else {
            holder.separatorView.setVisibility(View.VISIBLE);
        }
        // The tag is refreshed on every bind, so a recycled view reports the position it now
        // shows, not the one it was created for.
        holder.nameView.setTag(i);
    }

    @Override
    public ChatUserViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_chat_option_list, viewGroup, false);
        ChatUserViewHolder chatUserViewHolder = new ChatUserViewHolder(view);

        // Attached once per holder; the listener takes its position from the tag at click time,
        // not from this call.
        chatUserViewHolder.nameView.setOnClickListener(new ChatUserClickListener(chatUserViewHolder.nameView));
        return chatUserViewHolder;
    }

    public final void loadProfileImage(String imageUrl, CircleImageView imageView) {
        // A null or empty URL falls back to the bundled profile placeholder image.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().loadUrl(activity, imageView, imageUrl, 0, 0);
        } else {
            ImageLoader.getInstance().loadResource(activity, imageView, R.drawable.img_profile_pic);
        }
    }

    /**
     * Class to handle the click event on the user name text
     */
    public class ChatUserClickListener implements View.OnClickListener {

        public TextView textView;

        public ChatUserClickListener(TextView textView) {
            this.textView = textView;
        }

        @Override
        public void onClick(View v) {
            if (textView != null && textView.getTag() != null) {

                // Reached only once a bind has set the tag; a click on a row whose tag is still
                // null is ignored by the check above.
                int position = (int) textView.getTag();
                if (listener != null) {
                    listener.onChatUserSelected(chatUsers.get(position));
                }
            }
        }
    }


    /**
     * Class to hold chat user item views
     */
    public static class ChatUserViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public CircleImageView avatarView;
        public View separatorView;

        public ChatUserViewHolder(View v) {
            super(v);

            avatarView = (CircleImageView) v.findViewById(R.id.img_profile_pic);
            nameView = (TextView) v.findViewById(R.id.txt_chat_user);
            separatorView = v.findViewById(R.id.view_separator);
        }
    }
}
