/*
 * Runs the merchant sign-in screen: an auto-scrolling banner pager, then bottom sheets for login,
 * for a forgotten password, for the SMS code and for setting a new password. Each sheet is
 * inflated fresh and rebinds shared view fields such as txPhone, so later steps read whichever
 * sheet was built last. Server calls go through GetResult with a call number ("1" login, "2"
 * merchant check, "3" password save), and all replies come back to callback, which picks the next
 * step. The forgot-password path runs checkValidMerchant, then sendVerificationCode and
 * showOTPBottomSheet, then verifyCode, then showPasswordSetBottomSheet, then saveMerchantPassword.
 * A successful login or password save stores the shop fields in SessionManager and opens
 * MainActivity.
 */
package com.talronex.recide.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chaos.view.PinView;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talronex.recide.R;
import com.talronex.recide.model.LoginUser;
import com.talronex.recide.model.User;
import com.talronex.recide.retrofit.APIClient;
import com.talronex.recide.retrofit.GetResult;
import com.talronex.recide.utils.AutoScrollViewPager;
import com.talronex.recide.utils.CustomUsage;
import com.talronex.recide.utils.SessionManager;
import com.talronex.recide.utils.Utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Also acts as the Google API connection listener and as the GetResult listener, so every server
 * reply arrives in callback on this activity.
 */
public class InfoActivity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, GetResult.MyListener {
    List<String> bannerDatumList;
    public static int server_temp_code = 0;
    /**
     * Request code that ties the phone-number hint picker launched in showPhoneNumber to its
     * result in onActivityResult.
     */
    private static final int RC_HINT = 1000;
    private GoogleApiClient mCredentialsApiClient;
    /**
     * showphone is true while the hint picker may still be shown for the current login sheet; it
     * is cleared on the first touch and set again by "get started" and by cancel.
     */
    public boolean showphone = true, signup_status = true;
    Unbinder unbinder;
    @BindView(R.id.viewPager)
    AutoScrollViewPager viewPager;
    @BindView(R.id.tabview)
    TabLayout tabView;
    @BindView(R.id.btn_started)
    Button btnStarted;
    SessionManager sessionManager;
    /**
     * Although these are four views and four behaviors, onCreate looks all of them up from the
     * same R.id.bottom_sheet, so they all describe one view.
     */
    private View bottom_sheet_login, bottom_sheet_forgot, bottom_sheet_password, bottom_sheet_otp;
    private BottomSheetBehavior mBehaviorLogin, mBehaviorforgot, mBehaviorpassword, mBehaviorOTP;
    /**
     * Each dialog field holds the sheet that is open and is set to null by its dismiss listener,
     * so a null value means that sheet is closed.
     */
    private BottomSheetDialog mBottomSheetlogin, mBottomSheetforgot, mBottomSheetPassword, mBottomSheetOtp;
    /**
     * These views are rebound by whichever sheet was inflated last; for example, after the forgot
     * sheet opens, txPhone points at that sheet's phone field, not the login one.
     */
    TextInputLayout tlPhone, tlPassword, tlconPassword;
    TextInputEditText txPassword, txconPassword, txPhone;
    TextView txTerms, txPrivacy, txRefund, txForgot, timer, resend_code;
    CustomUsage customUsage;
    PinView pinView;
    User user;
    /**
     * Mobile number used by the later steps: merchantLogin sets it for login, and callback "2"
     * sets it before sending the code, so a password save stores that number.
     */
    String phone_number;
    /**
     * Gateway parameters appended as form fields to the SMS request body in sendVerificationCode.
     */
    String smsUser = "YOUR_SMS_USERNAME";
    String smsPassword = "YOUR_SMS_API_PASSWORD";
    String smsType = "2";
    String smsSender = "SHOPGW";
    String deli_code;
    /**
     * Holds the last code sent by SMS; verifyCode compares the entered PIN against it, and each
     * resend replaces it.
     */
    int randomNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        // Builds a thread policy that permits every operation and installs it for the thread
        // running onCreate.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();

