/*
 * Binds each image path to a grid cell that shows a thumbnail and a selection toggle, and keeps
 * the chosen paths in one list shared by all cells. Tapping the toggle adds or removes the path
 * and dims the thumbnail while it is selected. Tapping the thumbnail fires the same toggle and
 * then tells an optional listener. Because cells are reused, convert resets the icon and filter
 * first and then reapplies the selected look from the list. setMax and setSelectedVisiable take
 * effect for cells bound after the call.
 */
package com.hikvision.ivms87a0.widget.album.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.util.Toaster;

import java.util.ArrayList;
import java.util.List;

public class MyAdapter extends CommonAdapter<String>
{

   /**
    * 用户选择的图片，存储为图片的完整路径
    */
    private List<String> mSelectedImage = new ArrayList<String>();
    private boolean isVisiable= true;
    /**
     * A value of zero or below means there is no limit, and the cap is checked only when a path is
     * added.
     */
    private int max=-1;
    private IOnImgClickLsn onImgClickLsn=null;

    public List<String> getCheckList()
    {
        // Returns the live list rather than a copy, so callers see every later toggle.
        return mSelectedImage;
    }

    public MyAdapter(Context context, int layoutId,
                     List<String> anyImageList,
                     ArrayList<String> mSelectedImgs)
    {
        super(context, anyImageList, layoutId);

        // Seeds the selection from the caller's list. Null or empty input leaves it empty, and the
        // entries are copied, so later changes to the passed list are not seen.
        if(mSelectedImgs!=null && mSelectedImgs.size()>0){
            mSelectedImage.addAll(mSelectedImgs);
            P.I("selectImages>>"+mSelectedImgs.get(0));
        }
    }

    public void setSelectedVisiable(boolean flag) {
        isVisiable=flag;
    }

    public void setMax(int max) {
        this.max=max;
    }
    @Override
    public void convert(final ViewHolder helper, final String item)
    {
        //设置no_pic
        helper.setImageResource(R.id.id_item_image, R.drawable.album_pictures_no);
        helper.setImageResource(R.id.id_item_select,
                R.drawable.album_picture_unselected);
        //设置图片
        helper.setImageByUrl(R.id.id_item_image, item);
        final ImageView mImageView = helper.getView(R.id.id_item_image);
        final ImageView mSelect = helper.getView(R.id.id_item_select);
        if(!isVisiable) {
            mSelect.setVisibility(View.GONE);
        }
        mSelect.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // 已经选择过该图片
                if (mSelectedImage.contains(item))
                {
                    mSelectedImage.remove(item);
                    mSelect.setImageResource(R.drawable.album_picture_unselected);
                    mImageView.setColorFilter(null);
                } else // 未选择该图片
                {
                    // With max 9 and 9 paths already chosen, a tenth tap shows a toast and leaves
                    // the cell unselected.
                    if(max>0 && mSelectedImage.size()>=max) {
                        Toaster.showShort(mContext, "你最多只能选择"+max+"张图片");
                        return;
                    }

                    mSelectedImage.add(item);
                    mSelect.setImageResource(R.drawable.album_pictures_selected);
                    mImageView.setColorFilter(Color.parseColor("#77000000"));
                }

            }
        });

        // Clears any dim filter left over from a reused view before the selected state is
        // reapplied below.
        mImageView.setColorFilter(null);
        //设置ImageView的点击事件
        mImageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A thumbnail tap goes through the toggle's click handler, so both kinds of tap
                // share the limit check. The path is then passed to the listener if one is set.
                mSelect.performClick();
                if(onImgClickLsn!=null) {
                    onImgClickLsn.onImgClick(item);
                }
            }
        });

        P.I("每个item"+item);
        /**
         * 已经选择过的图片，显示出选择过的效果
         */
        if (mSelectedImage.contains(item))
        {
            mSelect.setImageResource(R.drawable.album_pictures_selected);
            mImageView.setColorFilter(Color.parseColor("#77000000"));
        }

    }

    public void setImgClick(IOnImgClickLsn onImgClickLsn) {
        this.onImgClickLsn=onImgClickLsn;

    }


    public interface IOnImgClickLsn{
         void onImgClick(String item);
    }
}
