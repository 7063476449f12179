/*
 * Links the search screen to SearchBiz: history calls run on the calling thread, the keyword is
 * checked before an asynchronous store search starts, and results reach the view through a
 * Handler. destroy detaches the view so late results are ignored.
 */
package com.hikvision.ivms87a0.function.search.pre;

import android.os.Handler;
import android.text.TextUtils;

import com.hikvision.ivms87a0.db.litepal.table.SearchHistory;
import com.hikvision.ivms87a0.db.litepal.table.Store;
import com.hikvision.ivms87a0.function.search.biz.ISearchBiz;
import com.hikvision.ivms87a0.function.search.biz.ISearchStoreLsn;
import com.hikvision.ivms87a0.function.search.biz.SearchBiz;
import com.hikvision.ivms87a0.function.search.view.ISearchView;

import java.util.List;

public class SearchPre  implements  ISearchPre{

    private Handler handler=null;

    private ISearchView searchView=null;

    private ISearchBiz searchBiz=null;

    public SearchPre(ISearchView iSearchView) {
        // Bound to the constructing thread's Looper, so the presenter must be created on a thread
        // that has one, such as the UI thread.
        handler=new Handler();
        searchView=iSearchView;
        searchBiz=new SearchBiz();
    }


    /**
     * 添加
     * @param valueKey
     * @param accout
     */
    @Override
    public void insert(String valueKey, String accout) {
        searchBiz.insertHistory(accout, valueKey);
    }

    @Override
    public void selectHistory(String accout) {

        List<SearchHistory> hisList= searchBiz.selectHistory(accout);

        if(hisList !=null){
            searchView.resetHistory(hisList);
        }
    }

    @Override
    public void selectStore(String valueKey, String accout) {

        // Percent signs are removed because the search wraps the keyword in % for a LIKE match;
        // input "%%" becomes empty and is rejected below.
        String s=valueKey.replaceAll("%","");

        if(TextUtils.isEmpty(s)){
            searchView.toast("请输入正确的搜索关键字");
            return;
        }

        searchBiz.selectStore(accout, s, new ISearchStoreLsn() {
            @Override
            public void onSuccess(final List<Store> reuslt,final String value) {

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked when the posted task runs, so results that arrive after destroy
                        // are dropped.
                        if(searchView != null) {
                            searchView.resetStore(reuslt, value);
                        }
                    }
                });
            }
        });

    }



    @Override
    public void destroy() {
        searchView=null;
    }

    /**
     * 清除历史记录
     * @param accout
     */
    @Override
    public void clearHistory(String accout) {
        searchBiz.clearHistory(accout);
    }

}
