/*
 * Shows delivery totals for a date range. On view creation both date fields get today's date in
 * dd-MM-yyyy and the report is requested at once; the filter button requests it again for whatever
 * the fields hold. Both fields open the same DatePickerDialog, and selDateId records which field
 * was tapped so onDateSet writes the pick back to it. getAssistReport sends the dates as
 * yyyy-MM-dd with the stored shop code through GetResult under tag "1", and callback parses the
 * reply into Assist and fills the total views.
 */
package com.talronex.recide.fragment;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talronex.recide.R;
import com.talronex.recide.activity.InfoActivity;
import com.talronex.recide.activity.MainActivity;
import com.talronex.recide.model.Assist;
import com.talronex.recide.model.User;
import com.talronex.recide.retrofit.APIClient;
import com.talronex.recide.retrofit.GetResult;
import com.talronex.recide.utils.CustomUsage;
import com.talronex.recide.utils.SessionManager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ReportsFragment extends Fragment implements GetResult.MyListener, DatePickerDialog.OnDateSetListener {

    @BindView(R.id.txt_complete)
    TextView txtComplet;
    @BindView(R.id.txt_sales)
    TextView txtSale;
    @BindView(R.id.txt_cancel)
    TextView txtCencel;
    @BindView(R.id.txt_orders)
    TextView txtOrders;

    @BindView(R.id.txt_pod)
    TextView txtPod;
    @BindView(R.id.txt_upi)
    TextView txtUpi;

    @BindView(R.id.txt_total_pod)
    TextView txtTotalPod;
    @BindView(R.id.txt_total_upi)
    TextView txtTotalUpi;

    @BindView(R.id.txt_distance)
    TextView txtDistance;
    @BindView(R.id.txt_earning)
    TextView txtEarning;

    @BindView(R.id.txt_from_date)
    EditText txtFromDate;
    @BindView(R.id.txt_to_date)
    EditText txtToDate;
    @BindView(R.id.filter)
    Button filter;
    @BindView(R.id.view_history)
    Button viewHistory;

    SessionManager sessionManager;
    User user;
    CustomUsage custPrograssbar;
    /**
     * Today's date, taken when the instance is constructed; it becomes the starting text of both
     * date fields.
     */
    String date = new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime());
    /**
     * fromFormat and toFormat share one pattern, so parsing and then formatting only normalises
     * the text: a picked day 5 and month 3 arrive as "5-3-…" and leave as "05-03-…".
     */
    SimpleDateFormat fromFormat;
    SimpleDateFormat toFormat;
    /**
     * The date the picker opens on, with month 0-based as in Calendar.MONTH; every pick overwrites
     * it, so the next dialog opens at the last date chosen in either field.
     */
    private int year;
    private int month;
    private int day;
    String todate;
    /**
     * Holds the view id of the last tapped date field; only R.id.txt_from_date routes a pick to
     * the from field, and any other value goes to the to field.
     */
    int selDateId;

    /**
     * Both parameters are ignored; the result is an instance with no arguments.
     */
    public static ReportsFragment newInstance(String param1, String param2) {
        return new ReportsFragment();
    }

    public ReportsFragment() {
        // Required empty public constructor
        this.fromFormat = new SimpleDateFormat("dd-MM-yyyy");
        this.toFormat = new SimpleDateFormat("dd-MM-yyyy");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_reports, container, false);
        // Must run before any bound field is read, because the generated binding is what assigns
        // the views and the logout click.
        ButterKnife.bind(this, view);
        sessionManager=new SessionManager(getActivity());
        custPrograssbar = new CustomUsage(getActivity());

        Date c1 = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        todate = df.format(c1);


        // Seeds the picker's starting date with the current day.
        final Calendar c = Calendar.getInstance();
        this.year = c.get(Calendar.YEAR);
        this.month = c.get(Calendar.MONTH);
        this.day = c.get(Calendar.DAY_OF_MONTH);
        txtFromDate.setText(date);
        txtToDate.setText(date);
        txtFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog and its callback are shared by both fields, so the target is recorded
                // before the dialog is shown.
                selDateId = R.id.txt_from_date;
                showDatePicker();

            }
        });

        txtToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selDateId = R.id.txt_to_date;
                showDatePicker();
            }
        });

        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the field text as displayed; getAssistReport converts it to the request
                // format.
                getAssistReport(txtFromDate.getText().toString(),txtToDate.getText().toString());
            }
        });
        viewHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.getInstance().openFragment(new HistoryFragment());
            }
        });
        // Runs on every view creation, so coming back to this screen resets the range to today and
        // reloads.
        getAssistReport(txtFromDate.getText().toString(),txtToDate.getText().toString());

        return view;
    }

    /**
     * Parses day-month-year text and returns the same numbers as year-month-day. Unparseable text
     * is swallowed and null is returned, and org.json drops a key whose put value is null, so that
     * date is left out of the request.
     */
    public String formatdate(String fdate){
        String datetime = null;
        DateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat d = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date convertedDate = inputFormat.parse(fdate);
           datetime = d.format(convertedDate);
        } catch (ParseException e) {
        }
        return datetime ;
    }


    private void showDatePicker() {
        // This fragment is the listener, so the chosen date comes back through onDateSet.
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),R.style.TimePickerTheme,this, year, month,day);
        datePickerDialog.show();
    }

    /**
     * The picker passes a 0-based month, and the stored fields are updated before formatting so
     * the next dialog reopens here.
     */
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        try {
            // Month index 2 with day 9 builds "9-3-…", which parses and formats back as "09-03-…".
            String strt = this.day + "-" + (this.month + 1) + "-" + this.year;
            Date newDate = this.fromFormat.parse(strt);
            String datetime = this.toFormat.format(newDate);

            switch (selDateId) {
                case R.id.txt_from_date:
                    this.txtFromDate.setText(datetime);
                    break;
                default:
                    this.txtToDate.setText(datetime);
                    break;
            }
        } catch (Exception e) {
        }

    }

    private void getAssistReport(String fromdate ,String todate) {
        // Static flag shared with InfoActivity, raised while this request is pending and set back
        // to 0 at the end of callback.
        InfoActivity.server_temp_code = 1;
        // The progress indicator shown here is hidden at the top of callback.
        custPrograssbar.Showprogress(getActivity());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deli_code", sessionManager.getStringData(SessionManager.shop_code));
            jsonObject.put("from_date", formatdate(fromdate));
            jsonObject.put("to_date", formatdate(todate));
            JsonParser jsonParser = new JsonParser();
            // The request body is built with org.json and reparsed from its string into a Gson
            // JsonObject, the type the Retrofit call takes.
            Call<JsonObject> call = APIClient.getInterface().getAssistReport((JsonObject) jsonParser.parse(jsonObject.toString()));
            GetResult getResult = new GetResult();
            getResult.setMyListener(this);
            // Tag "1" is the value callback checks to route this reply into the report branch.
            getResult.callForLogin(call, "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void orderStatus() {
        custPrograssbar.Showprogress(getActivity());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("rid", user.getId());
            JsonParser jsonParser = new JsonParser();
            Call<JsonObject> call = APIClient.getInterface().getStatus((JsonObject) jsonParser.parse(jsonObject.toString()));
            GetResult getResult = new GetResult();
            getResult.setMyListener(this);
            getResult.callForLogin(call, "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the progress indicator first for any tag, but only tag "1" fills views.
     */
    @Override
    public void callback(JsonObject result, String callNo) {
        try {
            custPrograssbar.Hideprogress(getActivity());
            if (callNo.equalsIgnoreCase("1")) {
                Gson gson = new Gson();
                // A missing OrderData or a null or non-numeric total throws here or below; views
                // set before the failure keep their new text and the rest keep their old text.
                Assist report = gson.fromJson(result.toString(), Assist.class);
                txtComplet.setText(report.getOrderData().getTotalCompleteOrder());
                // Amounts are parsed as float and rounded to a whole number behind the rupee sign:
                // "1234.6" shows as "₹ 1235".
                txtSale.setText("\u20B9 "+Math.round(Float.parseFloat(report.getOrderData().getTotalSale())));
                txtCencel.setText(report.getOrderData().getTotalRejectOrder());
                txtOrders.setText(report.getOrderData().getTotalOrders());
                txtTotalPod.setText("\u20B9 "+Math.round(Float.parseFloat(report.getOrderData().getmTotalCODAmount())));
                txtPod.setText(report.getOrderData().getmTotalCODOrder());
                txtUpi.setText(report.getOrderData().getmTotalUPIOrder());
                txtTotalUpi.setText("\u20B9 "+Math.round(Float.parseFloat(report.getOrderData().getmTotaUPIAmount())));
                // Distance and earning are shown unparsed and unrounded.
                txtDistance.setText(report.getOrderData().getmTotalDistance() +" km");
                txtEarning.setText("\u20B9 "+report.getOrderData().getmTotalEarning());
            }

        } catch (Exception e) {
            // Failures are only printed; nothing on screen signals that the report did not load.
            e.printStackTrace();
        }
        // Outside the try, so the flag is lowered even when parsing failed.
        InfoActivity.server_temp_code = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Connected by the binding class through a debounced listener on the logout image.
     */
    @OnClick(R.id.img_logout)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_logout:
                AlertDialog logoutDialog = new AlertDialog.Builder(getActivity())
                        .setTitle("Logout")
                        .setMessage("Are you sure you want to logout ?")
                        .setIcon(R.drawable.ic_power)
                        .setPositiveButton("Logout", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                                // The session is cleared before InfoActivity starts, and finishing
                                // the host activity keeps Back from returning to this screen.
                                sessionManager.logoutUser();
                                startActivity(new Intent(getActivity(), InfoActivity.class));
                                getActivity().finish();
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();
                logoutDialog.show();
                break;
        }
    }
}
