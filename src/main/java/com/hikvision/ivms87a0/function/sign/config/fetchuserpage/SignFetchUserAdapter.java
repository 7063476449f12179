package com.hikvision.ivms87a0.function.sign.config.fetchuserpage;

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
 * 可选人员列表, sorted by pinyin: a letter header above the first person of each letter, the
 * name and phone number, and a check mark when SortModel.isCheck is set. The check state lives on
 * the SortModel objects, which the screen shares between its full and filtered lists.
 */
public class SignFetchUserAdapter extends BaseAdapter {

    private Context context;
    private List<SortModel> list;

    public SignFetchUserAdapter(Context context, ArrayList<SortModel> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Shows the given list (kept itself, not copied).
     */
    public void updateListView(List<SortModel> list) {
        this.list = list == null ? new ArrayList<SortModel>() : list;
        notifyDataSetChanged();
    }

    /**
     * Unchecks the shown person with this user id.
     */
    public void remove(String userId) {
        for (SortModel sortModel : list) {
            if (sortModel.userId != null && sortModel.userId.equals(userId)) {
                sortModel.isCheck = false;
            }
        }
    }

    /**
     * Position of the first person whose letter is the given one, or -1 when there is none.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < list.size(); i++) {
            String letters = list.get(i).sortLetters;
            if (letters != null && letters.length() > 0 && Character.toUpperCase(letters.charAt(0)) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SortModel getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.sign_fetch_user_item, parent, false);
            holder = new ViewHolder();
            holder.catalog = (TextView) convertView.findViewById(R.id.catalog);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.phone = (TextView) convertView.findViewById(R.id.phone);
            holder.check = (ImageView) convertView.findViewById(R.id.check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SortModel sortModel = list.get(position);
        String letter = sortModel.sortLetters == null ? "#" : sortModel.sortLetters;
        if (position == 0 || !letter.equals(list.get(position - 1).sortLetters == null ? "#" : list.get(position - 1).sortLetters)) {
            holder.catalog.setVisibility(View.VISIBLE);
            holder.catalog.setText(letter);
        } else {
            holder.catalog.setVisibility(View.GONE);
        }
        holder.name.setText(sortModel.oldText);
        holder.phone.setText(sortModel.phoneNum);
        holder.check.setImageResource(sortModel.isCheck ? R.drawable.common_select_true : R.drawable.common_select_false);
        return convertView;
    }

    private static class ViewHolder {
        TextView catalog;
        TextView name;
        TextView phone;
        ImageView check;
    }
}
