/*
 * Fetches the shop's completed orders once each time the view is created, and lists them as
 * inflated rows. The request carries the shop id and code from the session. GetResult answers on
 * the main thread through callback, tagged "1". The reply is parsed with Gson into PendingOrder.
 * Each row's click opens OrderDeliverDetailsActivity with the order id.
 */
package com.talronex.recide.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talronex.recide.R;
import com.talronex.recide.activity.OrderDeliverDetailsActivity;
import com.talronex.recide.model.PendingOrder;
import com.talronex.recide.model.PendingOrderItem;
import com.talronex.recide.retrofit.APIClient;
import com.talronex.recide.retrofit.GetResult;
import com.talronex.recide.utils.CustomUsage;
import com.talronex.recide.utils.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * The shop's completed orders, one row each; a row opens the delivered order's details.
 */
public class HistoryFragment extends Fragment implements GetResult.MyListener {
    /**
     * Row container, cleared and refilled on every reply.
     */
    LinearLayout lvlHistory;
    SessionManager sessionManager;
    CustomUsage custPrograssbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        lvlHistory = view.findViewById(R.id.lvl_history);
        sessionManager = new SessionManager(getActivity());
        // The dialog is shown on the activity, so getActivity must be non-null at this point.
        custPrograssbar = new CustomUsage(getActivity());
        getCompleteOrders();
        return view;
    }

    private void getCompleteOrders() {
        // Shown before the request; callback hides it on every outcome, because GetResult always
        // delivers a reply, even for failures.
        custPrograssbar.Showprogress(getActivity());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("shop_id", sessionManager.getStringData(SessionManager.shop_id));
            jsonObject.put("shop_code", sessionManager.getStringData(SessionManager.shop_code));
            JsonParser jsonParser = new JsonParser();
            // The org.json body is reparsed into a Gson JsonObject, because the service method
            // takes Gson's type.
            Call<JsonObject> call = APIClient.getInterface().getCompleteOrders((JsonObject) jsonParser.parse(jsonObject.toString()));
            GetResult getResult = new GetResult();
            getResult.setMyListener(this);
            // Tag "1" is the only value callback acts on.
            getResult.callForLogin(call, "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callback(JsonObject result, String callNo) {
        // Hidden before the checks, so the dialog closes even when the reply is ignored.
        custPrograssbar.Hideprogress(getActivity());
        // A reply arriving after the fragment has detached is dropped, since building rows needs
        // the activity.
        if (callNo.equalsIgnoreCase("1") && getActivity() != null) {
            PendingOrder pendingOrder = new Gson().fromJson(result.toString(), PendingOrder.class);
            // Clearing first stops a refetch from adding duplicate rows; on a "false" reply the
            // list ends up empty.
            lvlHistory.removeAllViews();
            // A GetResult failure reply has "result" false and no order_data, so this guard keeps
            // the loop off a null list.
            if (pendingOrder.getResult().equalsIgnoreCase("true")) {
                for (final PendingOrderItem order : pendingOrder.getOrderData()) {
                    // Inflated against lvlHistory for its layout params but not attached; the row
                    // is added explicitly below. An order with id "15" and total "460" shows "#15"
                    // and "₹ 460".
                    View row = getLayoutInflater().inflate(R.layout.history_item, lvlHistory, false);
                    ((TextView) row.findViewById(R.id.txt_orderid)).setText("#" + order.getOrderid());
                    ((TextView) row.findViewById(R.id.txt_date)).setText(order.getOdate());
                    ((TextView) row.findViewById(R.id.txt_total)).setText("₹ " + order.getTotal());
                    ((TextView) row.findViewById(R.id.status)).setText(order.getStatus());
                    row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The order is captured per row, so each row opens its own id.
                            startActivity(new Intent(getActivity(), OrderDeliverDetailsActivity.class)
                                    .putExtra("order_id", order.getOrderid()));
                        }
                    });
                    lvlHistory.addView(row);
                }
            }
        }
    }
}
