/*
 * Shows one of three kinds of certificate lists in a RecyclerView, chosen once per adapter by the
 * mFromWhere string: fee, achievement or other certificates. Each row inflates one layout that
 * holds all three sections, and onBindViewHolder makes only the matching section visible and fills
 * it from the item at that position. Tapping a row opens a remarks dialog, and tapping the
 * attachment area asks for confirmation before it downloads a file through DownloadFileClass or
 * opens a print URL in an outside viewer. The row's colour strip cycles through seven colours by
 * position.
 */
package com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.Fee.CertificateList;
import com.db.nascorp.demo.StudentLogin.Entity.Fee.FeeCertificateData;
import com.db.nascorp.demo.StudentLogin.Entity.Fee.OtherCertificateData;
import com.db.nascorp.demo.Utils.DownloadFileClass;

import java.util.List;

/**
 * Items are checked with instanceof before they are cast, so a list element of the wrong class for
 * the current mode leaves that row's text unset instead of throwing.
 */
public class AdapterForFeeCertificate extends RecyclerView.Adapter<AdapterForFeeCertificate.MyViewHolder>
{
    /**
     * Used for colours, drawables, dialogs, shared preferences and starting activities, so it must
     * be able to show dialogs and start activities.
     */
    private final Context mContext;
    /**
     * Holds FeeCertificateData, CertificateList or OtherCertificateData items depending on
     * mFromWhere; the wildcard type lets one adapter serve all three.
     */
    private final List<?> mList;
    /**
     * Compared without regard to case against "fee", "Achievement" and "Other"; any other value
     * leaves all three sections at whatever the layout or a previous bind set.
     */
    private final String mFromWhere;

