/*
 * Backs the contact list with rows that are already sorted, and puts a letter header on each row
 * whose sortLetters differ from the row above. The adapter keeps its own selectedList, and a
 * contact's membership in it is decided by userId. updateListView replaces both the rows and the
 * selection, then redraws. toggleChecked changes only the selection, so the row's check mark
 * updates on the next redraw. getPositionForSection turns a letter code into the row where that
 * letter starts, so the list can scroll to it.
 */
package com.hikvision.ivms87a0.function.sign.contacts.view;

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
 * 联系人列表 sorted by pinyin, with a letter header above the first contact of each letter. The
 * adapter keeps the chosen contacts itself (getSelectedList); a chosen row shows its check mark.
 */
public class ContactsSortAdapter extends BaseAdapter {

    private Context context;
    private List<SortModel> list;
    /**
     * Membership is tested by userId, not by object identity, so a new SortModel with the same
     * userId counts as chosen.
     */
    private List<SortModel> selectedList = new ArrayList<>();

    public ContactsSortAdapter(Context context, List<SortModel> list) {
        this.context = context;
        // A null list becomes an empty one, so getCount and getView never have to check for null.
        this.list = list == null ? new ArrayList<SortModel>() : list;
    }

    /**
     * Shows list (kept itself) with the contacts of selected chosen.
     */
    public void updateListView(List<SortModel> list, List<SortModel> selected) {
        this.list = list == null ? new ArrayList<SortModel>() : list;
        // A fresh list, filled by copying, so later toggles never change the caller's selected
        // list; any reference taken earlier from getSelectedList stops tracking the adapter.
        selectedList = new ArrayList<>();
        if (selected != null) {
            selectedList.addAll(selected);
        }
        notifyDataSetChanged();
    }

    public List<SortModel> getSelectedList() {
        // Returns the live list, not a copy: adding to or removing from it changes which rows show
        // a check mark.
        return selectedList;
    }

    /**
     * Chooses the contact at position, or un-chooses it if it was chosen; returns whether it is
     * chosen now.
     */
    public boolean toggleChecked(int position) {
        // An out-of-range position throws; no notifyDataSetChanged follows, so the caller must
        // redraw the list to show the new state.
        SortModel model = list.get(position);
        if (isSelected(model.userId)) {
            removeSelected(model.userId);
            return false;
        }
        selectedList.add(model);
        return true;
    }

    /**
     * Un-chooses the contact with this user id.
     */
    public void removeSelected(String userId) {
        // Walks backwards so that removing index i does not shift entries not yet checked, and it
        // drops every entry with the id; e.g. "u1" at indexes 0 and 2 are both removed.
        for (int i = selectedList.size() - 1; i >= 0; i--) {
            if (selectedList.get(i).userId != null && selectedList.get(i).userId.equals(userId)) {
                selectedList.remove(i);
            }
        }
    }

    private boolean isSelected(String userId) {
        for (SortModel s : selectedList) {
            if (s.userId != null && s.userId.equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Position of the first contact whose letter is the given one, or -1 when there is none.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < list.size(); i++) {
            String letters = list.get(i).sortLetters;
            // Compares the upper-cased first character with the section code, so section 'B' (66)
            // matches "b" and "B"; because the rows are sorted, the first match is the first row
            // of that letter.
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
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across updateListView.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no recycled view; its holder is cached in the
        // tag, so later binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.contacts_sort_item, parent, false);
            holder = new ViewHolder();
            holder.catalog = (TextView) convertView.findViewById(R.id.catalog);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.phone = (TextView) convertView.findViewById(R.id.phone);
            holder.cbChecked = (ImageView) convertView.findViewById(R.id.cbChecked);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SortModel model = list.get(position);
        // A null sortLetters is treated as "#", as PinyinComparator does, so header grouping
        // matches the sort order.
        String letter = model.sortLetters == null ? "#" : model.sortLetters;
        String prevLetters = position == 0 ? null : list.get(position - 1).sortLetters;
        // Whole strings are compared, not just first characters; e.g. letters "A","A","B" give
        // headers on rows 0 and 2 only.
        if (position == 0 || !letter.equals(prevLetters == null ? "#" : prevLetters)) {
            holder.catalog.setVisibility(View.VISIBLE);
            holder.catalog.setText(letter);
        } else {
            holder.catalog.setVisibility(View.GONE);
        }
        holder.name.setText(model.oldText);
        holder.phone.setText(model.phoneNum);
        // The check mark follows selectedList rather than SortModel.isCheck.
        holder.cbChecked.setVisibility(isSelected(model.userId) ? View.VISIBLE : View.GONE);
        return convertView;
    }

    public static class ViewHolder {
        TextView catalog;
        TextView name;
        TextView phone;
        public ImageView cbChecked;
    }
}
