/*
 * Drives the sign-in screens under Robolectric against a mock web server. Each test queues a reply
 * for an endpoint before the click that sends it, then checks the request body and the resulting
 * toast, dialog or session state. Most tests start from openLoginSheet, which builds the info
 * activity and keeps it in the info field so later checks of started screens and activity results
 * target it. Successful flows end in assertLoggedInAndMainOpened, which waits for the session flag
 * before it reads the stored shop fields. The forgot-password tests share otpSent, which sends the
 * SMS gateway call to the same mock server through the JVM proxy properties and pulls the
 * four-digit code out of the message that was sent.
 */
package com.talronex.recide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.talronex.recide.activity.InfoActivity;
import com.talronex.recide.activity.MainActivity;
import com.talronex.recide.activity.WebActivity;
import com.talronex.recide.fragment.PickedFragment;
import com.talronex.recide.utils.AutoScrollViewPager;
import com.talronex.recide.utils.SessionManager;
import com.talronex.recide.utils.Utils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.RecordedRequest;

/** Start, intro banners, log in, phone hint, legal pages, forgot password. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class LoginTest extends AppTestSupport {
    /**
     * Merchant block spliced into successful login and password-update replies. Its three values
     * are what assertLoggedInAndMainOpened expects to find in the session afterwards.
     */
    private static final String SHOP = "\"merchant\":{\"shop_id\":\"7\",\"shop_code\":\"SHOP7\",\"shop_name\":\"Fresh Basket\"}";

    /**
     * Set by openLoginSheet and read by later steps that need the host activity: nextScreen, the
     * started-for-result check and the direct onActivityResult call.
     */
    private InfoActivity info;

    /**
     * setup() takes the activity through create, start and resume, so the start button is laid out
     * and clickable. Its click opens the sign-in sheet, which is then the latest dialog.
     */
    private Dialog openLoginSheet() {
        info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        info.findViewById(R.id.btn_started).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static void type(Dialog sheet, int id, String text) {
        ((TextView) sheet.findViewById(id)).setText(text);
    }

    /**
     * The login request completes off the main thread, so the flag is awaited first and the other
     * fields are read only after it turns true. The mobile is compared with what the test typed,
     * because SHOP carries no mobile of its own.
     */
    private void assertLoggedInAndMainOpened() throws Exception {
        waitFor(() -> session().getBooleanData(SessionManager.shop_login));
        assertEquals("7", session().getStringData(SessionManager.shop_id));
        assertEquals("SHOP7", session().getStringData(SessionManager.shop_code));
        assertEquals("Fresh Basket", session().getStringData(SessionManager.shop_name));
        assertEquals("9876543210", session().getStringData(SessionManager.shop_mobile));
        assertEquals(MainActivity.class.getName(), nextScreen(info).getComponent().getClassName());
    }

    /**
     * With no stored session, the launcher must hand off to the info screen and finish itself
     * rather than stay in the back stack.
     */
    @Test
    public void launcherWithoutSessionOpensInfoAndFinishes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(InfoActivity.class.getName(), nextScreen(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    /**
     * logIn prepares the session before the activity is built, so MainActivity stays open and puts
     * the order list fragment in its container.
     */
    @Test
    public void launcherWithSessionShowsOrders() {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(main.isFinishing());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PickedFragment);
    }

    /**
     * Banner pager with four pages that advances on a fixed period and stops auto-scrolling once
     * it is touched.
     */
    @Test
    public void bannersScrollOnTheirOwnCycleAndStopOnTouch() {
        info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        AutoScrollViewPager pager = info.findViewById(R.id.viewPager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, ((TabLayout) info.findViewById(R.id.tabview)).getTabCount());
        ImageView banner = pager.getChildAt(0).findViewById(R.id.imageView);
        assertNotNull("placeholder logo while the image can't load", banner.getDrawable());
        // Timing trace: the first page change is due at 3500 ms. After 3400 ms the pager is still
        // on page 0, and 100 ms later it is on page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3400));
        assertEquals(0, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, pager.getCurrentItem());
        // Three more periods step from page 1 to 2, then to 3, then wrap from the last of the four
        // pages back to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3 * 3500));
        assertEquals("back to the first after the last", 0, pager.getCurrentItem());
        long now = SystemClock.uptimeMillis();
        // A touch-down is enough to stop the cycle, so two further full periods must leave the
        // pager on page 0.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * 3500));
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void logInStoresTheShopAndOpensMain() throws Exception {
        // The reply is queued before the click so that the login request finds an answer. The body
        // must carry the typed mobile and password unchanged.
        reply("merchant_login.php", "{\"result\":\"true\",\"response_msg\":\"ok\"," + SHOP + "}");
        Dialog sheet = openLoginSheet();
        type(sheet, R.id.tx_phone, "9876543210");
        type(sheet, R.id.tx_password, "basket123");
        sheet.findViewById(R.id.btn_login).performClick();
        JSONObject body = body("merchant_login.php");
        assertEquals("9876543210", body.getString("mobile"));
        assertEquals("basket123", body.getString("password"));
        assertLoggedInAndMainOpened();
    }

    @Test
    public void refusedLogInShowsTheServersMessage() throws Exception {
        // A result of "false" must surface the server's own message as a toast and leave the login
        // flag unset.
        reply("merchant_login.php", "{\"result\":\"false\",\"response_msg\":\"Invalid mobile number or password\"}");
        Dialog sheet = openLoginSheet();
        type(sheet, R.id.tx_phone, "9876543210");
        type(sheet, R.id.tx_password, "nope");
        sheet.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "Invalid mobile number or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(session().getBooleanData(SessionManager.shop_login));
    }

    @Test
    public void emptyOrShortPhoneShowsAnErrorAndSendsNothing() {
        // Empty input and too-short input are rejected with two different error texts on the phone
        // layout, and neither sends anything.
        Dialog sheet = openLoginSheet();
        TextInputLayout phone = sheet.findViewById(R.id.tl_phone);
        sheet.findViewById(R.id.btn_login).performClick();
        assertEquals("Enter Valid Mobile No", phone.getError().toString());
        type(sheet, R.id.tx_phone, "98765");
        sheet.findViewById(R.id.btn_login).performClick();
        assertEquals("Invalid Mobile No", phone.getError().toString());
        // Idling the main looper lets any work posted by the clicks run before the request count
        // is read, so a late request would still be counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void phoneHintAsksThePickerAndFillsThePhoneWithoutCountryCode() {
        Dialog sheet = openLoginSheet();
        TextView phone = sheet.findViewById(R.id.tx_phone);
        long now = SystemClock.uptimeMillis();
        // A touch-down on the phone field, not a click, is what opens the phone-number hint
        // picker.
        phone.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ShadowActivity.IntentForResult picker = shadowOf(info).getNextStartedActivityForResult();
        // The request code checked here is reused below to deliver the picked credential straight
        // to onActivityResult.
        assertEquals(1000, picker.requestCode);
        assertEquals("com.google.android.gms.auth.api.credentials.PICKER", picker.intent.getAction());
        // The picked credential id carries a "+91" prefix. The field must end up with only the ten
        // digits after it.
        Intent result = new Intent().putExtra(Credential.EXTRA_KEY, new Credential.Builder("+919876543210").build());
        info.onActivityResult(1000, Activity.RESULT_OK, result);
        assertEquals("9876543210", phone.getText().toString());
    }

    @Test
    public void legalPagesOpenInWebActivity() {
        Dialog sheet = openLoginSheet();
        int[] links = {R.id.terms, R.id.privacy, R.id.refund};
        String[] titles = {"Terms & Conditions", "Privacy Policy", "Refund Policy"};
        String[] urls = {Utils.terms, Utils.privacy, Utils.refund};
        // The three arrays are parallel: for each link, the started intent must carry the matching
        // title and web_url extras.
        for (int i = 0; i < links.length; i++) {
            sheet.findViewById(links[i]).performClick();
            Intent intent = nextScreen(info);
            assertEquals(titles[i], intent.getStringExtra("title"));
            assertEquals(urls[i], intent.getStringExtra("web_url"));
            // The activity is built from the intent that was actually started, so the same extras
            // feed its title and its loaded page.
            WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
            assertEquals(titles[i], web.getTitle().toString());
            // The WebView is taken as the first child of the content frame, so this only passes if
            // the page view is the activity's root view.
            WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(urls[i], shadowOf(page).getLastLoadedUrl());
        }
    }

    /**
     * Queues the check reply, opens the forgot sheet from the login sheet's link, types the mobile
     * and submits. The forgot dialog is returned so callers can check that it stays open.
     */
    private Dialog openForgotSheet(String checkReply) {
        reply("check_merchant.php", checkReply);
        openLoginSheet().findViewById(R.id.txt_forgot).performClick();
        Dialog forgot = ShadowDialog.getLatestDialog();
        type(forgot, R.id.tx_phone, "9876543210");
        forgot.findViewById(R.id.btn_login).performClick();
        return forgot;
    }

    /** Sends check_merchant, answers the SMS gateway (reached through the proxy setting) and returns the OTP sent. */
    private String otpSent() throws Exception {
        // Pointing the JVM HTTP proxy at the mock server makes the plain-HTTP SMS gateway request
        // land on the same server as the app's own endpoints.
        System.setProperty("http.proxyHost", server.getHostName());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        try {
            // The one-second header delay keeps the gateway from answering at once. This lets the
            // test see the OTP sheet before the success toast appears.
            reply("sms_api.php", "sent").setHeadersDelay(1, TimeUnit.SECONDS);
            openForgotSheet("{\"result\":\"true\",\"response_msg\":\"ok\"}");
            assertEquals("9876543210", body("check_merchant.php").getString("mobile"));
            // The OTP sheet is detected by its pin field. The null toast at that moment shows the
            // sheet opened without waiting for the gateway reply.
            waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.otp_pin) != null);
            assertNull("the OTP sheet waited for the SMS gateway", ShadowToast.getTextOfLatestToast());
            waitFor(() -> "OTP Send Successfully".equals(ShadowToast.getTextOfLatestToast()));
            String sms = request("sms_api.php").getBody().readUtf8();
            assertTrue(sms.contains("destination=9876543210"));
            // The code is the four digits after "OTP is" in the form body sent to the gateway. The
            // whole body is used as the failure message if no match is found.
            Matcher otp = Pattern.compile("OTP is (\\d{4})").matcher(sms);
            assertTrue(sms, otp.find());
            return otp.group(1);
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    @Test
    public void forgotPasswordSendsAnOtpThenSetsTheNewPasswordAndLogsIn() throws Exception {
        String otp = otpSent();
        Dialog otpSheet = ShadowDialog.getLatestDialog();
        TextView timer = otpSheet.findViewById(R.id.timer);
        // After 30 s the countdown text may read 29 or 30, depending on which side of a tick the
        // clock lands, so both values are accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(timer.getText().toString(), timer.getText().toString().matches("(29|30) Seconds"));
        // 31 s more brings the total to 61 s, and by then the resend link must be visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.VISIBLE, otpSheet.findViewById(R.id.resend_code).getVisibility());
        type(otpSheet, R.id.otp_pin, otp);
        otpSheet.findViewById(R.id.btn_verify).performClick();
        Dialog passwordSheet = ShadowDialog.getLatestDialog();
        TextInputLayout password = passwordSheet.findViewById(R.id.tl_password);
        TextInputLayout confirm = passwordSheet.findViewById(R.id.tl_con_password);
        // Validation order traced: an empty password is flagged first, then an empty confirmation,
        // then a confirmation that differs by one character.
        passwordSheet.findViewById(R.id.btn_submit).performClick();
        assertEquals("Enter Password", password.getError().toString());
        type(passwordSheet, R.id.tx_password, "fresh456");
        passwordSheet.findViewById(R.id.btn_submit).performClick();
        assertEquals("Enter Confirm Password", confirm.getError().toString());
        type(passwordSheet, R.id.tx_con_password, "fresh457");
        passwordSheet.findViewById(R.id.btn_submit).performClick();
        assertEquals("Password Mismatch", confirm.getError().toString());
        // The update reply is queued only now, right before the one submit that passes validation.
        reply("merchant_password_update.php", "{\"result\":\"true\",\"response_msg\":\"ok\"," + SHOP + "}");
        type(passwordSheet, R.id.tx_con_password, "fresh456");
        passwordSheet.findViewById(R.id.btn_submit).performClick();
        JSONObject body = body("merchant_password_update.php");
        assertEquals("9876543210", body.getString("mobile"));
        assertEquals("fresh456", body.getString("password"));
        assertLoggedInAndMainOpened();
    }

    @Test
    public void wrongOrShortOtpShowsAToastAndStays() throws Exception {
        String otp = otpSent();
        Dialog otpSheet = ShadowDialog.getLatestDialog();
        // Two digits are too short, and the code must reject them with the same toast as a wrong
        // code.
        type(otpSheet, R.id.otp_pin, "12");
        otpSheet.findViewById(R.id.btn_verify).performClick();
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        // Picks a four-digit code that cannot equal the real one: 1001 if the OTP happens to be
        // 1000, otherwise 1000.
        type(otpSheet, R.id.otp_pin, otp.equals("1000") ? "1001" : "1000");
        // Resetting the toast record means the next assertion can only pass on a toast raised by
        // the second click.
        ShadowToast.reset();
        otpSheet.findViewById(R.id.btn_verify).performClick();
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        // A rejected code must not move on to the password sheet, so the OTP sheet is still the
        // latest dialog.
        assertEquals(otpSheet, ShadowDialog.getLatestDialog());
    }

    @Test
    public void unknownMobileInForgotPasswordShowsTheServersMessage() throws Exception {
        // A "false" check reply must show its message, keep the forgot sheet open and never open a
        // dialog that has the OTP pin field.
        Dialog forgot = openForgotSheet("{\"result\":\"false\",\"response_msg\":\"This mobile number is not registered\"}");
        waitFor(() -> "This mobile number is not registered".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(forgot.isShowing());
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.otp_pin));
    }
}
