package com.fensatro.freewifimaster;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each WifiObjetc as a row. It keeps the caller's list without copying, so changes to that
 * list appear after notifyDataSetChanged().
 */
public class MyCustumAdapter extends BaseAdapter {

    Context context;
    ArrayList<WifiObjetc> data;
    LayoutInflater inflater;

    public MyCustumAdapter(Context applicationContext, ArrayList<WifiObjetc> m_wifi_list) {
        this.context = applicationContext;
        data = m_wifi_list;
        inflater = LayoutInflater.from(applicationContext);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A new row is inflated on every call, and the recycled view passed in is ignored.
        view = inflater.inflate(R.layout.row, null);
        TextView wifi_name = view.findViewById(R.id.row_wifi_name);
        TextView bssid = view.findViewById(R.id.row_id);
        TextView capabilities = view.findViewById(R.id.row_security_type);
        wifi_name.setText(" "+data.get(i).getWifi_name());
        // A null field prints as "null" through string concatenation.
        bssid.setText(" BSSID  " + data.get(i).getBssid());
        capabilities.setText(" Security Type  " + data.get(i).getCapabilities());
        return view;
    }
}
