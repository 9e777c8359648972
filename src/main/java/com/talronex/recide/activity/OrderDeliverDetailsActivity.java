/*
 * Shows the details of one order whose id arrives in the launching intent. onCreate hides the
 * content layout and calls getOrderDetails. That method shows a progress indicator and posts the
 * id to the order-details endpoint with tag "1". The reply comes back through callback, which
 * hides the indicator, fills the header text views from the first order record and builds one row
 * per product with setProductList. changeTime and changeDate reformat the server's time and date
 * strings for display. A static code on InfoActivity is set to 1 before the request and reset to 0
 * once callback finishes.
 */
package com.talronex.recide.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talronex.recide.R;
import com.talronex.recide.model.PendingOrder;
import com.talronex.recide.model.Productinfo;
import com.talronex.recide.model.User;
import com.talronex.recide.retrofit.APIClient;
import com.talronex.recide.retrofit.GetResult;
import com.talronex.recide.utils.CustomUsage;
import com.talronex.recide.utils.SessionManager;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Registers itself as the GetResult listener, so the server's reply arrives in callback.
 */
public class OrderDeliverDetailsActivity extends AppCompatActivity implements GetResult.MyListener {
    SessionManager sessionManager;
    @BindView(R.id.txt_orderid)
    TextView txtOrderid;
    @BindView(R.id.txt_total)
    TextView txtTotal;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_qty)
    TextView txtQty;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.txt_d_time)
    TextView txtDtime;
    @BindView(R.id.txt_paymode)
    TextView txtPaymode;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_shop)
    TextView txtShop;
    @BindView(R.id.txt_distance)
    TextView txtDistance;
    @BindView(R.id.txt_earning)
    TextView txtEarn;

    @BindView(R.id.full_lay)
    LinearLayout layFull;
    @BindView(R.id.lvl_items)
    LinearLayout lvlItems;
     User user;
    /**
     * Shared by getOrderDetails, which shows it, and callback, which hides it before handling the
     * reply.
     */
    CustomUsage custPrograssbar;


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_deliver_details);
        ButterKnife.bind(this);

        sessionManager = new SessionManager(this);
        custPrograssbar=new CustomUsage(getApplicationContext());
        // Stays hidden until a reply with result "true" arrives, so a failed or empty reply leaves
        // the screen blank.
        layFull.setVisibility(View.GONE);
        String orderid=getIntent().getStringExtra("order_id");
        // getStringExtra returns null when the intent has no "order_id" extra, and that null is
        // passed on as the id.
        getOrderDetails(orderid);


    }
    private void getOrderDetails(String orderid) {
        InfoActivity.server_temp_code=1;
        custPrograssbar.Showprogress(this);
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("order_id",orderid);
            JsonParser jsonParser=new JsonParser();
            // The body is built with org.json, turned into text and parsed again as a Gson
            // JsonObject, the type the Retrofit interface takes.
            Call<JsonObject> call= APIClient.getInterface().getOrderDetails((JsonObject)jsonParser.parse(jsonObject.toString()));
            GetResult getResult=new GetResult();
            getResult.setMyListener(this);
            // The tag "1" is what callback checks to recognise this reply.
            getResult.callForLogin(call,"1");
        } catch (JSONException e) {
            e.printStackTrace();
        }



    }

    // Converts "HH:mm:ss" into a 12-hour "h:mm am/pm" string
    private String changeTime(String time) {
        String newtime="";
        // Empty input skips parsing and returns an empty string. Any other input needs at least
        // three colon-separated tokens, or nextToken throws.
        if(!time.equalsIgnoreCase("")){
            StringTokenizer st=new StringTokenizer(time,":");
            String hour =st.nextToken();
            String min =st.nextToken();
            // The seconds are read only to be discarded.
            st.nextToken();

            // Morning hours keep their original text, so "09:30:00" gives "09:30 am", while
            // "00:15:00" becomes "12:15 am".
            if(Integer.parseInt(hour) < 12){
                if(hour.equalsIgnoreCase("00")){
                    hour="12";
                    newtime=hour+":"+min+" am";
                }else {
                    newtime=hour+":"+min+" am";
                }
            }else {
                // Noon keeps 12, and later hours drop by 12: "14:05:00" gives "2:05 pm".
                if(hour.equalsIgnoreCase("12")){
                    newtime=hour+":"+min+" pm";
                }else {
                    hour=String.valueOf(Integer.parseInt(hour)-12);
                    newtime=hour+":"+min+" pm";
                }
            }
        }
        return  newtime;
    }

    // Converts "yyyy-MM-dd" into "dd-MM-yyyy"
    private String changeDate(String date) {
        // Needs at least three hyphen-separated tokens; any tokens after the third are ignored.
        StringTokenizer st=new StringTokenizer(date,"-");
        String year =st.nextToken();
        String month =st.nextToken();
        String day =st.nextToken();
        return String.join("-",day,month,year);
    }
    private void setProductList(LinearLayout lnrView, ArrayList<Productinfo> productinfoArrayList) {
        // Clearing first keeps a repeated call from stacking new rows on top of the earlier ones.
        lnrView.removeAllViews();
        for (int i = 0; i < productinfoArrayList.size(); i++) {
            Productinfo listdatum = productinfoArrayList.get(i);
            // Inflated with no parent; addView attaches it at the end of the loop body.
            View view = LayoutInflater.from(this).inflate(R.layout.pending_order_item, null);
            ImageView imgView = view.findViewById(R.id.imageView);
            TextView txtTitle = view.findViewById(R.id.txt_title);
            TextView txtItems = view.findViewById(R.id.txt_items);
            TextView txt_wight = view.findViewById(R.id.txt_wight);
            TextView txt_price = view.findViewById(R.id.txt_price);
            TextView txt_pricedis = view.findViewById(R.id.txt_pricedis);


            Glide.with(this).load(listdatum.getProductImage()).placeholder(R.drawable.r_assist).into(imgView);
            txtTitle.setText("" + listdatum.getProductName());
            txtItems.setText(listdatum.getProductQty());
            txt_wight.setText(" " + listdatum.getProductWeight());

            // A non-numeric discount throws here, which ends the loop and is caught in callback,
            // so later products are not shown. With no discount, the crossed-out field is hidden
            // and the row shows price times quantity: 50 × 2 gives "₹ 100.0".
            if (Double.parseDouble(listdatum.getDiscount()) == 0.0) {
                txt_pricedis.setVisibility(View.GONE);
                txt_price.setText("₹ " + (Double.parseDouble(listdatum.getProductPrice()) * Double.parseDouble(listdatum.getProductQty())));
            } else {
                // Takes discount percent of price × qty, then subtracts it from price × qty:
                // price 50, qty 2, discount 10 gives 100 − 10 = 90.0.
                double ress = ((Double.parseDouble(listdatum.getProductPrice()) * Double.parseDouble(listdatum.getProductQty())) * Double.parseDouble(listdatum.getDiscount())) / 100;
                ress = Double.parseDouble(listdatum.getProductPrice()) * Double.parseDouble(listdatum.getProductQty()) - ress;
                txt_price.setText("₹ " + ress);
                // The strike-through flag is added to the existing flags so the other paint
                // settings stay. The crossed-out text is the record's unit price.
                txt_pricedis.setPaintFlags(txt_pricedis.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                txt_pricedis.setText("₹ " + listdatum.getProductPrice());
            }
            lnrView.addView(view);
        }
    }
    @Override
    public void callback(JsonObject result, String callNo) {
        try {
            // Hidden before anything else, so the indicator clears even if parsing fails below.
            custPrograssbar.Hideprogress(this);
            if (callNo.equalsIgnoreCase("1")) {
                Gson gson = new Gson();
                PendingOrder pendingOrder = gson.fromJson(result.toString(), PendingOrder.class);
                // Only a result of "true", in any letter case, reveals the layout. Only the first
                // entry of the order data list is displayed.
                if (pendingOrder.getResult().equalsIgnoreCase("true")) {
                    layFull.setVisibility(View.VISIBLE);
                    txtOrderid.setText("#"+pendingOrder.getComOrderData().get(0).getOrderid());
                    txtTotal.setText("₹ "+pendingOrder.getComOrderData().get(0).getTotal());
                    txtTime.setText(changeTime(pendingOrder.getComOrderData().get(0).getTimesloat()));
                    txtDate.setText(changeDate(pendingOrder.getComOrderData().get(0).getOdate()));
                    // The quantity shown is the number of product entries, not the sum of their
                    // quantities.
                    txtQty.setText(""+pendingOrder.getComOrderData().get(0).getProductinfo().size());
                    txtAddress.setText(""+pendingOrder.getComOrderData().get(0).getDelivery());
                    // Delivery time uses the same conversion, so an empty value shows as blank.
                    txtDtime.setText(changeTime(pendingOrder.getComOrderData().get(0).getDtime()));
                    txtPaymode.setText(""+pendingOrder.getComOrderData().get(0).getPMethod());
                    txtName.setText(""+pendingOrder.getComOrderData().get(0).getName());
                    txtShop.setText(pendingOrder.getComOrderData().get(0).getAssist());

                    setProductList(lvlItems, pendingOrder.getComOrderData().get(0).getProductinfo());

                }

            }
        }catch (Exception e){
            // Any exception, such as a missing first order entry or a bad number, ends up here.
            // The screen keeps whatever was set before it.
            e.toString();
        }
        // Runs after the try block, so the static code returns to 0 whatever the outcome.
        InfoActivity.server_temp_code=0;
    }
}
