/*
 * Lists Session records in one item layout that comes in a tablet and a mobile variant.
 * setSessions replaces the whole content and refreshes the list. getView reuses rows through a
 * SessionHolder kept in the view's tag and recalculates scores on every bind. It then fills the
 * date, the time when the layout has one, and the score, and stores the session id in the tags of
 * the delete and send buttons. Clicks post MessageOnClick events carrying that id to EventBus, so
 * the actual delete or send is done by subscribers.
 */
package com.zennedex.conversationtherapy.ui.users;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zennedex.conversationtherapy.R;
import com.zennedex.conversationtherapy.messages.MessageOnClick;
import com.zennedex.conversationtherapy.model.database.dao.Session;
import com.zennedex.conversationtherapy.ui.view.ImageButton;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * adapter for list of sessions. Supports both the tablet and the mobile item layout.
 */
public class SessionsAdapter extends ArrayAdapter<Session> {
    private Context mContext;

    public SessionsAdapter(Context context, int resource) {
        super(context, resource);
        mContext = context;
    }

    public void setSessions(List<Session> sessions) {
        // Clears before adding, so calling it again replaces the list rather than appending to it.
        clear();
        addAll(sessions);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rootView;
        SessionHolder holder;

        if (convertView == null) {
            rootView = View.inflate(getContext(), R.layout.item_session, null);
            holder = new SessionHolder(rootView);
            rootView.setTag(holder);
        } else {
            rootView = convertView;
            holder = ((SessionHolder) rootView.getTag());
        }
        Session session = getItem(position);
        // Runs on every bind, before getScoreString, so the score text reflects the current
        // session data.
        session.calculateScores();
        holder.tvDate.setText(session.getBeginDate());
        // The mobile layout has no time view, so tvTime is null there and must be skipped.
        if (!holder.isMobileLayout()) {
            holder.tvTime.setText(session.getBeginTime());
        }
        holder.tvScore.setText(session.getScoreString());
        // The id is kept in each button's tag, so the listeners read it from the clicked view
        // rather than capturing the position. The (long) cast unboxes the stored value.
        holder.btnDelete.setTag(session.getId());
        holder.btnSend.setTag(session.getId());

        // New listeners are set on every bind, which replaces those from the row's previous
        // session.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendOnDeleteClickMessage((long) v.getTag());
            }
        });

        holder.btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendOnSendSessionReportClick((long) v.getTag());
            }
        });
        return rootView;
    }

    @Override
    public long getItemId(int position) {
        // Uses the database id of the session as the list item id instead of the position.
        return getItem(position).getId();
    }

    private void sendOnDeleteClickMessage(long sessionId) {
        // Only the type string and the session id distinguish this event from the send event
        // below.
        MessageOnClick m = new MessageOnClick("delete_session");
        m.setSessionId(sessionId);
        EventBus.getDefault().post(m);
    }

    private void sendOnSendSessionReportClick(long sessionId) {
        MessageOnClick m = new MessageOnClick("send_session_report");
        m.setSessionId(sessionId);
        EventBus.getDefault().post(m);
    }

    /**
     * Representation of holder to layout item_session.xml
     * Which could be layout for tablet and mobile.
     * This class wraps both of them
     */
    public class SessionHolder {
        TextView tvDate;
        TextView tvTime;
        TextView tvScore;
        ImageButton btnSend;
        ImageButton btnDelete;

        /**
         * Decided once per inflated row by the constructor; the row's layout variant does not
         * change.
         */
        private boolean mobileLayout = false;

        public SessionHolder(View rootView) {
            tvDate = rootView.findViewById(R.id.tv_date);
            // Tells the two layout variants apart by whether tv_time exists: the tablet layout has
            // it, and the mobile layout does not.
            if (rootView.findViewById(R.id.tv_time) != null) {
                tvTime = rootView.findViewById(R.id.tv_time);
                mobileLayout = false;
            } else {
                tvTime = null;
                mobileLayout = true;
            }

            tvScore = rootView.findViewById(R.id.tv_score);
            btnSend = rootView.findViewById(R.id.btn_email);
            btnDelete = rootView.findViewById(R.id.btn_delete_record);
        }

        public boolean isMobileLayout() {
            return mobileLayout;
        }
    }
}