    /**
     * The list is kept by reference, so later changes to it show only after the caller notifies
     * the adapter.
     */
    public AdapterForFeeCertificate(Context mContext,List<?> mList,String mFromWhere)
    {
        this.mContext=mContext;
        this.mList = mList;
        this.mFromWhere=mFromWhere;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // The parent's context is used for inflation, while mContext is kept for the resources and
        // dialogs used during binding.
        LayoutInflater layoutInflater=LayoutInflater.from(parent.getContext());
        View mView=layoutInflater.inflate(R.layout.layout_for_fee_certificates,parent,false);
        return new MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position)
    {
        try
        {
            // The passed position is replaced with the holder's absolute adapter position, which
            // the colour choice and every list lookup below then use.
            position=holder.getAbsoluteAdapterPosition();

            // Colour cycles with a period of seven, so position 9 gives 9 % 7 = 2 and gets
            // dark_blue, the same colour as position 2.
            if((position%7)==0)
                holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext,R.color.present));
            else
            if((position%7)==1)
                holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext,R.color.absent));
            else
            if((position%7)==2)
                holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext,R.color.dark_blue));
            else
            if((position%7)==3)
                holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext,R.color.half_day));
            else
            if((position%7)==4)
                holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext,R.color.holiday));
            else
            if((position%7)==5)
                holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext,R.color.sky_blue));
            else
            if((position%7)==6)
                holder.mViewColor.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorPrimaryDark));

            // Each branch sets all three section visibilities, because recycled holders may still
            // show a section from an earlier bind.
            if(mFromWhere.equalsIgnoreCase("fee"))
            {
                holder.ll_fee_certificates.setVisibility(View.VISIBLE);
                holder.ll_achievement_certificates.setVisibility(View.GONE);
                holder.ll_other_certificates.setVisibility(View.GONE);

                // The attachment icon differs by mode: fee and other certificates use attach_new,
                // achievement certificates use down.
                holder.iv_download.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.attach_new));

                // An empty or null list skips binding; getItemCount would report zero rows for an
                // empty list in any case.
                if(mList!=null&&!mList.isEmpty())
                {
                    if(mList.get(position) instanceof FeeCertificateData)
                    {
                        FeeCertificateData data=(FeeCertificateData)mList.get(position);

                        holder.tv_certificateNo.setText(data.getCertificateNo());
                        holder.tv_accrueFrom.setText(data.getAccrueFrom());
                        holder.tv_accrueUpto.setText(data.getAccrueUpto());
                        holder.tv_remarks.setText(data.getRemarks());

                        // The listener closes over this row's data, so it is set again on every
                        // bind to keep a recycled row from showing another item's remarks.
                        holder.ll_fee_certificates.setOnClickListener(v ->
                        {
                            SweetAlertDialog pDialog = new SweetAlertDialog(mContext, SweetAlertDialog.SUCCESS_TYPE);
                            pDialog.setTitleText(mContext.getResources().getString(R.string.remarks));
                            pDialog.setContentText(data.getRemarks());
                            pDialog.setCancelable(false);
                            pDialog.show();
                            // The dialog is not cancelable, so this confirm button is the only way
                            // to close it.
                            pDialog.setConfirmText("Ok").setConfirmClickListener(sDialog ->
                                    pDialog.dismissWithAnimation());
                        });
                        // The attachment area is hidden when there is no attachment; otherwise it
                        // is shown and given a click handler for this row.
                        if(data.getAttachment()!=null)
                        {
                            holder.ll_attachment.setVisibility(View.VISIBLE);
                            holder.ll_attachment.setOnClickListener(v ->
                            {
                                // Nothing downloads until the user picks Yes; No only dismisses
                                // the dialog.
                                new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText("Are you sure?")
                                        .setContentText("Do you want to download the attachment!")
                                        .setConfirmText("Yes")
                                        .setConfirmClickListener(sweetAlertDialog ->
                                        {
                                            sweetAlertDialog.dismissWithAnimation();
                                            try
                                            {
                                                // The serving URL, download path and save file name
                                                // all come from the attachment object and go
                                                // unchanged to DownloadFileClass.mDownloadFileHere.
                                                String serveUrl=data.getAttachment().getServingUrl();
                                                String downloadPath=data.getAttachment().getDownload_file_path();
                                                String saveFileName=data.getAttachment().getSavefilename();
                                                DownloadFileClass.mDownloadFileHere(mContext,serveUrl,downloadPath,saveFileName);
                                            }
                                            catch (Exception e)
                                            {
                                                // Download failures are only printed; the dialog has
                                                // already been dismissed, so the user sees nothing
                                                // further.
                                                e.printStackTrace();
                                            }
                                        })
                                        .setCancelText("No")
                                        .setCancelClickListener(sDialog ->
                                                sDialog.dismissWithAnimation())
                                        .show();
                            });
                        }
                        else
                            holder.ll_attachment.setVisibility(View.GONE);
                    }

                }
            }
            else
            if(mFromWhere.equalsIgnoreCase("Achievement"))
            {
                // Achievement mode shows only the achievement section and reuses ll_attachment as
                // its download trigger.
                holder.ll_fee_certificates.setVisibility(View.GONE);
                holder.ll_achievement_certificates.setVisibility(View.VISIBLE);
                holder.ll_other_certificates.setVisibility(View.GONE);

                holder.iv_download.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.down));

                if(mList!=null&&!mList.isEmpty())
                {
                    // CertificateList items supply a title, a description, an activity id and an
                    // item id; the ids are used only when building the print URL.
                    if(mList.get(position) instanceof CertificateList)
                    {
                        CertificateList certificate=(CertificateList) mList.get(position);

                        holder.tv_title.setText(certificate.getTitle());
                        holder.tv_desc.setText(certificate.getDescription());
                        // The achievement remarks field shows the description, the same text as
                        // tv_desc.
                        holder.tv_remarks_achievement.setText(certificate.getDescription());

                        // Unlike the other two modes, the certificate is opened in a viewer rather
                        // than downloaded through DownloadFileClass.
                        holder.ll_attachment.setOnClickListener(v ->
                        {
                            new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("Are you sure?")
                                    .setContentText("Do you want to download the certificate!")
                                    .setConfirmText("Yes")
                                    .setConfirmClickListener(sweetAlertDialog ->
                                    {
                                        sweetAlertDialog.dismissWithAnimation();
                                        try
                                        {
                                            // Login values and the base host are read from two
                                            // separate preference files at click time, so they
                                            // reflect what is stored when the user confirms, not
                                            // when the row was bound.
                                            SharedPreferences pref = mContext.getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
                                            String username = pref.getString("Username", "");
                                            String pwd = pref.getString("Password", "");
                                            int sid = pref.getInt("sid", 0);
                                            SharedPreferences pref_BaseUrl = mContext.getSharedPreferences("LoginDetails_BaseUrl", Context.MODE_PRIVATE);
                                            String BaseURL = pref_BaseUrl.getString("BaseURL", "");
                                            String url="https://"+BaseURL+"/gw/mob/getAchCertificatesPrint?un="+username+"&pwd="+pwd+"&sid="+sid+"&actId="+certificate.getActId()
                                                    +"&id="+certificate.getId()+"&wv=1";
                                            // ACTION_VIEW with an https URI hands the page to
                                            // whichever installed app handles web links; if none
                                            // exists, startActivity throws and the catch below
                                            // only prints it.
                                            Intent i = new Intent(Intent.ACTION_VIEW);
                                            i.setData(Uri.parse(url));
                                            mContext.startActivity(i);
                                        }
                                        catch (Exception e)
                                        {
                                            e.printStackTrace();
                                        }
                                    })
                                    .setCancelText("No")
                                    .setCancelClickListener(sDialog ->
                                            sDialog.dismissWithAnimation())
                                    .show();


                        });


                    }

                }


            }
            else
            if(mFromWhere.equalsIgnoreCase("Other"))
            {
                // Other-certificate mode mirrors fee mode: a remarks dialog on row tap and an
                // optional attachment download.
                holder.ll_fee_certificates.setVisibility(View.GONE);
                holder.ll_achievement_certificates.setVisibility(View.GONE);
                holder.ll_other_certificates.setVisibility(View.VISIBLE);

                holder.iv_download.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.attach_new));

                if(mList!=null&&!mList.isEmpty())
                {
                    // A null element fails instanceof, so the extra null check below never runs
                    // for a null entry.
                    if(mList.get(position) instanceof OtherCertificateData)
                    {
                        OtherCertificateData data=(OtherCertificateData) mList.get(position);

                        if(data!=null)
                        {
                            holder.tv_title_other.setText(data.getTitle());
                            holder.tv_certificateNo_other.setText(data.getCertificateNo());
                            holder.tv_date_other.setText(data.getDate());
                            holder.tv_remarks_other.setText(data.getRemarks());
                            // Attachment visibility is set in both cases so a recycled row does
                            // not keep the state of a previous item.
                            if(data.getAttachment()!=null)
                            {
                                holder.ll_attachment.setVisibility(View.VISIBLE);
                                // The handler captures data and calls data.getAttachment() again
                                // at click time, so it uses whatever attachment the item holds
                                // when the user confirms.
                                holder.ll_attachment.setOnClickListener(v ->
                                {
                                    new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE)
                                            .setTitleText("Are you sure?")
                                            .setContentText("Do you want to download the attachment!")
                                            .setConfirmText("Yes")
                                            .setConfirmClickListener(sweetAlertDialog ->
                                            {
                                                sweetAlertDialog.dismissWithAnimation();
                                                try
                                                {
                                                    String serveUrl=data.getAttachment().getServingUrl();
                                                    String downloadPath=data.getAttachment().getDownload_file_path();
                                                    String saveFileName=data.getAttachment().getSavefilename();
                                                    DownloadFileClass.mDownloadFileHere(mContext,serveUrl,downloadPath,saveFileName);
                                                }
                                                catch (Exception e)
                                                {
                                                    e.printStackTrace();
                                                }
                                            })
                                            .setCancelText("No")
                                            .setCancelClickListener(sDialog ->
                                                    sDialog.dismissWithAnimation())
                                            .show();

                                });
                            }
                            else
                                holder.ll_attachment.setVisibility(View.GONE);
                            // Tapping the whole other-certificate section opens the same
                            // non-cancelable remarks dialog as in fee mode.
                            holder.ll_other_certificates.setOnClickListener(v ->
                            {
                                SweetAlertDialog pDialog = new SweetAlertDialog(mContext, SweetAlertDialog.SUCCESS_TYPE);
                                pDialog.setTitleText(mContext.getResources().getString(R.string.remarks));
                                pDialog.setContentText(data.getRemarks());
                                pDialog.setCancelable(false);
                                pDialog.show();
                                pDialog.setConfirmText("Ok").setConfirmClickListener(sDialog ->
                                        pDialog.dismissWithAnimation());
                            });
                        }


                    }

                }
            }

        }
        catch (Exception e)
        {
            // Any exception while binding, such as a position outside the list, is printed, and
            // the row stays as far as it was bound.
            e.printStackTrace();
        }
    }

    /**
     * The row count comes directly from mList, so the list passed to the constructor must not be
     * null.
     */
    @Override
    public int getItemCount()
    {
        return mList.size();
    }

    /**
     * Looks up every view of all three sections once per inflated row, so binding can switch
     * sections without calling findViewById again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder
    {
        private final TextView tv_certificateNo,tv_accrueFrom,tv_accrueUpto,tv_remarks,tv_title,tv_desc,tv_remarks_achievement;
        private final TextView tv_title_other,tv_certificateNo_other,tv_date_other,tv_remarks_other;
        private final LinearLayout ll_attachment,ll_fee_certificates,ll_achievement_certificates,ll_other_certificates;
        private final ImageView iv_download;
        private final View mViewColor;


        /**
         * All ids must exist in layout_for_fee_certificates; a missing id leaves its field null,
         * and using it during binding throws into the catch in onBindViewHolder.
         */
        public MyViewHolder(View itemView)
        {
            super(itemView);
            tv_certificateNo = itemView.findViewById(R.id.tv_certificateNo);
            tv_accrueFrom = itemView.findViewById(R.id.tv_accrueFrom);
            tv_accrueUpto = itemView.findViewById(R.id.tv_accrueUpto);
            tv_remarks = itemView.findViewById(R.id.tv_remarks);
            ll_attachment = itemView.findViewById(R.id.ll_attachment);
            mViewColor = itemView.findViewById(R.id.mViewColor);
            ll_fee_certificates=itemView.findViewById(R.id.ll_fee_certificates);
            iv_download=itemView.findViewById(R.id.iv_download);
            ll_achievement_certificates=itemView.findViewById(R.id.ll_achievement_certificates);
            tv_title=itemView.findViewById(R.id.tv_title);
            tv_desc=itemView.findViewById(R.id.tv_desc);
            tv_remarks_achievement=itemView.findViewById(R.id.tv_remarks_achievement);
            ll_other_certificates=itemView.findViewById(R.id.ll_other_certificates);
            tv_title_other=itemView.findViewById(R.id.tv_title_other);
            tv_certificateNo_other=itemView.findViewById(R.id.tv_certificateNo_other);
            tv_date_other=itemView.findViewById(R.id.tv_date_other);
            tv_remarks_other=itemView.findViewById(R.id.tv_remarks_other);


        }
    }
}
