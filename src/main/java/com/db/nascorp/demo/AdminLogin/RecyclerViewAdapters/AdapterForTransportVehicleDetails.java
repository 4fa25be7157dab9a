/*
 * Shows a list of vehicle detail records in one of four card styles. A mode string fixed at
 * construction picks the style: "FuelLogs", "Operators", "Documents" or "ServiceRecords". Every
 * row inflates one layout that holds all four cards. Binding makes only the card for the current
 * mode visible and fills its text fields from the VehicleDetailsData at that row. In "Documents"
 * mode, tapping the row's image opens a confirmation dialog, and "Yes" passes the attachment's
 * serving URL, download path and save name to DownloadFileClass. The mode is matched ignoring
 * case; a mode that matches none of the four sets no card visible and fills no field.
 */
package com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.Tpt.VehicleDetailsData;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.Downloads.Attachments;
import com.db.nascorp.demo.Utils.DownloadFileClass;

import java.util.List;

/**
 * The adapter holds nothing but its constructor arguments and reads the list in place, so the
 * list's current size and contents drive every count and bind.
 */
public class AdapterForTransportVehicleDetails extends RecyclerView.Adapter<AdapterForTransportVehicleDetails.MyViewHolder> {
    private final List<VehicleDetailsData> mList;
    /**
     * Compared with equalsIgnoreCase on every bind, so it must not be null; "fuellogs" selects the
     * fuel card just as "FuelLogs" does.
     */
    private final String mFromWhere;
    /**
     * Used to build the download confirmation dialog and passed on to the download helper.
     */
    private final Context mContext;

