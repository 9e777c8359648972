/*
 * Lists the shop's current orders and lets the user move each one through its statuses.
 * getPendingOrders posts the session's shop id and code under tag "1", and orderStatus posts one
 * order's new status under tag "2". callback receives both replies: tag "1" rebuilds the list or
 * shows the empty state, and tag "2" shows a toast and reloads. The inner adapter binds each order
 * to a row, chooses the visible panels from its status, and wires buttons to orderStatus, the
 * dialer, map directions or the detail screen. showProgress decides whether a request shows a
 * spinner and is cleared after each reply.
 */
package com.talronex.recide.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talronex.recide.R;
import com.talronex.recide.activity.InfoActivity;
import com.talronex.recide.activity.OrderPendingDetailsActivity;
import com.talronex.recide.model.PendingOrder;
import com.talronex.recide.model.PendingOrderItem;
import com.talronex.recide.model.RestResponse;
import com.talronex.recide.model.User;
import com.talronex.recide.retrofit.APIClient;
import com.talronex.recide.retrofit.GetResult;
import com.talronex.recide.utils.CustomUsage;
import com.talronex.recide.utils.SessionManager;
import com.kofigyan.stateprogressbar.StateProgressBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class PickedFragment extends Fragment implements GetResult.MyListener, OrderPendingDetailsActivity.PenddingFragment {
    @BindView(R.id.recycle_pending)
    RecyclerView recyclePending;
    @BindView(R.id.txtNodata)
    LinearLayout txtNodata;
    @BindView(R.id.txt_itmecount)
    TextView txtItmecount;
    @BindView(R.id.refresh)
    ImageView refresh;
    /**
     * Refreshed on every status update. The values are sent only with a "complete" update, as
     * d_date in dd-MM-yyyy and d_time in HH:mm:ss, both in the device's default locale.
     */
    String currentTime, currentDate;
    SessionManager sessionManager;
    CustomUsage custPrograssbar;
    /**
     * Rebuilt from scratch for every successful tag "1" reply rather than updated in place.
     */
    PendingAdepter myOrderAdepter;
    /**
     * Same list object the current adapter holds. It is replaced by the order data of each
     * successful load.
     */
    List<PendingOrderItem> pendinglistMain = new ArrayList<>();
    User user;
    /**
     * Set true by the refresh button, Accept and Reject, and cleared by callback after a reply is
     * handled. The reload that follows a status update, and the updates sent by taken, delivered
     * and not delivered, therefore run without a spinner unless the flag is still set.
     */
    private boolean showProgress = false;
    /**
     * Last reason picked in the undelivered dialog. The same string is passed to orderStatus as
     * the comment.
     */
    String selected_reason;
    Handler handler;
    MediaPlayer mediaPlayer;
    /**
     * Static, so shared across instances. It is zeroed before reloads started by refresh or
     * onClickItem, and goes up by one each time a row with status "pending" is bound.
     */
    public static int isalert = 0;

    /**
     * Choices for the undelivered dialog. The picked string travels to the server as the order's
     * comment.
     */
    private static final String[] REASONS = new String[]{
            "Issue with an ongoing order", "Payment issue with my order", "Address wrong", "Other"
    };

    /**
     * Both parameters are ignored, and the fragment receives an empty arguments bundle.
     */
    public static PickedFragment newInstance(String param1, String param2) {
        PickedFragment fragment = new PickedFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Binds the layout views and creates the progress and session helpers before the first
     * getPendingOrders call, because that call reads the session and may use the progress helper.
     * The initial load runs without a spinner because showProgress starts false.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pendding, container, false);
        ButterKnife.bind(this, view);
        // Registers this fragment in a static field so OrderPendingDetailsActivity can reach
        // onClickItem. A newer instance overwrites the reference.
        OrderPendingDetailsActivity.listener = this;


        custPrograssbar = new CustomUsage(getActivity());
        sessionManager = new SessionManager(getActivity());

        LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(getActivity());
        recyclePending.setLayoutManager(recyclerLayoutManager);

        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Zeroed because the reload builds a new adapter, which binds every pending row
                // again and would otherwise add them a second time.
                isalert = 0;
                showProgress = true;
                getPendingOrders();
            }
        });
        getPendingOrders();
        return view;
    }

    /**
     * Sends the shop id and code under tag "1", so callback routes the reply to the list branch.
     * If building the JSON fails, the exception is printed and no request is sent.
     */
    private void getPendingOrders() {
        // Set to 1 while a request is in flight. callback sets it back to 0 when the response
        // arrives, before handling it, so the reload after a status update keeps it at 1.
        InfoActivity.server_temp_code = 1;
        if (showProgress) {
            custPrograssbar.Showprogress(getActivity());
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("shop_id", sessionManager.getStringData(SessionManager.shop_id));
            jsonObject.put("shop_code", sessionManager.getStringData(SessionManager.shop_code));

            JsonParser jsonParser = new JsonParser();
            // The org.json body is turned into the Gson JsonObject the API interface expects by
            // reparsing its text.
            Call<JsonObject> call = APIClient.getInterface().getPendingOrders((JsonObject) jsonParser.parse(jsonObject.toString()));
            GetResult getResult = new GetResult();
            getResult.setMyListener(this);
            getResult.callForLogin(call, "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one order's new status under tag "2". This file uses the statuses accept, reject,
     * taken, complete and cancel. comment is empty except for cancel, where it carries the reason
     * chosen in the dialog.
     */
    private void orderStatus(String status, PendingOrderItem order, String comment) {
        InfoActivity.server_temp_code = 1;
        if (showProgress) {
            custPrograssbar.Showprogress(getActivity());
        }
        JSONObject jsonObject = new JSONObject();
        // Formatted on every call but sent only for "complete". For example, a delivery marked at
        // 18:45:07 sends d_time "18:45:07", with d_date in day-month-year order.
        currentDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());
        currentTime = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(new Date());
        try {
            jsonObject.put("shop_id", sessionManager.getStringData(SessionManager.shop_id));
            jsonObject.put("shop_code", sessionManager.getStringData(SessionManager.shop_code));
            jsonObject.put("order_id", order.getOrderid());
            jsonObject.put("status", status);
            jsonObject.put("comment", comment);
            if (status.equalsIgnoreCase("complete")) {
                jsonObject.put("d_date", currentDate);
                jsonObject.put("d_time", currentTime);
            }
            JsonParser jsonParser = new JsonParser();
            Call<JsonObject> call = APIClient.getInterface().OrderStatusUpdate((JsonObject) jsonParser.parse(jsonObject.toString()));
            GetResult getResult = new GetResult();
            getResult.setMyListener(this);
            getResult.callForLogin(call, "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears server_temp_code and hides any spinner before parsing, so those are released even
     * when the reply cannot be handled. Any exception, such as a missing result string, is caught
     * and printed; in that case the showProgress reset below is skipped.
     */
    @Override
    public void callback(JsonObject result, String callNo) {
        InfoActivity.server_temp_code = 0;
        if (showProgress) {
            custPrograssbar.Hideprogress(getActivity());
        }
        try {
            if (callNo.equalsIgnoreCase("1")) {
                Gson gson = new Gson();
                PendingOrder pendingOrder = gson.fromJson(result.toString(), PendingOrder.class);
                // Only the string "true", in any letter case, counts as success. Any other value
                // shows the empty state.
                if (pendingOrder.getResult().equalsIgnoreCase("true")) {
                    if (pendingOrder.getOrderData().size() == 0) {
                        // An empty list hides the recycler but does not remove its previous
                        // adapter.
                        txtNodata.setVisibility(View.VISIBLE);
                        txtItmecount.setText("No Pending Orders");
                        recyclePending.setVisibility(View.GONE);
                    } else {
                        txtItmecount.setText("You have " + pendingOrder.getOrderData().size() + " Pending Orders");
                        txtNodata.setVisibility(View.GONE);
                        recyclePending.setVisibility(View.VISIBLE);
                        // Handing the new list to a fresh adapter rebinds every row, which is what
                        // makes isalert count the pending rows again.
                        pendinglistMain = pendingOrder.getOrderData();
                        myOrderAdepter = new PendingAdepter(pendinglistMain);
                        recyclePending.setAdapter(myOrderAdepter);
                    }
                } else {
                    recyclePending.setVisibility(View.GONE);
                    txtItmecount.setText("No Pending Orders");
                    txtNodata.setVisibility(View.VISIBLE);

                }
                // Cleared so that any later reload this fragment starts on its own runs without a
                // spinner.
                showProgress = false;
            } else if (callNo.equalsIgnoreCase("2")) {
                Gson gson = new Gson();
                RestResponse response = gson.fromJson(result, RestResponse.class);
                if (response.getResult().equalsIgnoreCase("true")) {
                    custPrograssbar.SuccessToast(getActivity(), response.getResponseMsg());
                } else {
                    custPrograssbar.ErrorToast(getActivity(), response.getResponseMsg());
                }
                showProgress = false;
                // Reloads after either outcome, and with showProgress already cleared, so this
                // reload runs without a spinner.
                getPendingOrders();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached through OrderPendingDetailsActivity.listener. Both arguments are ignored: the tally
     * is reset and the whole list is reloaded.
     */
    @Override
    public void onClickItem(String status, PendingOrderItem order) {
        isalert = 0;
        getPendingOrders();
    }

    /**
     * Reverses the three dash-separated parts, so a "yyyy-MM-dd" value becomes "dd-MM-yyyy".
     * Tokens beyond the third are dropped. Fewer than three makes nextToken throw
     * NoSuchElementException, which onBindViewHolder does not catch.
     */
    private String changeDate(String date) {
        StringTokenizer st = new StringTokenizer(date, "-");

        String year = st.nextToken();
        String month = st.nextToken();
        String day = st.nextToken();
        return String.join("-", day, month, year);

    }

    /**
     * Starts with nothing selected (-1). Tapping a reason sends the update at once, with that
     * reason as comment, and closes the dialog; cancelling the dialog sends nothing. status and
     * order come from the row that opened it.
     */
    private void showSingleChoiceDialog(String status, PendingOrderItem order) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.TimePickerTheme));
        alertDialog.setTitle("Undelivered Reason");
        alertDialog.setCancelable(true);

        alertDialog.setSingleChoiceItems(REASONS, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selected_reason = REASONS[which];
                orderStatus(status, order, selected_reason);
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    public void alertDialog() {
    }


    /**
     * Keeps the list it is given by reference and only reads from it.
     */
    public class PendingAdepter extends RecyclerView.Adapter<PendingAdepter.ViewHolder> {

        private List<PendingOrderItem> pendinglist;

        public PendingAdepter(List<PendingOrderItem> pendinglist) {
            this.pendinglist = pendinglist;

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pending_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            // Holders are never recycled, so panel visibility set while binding one order cannot
            // carry over to another. The preparing and processing branches rely on this, since
            // they leave many panels at their layout defaults.
            viewHolder.setIsRecyclable(false);

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            Log.e("position", "" + position);
            // Labels for the four steps of the progress bar. The status branches below place the
            // bar on step one, two or three.
            String[] descriptionData = {"Pending", "Preparing", "Processing", "Delivered"};

            final PendingOrderItem order = pendinglist.get(position);

            holder.txtOderid.setText("#" + order.getOrderid());
            // Date and slot time are both reformatted. For example, a slot of "18:45:00" is shown
            // as "6:45 pm".
            holder.txtDateandstatus.setText(changeDate(order.getOdate()) + " , " + changeTime(order.getTimesloat()));
            holder.status.setText(" " + order.getStatus());
            holder.txtType.setText("" + order.getPMethod());
            holder.txtPricetotla.setText("₹ " + order.getTotal());
            // A null assist shows the red not-assigned hint and hides the OTP panel. The status
            // branches below can override that: pending always hides the panel, and processing
            // always shows it.
            if (order.getAssist() == null) {
                holder.txtCashHint.setText("Delivery Assist Not Assigned");
                holder.txtCashHint.setTextColor(ContextCompat.getColor(getContext(), R.color.red_500));
                holder.txtCashHint.setBackground(ContextCompat.getDrawable(getContext(), R.color.red_100));
                holder.lvlOtp.setVisibility(View.GONE);
            } else {
                holder.txtCashHint.setText("Delivery Assist Assigned");
                holder.txtCashHint.setTextColor(getResources().getColor(R.color.green_500));
                holder.txtCashHint.setBackground(ContextCompat.getDrawable(getContext(), R.color.green_100));
                holder.lvlOtp.setVisibility(View.VISIBLE);
            }


            // Status comparisons ignore case. Pending rows show the accept/reject panel, hide the
            // other action panels, and add one to isalert on every bind. Statuses other than the
            // three handled here get only the common fields and the progress labels.
            if (order.getStatus().equalsIgnoreCase("pending")) {
                holder.lvlClick.setVisibility(View.VISIBLE);
                holder.lvlCash.setVisibility(View.GONE);
                holder.lvlPros.setVisibility(View.GONE);
                holder.lvlOtp.setVisibility(View.GONE);
                holder.txtShop1.setText("You Have Received the Order from " + order.getName());
                holder.status.setText("Received New Order");
                holder.lvlRoute.setVisibility(View.GONE);
                holder.lvlDelivery.setVisibility(View.GONE);
                holder.lvlfoodTake.setVisibility(View.GONE);
                holder.lvlAcceptReject.setVisibility(View.VISIBLE);
                holder.status.setTextColor(ContextCompat.getColor(getContext(), R.color.orange_500));
                holder.status.setBackground(ContextCompat.getDrawable(getContext(), R.color.orange_100));
                holder.txt_condition.setVisibility(View.VISIBLE);
                holder.timeView.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
                isalert++;

            } else if (order.getStatus().equalsIgnoreCase("preparing")) {

                // Only the condition panel, the assist name, the OTP and step two are set here.
                // Every other panel keeps its layout default or the visibility chosen above.
                holder.txt_condition.setVisibility(View.GONE);
                holder.txtShop.setText(order.getAssist());
                holder.txtOtp.setText(order.getOtp());
                holder.timeView.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);
            } else if (order.getStatus().equalsIgnoreCase("processing")) {
                // Processing shows the OTP panel even when no assist is assigned, overriding the
                // choice made above.
                holder.lvlClick.setVisibility(View.VISIBLE);
                holder.lvlOtp.setVisibility(View.VISIBLE);
                holder.txtShop.setText(order.getAssist());
                holder.txtOtp.setText(order.getOtp());
                holder.status.setTextColor(ContextCompat.getColor(getContext(), R.color.blue_500));
                holder.status.setBackground(ContextCompat.getDrawable(getContext(), R.color.blue_100));
                holder.txt_condition.setVisibility(View.GONE);
                holder.timeView.setCurrentStateNumber(StateProgressBar.StateNumber.THREE);
            }
            holder.timeView.checkStateCompleted(true);
            holder.timeView.setStateDescriptionData(descriptionData);

            // Each listener captures this row's order, so a click always acts on the order bound
            // to this row.
            holder.txtCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                    dialIntent.setData(Uri.parse("tel:" + order.getMobile()));
                    startActivity(dialIntent);
                }
            });
            holder.txtRoute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Directions open only when both user coordinates are non-empty strings. The
                    // coordinates are joined into a maps URL that requests driving directions to
                    // that point.
                    if (order.getUserLatitude().length() > 0 && order.getUserLongitude().length() > 0) {
                        String uri = "https://www.google.com/maps/dir/?api=1&destination=" + order.getUserLatitude() + "," + order.getUserLongitude() + "&travelmode=driving";
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                        startActivity(intent);

                    }
                }
            });
            holder.txtShopRoute.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same rule for the shop's coordinates, which opens driving directions to the
                    // shop instead.
                    if (order.getShopLatitude().length() > 0 && order.getShopLongitude().length() > 0) {
                        String uri = "https://www.google.com/maps/dir/?api=1&destination=" + order.getShopLatitude() + "," + order.getShopLongitude() + "&travelmode=driving";
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                        startActivity(intent);

                    }
                }
            });
            holder.txtShopNear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Leaves showProgress unchanged, so a spinner appears only if the flag is
                    // still set from an earlier action.
                    orderStatus("taken", order, "");
                }
            });
            holder.txtAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Accept and Reject turn the spinner on, and callback turns it off when the
                    // reply arrives.
                    showProgress = true;
                    orderStatus("accept", order, "");
                }
            });
            holder.txtReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showProgress = true;
                    orderStatus("reject", order, "");
                }
            });
            holder.txtDelivered.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    orderStatus("complete", order, "");
                }
            });
            holder.txtNotDelivered.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Goes through the reason dialog, so the cancel update is sent only after a
                    // reason is picked.
                    showSingleChoiceDialog("cancel", order);

                }
            });
            holder.lvlClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // lvlClick is made visible only by the pending and processing branches. For
                    // other statuses, this tap target keeps its layout visibility.
                    startActivity(new Intent(getActivity(), OrderPendingDetailsActivity.class)
                            .putExtra("order_id", order.getOrderid()));
                }
            });
        }

        /**
         * Converts "HH:mm:ss" to a 12-hour label and drops the seconds. "00:30:00" gives "12:30
         * am", "09:15:00" keeps its zero as "09:15 am", "12:05:00" gives "12:05 pm", and
         * "18:45:00" gives "6:45 pm", because the subtraction drops the zero. An empty string
         * returns "". Fewer than three parts, or a non-numeric hour, throws.
         */
        private String changeTime(String time) {
            String newtime = "";

            if (!time.equalsIgnoreCase("")) {
                StringTokenizer st = new StringTokenizer(time, ":");
                String hour = st.nextToken();
                String min = st.nextToken();
                st.nextToken();

                if (Integer.parseInt(hour) < 12) {
                    if (hour.equalsIgnoreCase("00")) {
                        newtime = "12:" + min + " am";
                    } else {
                        newtime = hour + ":" + min + " am";
                    }
                } else {
                    if (hour.equalsIgnoreCase("12")) {
                        newtime = hour + ":" + min + " pm";
                    } else {

                        newtime = (Integer.parseInt(hour) - 12) + ":" + min + " pm";
                    }
                }
            }
            return newtime;
        }


        @Override
        public int getItemCount() {
            return pendinglist.size();
        }

        /**
         * ButterKnife.bind in the constructor fills these fields through the binding class named
         * after this nested class. Every id listed must exist in pending_item, or binding throws
         * while the row is created.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.txt_cash_hint)
            TextView txtCashHint;
            @BindView(R.id.txt_oderid)
            TextView txtOderid;
            @BindView(R.id.status)
            TextView status;
            @BindView(R.id.txt_pricetotla)
            TextView txtPricetotla;
            @BindView(R.id.txt_dateandstatus)
            TextView txtDateandstatus;
            @BindView(R.id.txt_type)
            TextView txtType;
            @BindView(R.id.lvl_click)
            LinearLayout lvlClick;
            @BindView(R.id.txt_condition)
            LinearLayout txt_condition;
            @BindView(R.id.img_right)
            ImageView imgRight;
            @BindView(R.id.time_view)
            StateProgressBar timeView;
            @BindView(R.id.txt_accept)
            TextView txtAccept;
            @BindView(R.id.txt_reject)
            TextView txtReject;
            @BindView(R.id.txt_deliverd)
            TextView txtDelivered;
            @BindView(R.id.txt_not_deliverd)
            TextView txtNotDelivered;
            @BindView(R.id.lvl_delivery)
            LinearLayout lvlDelivery;
            @BindView(R.id.lvl_route)
            LinearLayout lvlRoute;
            @BindView(R.id.txt_call)
            TextView txtCall;
            @BindView(R.id.txt_route)
            TextView txtRoute;
            @BindView(R.id.lay_otp)
            LinearLayout lvlOtp;
            @BindView(R.id.lay_pros)
            LinearLayout lvlPros;
            @BindView(R.id.lay_cash)
            LinearLayout lvlCash;
            @BindView(R.id.txt_shop)
            TextView txtShop;
            @BindView(R.id.txt_shop_route)
            TextView txtShopRoute;
            @BindView(R.id.txt_shop1)
            TextView txtShop1;
            @BindView(R.id.txt_otp)
            TextView txtOtp;
            @BindView(R.id.txt_shop_near)
            TextView txtShopNear;
            @BindView(R.id.lvl_accept_reject)
            LinearLayout lvlAcceptReject;
            @BindView(R.id.lvl_food_take)
            LinearLayout lvlfoodTake;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

            }
        }
    }

}
