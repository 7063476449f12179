/*
 * Lists the selectable server addresses and stores the one the user taps. Rows come from the
 * parallel arrays HttpTool.name and HttpTool.urls; a tap passes the URL at that position to
 * HttpTool.setURL, and the toast says the change applies only after the app restarts.
 */
package com.hikvision.ivms87a0.http;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 说明：重新设置后台
 */
public class ReSetUrl extends  BaseAct{
ListView list1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_url);
        list1 =findViewById(R.id.list1);

		List<Map<String, String>> rows =new ArrayList<>();
		// The loop runs to name.length but reads urls at the same index, so urls needs at least as
		// many entries as name.
		for (int i=0;i<HttpTool.name.length;i++){
			Map<String,String> row =new HashMap<>();
			row.put("name",HttpTool.name[i]);
			row.put("url",HttpTool.urls[i]);
			rows.add(row);
		}
		SimpleAdapter ad = new SimpleAdapter(this, rows, R.layout.http_url_item,
				new String[] { "name","url"},
				new int[] { R.id.name, R.id.url });

	 list1.setAdapter(ad);
		list1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				toastShort("已设置地址为：\n "+ HttpTool.urls[position] + " \n 请重启APP后生效");
				// The row order matches the arrays, so position i selects urls[i].
				HttpTool.setURL(ReSetUrl.this, HttpTool.urls[position]);
			}
		});

    }

}