    public AdapterForTransportVehicleDetails(Context mContext, List<VehicleDetailsData> mList, String mFromWhere) {
        this.mList = mList;
        this.mFromWhere = mFromWhere;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_tpt_vehicles_details, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Any exception thrown while filling a row is printed and swallowed, so that row may stay
        // partly filled rather than crash the list.
        try {
            if (mList != null && mList.size() > 0) {
                // The row index comes from the holder rather than the position argument, and the
                // lambdas below index mList with the same pos.
                final int pos = holder.getAbsoluteAdapterPosition();
                // In fuel mode each null field shows "-". For example, fuelQty null and fuelUnit
                // "L" display "-" and "L".
                if (mFromWhere.equalsIgnoreCase("FuelLogs")) {
                    holder.mCardViewFuel.setVisibility(View.VISIBLE);
                    holder.tv_fuelType.setText(mList.get(pos).getFuelType() == null ? "-" : mList.get(pos).getFuelType());
                    holder.tv_fuelQty.setText(mList.get(pos).getFuelQty() == null ? "-" : mList.get(pos).getFuelQty());
                    holder.tv_fuelUnit.setText(mList.get(pos).getFuelUnit() == null ? "-" : mList.get(pos).getFuelUnit());
                    holder.tv_unitPrice.setText(mList.get(pos).getUnitPrice() == null ? "-" : mList.get(pos).getUnitPrice());
                    holder.tv_totalAmount.setText(mList.get(pos).getTotalAmount() == null ? "-" : mList.get(pos).getTotalAmount());
                    holder.tv_date.setText(mList.get(pos).getDate() == null ? "-" : mList.get(pos).getDate());
                    holder.tv_average.setText(mList.get(pos).getAverage() == null ? "-" : mList.get(pos).getAverage());
                    holder.tv_meterReading.setText(mList.get(pos).getMeterReading() == null ? "-" : mList.get(pos).getMeterReading());
                    holder.tv_lastReading.setText(mList.get(pos).getLastReading() == null ? "-" : mList.get(pos).getLastReading());
                } else if (mFromWhere.equalsIgnoreCase("Operators")) {
                    holder.mCardViewVehicleOperator.setVisibility(View.VISIBLE);
                    holder.tv_Operator.setText(mList.get(pos).getOperator());
                    holder.tv_operatorType.setText(mList.get(pos).getOperatorType());
                    holder.tv_mobileNo.setText(mList.get(pos).getMobileNo());
                    holder.tv_fromDate.setText(mList.get(pos).getFromDate());
                    holder.tv_toDate.setText(mList.get(pos).getToDate());
                } else if (mFromWhere.equalsIgnoreCase("Documents")) {
                    holder.mCardViewVehicleDoc.setVisibility(View.VISIBLE);
                    holder.tv_docName.setText(mList.get(pos).getDocName());
                    holder.tv_documentNo.setText(mList.get(pos).getDocumentNo());
                    holder.tv_validFrom.setText(mList.get(pos).getValidFrom());
                    holder.tv_validUpto.setText(mList.get(pos).getValidUpto());
                    // The listener captures pos at bind time and reads the attachment from mList
                    // when tapped, so later changes to that list entry are seen.
                    holder.mImageView.setOnClickListener(view -> mDownloadAttachment(mList.get(pos).getAttachment()));
                } else if (mFromWhere.equalsIgnoreCase("ServiceRecords")) {
                    holder.mCardViewServiceRecords.setVisibility(View.VISIBLE);
                    holder.tv_ServiceStation.setText(mList.get(pos).getServiceStation());
                    holder.tv_Amount.setText(mList.get(pos).getAmount());
                    holder.tv_Date.setText(mList.get(pos).getDate());
                    holder.tv_ServiceNo.setText(mList.get(pos).getServiceNo());
                    holder.tv_MeterReading.setText(mList.get(pos).getMeterReading());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing happens when the attachment or its filename is null. The filename is only a presence
     * check; the download itself uses the serving URL, download path and save name. "Yes"
     * dismisses the dialog and then downloads, while "No" only dismisses it.
     */
    private void mDownloadAttachment(Attachments attachment) {
        if (attachment != null) {
            if (attachment.getFilename() != null) {
                SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("Are you sure?")
                        .setContentText("Do you want to download the attachment!")
                        .setConfirmText("Yes")
                        .setConfirmClickListener(sweetAlertDialog -> {
                            try {
                                sweetAlertDialog.dismissWithAnimation();
                                String mServingUrl = attachment.getServingUrl();
                                String mDownloadFilePath = attachment.getDownload_file_path();
                                String mSaveFileName = attachment.getSavefilename();
                                // Exceptions from the download helper are printed here, so a
                                // failed download does not crash the dialog's click handler.
                                DownloadFileClass.mDownloadFileHere(mContext, mServingUrl, mDownloadFilePath, mSaveFileName);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        })
                        .setCancelText("No")
                        .setCancelClickListener(SweetAlertDialog::dismissWithAnimation);
                dialog.show();
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so onBindViewHolder is never called for it.
        return mList.size();
    }

    /**
     * Each of the four cards' views is looked up once here, so a bind in any mode needs no further
     * findViewById calls.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_fuelType, tv_fuelQty, tv_fuelUnit, tv_unitPrice, tv_totalAmount, tv_date, tv_average, tv_meterReading, tv_lastReading;
        private final CardView mCardViewFuel;
        private final CardView mCardViewServiceRecords;
        private final TextView tv_ServiceStation, tv_Amount, tv_Date, tv_ServiceNo, tv_MeterReading;
        private final CardView mCardViewVehicleDoc;
        private final TextView tv_docName, tv_documentNo, tv_validFrom, tv_validUpto;
        private final ImageView mImageView;
        private final CardView mCardViewVehicleOperator;
        private final TextView tv_Operator, tv_operatorType, tv_mobileNo, tv_fromDate, tv_toDate;

        public MyViewHolder(@NonNull View view) {
            super(view);
            tv_fuelType = view.findViewById(R.id.tv_fuelType);
            tv_fuelQty = view.findViewById(R.id.tv_fuelQty);
            tv_fuelUnit = view.findViewById(R.id.tv_fuelUnit);
            tv_unitPrice = view.findViewById(R.id.tv_unitPrice);
            tv_totalAmount = view.findViewById(R.id.tv_totalAmount);
            tv_date = view.findViewById(R.id.tv_date);
            tv_average = view.findViewById(R.id.tv_average);
            tv_meterReading = view.findViewById(R.id.tv_meterReading);
            tv_lastReading = view.findViewById(R.id.tv_lastReading);
            mCardViewFuel = view.findViewById(R.id.mCardViewFuel);
            mCardViewServiceRecords = view.findViewById(R.id.mCardViewServiceRecords);
            tv_ServiceStation = view.findViewById(R.id.tv_ServiceStation);
            tv_Amount = view.findViewById(R.id.tv_Amount);
            tv_Date = view.findViewById(R.id.tv_Date);
            tv_ServiceNo = view.findViewById(R.id.tv_ServiceNo);
            tv_MeterReading = view.findViewById(R.id.tv_MeterReading);
            mCardViewVehicleDoc = view.findViewById(R.id.mCardViewVehicleDoc);
            tv_docName = view.findViewById(R.id.tv_docName);
            tv_documentNo = view.findViewById(R.id.tv_documentNo);
            tv_validFrom = view.findViewById(R.id.tv_validFrom);
            tv_validUpto = view.findViewById(R.id.tv_validUpto);
            mImageView = view.findViewById(R.id.mImageView);
            mCardViewVehicleOperator = view.findViewById(R.id.mCardViewVehicleOperator);
            tv_Operator = view.findViewById(R.id.tv_Operator);
            tv_operatorType = view.findViewById(R.id.tv_operatorType);
            tv_mobileNo = view.findViewById(R.id.tv_mobileNo);
            tv_fromDate = view.findViewById(R.id.tv_fromDate);
            tv_toDate = view.findViewById(R.id.tv_toDate);
        }
    }
}
