package com.talronex.recide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentActivity;

import com.talronex.recide.activity.*;
import com.talronex.recide.utils.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExploreApp {
    static void idle(int n) throws Exception { for (int i = 0; i < n; i++) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle(); } }
    static void shot(View root, String name) throws Exception {
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("target/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
    static void texts(String title, View v) { System.out.println("== " + title); p(v, "  "); }
    static void p(View v, String ind) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) System.out.println(ind + ((TextView) v).getText() + (((TextView) v).getError() != null ? " [error " + ((TextView) v).getError() + "]" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) p(((ViewGroup) v).getChildAt(i), ind);
    }
    static Intent next(Activity a) { Intent n; do { n = shadowOf(a).getNextStartedActivity(); } while (n != null && n.getComponent() == null && !"android.intent.action.DIAL".equals(n.getAction()) && !"android.intent.action.VIEW".equals(n.getAction())); return n; }

    @Test
    public void explore() throws Exception {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "8765");
        com.talronex.recide.retrofit.APIClient.baseUrl = "http://127.0.0.1:8765/";
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        idle(20);
        info.findViewById(R.id.btn_started).performClick(); idle(20);
        Dialog sheet = ShadowDialog.getLatestDialog();
        View sv = sheet.findViewById(R.id.tx_phone);
        ((TextView) sheet.findViewById(R.id.tx_phone)).setText("98765");
        sheet.findViewById(R.id.btn_login).performClick(); idle(20);
        texts("short phone", sheet.getWindow().getDecorView());
        ((TextView) sheet.findViewById(R.id.tx_phone)).setText("9876543210");
        ((TextView) sheet.findViewById(R.id.tx_password)).setText("wrong");
        sheet.findViewById(R.id.btn_login).performClick(); idle(100);
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        shot(sheet.getWindow().getDecorView(), "login_sheet");
        ((TextView) sheet.findViewById(R.id.tx_password)).setText("basket123");
        sheet.findViewById(R.id.btn_login).performClick(); idle(100);
        Intent n = next(info);
        System.out.println("after login: " + n);
        SessionManager s = new SessionManager(RuntimeEnvironment.getApplication());
        System.out.println("session: " + s.getStringData("shop_id") + " " + s.getStringData("shop_code") + " " + s.getStringData("shop_name") + " " + s.getBooleanData("shop_login"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(100);
        texts("orders", main.getWindow().getDecorView());
        shot(main.getWindow().getDecorView(), "orders");
        RecyclerView rv = main.findViewById(R.id.recycle_pending);
        System.out.println("rows: " + rv.getChildCount());
        // accept first row
        rv.getChildAt(0).findViewById(R.id.txt_accept).performClick(); idle(100);
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        texts("orders after accept", main.getWindow().getDecorView());
        // details
        rv = main.findViewById(R.id.recycle_pending);
        rv.getChildAt(1).findViewById(R.id.lvl_click).performClick();
        n = next(main);
        System.out.println("details intent: " + n + " " + n.getStringExtra("order_id"));
        OrderPendingDetailsActivity det = Robolectric.buildActivity(OrderPendingDetailsActivity.class, n).setup().get();
        idle(100);
        texts("details", det.getWindow().getDecorView());
        shot(det.getWindow().getDecorView(), "details");
        shadowOf(det).clickMenuItem(R.id.action_cancel); idle(20);
        Dialog reasons = ShadowDialog.getLatestDialog();
        texts("reasons", reasons.getWindow().getDecorView());
        android.widget.ListView lv = ((androidx.appcompat.app.AlertDialog) reasons).getListView();
        lv.performItemClick(lv.getChildAt(2), 2, 2); idle(100);
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast() + " finished=" + det.isFinishing());
        texts("orders after cancel", main.getWindow().getDecorView());
        // reports
        ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_reports);
        idle(100);
        texts("reports", main.getWindow().getDecorView());
        ((TextView) main.findViewById(R.id.txt_from_date)).setText("01-12-2026");
        main.findViewById(R.id.filter).performClick(); idle(100);
        texts("reports filtered", main.getWindow().getDecorView());
        shot(main.getWindow().getDecorView(), "reports");
        main.findViewById(R.id.view_history).performClick(); idle(100);
        texts("history", main.getWindow().getDecorView());
        ViewGroup hist = main.findViewById(R.id.lvl_history);
        hist.getChildAt(0).performClick();
        n = next(main);
        OrderDeliverDetailsActivity dd = Robolectric.buildActivity(OrderDeliverDetailsActivity.class, n).setup().get();
        idle(100);
        texts("delivered details", dd.getWindow().getDecorView());
        shot(dd.getWindow().getDecorView(), "delivered");
    }
}
