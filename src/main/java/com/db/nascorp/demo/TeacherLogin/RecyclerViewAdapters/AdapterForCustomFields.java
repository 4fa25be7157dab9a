/*
 * Builds one input row for each admission custom field, with the widget chosen by the field's type
 * string. "String" and "Text Area" give a text box, "Number" gives a numeric box, "Options" gives
 * a searchable spinner built from the comma-separated ref_values, and "Boolean" gives a Yes/No
 * spinner. Answers are kept in two places: typed text is written back onto the CustomFields item
 * through setAnswerFields, while spinner choices go into the hosting
 * TchAdmissionAddNewRegistrationActivity's mMapForCustomFields under "udf_" plus the field's uid.
 * The adapter therefore has to sit inside that activity, because the spinner listeners cast the
 * view's context to it.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.Entity.CustomFields;
import com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.TchAdmissionAddNewRegistrationActivity;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.List;

public class AdapterForCustomFields extends RecyclerView.Adapter<AdapterForCustomFields.MyViewHolder> {
    private Context mContext;
    private List<CustomFields> mList;

    public AdapterForCustomFields(Context mContext, List<CustomFields> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_custom_fields,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Any exception thrown while binding, such as one from a field with a null type, is
        // printed, and the row stays as far as binding got.
        try {
            if (mList != null && mList.size()>0){
                // Captured at bind time so the spinner listeners below can build this field's map
                // key.
                final String mUid = mList.get(holder.getAbsoluteAdapterPosition()).getUid();
                // Type names are compared case-insensitively; a type that matches none of the four
                // branches leaves both blocks as the layout inflated them.
                if (mList.get(holder.getAbsoluteAdapterPosition()).getType().equalsIgnoreCase("String") || mList.get(holder.getAbsoluteAdapterPosition()).getType().equalsIgnoreCase("Text Area")){
                    holder.ll_String.setVisibility(View.VISIBLE);
                    holder.ll_Optional.setVisibility(View.GONE);
                    holder.mTextInputLayout.setHint(mList.get(holder.getAbsoluteAdapterPosition()).getLabel());
                    holder.et_String.setInputType(InputType.TYPE_CLASS_TEXT);
                    // The watcher reads the holder's current position on every change, so the
                    // answer is written to whichever item the holder shows at that moment.
                    holder.et_String.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            try {
                                // Empty text is written too, so clearing a field clears the stored
                                // answer on the item.
                                if (editable != null)
                                    mList.get(holder.getAbsoluteAdapterPosition()).setAnswerFields(editable.toString());
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                }else if (mList.get(holder.getAbsoluteAdapterPosition()).getType().equalsIgnoreCase("Number")){
                    holder.ll_String.setVisibility(View.VISIBLE);
                    holder.ll_Optional.setVisibility(View.GONE);
                    holder.mTextInputLayout.setHint(mList.get(holder.getAbsoluteAdapterPosition()).getLabel());
                    // Only the keyboard is numeric; the answer is still stored as the raw string,
                    // for example "42", without parsing.
                    holder.et_String.setInputType(InputType.TYPE_CLASS_NUMBER);
                    holder.et_String.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            try {
                                if (editable != null)
                                    mList.get(holder.getAbsoluteAdapterPosition()).setAnswerFields(editable.toString());
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                }else if (mList.get(holder.getAbsoluteAdapterPosition()).getType().equalsIgnoreCase("Options")){
                    holder.ll_String.setVisibility(View.GONE);
                    holder.ll_Optional.setVisibility(View.VISIBLE);
                    holder.tv_spinner_name.setText(mList.get(holder.getAbsoluteAdapterPosition()).getLabel());
                    final String mRef_Values = mList.get(holder.getAbsoluteAdapterPosition()).getRef_values();
                    // When ref_values is null or empty, the spinner gets no adapter and no
                    // listener.
                    if (mRef_Values != null && !mRef_Values.equalsIgnoreCase("")) {
                        // Options are split on commas without trimming, so "Male, Female" gives
                        // "Male" and " Female", the second with a leading space.
                        String[] mOptionsArr = mRef_Values.split(",");
                        // The dialog title is "Select" joined directly to the label, so the label
                        // "House" gives "SelectHouse".
                        holder.spin_CustomFields.setTitle("Select"+mList.get(holder.getAbsoluteAdapterPosition()).getLabel());
                        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, mOptionsArr);
                        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        holder.spin_CustomFields.setAdapter(spinnerArrayAdapter);

                        // Stores the chosen option's text in the activity's map; for example,
                        // picking "Male" for uid "12" puts it under the key "udf_12".
                        holder.spin_CustomFields.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                ((TchAdmissionAddNewRegistrationActivity) view.getContext()).mMapForCustomFields.put("udf_"+mUid, holder.spin_CustomFields.getSelectedItem().toString());
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    }
                }else if (mList.get(holder.getAbsoluteAdapterPosition()).getType().equalsIgnoreCase("Boolean")){
                    holder.ll_String.setVisibility(View.GONE);
                    holder.ll_Optional.setVisibility(View.VISIBLE);
                    holder.tv_spinner_name.setText(mList.get(holder.getAbsoluteAdapterPosition()).getLabel());
                    // Boolean fields offer only the literal strings "Yes" and "No", and the chosen
                    // string itself is what goes into the map.
                    final String[] mYesNoOptions ={"Yes","No"};

                    holder.spin_CustomFields.setTitle("Select"+mList.get(holder.getAbsoluteAdapterPosition()).getLabel());
                    ArrayAdapter<String> spinnerArrayAdapter1 = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, mYesNoOptions);
                    spinnerArrayAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    holder.spin_CustomFields.setAdapter(spinnerArrayAdapter1);

                    holder.spin_CustomFields.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            ((TchAdmissionAddNewRegistrationActivity) view.getContext()).mMapForCustomFields.put("udf_" + mUid, holder.spin_CustomFields.getSelectedItem().toString());
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Holds both input blocks of layout_for_custom_fields, the text block ll_String and the
     * spinner block ll_Optional; binding shows one of them and hides the other.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout ll_String;
        private TextInputEditText et_String;
        private LinearLayout ll_Optional;
        private SearchableSpinner spin_CustomFields;
        private TextView tv_spinner_name;
        private TextInputLayout mTextInputLayout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            ll_String = itemView.findViewById(R.id.ll_String);
            et_String = itemView.findViewById(R.id.et_String);
            ll_Optional = itemView.findViewById(R.id.ll_Optional);
            spin_CustomFields = itemView.findViewById(R.id.spin_CustomFields);
            tv_spinner_name = itemView.findViewById(R.id.tv_spinner_name);
            mTextInputLayout = itemView.findViewById(R.id.mTextInputLayout);
        }
    }
}
