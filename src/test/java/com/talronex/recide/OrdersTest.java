/*
 * Exercises the pending-order list of the main activity and the order details activity against
 * queued server replies. startOrders logs in, queues the pending list and builds MainActivity,
 * leaving main and list set for the test. openOrders adds a wait until one row per order is bound.
 * Action tests queue the status reply before each click, then check the JSON the app sent and the
 * toast, reload or finish that follows. The tall default screen lets a short list be laid out in
 * full, while one test switches to a shorter screen to force row reuse.
 */
package com.talronex.recide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.kofigyan.stateprogressbar.StateProgressBar;
import com.talronex.recide.activity.MainActivity;
import com.talronex.recide.activity.OrderPendingDetailsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Pending list, refresh, row actions, order details, accept/reject and cancel there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class OrdersTest extends AppTestSupport {
    private static final String PENDING = "get_pending_orders.php";
    private static final String STATUS = "accept_new_order.php";
    /**
     * Generic success reply reused for every status change. Its message is the text the toasts are
     * checked against.
     */
    private static final String OK = "{\"result\":\"true\",\"response_msg\":\"Order updated\"}";

    /**
     * Both fields are set by startOrders, so every test must call it, directly or through
     * openOrders, before using them.
     */
    private MainActivity main;
    private RecyclerView list;

    /**
     * The rows appear only after the reply arrives, so the child count is awaited. With no orders,
     * this waits for zero children.
     */
    private void openOrders(String... orders) throws Exception {
        startOrders(orders);
        waitFor(() -> list.getChildCount() == orders.length);
    }

    /**
     * The reply is queued before the activity is built because the list request goes out as the
     * activity starts. No wait is done here, for the test that cannot expect every row to be laid
     * out.
     */
    private void startOrders(String... orders) {
        logIn();
        reply(PENDING, orders("order_data", orders));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = main.findViewById(R.id.recycle_pending);
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the first row and builds the details activity from the intent it started.
     * JSONObject.wrap returns a string as-is and turns a missing extra into JSONObject.NULL, so it
     * compares like-for-like with the order_id that the details request sent. The content frame
     * becomes visible only after the details load.
     */
    private OrderPendingDetailsActivity openDetails(String order) throws Exception {
        reply("get_order_details.php", orders("com_order_data", order));
        list.getChildAt(0).findViewById(R.id.lvl_click).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        OrderPendingDetailsActivity details = Robolectric.buildActivity(OrderPendingDetailsActivity.class, intent).setup().get();
        assertEquals(JSONObject.wrap(intent.getStringExtra("order_id")), body("get_order_details.php").get("order_id"));
        waitFor(() -> details.findViewById(R.id.full_lay).getVisibility() == View.VISIBLE);
        return details;
    }

    @Test
    public void pendingListShowsEachOrderWithItsStep() throws Exception {
        // Three orders cover the three steps: pending with no assist, then preparing and
        // processing, both with an assist.
        openOrders(order("1001", "pending", "00:15:00", "Pay on Delivery", null),
                order("1002", "preparing", "12:30:00", "UPI", "Ravi"),
                order("1003", "processing", "18:45:00", "UPI", "Ravi"));
        JSONObject sent = body(PENDING);
        assertEquals("7", sent.getString("shop_id"));
        assertEquals("SHOP7", sent.getString("shop_code"));
        // The count line is built from the number of orders in the reply.
        assertEquals("You have 3 Pending Orders", text(main.getWindow().getDecorView(), R.id.txt_itmecount));
        // Server times in 24-hour form are shown in 12-hour form: 00:15:00 becomes 12:15 am,
        // 12:30:00 becomes 12:30 pm and 18:45:00 becomes 6:45 pm.
        String[] times = {"12:15 am", "12:30 pm", "6:45 pm"};
        // Only a pending order gets a fixed label. The other statuses are shown as the raw status
        // after a leading space.
        String[] statuses = {"Received New Order", " preparing", " processing"};
        // The hint depends only on whether the order has an assist name (the last argument of
        // order).
        String[] hints = {"Delivery Assist Not Assigned", "Delivery Assist Assigned", "Delivery Assist Assigned"};
        StateProgressBar.StateNumber[] steps = {StateProgressBar.StateNumber.ONE, StateProgressBar.StateNumber.TWO,
                StateProgressBar.StateNumber.THREE};
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            assertEquals("#100" + (i + 1), text(row, R.id.txt_oderid));
            assertEquals("14-12-2026 , " + times[i], text(row, R.id.txt_dateandstatus));
            assertEquals(statuses[i], text(row, R.id.status));
            assertEquals(i == 0 ? "Pay on Delivery" : "UPI", text(row, R.id.txt_type));
            assertEquals("₹ 460", text(row, R.id.txt_pricetotla));
            assertEquals(hints[i], text(row, R.id.txt_cash_hint));
            assertEquals(steps[i], ((StateProgressBar) row.findViewById(R.id.time_view)).getCurrentStateNumber());
            // isShown also requires visible parents, so this proves the accept/reject block is
            // displayed only on the pending row.
            assertEquals(i == 0, row.findViewById(R.id.lvl_accept_reject).isShown());
        }
    }

    @Test
    public void noOrdersFalseOrFailedReplyShowNoPendingOrders() throws Exception {
        // Covers three ways of getting nothing: an empty list, a "false" result, and a request
        // that fails because the server is shut down.
        openOrders();
        TextView count = main.findViewById(R.id.txt_itmecount);
        assertEquals("No Pending Orders", count.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.txtNodata).getVisibility());
        reply(PENDING, "{\"result\":\"false\",\"response_msg\":\"Unknown shop\"}");
        // Clearing the count before each refresh makes each wait depend on that refresh rewriting
        // the text, not on what an earlier load left.
        count.setText("");
        main.findViewById(R.id.refresh).performClick();
        waitFor(() -> "No Pending Orders".equals(count.getText().toString()));
        count.setText("");
        main.findViewById(R.id.refresh).performClick(); // nothing queued: the server answers 404
        waitFor(() -> "No Pending Orders".equals(count.getText().toString()));
        count.setText("");
        server.shutdown(); // no server at all
        main.findViewById(R.id.refresh).performClick();
        waitFor(() -> "No Pending Orders".equals(count.getText().toString()));
        // The refresh's progress dialog must be closed even after the connection fails.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void refreshReloadsWithTheProgressDialog() throws Exception {
        openOrders(order("1001", "pending", "09:05:00", "UPI", null));
        reply(PENDING, orders("order_data", order("1001", "pending", "09:05:00", "UPI", null),
                order("1002", "pending", "09:06:00", "UPI", null)));
        main.findViewById(R.id.refresh).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog is checked right after the click, before the looper runs, so it must
        // be shown synchronously.
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        waitFor(() -> list.getChildCount() == 2);
        assertFalse(progress.isShowing());
        // Exactly two requests reach the server: the first load and the refresh.
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void rowAcceptAndRejectSendTheStatusToastAndReload() throws Exception {
        // The whole setup is rebuilt for each action, with a fresh login, fresh replies and a new
        // activity.
        for (String status : new String[]{"accept", "reject"}) {
            openOrders(order("1001", "pending", "09:05:00", "UPI", null));
            // The list request from opening is read first, before the row action adds a status
            // request and a reload.
            body(PENDING);
            reply(STATUS, OK);
            // An empty list queued for the reload lets the wait below detect that the list was
            // fetched again after the status change.
            reply(PENDING, orders("order_data"));
            list.getChildAt(0).findViewById(status.equals("accept") ? R.id.txt_accept : R.id.txt_reject).performClick();
            JSONObject sent = body(STATUS);
            assertEquals("7", sent.getString("shop_id"));
            assertEquals("SHOP7", sent.getString("shop_code"));
            assertEquals("1001", sent.getString("order_id"));
            assertEquals(status, sent.getString("status"));
            waitFor(() -> "No Pending Orders".equals(((TextView) main.findViewById(R.id.txt_itmecount)).getText().toString()));
            assertEquals("Order updated", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void otherRowActionsOfAPreparingOrder() throws Exception {
        // A preparing order with an assist exposes the near-shop, delivered, not-delivered, call
        // and route buttons that a pending row lacks.
        openOrders(order("1002", "preparing", "12:30:00", "UPI", "Ravi"));
        body(PENDING);
        View row = list.getChildAt(0);
        // A fresh OK reply is queued before each status click, because each click sends its own
        // request.
        reply(STATUS, OK);
        row.findViewById(R.id.txt_shop_near).performClick();
        assertEquals("taken", body(STATUS).getString("status"));
        reply(STATUS, OK);
        row.findViewById(R.id.txt_deliverd).performClick();
        JSONObject delivered = body(STATUS);
        assertEquals("complete", delivered.getString("status"));
        // The delivered call also sends a date and a time taken from the clock, so only their
        // digit patterns are checked.
        assertTrue(delivered.getString("d_date").matches("\\d{2}-\\d{2}-\\d{4}"));
        assertTrue(delivered.getString("d_time").matches("\\d{2}:\\d{2}:\\d{2}"));
        reply(STATUS, OK);
        row.findViewById(R.id.txt_not_deliverd).performClick();
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Undelivered Reason", ((TextView) reasons.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The item at position 2 of the undelivered-reason list is the reason expected as the
        // comment.
        reasons.getListView().performItemClick(null, 2, 2);
        JSONObject cancelled = body(STATUS);
        assertEquals("cancel", cancelled.getString("status"));
        assertEquals("Address wrong", cancelled.getString("comment"));

        row.findViewById(R.id.txt_call).performClick();
        // Call and route buttons send nothing to the server. They only start a dial intent and two
        // map-direction intents built from the customer's and the shop's fixture data.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9000000001", dial.getDataString());
        row.findViewById(R.id.txt_route).performClick();
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=18.52,73.85&travelmode=driving",
                shadowOf(main).getNextStartedActivity().getDataString());
        row.findViewById(R.id.txt_shop_route).performClick();
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=18.53,73.84&travelmode=driving",
                shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aPreparingRowScrolledIntoAReusedHolderShowsItsButtons() throws Exception {
        // Eight pending orders and one preparing order at the end. On the 740dp screen not all
        // nine rows are laid out at once.
        String[] orders = new String[9];
        for (int i = 0; i < 8; i++) {
            orders[i] = order("100" + i, "pending", "09:05:00", "UPI", null);
        }
        orders[8] = order("1008", "preparing", "12:30:00", "UPI", "Ravi");
        startOrders(orders);
        waitFor(() -> list.getChildCount() > 0);
        assertTrue(list.getChildCount() < 9);
        // Scrolling to the end binds the last, preparing order into a holder that was used by a
        // pending row. Its delivered button must still be shown.
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, 50);
        }
        View row = list.getChildAt(list.getChildCount() - 1);
        assertEquals("#1008", text(row, R.id.txt_oderid));
        assertTrue(row.findViewById(R.id.txt_deliverd).isShown());
    }

    @Test
    public void detailsShowTheOrderItemsAndPaidState() throws Exception {
        // Columns: status, pay mode, assist name, expected paid label. A pay-on-delivery pending
        // order shows Unpaid, and a UPI preparing one shows Paid.
        String[][] cases = {{"pending", "Pay on Delivery", null, "Unpaid"}, {"preparing", "UPI", "Ravi", "Paid"}};
        for (String[] c : cases) {
            openOrders(order("1001", c[0], "18:45:00", c[1], c[2]));
            // The list is opened first because openDetails clicks its first row. The details reply
            // repeats the same order.
            View screen = openDetails(order("1001", c[0], "18:45:00", c[1], c[2])).getWindow().getDecorView();
            assertEquals("#1001", text(screen, R.id.txt_orderid));
            assertEquals("₹ 460", text(screen, R.id.txt_total));
            assertEquals("14-12-2026", text(screen, R.id.txt_date));
            assertEquals("6:45 pm", text(screen, R.id.txt_time));
            assertEquals("Asha Rao", text(screen, R.id.txt_name));
            assertEquals("2", text(screen, R.id.txt_qty));
            assertEquals("12 Lake Road", text(screen, R.id.txt_address));
            assertEquals(c[1], text(screen, R.id.txt_paymode));
            assertEquals(c[3], text(screen, R.id.paid_status));
            assertEquals(c[2] == null ? "Delivery Assist Not Assigned" : "Delivery Assist Assigned", text(screen, R.id.txt_cash_hint));
            // Accept/reject shows only while the order is pending, and is removed from layout
            // (GONE) otherwise.
            assertEquals(c[0].equals("pending") ? View.VISIBLE : View.GONE, screen.findViewById(R.id.lvl_accept_reject).getVisibility());
            LinearLayout items = screen.findViewById(R.id.lvl_items);
            assertEquals(2, items.getChildCount());
            TextView rice = items.getChildAt(0).findViewById(R.id.txt_pricedis);
            // The first item shows a second price struck through, while the second item has none,
            // so that view is gone. The two item prices, 360.0 and 60.0, add up to the 460 total.
            assertEquals("₹ 360.0", text(items.getChildAt(0), R.id.txt_price));
            assertEquals("₹ 200", rice.getText().toString());
            assertTrue((rice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
            assertEquals("₹ 60.0", text(items.getChildAt(1), R.id.txt_price));
            assertEquals(View.GONE, items.getChildAt(1).findViewById(R.id.txt_pricedis).getVisibility());
        }
    }

    @Test
    public void detailsAcceptClosesAndReloadsTheListButAFalseReplyStays() throws Exception {
        openOrders(order("1001", "pending", "09:05:00", "UPI", null));
        OrderPendingDetailsActivity details = openDetails(order("1001", "pending", "09:05:00", "UPI", null));
        reply(STATUS, "{\"result\":\"false\",\"response_msg\":\"Order already taken\"}");
        // A "false" reply must show the server's message and leave the details screen open.
        details.findViewById(R.id.txt_reject).performClick();
        assertEquals("reject", body(STATUS).getString("status"));
        waitFor(() -> "Order already taken".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(details.isFinishing());
        reply(STATUS, OK);
        // Accept from details is expected to reload the pending list, so an empty reply is queued
        // for it.
        reply(PENDING, orders("order_data"));
        details.findViewById(R.id.txt_accept).performClick();
        JSONObject sent = body(STATUS);
        assertEquals("accept", sent.getString("status"));
        assertEquals("1001", sent.getString("order_id"));
        assertEquals("SHOP7", sent.getString("shop_code"));
        waitFor(details::isFinishing);
        assertEquals("Order updated", ShadowToast.getTextOfLatestToast());
        // Reading the pending request here checks that the reload was actually sent after the
        // accept.
        body(PENDING);
    }

    @Test
    public void detailsMenuCancelsWithTheChosenReason() throws Exception {
        openOrders(order("1001", "preparing", "09:05:00", "UPI", "Ravi"));
        OrderPendingDetailsActivity details = openDetails(order("1001", "preparing", "09:05:00", "UPI", "Ravi"));
        // Cancel from the menu goes to a different endpoint than the row actions.
        reply("update_order_status.php", OK);
        reply(PENDING, orders("order_data"));
        shadowOf(details).clickMenuItem(R.id.action_cancel);
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Choose Reason", ((TextView) reasons.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Position 1 of the cancel reasons is the text that must be sent as the comment.
        reasons.getListView().performItemClick(null, 1, 1);
        JSONObject sent = body("update_order_status.php");
        assertEquals("7", sent.getString("shop_id"));
        assertEquals("SHOP7", sent.getString("shop_code"));
        assertEquals("1001", sent.getString("order_id"));
        assertEquals("cancel", sent.getString("status"));
        assertEquals("Payment issue with my order", sent.getString("comment"));
        // A successful cancel must finish the details screen and reload the list.
        waitFor(details::isFinishing);
        body(PENDING);
    }
}
