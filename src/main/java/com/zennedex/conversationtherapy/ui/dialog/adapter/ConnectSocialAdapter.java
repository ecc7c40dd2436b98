/*
 * Lists connect options, binding each Item's icon and string resources into a reused or newly
 * inflated row view. Items are added through the inherited ArrayAdapter methods.
 */
package com.zennedex.conversationtherapy.ui.dialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennedex.conversationtherapy.R;

public class ConnectSocialAdapter extends ArrayAdapter<ConnectSocialAdapter.Item> {

    private Context mContext;

    public ConnectSocialAdapter(Context context) {
        super(context, R.layout.list_item_connect_social);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when there is no recycled view to reuse.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means the row root's layout attributes are not applied
            // against the list.
            convertView = inflater.inflate(R.layout.list_item_connect_social, null);
        }

        Item item = getItem(position);
        bindView(convertView, item);

        return convertView;
    }

    private void bindView(View convertView, Item item) {
        ImageView iconView = convertView
                .findViewById(R.id.image);
        TextView textView = convertView
                .findViewById(R.id.text);

        iconView.setImageResource(item.iconRes);
        textView.setText(item.textRes);
    }

    public static class Item {
        /**
         * Not read by the adapter; callers use it to tell which row was picked.
         */
        public int id;
        public int iconRes;
        public int textRes;

        /**
         * icon is a drawable resource id; text is a string resource id, resolved by setText(int).
         */
        public Item(int id, int icon, int text) {
            this.id = id;
            this.iconRes = icon;
            this.textRes = text;
        }
    }

}