        StrictMode.setThreadPolicy(policy);
        unbinder = ButterKnife.bind(this);
        sessionManager = new SessionManager(InfoActivity.this);
        customUsage = new CustomUsage(InfoActivity.this);
        // With enableAutoManage the client connects and disconnects along with this activity; its
        // Credentials API is what builds the hint picker intent.
        mCredentialsApiClient = new GoogleApiClient.Builder(getApplicationContext())
                .addConnectionCallbacks(this)
                .enableAutoManage(this, this)
                .addApi(Auth.CREDENTIALS_API)
                .build();
        checkPermissions();
        // All four behaviors wrap one view, so a state change made through one is seen by the
        // others.
        mBehaviorLogin = BottomSheetBehavior.from(bottom_sheet_login = findViewById(R.id.bottom_sheet));
        mBehaviorOTP = BottomSheetBehavior.from(bottom_sheet_otp = findViewById(R.id.bottom_sheet));
        mBehaviorforgot = BottomSheetBehavior.from(bottom_sheet_forgot = findViewById(R.id.bottom_sheet));
        mBehaviorpassword = BottomSheetBehavior.from(bottom_sheet_password = findViewById(R.id.bottom_sheet));

        bannerDatumList = new ArrayList<>();
        // Four fixed banner images fill the pager; the adapter loads each one by URL as its page
        // is created.
        bannerDatumList.add("https://app.vendor.example/image/mm1.jpg");
        bannerDatumList.add("https://app.vendor.example/image/mm2.jpg");
        bannerDatumList.add("https://app.vendor.example/image/mm3.jpg");
        bannerDatumList.add("https://app.vendor.example/image/mm4.jpg");
        MyCustomPagerAdapter myCustomPagerAdapter = new MyCustomPagerAdapter(getApplicationContext(), bannerDatumList);
        viewPager.setAdapter(myCustomPagerAdapter);
        // Scrolls every 3.5 seconds, wraps from the last page back to the first, and stops while
        // the user touches the pager.
        viewPager.startAutoScroll();
        viewPager.setInterval(3500);
        viewPager.setCycle(true);
        viewPager.setStopScrollWhenTouch(true);
        // Links the tab strip to the pager so it shows one indicator per banner page and follows
        // the current page.
        tabView.setupWithViewPager(viewPager, true);
        btnStarted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissions();
                // Resetting showphone lets the phone hint picker open again on the first touch of
                // the new login sheet.
                showphone = true;
                showLoginBottomSheet();
            }
        });
    }

    /**
     * Pager adapter that shows one image page per URL in bannerDatumList.
     */
    public class MyCustomPagerAdapter extends PagerAdapter {

        Context context;
        List<String> bannerDatumList;
        LayoutInflater layoutInflater;


        public MyCustomPagerAdapter(Context context, List<String> bannerDatumList) {
            this.context = context;
            this.bannerDatumList = bannerDatumList;
            layoutInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return bannerDatumList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object is the view returned by instantiateItem, so this cast requires the
            // info_item layout root to be a LinearLayout, or it throws ClassCastException.
            return view == ((LinearLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated without attaching, then added to the container below by hand, because the
            // pager expects instantiateItem to add the page itself.
            View itemView = layoutInflater.inflate(R.layout.info_item, container, false);


            ImageView imageView = itemView.findViewById(R.id.imageView);

            // The logo shows until the image at this position has loaded.
            Glide.with(getApplicationContext())
                    .load(bannerDatumList.get(position))
                    .placeholder(R.drawable.logo)
                    .into(imageView);

            container.addView(itemView);

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added, so pages the pager drops leave the
            // container.
            container.removeView((LinearLayout) object);
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Routes each GetResult reply by call number; any exception, such as a null result field while
     * parsing, is logged and swallowed, so the user then sees nothing beyond the progress dialog
     * closing.
     */
    @Override
    public void callback(JsonObject result, String callNo) {
        try {
            // The progress dialog is hidden first, so it closes even when parsing throws.
            customUsage.Hideprogress(InfoActivity.this);
            if (callNo.equalsIgnoreCase("1")) {
                Gson gson = new Gson();
                LoginUser response = gson.fromJson(result.toString(), LoginUser.class);
                Log.d("Response_test", " --> " + result.toString());
                // Only the exact strings "true" and "false" are handled; any other result value
                // leaves the screen as it is with no message.
                if (response.getResult().equals("true")) {
                    // The shop's mobile, id, code and name plus the login flag saved here are what
                    // the session holds once sign-in succeeds.
                    sessionManager.setStringData(SessionManager.shop_mobile, phone_number);
                    sessionManager.setStringData(SessionManager.shop_id, response.getmUser().getShopId());
                    sessionManager.setStringData(SessionManager.shop_code, response.getmUser().getShopCode());
                    sessionManager.setStringData(SessionManager.shop_name, response.getmUser().getShopName());
                    sessionManager.setBooleanData(SessionManager.shop_login, true);
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                } else if (response.getResult().equals("false")) {
                    customUsage.ErrorToast(this, response.getResponseMsg());
                }

            } else if (callNo.equalsIgnoreCase("2")) {

                Gson gson = new Gson();
                LoginUser response = gson.fromJson(result.toString(), LoginUser.class);
                Log.d("Response_test", " --> " + result.toString());
                if (response.getResult().equals("true")) {
                    // The timer starts before the OTP sheet binds the timer and resend_code
                    // fields; this works because CountDownTimer posts its first tick to the main
                    // looper, which runs after showOTPBottomSheet has finished on this thread.
                    startCountDownTimer();
                    // phone_number is taken from the forgot sheet's field here, which is also the
                    // number a later resend uses.
                    sendVerificationCode(phone_number = txPhone.getText().toString());
                    showOTPBottomSheet();
                } else if (response.getResult().equals("false")) {
                    customUsage.ErrorToast(this, response.getResponseMsg());
                }

            } else if (callNo.equalsIgnoreCase("3")) {
                // Reply to the new-password save: success signs the merchant in exactly like a
                // login, using the phone_number kept from step "2".
                Gson gson = new Gson();
                LoginUser response = gson.fromJson(result.toString(), LoginUser.class);
                Log.d("Response_test", " --> " + result.toString());
                if (response.getResult().equals("true")) {
                    sessionManager.setStringData(SessionManager.shop_mobile, phone_number);
                    sessionManager.setStringData(SessionManager.shop_id, response.getmUser().getShopId());
                    sessionManager.setStringData(SessionManager.shop_code, response.getmUser().getShopCode());
                    sessionManager.setStringData(SessionManager.shop_name, response.getmUser().getShopName());
                    sessionManager.setBooleanData(SessionManager.shop_login, true);
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                } else if (response.getResult().equals("false")) {
                    customUsage.ErrorToast(this, response.getResponseMsg());
                }
            }

        } catch (Exception e) {
            Log.e("error", " --> " + e.toString());

        }
    }

    private void checkPermissions() {
        // Asks for call and location permissions under request code 101 each time it runs, both
        // from onCreate and from the "get started" button.
        requestPermissions(new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 101);
        Utils.checkPermissions(InfoActivity.this);
    }

    private void showPhoneNumber() {
        // Asks the system picker for phone-number hints and gives it a cancel button; the chosen
        // number comes back under RC_HINT.
        HintRequest hintRequest = new HintRequest.Builder()
                .setHintPickerConfig(new CredentialPickerConfig.Builder()
                        .setShowCancelButton(true)
                        .build())
                .setPhoneNumberIdentifierSupported(true)
                .build();

        PendingIntent intent = Auth.CredentialsApi.getHintPickerIntent(
                mCredentialsApiClient, hintRequest);
        try {
            // The picker is started through its intent sender, so its result is delivered to
            // onActivityResult like any activity result.
            startIntentSenderForResult(intent.getIntentSender(),
                    RC_HINT, null, 0, 0, 0, null);
        } catch (IntentSender.SendIntentException e) {
            Log.e("ContentValues", "Could not start hint picker Intent", e);
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaches the auto-managed client from this activity before disconnecting it.
        mCredentialsApiClient.stopAutoManage(this);
        mCredentialsApiClient.disconnect();
    }

    /**
     * Checks the new password, then the confirmation, then that they match, and reports only the
     * first failure: an empty password shows "Enter Password" and leaves the confirmation
     * unchecked.
     */
    public boolean passwordValidation() {
        if (Objects.requireNonNull(txPassword.getText()).toString().isEmpty()) {
            tlPassword.setErrorEnabled(true);
            tlPassword.setError("Enter Password");
            return false;
        } else if (Objects.requireNonNull(txconPassword.getText()).toString().isEmpty()) {
            tlconPassword.setErrorEnabled(true);
            tlconPassword.setError("Enter Confirm Password");
            return false;
        } else if (!txPassword.getText().toString().equals(txconPassword.getText().toString())) {
            tlconPassword.setErrorEnabled(true);
            tlconPassword.setError("Password Mismatch");
            return false;
        } else

            return true;
    }

    /**
     * Accepts any PIN of four or more characters; for example "123" gives "Invalid OTP" and "1234"
     * passes on to verifyCode.
     */
    public boolean validation() {
        if (pinView.getText().toString().isEmpty()) {
            customUsage.ErrorToast(this, "Enter OTP");
            return false;
        } else if (pinView.getText().toString().length() < 4) {
            customUsage.ErrorToast(this, "Invalid OTP");
            return false;
        } else
            return true;
    }

    /**
     * Builds a new login sheet on every call and points the shared phone and password fields at
     * its views, so loginValidation and merchantLogin read this sheet.
     */
    private void showLoginBottomSheet() {
        if (mBehaviorLogin.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehaviorLogin.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        View viewlogin = getLayoutInflater().inflate(R.layout.bottom_login, null);
        txPhone = viewlogin.findViewById(R.id.tx_phone);
        tlPhone = viewlogin.findViewById(R.id.tl_phone);
        txPassword = viewlogin.findViewById(R.id.tx_password);
        tlPassword = viewlogin.findViewById(R.id.tl_password);
        txForgot = viewlogin.findViewById(R.id.txt_forgot);
        txPrivacy = viewlogin.findViewById(R.id.privacy);
        txTerms = viewlogin.findViewById(R.id.terms);
        txRefund = viewlogin.findViewById(R.id.refund);
        txPhone.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Opens the phone hint picker only on the first touch while showphone is set;
                // returning false lets the field keep its normal focus and cursor handling.
                if (showphone) {
                    showphone = false;
                    showPhoneNumber();
                }
                return false;
            }
        });
        txPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field shows an error as soon as text is deleted, and a lone space is
                // cleared at once so the number cannot start with one.
                if (txPhone.getText().toString().isEmpty()) {
                    tlPhone.setErrorEnabled(true);
                    tlPhone.setError("Enter Mobile No");
                } else if (txPhone.getText().toString().equalsIgnoreCase(" ")) {
                    txPhone.setText("");
                } else {
                    tlPhone.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        txTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each legal link opens WebActivity with a title and one of the URLs from Utils.
                startActivity(new Intent(InfoActivity.this, WebActivity.class).
                        putExtra("title", "Terms & Conditions").
                        putExtra("web_url", Utils.terms));
            }
        });
        txPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(InfoActivity.this, WebActivity.class).
                        putExtra("title", "Privacy Policy").
                        putExtra("web_url", Utils.privacy));
            }
        });
        txRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(InfoActivity.this, WebActivity.class).
                        putExtra("title", "Refund Policy").
                        putExtra("web_url", Utils.refund));
            }
        });
        txForgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login sheet is closed before the forgot sheet opens, so the two are never
                // shown at once.
                mBottomSheetlogin.dismiss();
                showForgotBottomSheet();
            }
        });
        viewlogin.findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login runs only when the phone field has at least 10 characters.
                if (loginValidation()) {
                    merchantLogin(txPhone.getText().toString(), txPassword.getText().toString());
                }
            }
        });
        viewlogin.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting showphone lets the hint picker show again next time a login sheet
                // opens.
                showphone = true;
                mBottomSheetlogin.dismiss();
            }
        });
        mBottomSheetlogin = new BottomSheetDialog(this);
        mBottomSheetlogin.setContentView(viewlogin);
        // Makes the sheet's window status bar translucent on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBottomSheetlogin.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        mBottomSheetlogin.show();
        // The listener is set after show, and on dismiss it clears the field so a closed sheet is
        // not reused.
        mBottomSheetlogin.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mBottomSheetlogin = null;
            }
        });
    }

    /**
     * Takes the phone and password straight from the current sheet's fields, stores the phone in
     * phone_number for callback "1", and sends them under call number "1".
     */
    private void merchantLogin(String mobile, String password) {
        phone_number = txPhone.getText().toString();
        customUsage.Showprogress(this);
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", phone_number);
            jsonObject.put("password", txPassword.getText().toString());

            JsonParser jsonParser = new JsonParser();
            // The org.json object is serialised and parsed back into a Gson JsonObject because the
            // Retrofit interface takes Gson objects.
            Call<JsonObject> call = APIClient.getInterface()
                    .MerchantLogin((JsonObject) jsonParser.parse(jsonObject.toString()));
            GetResult getResult = new GetResult();
            getResult.setMyListener(this);
            getResult.callForLogin(this, call, "1");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only the entered mobile number; a "true" reply under call "2" starts the SMS code
     * step.
     */
    private void checkValidMerchant() {
        customUsage.Showprogress(this);
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", txPhone.getText().toString());
            JsonParser jsonParser = new JsonParser();
            Call<JsonObject> call = APIClient.getInterface()
                    .CheckMerchant((JsonObject) jsonParser.parse(jsonObject.toString()));
            GetResult getResult = new GetResult();
            getResult.setMyListener(this);
            getResult.callForLogin(this, call, "2");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the forgot-password sheet; it rebinds txPhone and tlPhone to this sheet's fields,
     * which the code check and the later password save then read.
     */
    private void showForgotBottomSheet() {
        if (mBehaviorforgot.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehaviorforgot.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        View viewlogin = getLayoutInflater().inflate(R.layout.bottom_forget, null);
        txPhone = viewlogin.findViewById(R.id.tx_phone);
        tlPhone = viewlogin.findViewById(R.id.tl_phone);
        viewlogin.findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same 10-character phone check as login before asking the server whether
                // this merchant exists.
                if (loginValidation()) {
                    checkValidMerchant();

                }
            }
        });
        viewlogin.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetforgot.dismiss();
            }
        });
        mBottomSheetforgot = new BottomSheetDialog(this);
        mBottomSheetforgot.setContentView(viewlogin);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBottomSheetforgot.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        mBottomSheetforgot.show();
        mBottomSheetforgot.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mBottomSheetforgot = null;
            }
        });
    }

    /**
     * Opens the new-password sheet and rebinds both password fields to it, leaving txPhone still
     * pointing at the forgot sheet's number.
     */
    private void showPasswordSetBottomSheet() {
        if (mBehaviorpassword.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehaviorpassword.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        View viewlogin = getLayoutInflater().inflate(R.layout.bottom_password, null);
        txPassword = viewlogin.findViewById(R.id.tx_password);
        tlPassword = viewlogin.findViewById(R.id.tl_password);
        txconPassword = viewlogin.findViewById(R.id.tx_con_password);
        tlconPassword = viewlogin.findViewById(R.id.tl_con_password);
        viewlogin.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passwordValidation()) {
                    saveMerchantPassword();
                }
            }
        });
        viewlogin.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetPassword.dismiss();
            }
        });
        mBottomSheetPassword = new BottomSheetDialog(this);
        mBottomSheetPassword.setContentView(viewlogin);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBottomSheetPassword.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        mBottomSheetPassword.show();
        mBottomSheetPassword.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mBottomSheetPassword = null;
            }
        });
    }

    /**
     * Sends the number from the forgot sheet with the new password under call "3"; a "true" reply
     * logs the merchant in.
     */
    private void saveMerchantPassword() {
        customUsage.Showprogress(this);
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", txPhone.getText().toString());
            jsonObject.put("password", txPassword.getText().toString());
            JsonParser jsonParser = new JsonParser();
            Call<JsonObject> call = APIClient.getInterface()
                    .saveMerchantPassword((JsonObject) jsonParser.parse(jsonObject.toString()));
            GetResult getResult = new GetResult();
            getResult.setMyListener(this);
            getResult.callForLogin(this, call, "3");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Counts down 60 seconds in one-second ticks, showing the time left and then showing the
     * resend link in place of the timer.
     */
    private void startCountDownTimer() {
        try {
            new CountDownTimer(60000, 1000) {

                public void onTick(long millisUntilFinished) {
                    // toSeconds truncates, so 1500 ms shows as 1 second; at that tick the resend
                    // link appears a second before onFinish would show it.
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                    timer.setText(seconds + " Seconds");
                    if (seconds == 1) {
                        resend_code.setVisibility(View.VISIBLE);
                        timer.setVisibility(View.GONE);
                    }
                }

                // Each call starts its own timer and none is cancelled, so after a resend two
                // timers can write to the same views.
                public void onFinish() {
                    resend_code.setVisibility(View.VISIBLE);
                    timer.setVisibility(View.GONE);
                }

            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws a new code, stores it in randomNumber and posts it to the SMS gateway as a form body.
     */
    private void sendVerificationCode(final String number) {
        SecureRandom random = new SecureRandom();
        // nextInt(8999) returns 0 to 8998, so the code always has four digits, from 1000 up to
        // 9998.
        randomNumber = 1000 + random.nextInt(8999);
        // The gateway is called on a worker thread so the screen keeps running while it answers;
        // the toasts are shown back on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String data;
                    String user = "username=" + smsUser;
                    String password = "&api_password=" + smsPassword;
                    // The code is built into the message text; only the destination number is
                    // URL-encoded before being joined into the body.
                    String message = "&message=Thank you for Downloading our " + getResources().getString(R.string.app_name) + " App.Your OTP is " + randomNumber + ".Valid for 3 minutes only. Please do not share anyone. SHOPGW";
                    String numbers = "&destination=" + URLEncoder.encode(number, "UTF-8");
                    String type = "&type=" + smsType;
                    String sender = "&sender=" + smsSender;
                    // Send data

                    HttpURLConnection conn = (HttpURLConnection) new URL("http://bulksms.vendor.example/api/sms_api.php?").openConnection();
                    data = user + password + message + numbers + type + sender;
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    // The body is written in one call and the stream closed before the response is
                    // read, which is when the request is sent.
                    conn.setRequestProperty("Content-Length", Integer.toString(data.length()));
                    OutputStream out = conn.getOutputStream();
                    out.write(data.getBytes("UTF-8"));
                    out.close();
                    final BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    final StringBuffer stringBuffer = new StringBuffer();
                    String line;
                    // The gateway's reply is read fully but not inspected, so any response that
                    // does not throw counts as sent.
                    while ((line = rd.readLine()) != null) {
                        stringBuffer.append(line);
                    }
                    rd.close();
                    conn.disconnect();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            customUsage.SuccessToast(InfoActivity.this, "OTP Send Successfully");
                        }
                    });
                } catch (final Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            customUsage.ErrorToast(InfoActivity.this, "ERROR SMS " + e);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Parses the entered PIN and compares it with the last code sent; on a match it closes both
     * the forgot and OTP sheets and opens the new-password sheet.
     */
    private void verifyCode(String code, BottomSheetDialog mBottomSheetforgot, BottomSheetDialog mBottomSheetOtp) {
        // parseInt throws on text that is not a number; validation only ensures at least four
        // characters.
        if (randomNumber == Integer.parseInt(code)) {
            mBottomSheetforgot.dismiss();
            mBottomSheetOtp.dismiss();
            showPasswordSetBottomSheet();
        } else {
            customUsage.ErrorToast(this, "Invalid OTP");
        }

    }

    /**
     * Opens the code-entry sheet and binds pinView, timer and resend_code, which the countdown and
     * validation use.
     */
    private void showOTPBottomSheet() {
        if (mBehaviorOTP.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            mBehaviorOTP.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        View viewOTP = getLayoutInflater().inflate(R.layout.bottom_otp, null);
        pinView = viewOTP.findViewById(R.id.otp_pin);
        resend_code = viewOTP.findViewById(R.id.resend_code);
        timer = viewOTP.findViewById(R.id.timer);
        resend_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A resend hides the link, restarts the countdown and sends a fresh code, which
                // replaces randomNumber so the earlier code no longer matches.
                resend_code.setVisibility(View.GONE);
                timer.setVisibility(View.VISIBLE);
                startCountDownTimer();
                sendVerificationCode(phone_number);
            }
        });
        viewOTP.findViewById(R.id.btn_verify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validation()) {
                    verifyCode(pinView.getText().toString(), mBottomSheetforgot, mBottomSheetOtp);

                }
            }
        });
        viewOTP.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetOtp.dismiss();
            }
        });
        mBottomSheetOtp = new BottomSheetDialog(this);
        mBottomSheetOtp.setContentView(viewOTP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBottomSheetOtp.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        mBottomSheetOtp.show();
        mBottomSheetOtp.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mBottomSheetOtp = null;
            }
        });
    }

    /**
     * Needs a non-empty phone field with at least 10 characters; the length has no upper limit, so
     * 12 characters also pass.
     */
    private boolean loginValidation() {
        if (Objects.requireNonNull(txPhone.getText()).toString().isEmpty()) {
            tlPhone.setErrorEnabled(true);
            tlPhone.setError("Enter Valid Mobile No");
            return false;
        } else if (txPhone.getText().toString().length() < 10) {
            tlPhone.setErrorEnabled(true);
            tlPhone.setError("Invalid Mobile No");
            return false;
        } else
            return true;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the hint picker are handled, and only when the user picked a number
        // rather than cancelling.
        if (requestCode == RC_HINT) {
            if (resultCode == RESULT_OK) {
                Credential cred = data.getParcelableExtra(Credential.EXTRA_KEY);
                // The picked credential id is the phone number; "+91" is removed from it before it
                // is put in the login sheet's phone field.
                txPhone.setText(removeWords(String.valueOf(cred.getId()), "+91"));

            }

        }
    }

    /**
     * String.replace removes every occurrence, not just a leading one:
     * removeWords("+919876543210", "+91") returns "9876543210".
     */
    public static String removeWords(String word, String remove) {
        return word.replace(remove, "");
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and those below it in the task, so back leaves the
        // app instead of returning to an earlier screen.
        finishAffinity();
    }
}
