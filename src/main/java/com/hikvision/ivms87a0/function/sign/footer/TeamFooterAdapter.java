/*
 * Supplies the user list of the team footprint screen, one row per user with the user's name and
 * number of sign-in records. The activity replaces the data with setData and then notifies the
 * list of the change. getAllCount sums the records of all users so the activity can tell when
 * every map marker has been placed. Rows reuse convertView, with the ViewHolder kept in the view's
 * tag.
 */
package com.hikvision.ivms87a0.function.sign.footer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.sign.footer.bean.TeamFootResObj;

import java.util.ArrayList;
import java.util.List;

public class TeamFooterAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount and getView work before the first response arrives.
     */
    List<TeamFootResObj.DataBean.UserListBean> list =new ArrayList<>();
    Context context;

    // Total number of sign-in records across all users
    public int getAllCount() {
        int count=0;
        if(list!=null){
            // Users whose detail list is null add nothing; for example users with 3 records, a
            // null list and 2 records give a total of 5.
            for(TeamFootResObj.DataBean.UserListBean userListBean:list){
                if(userListBean.getDetailList()!=null){
                    count+=userListBean.getDetailList().size();
                }
            }

        }
        return count;
    }

    public void setData(List<TeamFootResObj.DataBean.UserListBean> list){
        // The list is replaced, not copied, and the caller must then call notifyDataSetChanged.
        this.list=list;
    }
    public List<TeamFootResObj.DataBean.UserListBean> getData(){
        return list;
    }
    public TeamFooterAdapter(Context context) {
        this.context = context;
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
        ViewHolder viewHolder;
        if(convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout.team_footer_item,null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            // A recycled row already carries its ViewHolder in the tag, so no new lookup is
            // needed.
            viewHolder=(ViewHolder)convertView.getTag();
        }
        TeamFootResObj.DataBean.UserListBean footerObj=list.get(position);
        // A null entry clears both texts so a recycled row does not show the previous user.
        if (footerObj==null){
            viewHolder.name.setText("");
            viewHolder.count.setText("");
            return convertView;
        }
        viewHolder.name.setText(footerObj.getName());
        if(footerObj.getDetailList()!=null){
            // The count shown is the size of the user's record list, and a null list shows "0".
            viewHolder.count.setText(""+footerObj.getDetailList().size());
        }else{
            viewHolder.count.setText("0");
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.count)
        TextView count;

        ViewHolder(View view) {
            // Fills name and count from the row view through the ViewHolder binder.
            ButterKnife.bind(this, view);
        }
    }
}
