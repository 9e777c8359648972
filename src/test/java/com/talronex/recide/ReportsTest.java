/*
 * Covers the bottom navigation, the sales report with its date filter, the completed-order
 * history, the delivered-order details screen and log out. openReports logs in, queues an empty
 * pending list for the orders screen that MainActivity shows first, and switches to the reports
 * tab. screen() idles the main looper so fragment changes are committed before the container is
 * read. pickDate drives the platform date picker and confirms it, so the app's own date callback
 * runs.
 */
package com.talronex.recide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talronex.recide.activity.InfoActivity;
import com.talronex.recide.activity.MainActivity;
import com.talronex.recide.activity.OrderDeliverDetailsActivity;
import com.talronex.recide.fragment.HistoryFragment;
import com.talronex.recide.fragment.PickedFragment;
import com.talronex.recide.fragment.ReportsFragment;
import com.talronex.recide.utils.SessionManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Navigation, sales report, history, delivered order, log out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class ReportsTest extends AppTestSupport {
    private static final String REPORT = "get_assist_report.php";
    private MainActivity main;

    /**
     * The empty pending reply is needed because the activity opens on the orders tab, which asks
     * for pending orders before the switch to reports.
     */
    private void openReports() {
        logIn();
        reply("get_pending_orders.php", orders("order_data"));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_reports);
        screen();
    }

    /**
     * Navigation changes fragments through the main looper, so it is idled first. Otherwise the
     * previous fragment could still be found in the container.
     */
    private Object screen() {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * month is zero-based as in DatePickerDialog, so 11 means the twelfth month. The final idle
     * lets the date callback update the field.
     */
    private void pickDate(int field, int year, int month, int day) {
        main.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void navigationSwitchesBetweenOrdersAndReports() throws Exception {
        openReports();
        assertTrue(screen() instanceof ReportsFragment);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_orders);
        assertTrue(screen() instanceof PickedFragment);
    }

    @Test
    public void reportAsksForTodayThenTheFilteredRange() throws Exception {
        openReports();
        JSONObject today = body(REPORT);
        // On first show, both ends of the range are today, in the same year-month-day form the
        // request uses. The shop code is sent under deli_code.
        String iso = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals("SHOP7", today.getString("deli_code"));
        assertEquals(iso, today.getString("from_date"));
        assertEquals(iso, today.getString("to_date"));
        pickDate(R.id.txt_from_date, 2026, 11, 1);
        pickDate(R.id.txt_to_date, 2026, 11, 15);
        // The field shows the picked day as day-month-year, while the filter request below sends
        // it as year-month-day.
        assertEquals("01-12-2026", text(R.id.txt_from_date));
        assertEquals("15-12-2026", text(R.id.txt_to_date));
        reply(REPORT, json("{'result':'true','response_msg':'ok','order_data':{'total_order':'6','total_complete_order':'2',"
                + "'total_reject_order':'2','total_sale':'500.5','total_cod_order':'1','total_cod_amount':'180.4',"
                + "'total_upi_order':'1','total_upi_amount':'320.5','total_distance':'5.75','total_earning':'70.0'}}"));
        main.findViewById(R.id.filter).performClick();
        JSONObject range = body(REPORT);
        assertEquals("2026-12-01", range.getString("from_date"));
        assertEquals("2026-12-15", range.getString("to_date"));
        // The total-orders field is awaited because it is filled only after the reply, and the
        // other fields are read once it shows 6.
        waitFor(() -> text(R.id.txt_orders).equals("6"));
        // Traced from the reply: sales 500.5 becomes ₹ 501, the pay-on-delivery amount 180.4
        // becomes ₹ 180 and UPI 320.5 becomes ₹ 321, all rounded to whole units. Earning keeps one
        // decimal and distance gains a km suffix.
        String[] expected = {"2", "2", "₹ 501", "1", "₹ 180", "1", "₹ 321", "5.75 km", "₹ 70.0"};
        int[] fields = {R.id.txt_complete, R.id.txt_cancel, R.id.txt_sales, R.id.txt_pod, R.id.txt_total_pod,
                R.id.txt_upi, R.id.txt_total_upi, R.id.txt_distance, R.id.txt_earning};
        for (int i = 0; i < fields.length; i++) {
            assertEquals(expected[i], text(fields[i]));
        }
    }

    @Test
    public void historyListsCompletedOrdersAndBackReturnsToTheReport() throws Exception {
        openReports();
        reply("get_complete_orders.php", orders("order_data", order("1004", "complete", "00:15:00", "UPI", "Ravi"),
                order("1005", "complete", "14:05:00", "Pay on Delivery", "Ravi")));
        // The history button replaces the report with the history fragment, which requests
        // completed orders for the shop.
        main.findViewById(R.id.view_history).performClick();
        assertTrue(screen() instanceof HistoryFragment);
        JSONObject sent = body("get_complete_orders.php");
        assertEquals("7", sent.getString("shop_id"));
        assertEquals("SHOP7", sent.getString("shop_code"));
        ViewGroup rows = main.findViewById(R.id.lvl_history);
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("#1005", ((TextView) rows.getChildAt(1).findViewById(R.id.txt_orderid)).getText().toString());
        // Clicking a history row starts the delivered-details screen with that row's order id.
        rows.getChildAt(1).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDeliverDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1005", details.getStringExtra("order_id"));
        // Back must return from history to the report fragment rather than leave the activity.
        main.onBackPressed();
        assertTrue(screen() instanceof ReportsFragment);
    }

    @Test
    public void deliveredOrderDetailsShowTheOrder() throws Exception {
        logIn();
        reply("get_order_details.php", orders("com_order_data", order("1004", "complete", "18:45:00", "UPI", "Ravi")));
        // Built directly with an order_id extra, without going through the list, so the details
        // request is the only one involved.
        OrderDeliverDetailsActivity details = Robolectric.buildActivity(OrderDeliverDetailsActivity.class,
                new Intent().putExtra("order_id", "1004")).setup().get();
        assertEquals("1004", body("get_order_details.php").getString("order_id"));
        View screen = details.findViewById(R.id.full_lay);
        waitFor(() -> screen.getVisibility() == View.VISIBLE);
        // The 18:45:00 order time is shown as 6:45 pm. The delivered time and the assist name come
        // from other fields of the fixture.
        String[] expected = {"#1004", "₹ 460", "6:45 pm", "01:05 am", "14-12-2026", "2", "12 Lake Road", "UPI", "Asha Rao", "Ravi"};
        int[] fields = {R.id.txt_orderid, R.id.txt_total, R.id.txt_time, R.id.txt_d_time, R.id.txt_date, R.id.txt_qty,
                R.id.txt_address, R.id.txt_paymode, R.id.txt_name, R.id.txt_shop};
        for (int i = 0; i < fields.length; i++) {
            assertEquals(expected[i], ((TextView) screen.findViewById(fields[i])).getText().toString());
        }
        LinearLayout items = screen.findViewById(R.id.lvl_items);
        assertEquals(2, items.getChildCount());
        assertEquals("₹ 360.0", ((TextView) items.getChildAt(0).findViewById(R.id.txt_price)).getText().toString());
    }

    @Test
    public void logoutAsksFirstThenClearsTheSessionAndOpensInfo() throws Exception {
        openReports();
        main.findViewById(R.id.img_logout).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Declining must leave both the session and the activity as they were.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(session().getBooleanData(SessionManager.shop_login));
        assertFalse(main.isFinishing());
        main.findViewById(R.id.img_logout).performClick();
        confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Logout", ((TextView) confirm.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(session().getBooleanData(SessionManager.shop_login));
        assertEquals("", session().getStringData(SessionManager.shop_code));
        // The loop passes over any started intents that do not target InfoActivity, and stops at
        // the first one that does.
        Intent next;
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (next.getComponent() == null || !next.getComponent().getClassName().equals(InfoActivity.class.getName()));
        assertTrue(main.isFinishing());
    }
}
