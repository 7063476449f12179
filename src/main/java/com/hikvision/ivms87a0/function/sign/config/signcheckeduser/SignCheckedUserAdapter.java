/*
 * Shows the members of an attendance group as rows of name and phone number, under a letter header
 * at the start of each letter group, with a delete button on each row. The caller supplies the
 * sorted SortModel list and an OnDelete handler. A tap passes that row's SortModel to the handler,
 * and the handler decides what removing the member means.
 */
package com.hikvision.ivms87a0.function.sign.config.signcheckeduser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.sign.contacts.bean.SortModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 考勤组成员列表: name and phone of each member, grouped by letter, with a delete button that
 * hands the member to OnDelete.
 */
public class SignCheckedUserAdapter extends BaseAdapter {

    public interface OnDelete {
        void delete(SortModel sortModel);
    }

    private Context context;
    private List<SortModel> list;
    private OnDelete onDelete;

    public SignCheckedUserAdapter(Context context, ArrayList<SortModel> list) {
        this.context = context;
        // Stored as given, so a null list makes getCount throw until updateListView sets a list.
        this.list = list;
    }

    public void setOnDelete(OnDelete onDelete) {
        this.onDelete = onDelete;
    }

    /**
     * Shows the given list (kept itself, not copied).
     */
    public void updateListView(List<SortModel> list) {
        // A null list becomes an empty list. The list is redrawn right away, unlike
        // SignConfigAdapter.setData.
        this.list = list == null ? new ArrayList<SortModel>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sign_checked_user_item, parent, false);
            holder = new ViewHolder();
            holder.catalog = (TextView) convertView.findViewById(R.id.catalog);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.phone = (TextView) convertView.findViewById(R.id.phone);
            holder.delete = (ImageView) convertView.findViewById(R.id.delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SortModel sortModel = list.get(position);
        String letter = sortModel.sortLetters == null ? "#" : sortModel.sortLetters;
        // Example: with letters A, A, B, a null letter, the rows show headers at positions 0
        // ("A"), 2 ("B") and 3 ("#"). Position 1 hides its header. A null letter counts as "#",
        // both for this row and for the row before it.
        if (position == 0 || !letter.equals(list.get(position - 1).sortLetters == null ? "#" : list.get(position - 1).sortLetters)) {
            holder.catalog.setVisibility(View.VISIBLE);
            holder.catalog.setText(letter);
        } else {
            holder.catalog.setVisibility(View.GONE);
        }
        holder.name.setText(sortModel.oldText);
        holder.phone.setText(sortModel.phoneNum);
        // A new listener is set on every bind and captures this row's SortModel. A recycled view
        // therefore always deletes the person it currently shows.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a handler the button does nothing.
                if (onDelete != null) {
                    onDelete.delete(sortModel);
                }
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        TextView catalog;
        TextView name;
        TextView phone;
        ImageView delete;
    }
}
