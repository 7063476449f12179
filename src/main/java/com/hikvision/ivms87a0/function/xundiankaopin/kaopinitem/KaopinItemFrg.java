/*
 * Hosts a tabbed pager of scoring groups. init reads type, mode and a ParentItem list from the
 * arguments, builds a KaopinItemFrgAdapter whose pages each show one group, and links the
 * PagerSlidingTabStrip to the ViewPager. The score getters total group scores either through the
 * adapter, whose pages recompute valid scores as they are read, or straight from the argument
 * list. Event-bus tags tie it to the pages: update_all retitles one tab after a page changes,
 * reset posts clear_list to the pages, and the close area and commit post hide_fragemnt.
 * ButterKnife binding in init must precede any view use, and onDestroyView releases it.
 */
package com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hikvision.clickagent.ClickAgent;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseFragment;
import com.hikvision.ivms87a0.widget.pagerslidingtabstrip.PagerSlidingTabStrip;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class KaopinItemFrg extends BaseFragment {


    @BindView(R.id.l1)
    LinearLayout l1;
    @BindView(R.id.xiala1)
    ImageView xiala1;
    @BindView(R.id.relativeLayout_1)
    RelativeLayout relativeLayout1;
    @BindView(R.id.pagerSliding)
    PagerSlidingTabStrip pagerSliding;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    KaopinItemFrgAdapter kaopinItemFrgAdapter;
    FfetchCommentQuestionsBiz ffetchCommentQuestionsBiz;
    List<ParentItem> parentItems;
    Unbinder unbinder;
    /**
     * type picks the page class in the adapter (0 ListFrg, 1 ListNoAddContentFrg, 2
     * ListNoAddDeleteFrg). It also picks the tab title format in the adapter, update_all and
     * reset.
     */
    int type = 0;

    /**
     * 查看模式，取自参数 "mode"
     */
    int isPlan=0;

    @Override
    public int setLayout() {
        return R.layout.kaopin_item_frg;
    }

    @Override
    public void init(View view) {
        // Binding must come first, because the view fields used below stay null until
        // ButterKnife.bind fills them.
        unbinder = ButterKnife.bind(this, view);

        Bundle bundle = getArguments();

        if (bundle != null) {
            this.type = bundle.getInt("type",0);
            this.isPlan=bundle.getInt("mode",0);
            parentItems = (List<ParentItem>) bundle.getSerializable("item");
            // Without an item list no adapter is created, so getParentItems returns null and the
            // adapter-based score getters return 0.
            if (parentItems != null) {

                kaopinItemFrgAdapter = new KaopinItemFrgAdapter(getChildFragmentManager(), parentItems, type,isPlan);

                viewPager.setAdapter(kaopinItemFrgAdapter);
                // Keeps up to 9 pages on each side of the current one alive. Pages farther away
                // are destroyed by the FragmentStatePagerAdapter and rebuilt from their arguments
                // when revisited.
                viewPager.setOffscreenPageLimit(9);
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        ClickAgent.onEvent(mContext, "random_inspect_issue_type");
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });

                pagerSliding.setShouldExpand(true);
                // A divider color of 0 and an underline height of 0 hide those lines, leaving the
                // orange indicator as the only mark of the selected tab.
                pagerSliding.setDividerColor(0);
                pagerSliding.setUnderlineHeight(0);
                pagerSliding.setIndicatorHeight(6);
                pagerSliding.setBackgroundColor(getColour(R.color.mColor_white));
                pagerSliding.setUnderlineColor(getColour(R.color.mColor_orange));
                pagerSliding.setIndicatorColor(getColour(R.color.mColor_orange));

                pagerSliding.setViewPager(viewPager);

                // In type 1 the header row and the close area are hidden, leaving only the tabs
                // and pages.
                if (type == 1) {
                    l1.setVisibility(View.GONE);
                    relativeLayout1.setVisibility(View.GONE);
                }
            }
        }


    }

    public List<ParentItem> getParentItems() {
        // Reads through the adapter, which asks every page for its group. ListFrg pages recompute
        // item and group valid scores during that call.
        return kaopinItemFrgAdapter != null ? kaopinItemFrgAdapter.getParentItems() : null;
    }
    /**
     * Returns the argument list as received, with no recomputation.
     */
    public List<ParentItem> getParentItems4Plan() {
        return parentItems;
    }
    /**
     * 获取列表前预先匹配一下分数
     * @return
     */
    public List<ParentItem> getParentItems4InVissable() {
        // Each item's valid score becomes item score plus selected score (item 10, selected -3
        // gives 7). Each group's valid score becomes its full group score as a string (20 gives
        // "20").
        if(parentItems!=null){
            for(ParentItem parentItem:parentItems){
                List<ChildItem> childItems=parentItem.getCommentItems();
                if(childItems!=null){
                    for(ChildItem childItem:childItems){
                        childItem.setItemValidScore(childItem.getItemScore()+childItem.getSelectScore());
                    }
                }
                parentItem.setGroupValidScore(parentItem.getGroupScore() + "");
            }
        }

        return parentItems;
    }

    /**
     * Parses and sums the groups' valid-score strings. Groups whose valid score is null add
     * nothing, so "18", "20" and null give 38. A non-numeric string makes parseInt throw
     * NumberFormatException.
     */
    public int getScore() {
        int score = 0;
        if (kaopinItemFrgAdapter != null) {

            List<ParentItem> parentItemses = kaopinItemFrgAdapter.getParentItems();

            if (parentItemses != null) {
                for (ParentItem parentItem : parentItemses) {
                    if (parentItem.getGroupValidScore() != null)
                        score = score + Integer.parseInt(parentItem.getGroupValidScore());
                }
            }
        }
        return score;
    }
    /**
     * 已勾选题目的分数之和
     * @return
     */
    public int getScore4Radom() {
        // Walks group, then item, then question, adding getQuestionScore for each checked question
        // only. Two checked questions scoring 2 and 3 give 5, whatever their items' own scores.
        int score = 0;
        if (kaopinItemFrgAdapter != null) {

            List<ParentItem> parentItemses = kaopinItemFrgAdapter.getParentItems();

            if (parentItemses != null) {
                for (ParentItem parentItem : parentItemses) {
                    List<ChildItem> childItems=parentItem.getCommentItems();
                    if (childItems != null) {
                        for(ChildItem childItem:childItems){
                            List<ChildItem.QuestionsBean> listQuestionsBeen=childItem.getQuestions();
                            if(listQuestionsBeen!=null){
                                for(ChildItem.QuestionsBean questionsBean:listQuestionsBeen){
                                    if(questionsBean.getIsCheck()){
                                        score +=questionsBean.getQuestionScore();
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }

        return score;
    }
    public int getScoreAll() {
        // Totals the full group scores, but only for groups whose valid-score string is not null.
        // Groups with a null valid score add nothing even though their full score is known.
        int score = 0;
        if (kaopinItemFrgAdapter != null) {
            List<ParentItem> parentItemses = kaopinItemFrgAdapter.getParentItems();
            if (parentItemses != null) {
                for (ParentItem parentItem : parentItemses) {
                    if (parentItem.getGroupValidScore() != null)
                        score = score + parentItem.getGroupScore();
                }
            }
        }
        return score;
    }

    public int getValidScore4InPlanVissable() {
        // Same parse-and-sum as getScore, but over the argument list, so no page recomputes scores
        // first.
        int score=0;
        if(parentItems!=null){
            for(ParentItem parentItem:parentItems){
                if (parentItem.getGroupValidScore() != null)
                score =score+ Integer.parseInt(parentItem.getGroupValidScore());
            }
        }
        return score;
    }
    /**
     * 有效分先设为应得分，再求总分
     * @return
     */
    public int getScore4InVissable() {
        int score=0;
        // getParentItems4InVissable is called to reset the valid scores as a side effect. The
        // total itself is only the sum of full group scores.
        List<ParentItem> parentItemses=getParentItems4InVissable();
        if(parentItemses!=null){
            for(ParentItem parentItem:parentItemses){
                score =score+parentItem.getGroupScore();
            }
        }
        return score;
    }

    public int getScore4InPlanVissable() {
        // Sums the full group scores of the argument list without touching any valid score.
        int score=0;
        if(parentItems!=null){
            for(ParentItem parentItem:parentItems){
                score =score+parentItem.getGroupScore();
            }
        }
        return score;
    }

    @Subscriber(tag = "update_all")
    public void update_all(int o) {
        String name = kaopinItemFrgAdapter.getParentItems().get(o).getGroupName();
        log(" o:" + o);
        if(type==0){
            if(kaopinItemFrgAdapter.getParentItems().get(o).getSelectScore()==0){
                pagerSliding.updateTitle(o, name);
            }else {
                pagerSliding.updateTitle(o, name + "(" + kaopinItemFrgAdapter.getParentItems().get(o).getSelectScore() + ")");
            }
        }else if(type==2){
            pagerSliding.updateTitle(o, name + "(" + kaopinItemFrgAdapter.getParentItems().get(o).getGroupValidScore() + "/" + kaopinItemFrgAdapter.getParentItems().get(o).getGroupScore() + ")");
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in init; the unbinder throws if it is asked to unbind a
        // second time.
        unbinder.unbind();
        if (ffetchCommentQuestionsBiz != null) {
            ffetchCommentQuestionsBiz.destory();
        }

    }

    @OnClick(R.id.relativeLayout_1)
    public void onViewClicked() {
        // The empty Object payload carries nothing; subscribers react only to the hide_fragemnt
        // tag.
        EventBus.getDefault().post(new Object(), "hide_fragemnt");
    }

    @OnClick({R.id.chongzhi, R.id.commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Reset first restores the tab titles. Type 0 drops the score suffix. Type 2 sets each
            // group's valid score to its full score, so a group scoring 20 reads name(20/20). It
            // then returns to the first page if any exist, and clear_list tells subscribed pages
            // to uncheck their questions and zero their scores.
            case R.id.chongzhi:
                ClickAgent.onEvent(mContext, "random_inspect_issue_reset");
                if (parentItems != null) {
                    if (type == 0) {
                        for (int i = 0; i < parentItems.size(); i++) {
                            pagerSliding.updateTitle(i, kaopinItemFrgAdapter.getParentItems().get(i).getGroupName());
                        }
                    } else if (type == 2) {
                        for (int i = 0; i < parentItems.size(); i++) {
                            kaopinItemFrgAdapter.getParentItems().get(i).setGroupValidScore(kaopinItemFrgAdapter.getParentItems().get(i).getGroupScore()+"");
                            pagerSliding.updateTitle(i, kaopinItemFrgAdapter.getParentItems().get(i).getGroupName() + "(" + kaopinItemFrgAdapter.getParentItems().get(i).getGroupValidScore() + "/" + kaopinItemFrgAdapter.getParentItems().get(i).getGroupScore() + ")");
                        }
                    }
                    if (parentItems.size() > 0) {
                        viewPager.setCurrentItem(0);
                    }
                }
                // clear_list is posted even when parentItems is null.
                EventBus.getDefault().post(new Object(), "clear_list");
                break;
            case R.id.commit:
                // Commit only reports the event and posts hide_fragemnt. Scores stay in the groups
                // for the host's getters to read.
                ClickAgent.onEvent(mContext, "random_inspect_issue_save");
                EventBus.getDefault().post(new Object(), "hide_fragemnt");
                break;
        }
    }
}
