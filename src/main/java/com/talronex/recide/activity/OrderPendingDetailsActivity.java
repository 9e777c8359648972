/*
 * Shows one order's details and lets the shop accept, reject or cancel it. onCreate reads the
 * order id from the launching intent and requests the details at once. Every server call goes
 * through GetResult with a tag from "1" to "4", and callback picks its branch by that tag. Tag "4"
 * fills the views and stores the first returned order in the order field, which the dial, map,
 * cancel and complete paths read later, so they depend on that load having finished. Accept and
 * reject post a status update and, on a true result, report "preparing" to the static listener and
 * close the screen.
 */
package com.talronex.recide.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talronex.recide.R;
import com.talronex.recide.model.PendingOrder;
import com.talronex.recide.model.PendingOrderItem;
import com.talronex.recide.model.Productinfo;
import com.talronex.recide.model.RestResponse;
import com.talronex.recide.model.User;
import com.talronex.recide.retrofit.APIClient;
import com.talronex.recide.retrofit.GetResult;
import com.talronex.recide.utils.CustomUsage;
import com.talronex.recide.utils.SessionManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class OrderPendingDetailsActivity extends AppCompatActivity implements GetResult.MyListener {

    @BindView(R.id.txt_orderid)
    TextView txtOrderid;
    @BindView(R.id.txt_shop)
    TextView txtShop;
    @BindView(R.id.txt_total)
    TextView txtTotal;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_qty)
    TextView txtQty;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.txt_paymode)
    TextView txtPaymode;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.lvl_items)
    LinearLayout lvlItems;
    @BindView(R.id.paid_status)
    TextView paidStatus;
    @BindView(R.id.txt_accept)
    TextView txtAccept;
    @BindView(R.id.txt_reject)
    TextView txtReject;
    @BindView(R.id.txt_cash_hint)
    TextView txtCashHint;
    @BindView(R.id.lvl_accept_reject)
    LinearLayout lvlAcceptReject;

    /**
     * Tapping this opens driving directions to the customer's stored coordinates.
     */
    @BindView(R.id.location)
    ImageView locationn;

    /**
     * Tapping this opens the dialer prefilled with the loaded order's mobile number.
     */
    @BindView(R.id.phone_call)
    ImageView phone_call;
    /**
     * Root of the details content: hidden in onCreate and made visible only when a successful tag
     * "4" response arrives, so empty fields are not shown while loading.
     */
    @BindView(R.id.full_lay)
    LinearLayout layFull;
    SessionManager sessionManager;
    CustomUsage custPrograssbar;
    User user;
    /**
     * The loaded order: null until the tag "4" response succeeds, then read by the click handlers,
     * orderCancel, orderComplete and the listener calls.
     */
    PendingOrderItem order;
    /**
     * orderid comes from the intent; currentDate and currentTime are recomputed each time a status
     * or complete request is built.
     */
    String orderid,currentDate,currentTime;
    /**
     * Static receiver of status changes: callback calls it after a successful status or cancel
     * response, so it must be set before those responses arrive.
     */
    public static PenddingFragment listener;
    ArrayList<Productinfo> productinfoArrayList;
    /**
     * Cancel reasons offered in the dialog; the chosen string is sent unchanged as the cancel
     * comment.
     */
    private static final String[] REASONS = {
            "Issue with an ongoing order",
            "Payment issue with my order",
            "Address wrong",
            "Other"
    };
    /**
     * Receives the new status label and the order it applies to.
     */
    public interface PenddingFragment{
        void onClickItem(String status, PendingOrderItem order);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        ButterKnife.bind(this);
        // Requests call and coarse location permissions up front with request code 1.
        requestPermissions(new String[]{Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_COARSE_LOCATION,}, 1);
        sessionManager=new SessionManager(this);
        custPrograssbar=new CustomUsage(this);
        layFull.setVisibility(View.GONE);

        // The details request starts here, and the views stay hidden until callback handles tag
        // "4".
        orderid=getIntent().getStringExtra("order_id");
        getOrderDetails(orderid);
        phone_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:"+order.getMobile()));
                startActivity(intent);

            }
        });
        locationn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Directions open only when both coordinate strings are non-empty; otherwise the
                // tap does nothing.
                if(order.getUserLatitude().length()>0 && order.getUserLongitude().length()>0){
                    String url = "https://www.google.com/maps/dir/?api=1&destination="+order.getUserLatitude()+","+order.getUserLongitude()+"&travelmode=driving";
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }

            }
        });
        txtAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accept and reject send the same request, and only the status string differs.
                orderStatus("accept");

            }
        });
        txtReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderStatus("reject");

            }
        });
    }

    /**
     * Posts {"order_id": id} to the details endpoint, with the response delivered to callback
     * under tag "4". server_temp_code is set to 1 while the request is in flight, and callback
     * resets it to 0.
     */
    private void getOrderDetails(String orderid){
        InfoActivity.server_temp_code=1;
        custPrograssbar.Showprogress(this);
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("order_id",orderid);
            JsonParser jsonParser = new JsonParser();
            // The org.json object is serialized and reparsed into a Gson JsonObject because the
            // Retrofit method takes that type.
            Call<JsonObject> call= APIClient.getInterface().getOrderDetails((JsonObject) jsonParser.parse(jsonObject.toString()));
            GetResult getResult=new GetResult();
            getResult.setMyListener(this);
            getResult.callForLogin(call,"4");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Turns a 24-hour "HH:mm:ss" string into 12-hour text: "00:15:00" gives "12:15 am", "09:30:00"
     * gives "09:30 am", "12:05:00" gives "12:05 pm" and "14:30:00" gives "2:30 pm". Seconds are
     * read and dropped. An empty string gives an empty result, and fewer than three
     * colon-separated parts throw NoSuchElementException.
     */
    private String changeTime(String time){
        String newtime="";
        if(!time.equalsIgnoreCase("")){
            StringTokenizer st = new StringTokenizer(time,":");
            String hour=st.nextToken();
            String min=st.nextToken();
            st.nextToken();
            // Hours below 12 keep their text, including any leading zero; only "00" is rewritten
            // to "12".
            if(Integer.parseInt(hour)<12){
                if(hour.equalsIgnoreCase("00")){
                    hour="12";
                    newtime=hour+":"+min+" am";
                }
                else{
                    newtime=hour+":"+min+" am";
                }

            }
            else {
                if(hour.equalsIgnoreCase("12")){
                    newtime=hour+":"+min+" pm";
                }
                else
                {
                    // Going through int drops the leading zero, so "14" becomes "2".
                    hour=String.valueOf(Integer.parseInt(hour)-12);
                    newtime=hour+":"+min+" pm";
                }
            }
        }
        return newtime;
    }
    /**
     * Splits on '-' and reorders year-month-day into day-month-year. Fewer than three parts throw
     * NoSuchElementException.
     */
    private String changeDate(String date){
        StringTokenizer st = new StringTokenizer(date,"-");
        String year=st.nextToken();
        String month=st.nextToken();
        String day=st.nextToken();
        return String.join("-",day,month,year);
    }
    /**
     * No reason is preselected (-1). Tapping one sends the cancel request immediately and closes
     * the dialog, with no confirm step.
     */
    private void showSingleChoiceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.TimePickerTheme));
        builder.setTitle("Choose Reason");
        builder.setCancelable(true);
        builder.setSingleChoiceItems(REASONS, -1, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                orderCancel(REASONS[item]);
                dialog.dismiss();
            }
        });
        builder.show();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.order, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // orderCancel reads order, so this item relies on the details having loaded.
        if (item.getItemId() == R.id.action_cancel) {
            showSingleChoiceDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Clears the container, then inflates one row per product and fills image, name, quantity,
     * weight and price. Price, quantity and discount are parsed from strings, so a non-numeric
     * value throws NumberFormatException.
     */
    private void setProductList(LinearLayout lnrView, ArrayList<Productinfo> productinfoArrayList) {
        lnrView.removeAllViews();
        for (int i = 0; i < productinfoArrayList.size(); i++) {
            final Productinfo listdatum = productinfoArrayList.get(i);
            final View view = LayoutInflater.from(this).inflate(R.layout.pending_order_item, null);

            ImageView imgView = view.findViewById(R.id.imageView);
            TextView txtTitle = view.findViewById(R.id.txt_title);
            TextView txtItems = view.findViewById(R.id.txt_items);
            TextView txt_wight = view.findViewById(R.id.txt_wight);
            TextView txt_price = view.findViewById(R.id.txt_price);
            TextView txt_pricedis = view.findViewById(R.id.txt_pricedis);


            // The image URL is the API base URL followed by the product's image path, and the
            // placeholder shows while it loads.
            Glide.with(this)
                    .load(APIClient.baseUrl + listdatum.getProductImage())
                    .placeholder(R.drawable.r_assist)
                    .into(imgView);

            txtTitle.setText(""+listdatum.getProductName());
            txtItems.setText(listdatum.getProductQty());
            txt_wight.setText(" "+listdatum.getProductWeight());


            // A zero discount hides the struck-through price and shows price times quantity; for
            // example, 150 and 3 give "₹ 450.0".
            if(Double.parseDouble(listdatum.getDiscount())==0){
                txt_pricedis.setVisibility(View.GONE);
                txt_price.setText("₹ "+Double.parseDouble(listdatum.getProductPrice())*Double.parseDouble(listdatum.getProductQty()));
            }
            else {

                // Example: price 200, qty 2, discount 10 gives 200*2*10/100 = 40, then 400 - 40 =
                // 360 is shown, with 200 struck through beside it.
                double ress= Double.parseDouble(listdatum.getProductPrice())*Double.parseDouble(listdatum.getProductQty())*Double.parseDouble(listdatum.getDiscount());
                ress=ress/100;
                ress=Double.parseDouble(listdatum.getProductPrice())*Double.parseDouble(listdatum.getProductQty())-ress;
                txt_price.setText("₹ "+ress);
                txt_pricedis.setPaintFlags(txt_pricedis.getPaintFlags()|Paint.STRIKE_THRU_TEXT_FLAG);
                txt_pricedis.setText("₹ "+listdatum.getProductPrice());
            }


            lnrView.addView(view);
        }
    }

    /**
     * Geocodes a free-text address and opens the first of up to five matches as a geo: URI.
     * Returns false only when nothing matches; an IOException is logged and the method still
     * returns true.
     */
    public boolean getLocationFromAddress(String strAddress) {
        Geocoder coder = new Geocoder(this);
        List<Address> address;
        try {
            address = coder.getFromLocationName(strAddress, 5);
            if (address == null || address.isEmpty()) {
                return false;
            }
            Address location = address.get(0);
            double lat =  location.getLatitude();
            double lng =  location.getLongitude();
            // Locale.ENGLISH keeps '.' as the decimal separator, so the geo: URI parses on devices
            // whose locale uses ','.
            String uri = String.format(Locale.ENGLISH, "geo:%f,%f", lat, lng);
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
            startActivity(intent);
        } catch ( IOException ex ) {
            ex.printStackTrace();
        }
        return true;
    }

    /**
     * Posts shop id, shop code, order id and status, with the response delivered under tag "1".
     * Delivery date and time are added only for "complete", which the accept and reject buttons do
     * not send.
     */
    private void orderStatus(String status){
        InfoActivity.server_temp_code=1;
        custPrograssbar.Showprogress(this);
        JSONObject jsonObject=new JSONObject();
        currentDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        currentTime = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
        try {
            jsonObject.put("shop_id",sessionManager.getStringData(SessionManager.shop_id));
            jsonObject.put("shop_code",sessionManager.getStringData(SessionManager.shop_code));
            jsonObject.put("order_id",orderid);
            jsonObject.put("status",status);
            if(status.equalsIgnoreCase("complete")){
                jsonObject.put("d_date",currentDate);
                jsonObject.put("d_time",currentTime);
            }

            JsonParser jsonParser = new JsonParser();
            Call<JsonObject> call= APIClient.getInterface().OrderStatusUpdate((JsonObject) jsonParser.parse(jsonObject.toString()));
            GetResult getResult=new GetResult();
            getResult.setMyListener(this);
            getResult.callForLogin(call,"1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends the chosen reason as comment through updateOrderStatus, with the response delivered
     * under tag "2". Unlike orderStatus, it leaves server_temp_code unchanged and takes the id
     * from the loaded order rather than the intent.
     */
    private void orderCancel(String comment){
        custPrograssbar.Showprogress(this);
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("shop_id",sessionManager.getStringData(SessionManager.shop_id));
            jsonObject.put("shop_code",sessionManager.getStringData(SessionManager.shop_code));
            jsonObject.put("order_id",order.getOrderid());
            jsonObject.put("status","cancel");
            jsonObject.put("comment",comment);
            JsonParser jsonParser = new JsonParser();
            Call<JsonObject> call= APIClient.getInterface().updateOrderStatus((JsonObject) jsonParser.parse(jsonObject.toString()));
            GetResult getResult=new GetResult();
            getResult.setMyListener(this);
            getResult.callForLogin(call,"2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Marks the order complete using user's delivery code and stamps the current date and time,
     * with the response delivered under tag "3".
     */
    private void orderComplete(){
        custPrograssbar.Showprogress(this);
        currentDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        currentTime = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("deli_code",user.getDeliCode());
            jsonObject.put("order_id",order.getOrderid());
            jsonObject.put("status","complete");
            jsonObject.put("d_date",currentDate);
            jsonObject.put("d_time",currentTime);
            JsonParser jsonParser = new JsonParser();
            Call<JsonObject> call= APIClient.getInterface().updateOrderStatus((JsonObject) jsonParser.parse(jsonObject.toString()));
            GetResult getResult=new GetResult();
            getResult.setMyListener(this);
            getResult.callForLogin(call,"3");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles every GetResult response, using callNo as the tag the request was sent with. Any
     * exception in a branch, such as a null result or missing order data, is caught and logged.
     * Because the progress indicator is hidden first, the screen is not left blocked.
     */
    @Override
    public void callback(JsonObject result, String callNo) {
        InfoActivity.server_temp_code=0;
        try {
            custPrograssbar.Hideprogress(this);
            if (callNo.equalsIgnoreCase("1")) {
                Gson gson = new Gson();
                RestResponse response = gson.fromJson(result, RestResponse.class);
                custPrograssbar.SuccessToast(this, response.getResponseMsg());
                // Accept and reject both land here; on success the listener receives "preparing"
                // and the screen closes.
                if (response.getResult().equalsIgnoreCase("true")) {
                    listener.onClickItem("preparing", order);
                    finish();
                }
            } else if (callNo.equalsIgnoreCase("2")) {
                Gson gson = new Gson();
                RestResponse response = gson.fromJson(result, RestResponse.class);
                Toast.makeText(this, response.getResponseMsg(), Toast.LENGTH_SHORT).show();
                // A successful cancel reports "reject" to the listener.
                if (response.getResult().equalsIgnoreCase("true")) {
                    listener.onClickItem("reject", order);
                    finish();
                }
            }
            else if (callNo.equalsIgnoreCase("3")) {
                Gson gson = new Gson();
                RestResponse response = gson.fromJson(result.toString(),RestResponse.class);
                Toast.makeText(getApplicationContext(), response.getResponseMsg(),Toast.LENGTH_SHORT).show();
                if (response.getResult().equalsIgnoreCase("true")) {
                    Intent intent=new Intent(getApplicationContext(),MainActivity.class);
                    // Clearing the task leaves MainActivity as the only screen after completion.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
            else if (callNo.equalsIgnoreCase("4")) {
                    Gson gson = new Gson();
                    PendingOrder pendingOrder = gson.fromJson(result.toString(), PendingOrder.class);
                    if (pendingOrder.getResult().equalsIgnoreCase("true")) {
                        // Only the first order in the list is used. An empty list throws, and the
                        // catch below swallows the exception.
                        order = pendingOrder.getComOrderData().get(0);
                        layFull.setVisibility(View.VISIBLE);
                        setProductList(lvlItems, pendingOrder.getComOrderData().get(0).getProductinfo());
                        txtOrderid.setText(""+pendingOrder.getComOrderData().get(0).getOrderid());
                        txtTotal.setText("₹ "+pendingOrder.getComOrderData().get(0).getTotal());
                        txtTime.setText(changeTime(pendingOrder.getComOrderData().get(0).getTimesloat()));
                        txtName.setText(""+pendingOrder.getComOrderData().get(0).getName());
                        // Replaces the plain id set a few lines above with a '#'-prefixed one.
                        txtOrderid.setText("#"+pendingOrder.getComOrderData().get(0).getOrderid());
                        // changeDate uses String.join, which is available from API 26, so on older
                        // devices the date view keeps its layout text.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            txtDate.setText(changeDate(pendingOrder.getComOrderData().get(0).getOdate()));
                        }
                        // Shows the number of product lines, not the sum of their quantities.
                        txtQty.setText(""+pendingOrder.getComOrderData().get(0).getProductinfo().size());
                        txtAddress.setText(""+pendingOrder.getComOrderData().get(0).getDelivery());
                        txtPaymode.setText(""+pendingOrder.getComOrderData().get(0).getPMethod());
                        // A null assist name means no delivery assist is assigned: the shop line
                        // is hidden and the hint turns red.
                        if(pendingOrder.getComOrderData().get(0).getAssist()==null){
                            txtShop.setVisibility(View.GONE);
                            txtCashHint.setText("Delivery Assist Not Assigned");
                            txtCashHint.setTextColor(getResources().getColor(R.color.red_500));
                            txtCashHint.setBackground(ContextCompat.getDrawable(this,R.color.red_100));

                        }
                        else {
                            txtShop.setVisibility(View.VISIBLE);
                            txtShop.setText(pendingOrder.getComOrderData().get(0).getAssist()+" is Delivery Assist for this Order");
                            txtCashHint.setText("Delivery Assist Assigned");
                            txtCashHint.setTextColor(getResources().getColor(R.color.green_500));
                            txtCashHint.setBackground(ContextCompat.getDrawable(this,R.color.green_100));
                        }
                        // Paid status comes from the displayed payment method text, and only "Pay
                        // on Delivery" (ignoring case) counts as unpaid.
                        if(txtPaymode.getText().toString().equalsIgnoreCase("Pay on Delivery")){
                            paidStatus.setText("Unpaid");
                            paidStatus.setTextColor(getResources().getColor(R.color.red_500));
                            paidStatus.setBackground(ContextCompat.getDrawable(this,R.color.red_100));
                        }
                        else {
                            paidStatus.setText("Paid");
                            paidStatus.setTextColor(getResources().getColor(R.color.green_500));
                            paidStatus.setBackground(ContextCompat.getDrawable(this,R.color.green_100));
                        }
                        // Only pending orders show the accept/reject row, and the call and map
                        // buttons are hidden in both cases.
                        if (pendingOrder.getComOrderData().get(0).getStatus().equalsIgnoreCase("pending")) {
                            phone_call.setVisibility(View.GONE);
                            locationn.setVisibility(View.GONE);
                            lvlAcceptReject.setVisibility(View.VISIBLE);
                        }
                        else {
                            phone_call.setVisibility(View.GONE);
                            locationn.setVisibility(View.GONE);
                            lvlAcceptReject.setVisibility(View.GONE);
                        }
                    }

            }
        } catch (Exception x) {
            x.printStackTrace();
        }
    }
}
