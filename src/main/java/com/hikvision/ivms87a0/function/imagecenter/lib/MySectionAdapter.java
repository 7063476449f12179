/*
 * Sectioned list adapter that also keeps a flat list of PicObj entries for the fast-scroller
 * bubble, and can look up a picture by id across its sections. Each added section adds a
 * title-only header entry followed by its pictures. The bubble text at a position is the title of
 * the flat entry at that index.
 */
package com.hikvision.ivms87a0.function.imagecenter.lib;

import com.hikvision.ivms87a0.function.imagecenter.bean.PicObj;
import com.hikvision.ivms87a0.function.imagecenter.view.ImageCenterAct;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MySectionAdapter extends SectionedRecyclerViewAdapter implements RecyclerViewFastScroller.BubbleTextGetter{
    private ArrayList<PicObj> list = new ArrayList<>();
    @Override
    public String getTextToShowInBubble(int pos) {
        return "" + list.get(pos).getTitle();
    }

    @Override
    public String addSection(Section section) {
        // Every section given to this adapter must be an ImageCenterAct.PicSection, or this cast
        // throws.
        ImageCenterAct.PicSection temp = (ImageCenterAct.PicSection) section;
        list.add(new PicObj(temp.title,"",null));
        list.addAll(temp.list);
        return super.addSection(section);
    }

    @Override
    public void clearList() {
        super.clearList();
        list.clear();
    }

    /**
     * Scans the sections, not the flat list, so header entries never match. Entries without a
     * RowsBean or id are skipped, and the first match in key order wins.
     */
    public PicObj getPicByPictureId(String pictureId) {
        if(pictureId == null){
            return null;
        }
        List<Object> keys1 = new ArrayList<>();
        Iterator iter = sections.keySet().iterator();
        while (iter.hasNext()) {
            Object obj = iter.next();
            keys1.add(obj);
        }
        for (Object key : keys1) {
            ImageCenterAct.PicSection temp = (ImageCenterAct.PicSection) sections.get(key);
            if(temp != null){
                for(PicObj obj : temp.list){
                    if(obj.getRowsBean() != null && obj.getRowsBean().getPictureId() != null){
                        if (obj.getRowsBean().getPictureId().equals(pictureId)) {
                            return obj;
                        }
                    }
                }
            }
        }
        return null;
    }
}
