package com.hikvision.ivms87a0.function.msgcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.SessionTestBase;
import com.hikvision.ivms87a0.function.msgcenter.bean.ObjAlarm;
import com.hikvision.ivms87a0.function.msgcenter.bean.ObjMessage;
import com.hikvision.ivms87a0.function.msgcenter.bean.ObjMsgType;
import com.hikvision.ivms87a0.function.msgcenter.bean.SystemMsgObj;
import com.hikvision.ivms87a0.function.msgcenter.view.AlarmDetailAct;
import com.hikvision.ivms87a0.function.msgcenter.view.AlarmListAct;
import com.hikvision.ivms87a0.function.msgcenter.view.MsgCenterAct;
import com.hikvision.ivms87a0.function.msgcenter.view.MsgCenterWebAct;
import com.hikvision.ivms87a0.function.msgcenter.view.NotificationListAct;
import com.hikvision.ivms87a0.function.msgcenter.view.SystemMsgAct;
import com.hikvision.ivms87a0.function.videopatrol.realplay.view.NewRealPlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import server.StubServer;

/**
 * The message centre lists the types with unread counts; alarm, system and notice lists load
 * from the server, and opening or "all read" marks messages read there.
 * Native graphics: texts take their real widths.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessageCentreTest extends SessionTestBase {


    @Before
    public void login() {
        loginAs("manager", "Manager123");
    }


    private static ListView list(Activity a, int id) {
        return (ListView) a.findViewById(id).findViewById(android.R.id.list);
    }

    /** Whether each text reads on its bar's colour (contrast at least 4.5:1), over a white or black picture where the bar lets it through. */
    private static boolean readOnBar(View bar, View... texts) {
        int colour = ((ColorDrawable) bar.getBackground()).getColor();
        for (int under : new int[]{Color.WHITE, Color.BLACK})
            for (View t : texts)
                if (ColorUtils.calculateContrast(((TextView) t).getCurrentTextColor(), ColorUtils.compositeColors(colour, under)) < 4.5) return false;
        return true;
    }

    /** Server-side unread messages of a type for the manager. */
    private static int unread(String type) {
        int n = 0;
        for (JsonObject m : StubServer.state().t("messages")) {
            String to = m.get("userIds").toString();
            if (type.equals(m.get("type").getAsString()) && (to.contains("\"1001\"") || to.contains("\"*\""))
                    && !String.valueOf(m.get("readBy")).contains("\"1001\"")) n++;
        }
        return n;
    }

    @Test
    public void centreListsTypesAndOpensAlarms() throws Exception {
        MsgCenterAct act = launch(MsgCenterAct.class, null);
        ListView lv = list(act, R.id.msgcenter_prl1);
        assertTrue(waitFor(() -> lv.getAdapter() != null && rowCount(lv) == 3));
        ObjMsgType alarm = (ObjMsgType) rowItem(lv, 0);
        assertEquals("1", alarm.getMessageTypeId());
        assertEquals(unread("1"), alarm.getUnreadNum());
        tapRow(lv, 0);
        assertEquals(AlarmListAct.class.getName(), nextStarted(act).getComponent().getClassName());
    }

    @Test
    public void openingAnAlarmMarksItReadAndOffersLiveView() throws Exception {
        // ten or more unread: nine more alarms like the first
        for (int i = 0; i < 9; i++) {
            JsonObject copy = StubServer.state().find("messages", "messageId", "6001").deepCopy();
            copy.addProperty("messageId", "609" + i);
            StubServer.state().insert("messages", copy);
        }
        int before = unread("1");
        AlarmListAct act = launch(AlarmListAct.class, null);
        ListView lv = list(act, R.id.alarm_prl1);
        assertTrue(waitFor(() -> rowCount(lv) > 0));
        TextView title = (TextView) act.findViewById(R.id.alarm_title);
        assertTrue(title.getText().toString().endsWith("(" + before + ")"));
        assertTrue(readOnBar(act.findViewById(R.id.alarm_tb), title));
        // the title with its two-figure count stands on one line, the Back word under the square
        assertTrue(title.getText() + "", showsOneLine(title) && before >= 10);
        assertTrue(underSquare((Toolbar) act.findViewById(R.id.alarm_tb), "Back") != null);
        ObjAlarm first = (ObjAlarm) rowItem(lv, 0);
        tapRow(lv, 0);
        assertTrue(waitFor(() -> unread("1") == before - 1));
        assertTrue(waitFor(() -> title.getText().toString().endsWith("(" + (before - 1) + ")")));

        Intent detail = nextStarted(act);
        assertEquals(first.getMessageId(), ((ObjAlarm) detail.getSerializableExtra("ObjAlarm")).getMessageId());
        AlarmDetailAct d = (AlarmDetailAct) follow(detail);
        // the alarm's lines, the page counter and "Save" read on the dark strips over the picture
        assertTrue(readOnBar(d.findViewById(R.id.topPanel), d.findViewById(R.id.tvTitle), d.findViewById(R.id.tvStoreName),
                d.findViewById(R.id.tvFrom), d.findViewById(R.id.tvDate))
                && readOnBar(d.findViewById(R.id.bottom), d.findViewById(R.id.pageIndex), d.findViewById(R.id.bottom_save)));
        d.findViewById(R.id.btnButton).performClick();
        assertEquals(NewRealPlayActivity.class.getName(), nextStarted(d).getComponent().getClassName());
    }

    @Test
    public void systemMessagesAllRead() {
        assertTrue(unread("2") > 0);
        SystemMsgAct act = launch(SystemMsgAct.class, new Intent().putExtra("TYPE", "2"));
        ListView lv = list(act, R.id.alarm_prl1);
        assertTrue(waitFor(() -> rowCount(lv) > 0));
        // The first row is the date header of the newest day.
        assertTrue(!((SystemMsgObj) rowItem(lv, 0)).isItem);
        View allRead = act.findViewById(R.id.tvAllRead);
        // the toolbar with the title and "all read" stands at the top, the messages under it
        View bar = act.findViewById(R.id.toolbar);
        assertTrue(underBar(bar, lv) && inBar(bar, act.findViewById(R.id.alarm_title), allRead));
        assertTrue(readOnBar(bar, act.findViewById(R.id.alarm_title), allRead));
        // the title with its count stands on one line beside "all read"
        assertTrue(showsOneLine((TextView) act.findViewById(R.id.alarm_title)) && showsOneLine((TextView) allRead));
        allRead.performClick();
        // the server marks them before it answers; the rows are marked (and the button hidden) on the answer
        assertTrue(waitFor(() -> unread("2") == 0 && allRead.getVisibility() == View.GONE));
        assertTrue(((SystemMsgObj) rowItem(lv, 1)).hasRead);

        // the back square says Back under it (返回 in 中文), reading on the bar; a tap on the word goes back
        assertTrue(readOnBar(bar, underSquare((Toolbar) bar, "Back")));
        RuntimeEnvironment.setQualifiers("zh");
        SystemMsgAct zh = launch(SystemMsgAct.class, new Intent().putExtra("TYPE", "2"));
        TextView back = underSquare((Toolbar) zh.findViewById(R.id.toolbar), "返回");
        assertTrue(readOnBar(zh.findViewById(R.id.toolbar), back));
        assertTrue(showsOneLine((TextView) zh.findViewById(R.id.alarm_title)));
        finger(back, MotionEvent.ACTION_DOWN);
        finger(back, MotionEvent.ACTION_UP);
        assertTrue(zh.isFinishing());
    }

    @Test
    public void noticeOpensItsPage() throws Exception {
        NotificationListAct act = launch(NotificationListAct.class, new Intent().putExtra("TYPE", "3"));
        ListView lv = list(act, R.id.pullToRefreshListView);
        assertTrue(waitFor(() -> rowCount(lv) > 0));
        // the title stands in the toolbar with its word, the notices under it
        View bar = act.findViewById(R.id.toolbar);
        TextView title = (TextView) act.findViewById(R.id.tvTitle);
        assertTrue(title.isShown() && title.length() > 0 && windowTop(title) < bar.getHeight() && underBar(bar, lv));
        ObjMessage notice = (ObjMessage) rowItem(lv, 0);
        tapRow(lv, 0);
        Intent web = nextStarted(act);
        assertEquals(MsgCenterWebAct.class.getName(), web.getComponent().getClassName());
        assertEquals(notice.getDetailUrl(), web.getStringExtra("URL"));
        follow(web);
    }

    /**
     * In English and in 中文: the system messages' day headers read "Yesterday" for 6102 and, for a
     * message two days back, its weekday when that day is in this week (its date otherwise).
     */
    @Test
    public void systemMessageDaysReadAsWords() {
        JsonObject m = StubServer.state().find("messages", "messageId", "6101");
        m.add("userIds", StubServer.state().find("messages", "messageId", "6102").get("userIds"));
        m.addProperty("createTime", StubServer.state().today.minusDays(2) + " 09:00:00");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -2);
        boolean thisWeek = day.get(Calendar.WEEK_OF_YEAR) == Calendar.getInstance().get(Calendar.WEEK_OF_YEAR);
        String date = new SimpleDateFormat("yyyy/MM/dd").format(day.getTime());
        int weekday = day.get(Calendar.DAY_OF_WEEK) - 1;

        assertEquals("Yesterday " + (thisWeek ? "Sun Mon Tue Wed Thu Fri Sat".split(" ")[weekday] : date), headers());
        RuntimeEnvironment.setQualifiers("zh");
        assertEquals("昨天 " + (thisWeek ? "周日 周一 周二 周三 周四 周五 周六".split(" ")[weekday] : date), headers());
    }

    /** The day headers of the system messages, as the list shows them. */
    private static String headers() {
        SystemMsgAct act = launch(SystemMsgAct.class, new Intent().putExtra("TYPE", "2"));
        ListView lv = list(act, R.id.alarm_prl1);
        assertTrue(waitFor(() -> rowCount(lv) == 4));
        String read = "";
        for (int i = 0; i < rowCount(lv); i++) {
            if (!((SystemMsgObj) rowItem(lv, i)).isItem) {
                View row = lv.getAdapter().getView(lv.getHeaderViewsCount() + i, null, lv);
                read += " " + ((TextView) row.findViewById(R.id.text1)).getText();
            }
        }
        return read.trim();
    }
}
